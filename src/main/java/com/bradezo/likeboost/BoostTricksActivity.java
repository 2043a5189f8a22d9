/*
 * Shows one text for a category in a single view. onCreate reads the sheet key from the "tag"
 * extra, shows the loading dialog, starts a banner ad and runs GetText. GetText reads the "Sheet1"
 * array from JSONParser.getDataFromWeb() and collects each non-empty value under that key into
 * textList. Its onPostExecute puts only the first value into mainTxt, or shows "No Data Found",
 * and then closes the loading dialog on both paths.
 */
package com.bradezo.likeboost;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import carbon.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoostTricksActivity extends AppCompatActivity {

    Loading loading;
    String title;
    /**
     * Holds every non-empty value read for the key, in sheet order, though only the first is
     * shown.
     */
    ArrayList<String> textList;
    TextView mainTxt;
    private static final String TAG = "MyTag";
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_tricks);

        title = getIntent().getStringExtra("tag");

        if (title == null) {
            finish();
        }

        loading = new Loading(this);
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

        textList = new ArrayList<>();
        mainTxt = findViewById(R.id.textContainer);

        new GetText().execute(title);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("StaticFieldLeak")
    class GetText extends AsyncTask<String, Void, Void> {
        int initialSize, jIndex;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // jIndex starts at the number of values already loaded, so earlier rows are skipped on
            // a repeat run. Both branches set it to initialSize.
            initialSize = textList.size();

            if (initialSize == 0) {
                jIndex = 0;
            } else {
                jIndex = initialSize;
            }
        }

        @Override
        protected Void doInBackground(String... params) {

            // A null response only logs a message and leaves textList empty, so onPostExecute
            // shows "No Data Found".
            JSONObject json = JSONParser.getDataFromWeb();

            try {
                if (json != null) {
                    if (json.length() > 0) {

                        JSONArray jsonArray = json.getJSONArray("Sheet1");
                        int lenArray = jsonArray.length();

                        if (lenArray > 0) {
                            for (; jIndex < lenArray; jIndex++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(jIndex);

                                // A row without the key makes getString throw JSONException, which
                                // ends the loop; values already added are kept.
                                String text = jsonObject.getString(params[0]);

                                if (!text.isEmpty()) {
                                    textList.add(text);
                                    Log.d(TAG, "doInBackground: " + textList);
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
            if (textList.size() > 0) {
                // Only the first non-empty value in sheet order is displayed; later values are
                // collected but not shown.
                mainTxt.setText(textList.get(0));
            } else {
                Toast.makeText(BoostTricksActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
            }
            // Dismissed after the text or toast, so the dialog closes on both the found and
            // not-found paths.
            if (loading.isVisible()) {
                loading.dismiss();
            }
        }
    }

}
