/*
 * Runs a GET request through HttpFetcher on an AsyncTask and hands the String result, or null, to
 * deliverResult, which subclasses override. The first parameter is the URL and the second is the
 * Authorization header value.
 */
package com.brilenix.tictacbones;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

public class FetchTask extends AsyncTask {
    private static final String TAG = "FetchTask";
    private String  message;



    private Context context;

    public FetchTask(Context context, String message) {
        this.context=context;
        this.message = message;
    }
    /**
     * Returns null whenever HttpFetcher reports a failure, so callers must check for null.
     */
    protected String runRequest(String... params) {
        HttpFetcher fetcher = new HttpFetcher();

        String result = fetcher.fetch(params[0], params[1]);
        Log.d(TAG, "doInBackground result = "+result);
        if (result != null)
        {
            System.out.println("resultbaby:"+ result);
            System.out.println("network:success");

        }
        else System.out.println("failed");
        return result;
    }
    protected void deliverResult(String result) {
        super.onPostExecute(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();

    }


    @Override
    protected Object doInBackground(Object[] params) {
        return runRequest((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {

// Runs on the main thread once the background request finishes.
deliverResult((String) result);
    }
}
