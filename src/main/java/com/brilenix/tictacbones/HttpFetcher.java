/*
 * Performs a blocking HTTP GET and returns the body as text, with null signalling any failure, so
 * it must be called off the main thread. fetch opens the connection, sends the Authorization
 * header, checks for a 200 status, and passes the stream to readStream.
 */
package com.brilenix.tictacbones;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpFetcher {

    /**
     * Appends a newline after every line, so \r\n endings come back as \n. The stream is closed in
     * finally, and a read error returns whatever text was read before it.
     */
    private String readStream(InputStream is) {
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        StringBuilder total = new StringBuilder();
        String line;
        try {
            while ((line = r.readLine()) != null) {
                total.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return total.toString();
    }

    public String fetch(String uri, String authHeader) {

        HttpURLConnection client = null;
        try {
            //Connect
            URL url = new URL(uri);
            client = (HttpURLConnection) url.openConnection();
            client.setRequestMethod("GET");
            // The header is sent even when its value is empty.
            client.setRequestProperty("Authorization", authHeader);
            client.connect();
            int responseCode = client.getResponseCode();
            //Anything other than HTTP 200 counts as a failure
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = new BufferedInputStream(client.getInputStream());
            //Read the entire Stream
            return readStream(in);

        } catch (MalformedURLException e) {
            Log.e(TAG, "MalformedURLException: " + e.getMessage());
            return null;
        } catch (ProtocolException e) {
            Log.e(TAG, "ProtocolException: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.e(TAG, "IOException: " + e.getMessage());
            return null;

        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return null;

        } finally {
            // Disconnects on every path, including after the body has been read.
            if (client != null) client.disconnect();
        }
    }

    private static final String TAG = "HttpFetcher";
}
