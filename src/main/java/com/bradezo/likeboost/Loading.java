/*
 * Wraps a modal, untitled Dialog showing the loading layout; showDialog must run before dismiss,
 * and isVisible lets callers check that first.
 */
package com.bradezo.likeboost;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

public class Loading {

    Activity activity;
    Dialog dialog;

    public Loading(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new Dialog and replaces the reference; back presses and outside touches
     * cannot close it, so only dismiss removes it.
     */
    public void showDialog(){
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.loading);
        dialog.show();
    }

    /**
     * False until showDialog has run.
     */
    public boolean isVisible(){
        return dialog != null && dialog.isShowing();
    }

    public void dismiss(){
        dialog.cancel();
    }

}
