/*
 * Lists hashtags for a category in a three-column staggered grid. onCreate reads the sheet key
 * from the "tag" extra, shows the loading dialog, starts a banner ad and runs GetHashtags. That
 * task reads the "Sheet1" array from JSONParser.getDataFromWeb(), keeps each non-empty value under
 * that key, then reverses the list and hands it to HashtagsAdapter with this activity as the click
 * callback. Clicks reach onClick, which does nothing.
 */
package com.bradezo.likeboost;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import carbon.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HashtagsActivity extends AppCompatActivity implements HashtagsAdapter.HashtagsCallback {
    private static final String TAG = "MyTag";
    HashtagsAdapter hashtagsAdapter;
    Loading loading;
    String title;
    private RecyclerView hashtagsRecyclerView;
    /**
     * Filled on the background thread and reversed before display; the adapter receives this same
     * list.
     */
    private List<String> hashtagsList;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtags);

        title = getIntent().getStringExtra("tag");

        if (title == null) {
            finish();
        }

        loading = new Loading(this);
        // Stays up until GetHashtags.onPostExecute, which dismisses it whether or not hashtags
        // were found.
        loading.showDialog();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded: ");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d(TAG, "onAdFailedToLoad: " + i);
            }
        });

        hashtagsRecyclerView = findViewById(R.id.tiktokHashtagsRecyclerView);
        hashtagsList = new ArrayList<>();
        // Three spans across a vertical scroll; each item keeps its own height, so short and long
        // hashtags pack unevenly.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        hashtagsRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        // The key is read in doInBackground as params[0].
        new GetHashtags().execute(title);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(int position) {
        // Hashtag clicks are not handled here.
    }

    @SuppressLint("StaticFieldLeak")
    class GetHashtags extends AsyncTask<String, Void, Void> {
        int initialSize, jIndex;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // jIndex starts at the number of hashtags already loaded, so rows already read are
            // skipped if the task runs again. Both branches set it to initialSize.
            initialSize = hashtagsList.size();

            if (initialSize == 0) {
                jIndex = 0;
            } else {
                jIndex = initialSize;
            }
        }

        @Override
        protected Void doInBackground(String... params) {

            // A null result only logs "It Is Null." and leaves the list empty, which onPostExecute
            // reports as "No Data Found".
            JSONObject json = JSONParser.getDataFromWeb();

            try {
                if (json != null) {
                    if (json.length() > 0) {

                        // getJSONArray throws JSONException if "Sheet1" is missing or not an
                        // array; the catch below logs it and nothing is added.
                        JSONArray jsonArray = json.getJSONArray("Sheet1");
                        int lenArray = jsonArray.length();

                        if (lenArray > 0) {
                            for (; jIndex < lenArray; jIndex++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(jIndex);

                                // getString throws when a row lacks the key, ending the loop
                                // there; hashtags added before it stay in the list.
                                String hashtag = jsonObject.getString(params[0]);

                                if (!hashtag.isEmpty()) {
                                    hashtagsList.add(hashtag);
                                    Log.d(TAG, "doInBackground: " + hashtagsList);
                                }
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "It Is Null.");
                }


            } catch (JSONException e) {
                Log.d(TAG, "doInBackground: " + e.getMessage());
            } catch (IllegalStateException e) {
                Log.d(TAG, "doInBackground: " + e.getMessage());
            } catch (Exception e) {
                Log.d(TAG, "doInBackground: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (hashtagsList.size() > 0) {
                // Reversing before building the adapter shows the last sheet row first.
                Collections.reverse(hashtagsList);
                hashtagsAdapter = new HashtagsAdapter(HashtagsActivity.this, hashtagsList, HashtagsActivity.this);
                hashtagsRecyclerView.setAdapter(hashtagsAdapter);
            } else {
                Toast.makeText(HashtagsActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
            }
            if (loading.isVisible()) {
                loading.dismiss();
            }
        }
    }
}
