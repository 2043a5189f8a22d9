/*
 * Lists audio entries for a category and downloads the chosen one to external storage. onCreate
 * reads the sheet key from the "tag" extra, asks for write permission on Android 6.0 and later,
 * starts a banner ad and runs GetAudios. GetAudios reads the "Sheet1" array from
 * JSONParser.getDataFromWeb(), keeps each non-empty value under that key in audiosList, then
 * reverses the list and hands it to AudiosAdapter. A row click comes back through onAudioClick,
 * which takes the URL part of the "name,url" entry and runs DownloadFile behind a progress dialog.
 */
package com.bradezo.likeboost;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import carbon.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives row clicks from AudiosAdapter; the adapter shows this same audiosList object, so a
 * click position indexes straight into it.
 */
public class AudiosActivity extends AppCompatActivity implements AudiosAdapter.AudioCallback {
    private static final String TAG = "MyTag";
    AudiosAdapter audiosAdapter;
    Loading loading;
    String title;
    /**
     * Filled on the background thread by GetAudios and reversed in its onPostExecute; holds the
     * raw "name,url" strings.
     */
    private List<String> audiosList;
    private RecyclerView audiosRecyclerView;
    private AdView mAdView;


    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audios);

        // The extra names the JSON key read from each sheet row, so it decides which column of
        // audio entries is listed.
        title = getIntent().getStringExtra("tag");

        if (title == null) {
            finish();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                try {

                    // Request code 2 is the value onRequestPermissionsResult checks; the list
                    // keeps loading while the request is pending, and the answer is only reported
                    // by a toast.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "onCreate: " + e.getMessage());

                }

            }
        }

        loading = new Loading(this);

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

        // The dialog stays up until GetAudios.onPostExecute dismisses it, whether or not any rows
        // were found.
        loading.showDialog();

        audiosRecyclerView = findViewById(R.id.tiktokAudiosRecyclerView);
        audiosList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        audiosRecyclerView.setLayoutManager(linearLayoutManager);

        // The key reaches doInBackground as params[0].
        new GetAudios().execute(title);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // An empty grantResults array is reported the same way as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permissions Granted.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Permissions Not Granted.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onAudioClick(int position) {
        try {
            // Entries are stored as "name,url"; everything after the first comma is the download URL.
            String downloadUrl = audiosList.get(position).substring(audiosList.get(position).indexOf(",") + 1);
            Log.d(TAG, "onAudioClick: POSITION " + position);
            // If the entry has no comma, indexOf returns -1 and substring(0) passes the whole
            // entry on as the URL.
            new DownloadFile().execute(downloadUrl);
            Toast.makeText(this, "Starting Download", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.d(TAG, "onAudioClick: " + e.getMessage());
        }

    }

    @SuppressLint("StaticFieldLeak")
    private class DownloadFile extends AsyncTask<String, Integer, String> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(AudiosActivity.this);
            // Not cancelable, so the dialog stays until doInBackground or onPostExecute dismisses
            // it.
            dialog.setCancelable(false);
            dialog.setMessage("DOWNLOADING...");
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.show();

        }

        @Override
        protected String doInBackground(String... stringUrl) {
            try {
                URL url = new URL(stringUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                int fileLength = connection.getContentLength();
                InputStream is = new BufferedInputStream(url.openStream());
                // The current time in milliseconds gives each download its own file name ending in
                // "_audio.mp3".
                OutputStream os = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "_audio.mp3");
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = is.read(data)) != -1) {
                    total += count;
                    // Percentage is bytes so far over the Content-Length: 512000 of 2048000 bytes
                    // gives 25; total is a long, so total * 100 is computed without int overflow.
                    publishProgress((int) ((total * 100) / fileLength));
                    os.write(data, 0, count);
                }
                os.flush();
                os.close();
                is.close();
                dialog.dismiss();
                return "Successful";

            } catch (Exception e) {
                dialog.dismiss();
                Log.d(TAG, "doInBackground: " + e.getMessage());
                return "Error";
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the percentage published from doInBackground; a horizontal
            // ProgressDialog's default maximum is 100.
            dialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Toast.makeText(AudiosActivity.this, "" + s, Toast.LENGTH_SHORT).show();
            // doInBackground already dismisses the dialog on both paths, so this only closes it if
            // it is still showing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("StaticFieldLeak")
    class GetAudios extends AsyncTask<String, Void, Void> {
        int initialSize, jIndex;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // jIndex starts at the number of entries already loaded, so rows already in the list
            // are skipped if the task runs again. Both branches set it to initialSize.
            initialSize = audiosList.size();

            if (initialSize == 0) {
                jIndex = 0;
            } else {
                jIndex = initialSize;
            }
        }

        @Override
        protected Void doInBackground(String... params) {

            // Fetched on the background thread; a null result only logs a message and leaves the
            // list empty, so onPostExecute shows "No Data Found".
            JSONObject json = JSONParser.getDataFromWeb();

            try {
                if (json != null) {
                    if (json.length() > 0) {

                        JSONArray jsonArray = json.getJSONArray("Sheet1");
                        int lenArray = jsonArray.length();

                        if (lenArray > 0) {
                            for (; jIndex < lenArray; jIndex++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(jIndex);

                                // getString throws JSONException when a row lacks the key, which
                                // ends the loop there; rows after it are not read, but entries
                                // already added stay.
                                String audio = jsonObject.getString(params[0]);

                                if (!audio.isEmpty()) {
                                    audiosList.add(audio);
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
            if (loading.isVisible()) {
                loading.dismiss();
            }
            if (audiosList.size() > 0) {
                // Reversal puts the last sheet row first; it happens before the adapter is built,
                // so positions passed to onAudioClick match the shown order.
                Collections.reverse(audiosList);
                audiosAdapter = new AudiosAdapter(AudiosActivity.this, audiosList, AudiosActivity.this);
                audiosRecyclerView.setAdapter(audiosAdapter);
            } else {
                Toast.makeText(AudiosActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
