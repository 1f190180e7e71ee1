// Stand-in for the HTTP library's JSON request: a GET of the url whose body, parsed as JSON, goes to
// the listener on the main thread; the error listener gets a u when no answer comes, the status is
// not 200 or the body is not JSON. Only GET (method 0) is made, with no body.
package com.a.a.a;

import android.os.Handler;
import android.os.Looper;

import com.a.a.p;
import com.a.a.u;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class k {
    private static final int TIMEOUT_MILLIS = 10000;

    private final String url;
    private final p.b<JSONObject> listener;
    private final p.a errorListener;

    public k(int method, String url, JSONObject body, p.b<JSONObject> listener, p.a errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Makes the request on this thread and hands the result to the main thread. */
    public void a() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            final JSONObject reply = new JSONObject(get());
            main.post(new Runnable() {
                public void run() {
                    listener.a(reply);
                }
            });
        } catch (final Exception e) {
            main.post(new Runnable() {
                public void run() {
                    errorListener.a(new u(e.toString(), e));
                }
            });
        }
    }

    private String get() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP status " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
