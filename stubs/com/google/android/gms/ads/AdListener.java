// Stand-in for the ad service's ad listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad failed to load. */
    public void a(int errorCode) {
    }

    /** The ad was closed. */
    public void c() {
    }
}
