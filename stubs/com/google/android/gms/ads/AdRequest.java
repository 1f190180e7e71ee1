// Stand-in for the ad service's ad request.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Build. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
