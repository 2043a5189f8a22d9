package com.bradezo.likeboost;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Fetches the published sheet as JSON. Its URL is the system property "likeboost.sheet.url".
 */
public class JSONParser {

    private static final String TAG = "MyTag";
    static final String SHEET_URL_PROPERTY = "likeboost.sheet.url";

    /**
     * GETs the sheet and parses the body, or returns null when the fetch or the parse fails.
     */
    public static JSONObject getDataFromWeb() {
        try {
            URL url = new URL(System.getProperty(SHEET_URL_PROPERTY, "http://127.0.0.1:8080/sheet"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream is = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] data = new byte[1024];
                int count;
                while ((count = is.read(data)) != -1) {
                    body.write(data, 0, count);
                }
                return new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.d(TAG, "getDataFromWeb: " + e.getMessage());
            return null;
        }
    }
}
