// Stand-in for the ad service's interstitial (ad services are not rebuilt): a load always succeeds,
// and a shown ad closes at once, as if the player closed it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Load. */
    public void a(AdRequest request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    /** Show. */
    public void b() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.c();
                }
            }
        });
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }
}
