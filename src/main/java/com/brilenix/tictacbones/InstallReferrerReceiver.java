/*
 * Handles the install referrer broadcast by splitting the referrer on & and taking the userid and
 * hashid values. It saves both into PrefsStore and sets hasReported, which AndroidLauncher reads
 * before sending usage reports.
 */
package com.brilenix.tictacbones;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.brilenix.tictacbones.util.PrefsStore;

public class InstallReferrerReceiver extends BroadcastReceiver {
    private static final String TAG = "InstallReferrerReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {

        String referrer = "";
        String userId = "";
        String hashId = "";
        String action = intent.getAction();
        if (action != null && TextUtils.equals(action,
                "com.android.vending.INSTALL_REFERRER")) {
            try {

                referrer = intent.getStringExtra("referrer");
                Log.d("ReferrerReceiver", referrer);
                // For example, "userid=42&hashid=ab" gives userId "42" and hashId "ab". A repeated
                // key overwrites the earlier value, and key matching is case-sensitive.
                String[] params = referrer.split("&");
// pick out the user id and the hash id
                for (String par : params) {
                    if (par.startsWith("userid="))
                        userId = par.substring("userid=".length());
                    if (par.startsWith("hashid="))
                        hashId = par.substring("hashid=".length());
                }
                // Both ids must be non-empty; otherwise nothing is stored and hasReported stays
                // unchanged.
                if (hashId.isEmpty() || userId.isEmpty())
                   return;
                PrefsStore.putString(context, "userID", userId);
                PrefsStore.putString(context, "hashID", hashId);
                PrefsStore.putBoolean(context, "hasReported", true);
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
