/*
 * Fragment that only inflates fragment_likee and returns it as its view, holding an optional
 * Activity from its second constructor.
 */
package com.bradezo.likeboost;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class LikeeFragment extends Fragment {

    private View rootView;
    Activity activity;

    /**
     * The framework uses this constructor when it recreates the fragment, and activity then stays
     * null.
     */
    public LikeeFragment(){

    }

    public LikeeFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_likee, container, false);

        return rootView;
    }
}
