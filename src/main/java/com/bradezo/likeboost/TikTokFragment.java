/*
 * Builds the TikTok tab: a banner ad, a button that opens MoreOptionsActivity with tag "Tiktok",
 * and two lists, hashtags in a four-row horizontal grid and audio titles in a vertical list.
 * onCreateView creates both lists empty and starts two AsyncTasks; each fetches JSON through
 * JSONParser.getDataFromWeb on a worker thread and collects one field of every "Sheet1" row into
 * its list. Back on the UI thread each task reverses its list and attaches a new adapter, or
 * toasts "No Data Found" if nothing was collected. The tasks run independently, so either list can
 * appear first.
 */
package com.bradezo.likeboost;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import carbon.widget.Button;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class TikTokFragment extends Fragment {


    private View rootView;
    private Activity activity;
    public static final String TAG = "MyTag";
    /**
     * Filled by GetHashtags and GetAudios off the UI thread, then handed by reference to the
     * adapters in onPostExecute.
     */
    private List<String> hashtagsList;
    private List<String> audiosList;
    private RecyclerView hashtagsRecyclerView;
    private RecyclerView audiosRecyclerView;
    HashtagsAdapter hashtagsAdapter;
    AudiosAdapter audiosAdapter;

    private AdView mAdView;

    private Button seeTodayPostBtn;


    public TikTokFragment() {

    }

    /**
     * The activity is the Context for layout managers, adapters and toasts. onCreateView sets it to
     * the hosting activity, which the framework's no-argument constructor does not pass.
     */
    public TikTokFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_tik_tok, container, false);

        mAdView = rootView.findViewById(R.id.adView);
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

        hashtagsRecyclerView = rootView.findViewById(R.id.tiktokHashtagsRecyclerView);
        audiosRecyclerView = rootView.findViewById(R.id.tiktokAudiosRecyclerView);

        seeTodayPostBtn = rootView.findViewById(R.id.seeTodaysPostBtn);
        seeTodayPostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MoreOptionsActivity.class);
                intent.putExtra("tag", "Tiktok");
                startActivity(intent);
            }
        });

        // Fresh lists each time the view is created, so both tasks start reading at row 0 (see
        // onPreExecute).
        audiosList = new ArrayList<>();
        hashtagsList = new ArrayList<>();

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        audiosRecyclerView.setLayoutManager(linearLayoutManager);

        // spanCount 4 with HORIZONTAL orientation gives four rows that scroll sideways, filled
        // column by column: 10 hashtags make columns of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,4,GridLayoutManager.HORIZONTAL,false);
        hashtagsRecyclerView.setLayoutManager(gridLayoutManager);

        // Each task calls JSONParser.getDataFromWeb itself and updates only its own list and
        // RecyclerView.
        new GetHashtags().execute();
        new GetAudios().execute();

        return rootView;
    }

    /**
     * Reads the "TiktokAudio" field of each Sheet1 row into audiosList and shows the result with
     * AudiosAdapter, also serving as that adapter's click callback.
     */
    class GetAudios extends AsyncTask<String, Void, Void> implements AudiosAdapter.AudioCallback {

        int initialSize;

        /**
         * Index of the next Sheet1 row to read; rows at indices below the list's size when the
         * task starts are skipped.
         */
        int jIndex;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            initialSize = audiosList.size();
            // Both branches give jIndex = initialSize: an empty list starts at row 0, a list of 3
            // entries at row 3.
            if (initialSize == 0) {
                jIndex = 0;
            } else {
                jIndex = initialSize;
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Runs on a worker thread; a null response only logs, and an empty object or empty
            // Sheet1 array leaves the list unchanged.
            JSONObject response = JSONParser.getDataFromWeb();
            try {
                if (response != null) {
                    if (response.length() > 0) {

                        JSONArray jsonArray = response.getJSONArray("Sheet1");
                        int lenArray = jsonArray.length();
                        if (lenArray > 0) {
                            for (; jIndex < lenArray; jIndex++) {

                                JSONObject innerObject = jsonArray.getJSONObject(jIndex);
                                // getString throws JSONException when a row lacks the key; the
                                // catch below ends the loop but keeps titles already added, so
                                // rows "a", then one without the key, then "b" yield ["a"].
                                String audioTitle = innerObject.getString("TiktokAudio");

                                // Rows with an empty title add nothing: rows "x", "", "y" give [x,
                                // y].
                                if (!audioTitle.isEmpty()) {

                                    audiosList.add(audioTitle);
                                    Log.d(TAG, "doInBackground: " + audiosList);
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
            // Runs on the UI thread after doInBackground; an empty list after a failed or empty
            // fetch only shows the toast and leaves the RecyclerView without an adapter.
            if (audiosList.size() > 0) {

                // Reversal puts the last sheet row first: collected [x, y, z] is displayed as z,
                // y, x.
                Collections.reverse(audiosList);

                audiosAdapter = new AudiosAdapter(activity, audiosList, GetAudios.this);
                audiosRecyclerView.setAdapter(audiosAdapter);

            }else {

                Toast.makeText(activity, "No Data Found", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onAudioClick(int pos) {

        }
    }

    /**
     * Same flow as GetAudios, but reads the "TiktokHashtags" field into hashtagsList and shows it
     * through HashtagsAdapter in the grid.
     */
    class GetHashtags extends AsyncTask<String, Void, Void> implements HashtagsAdapter.HashtagsCallback {

        int initialSize;

        int jIndex;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            initialSize = hashtagsList.size();
            if (initialSize == 0) {
                jIndex = 0;
            } else {
                jIndex = initialSize;
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            JSONObject response = JSONParser.getDataFromWeb();
            try {
                if (response != null) {
                    if (response.length() > 0) {

                        JSONArray jsonArray = response.getJSONArray("Sheet1");
                        int lenArray = jsonArray.length();
                        if (lenArray > 0) {
                            for (; jIndex < lenArray; jIndex++) {

                                JSONObject innerObject = jsonArray.getJSONObject(jIndex);
                                String hashtagTitle = innerObject.getString("TiktokHashtags");

                                if (!hashtagTitle.isEmpty()) {

                                    hashtagsList.add(hashtagTitle);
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

                Collections.reverse(hashtagsList);

                hashtagsAdapter = new HashtagsAdapter(activity, hashtagsList, GetHashtags.this);
                hashtagsRecyclerView.setAdapter(hashtagsAdapter);

            }else {

                Toast.makeText(activity, "No Data Found", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onClick(int pos) {

        }
    }


}
