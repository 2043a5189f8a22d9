/*
 * Menu screen reached with a "tag" extra naming a platform: it shows a banner ad, loads an
 * interstitial, and forwards the tag to three follow-up screens. When the interstitial loads, the
 * loading dialog appears and the ad is shown 3000 ms later through handler; closing the ad or a
 * load failure removes the dialog. onDestroy cancels the pending show and removes the dialog,
 * tying the ad callbacks to the activity's lifetime.
 */
package com.bradezo.likeboost;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MoreOptionsActivity extends AppCompatActivity {

    public static final String TAG = "MyTag";
    private InterstitialAd mInterstitialAd;
    AdView mAdView;
    String title;

    Loading loading;
    /**
     * Created on the main thread, so the delayed show runs on the UI thread and all pending posts
     * can be cancelled together in onDestroy.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_options);

        title = getIntent().getStringExtra("tag");
        if (title == null) {
            finish();
        }

        loading = new Loading(this);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d(TAG, "onAdFailedToLoad: " + i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded: ");
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The dialog blocks input during the 3000 ms wait before show(), and onAdClosed
                // removes it once the user closes the ad.
                loading.showDialog();

                Log.d(TAG, "onAdLoaded: ");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterstitialAd.show();
                    }
                }, 3000);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d(TAG, "onAdFailedToLoad: " + i);
                if (loading.isVisible()) {
                    loading.dismiss();
                }
            }

            @Override
            public void onAdClosed() {
                if (loading.isVisible()) {
                    loading.dismiss();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending Runnable on this handler, so the delayed show cannot
        // run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        // The dialog only exists if an interstitial loaded, hence the isVisible check before
        // dismiss.
        if (loading.isVisible()) {
            loading.dismiss();
        }
    }

    public void hashtagsClicked(View view) {
        Intent intent = new Intent(MoreOptionsActivity.this, HashtagsActivity.class);
        // Appends the screen name to the tag: "Tiktok" from TikTokFragment becomes
        // "TiktokHashtags", and the next two handlers build "TiktokAudios" and "TiktokBoostTricks"
        // the same way.
        intent.putExtra("tag", title + "Hashtags");
        startActivity(intent);
    }

    public void audiosClicked(View view) {
        Intent intent = new Intent(MoreOptionsActivity.this, AudiosActivity.class);
        intent.putExtra("tag", title + "Audios");
        startActivity(intent);
    }

    public void boostTricksClicked(View view) {
        Intent intent = new Intent(MoreOptionsActivity.this, BoostTricksActivity.class);
        intent.putExtra("tag", title + "BoostTricks");
        startActivity(intent);
    }
}
