// Stand-in for the AppBrain ad service's interstitial builder (ad services are not rebuilt): a shown
// ad closes at once, as if the player closed it, and runs the done callback.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g_2 {
    private Runnable done;

    public static g_2 a() {
        return new g_2();
    }

    /** Sets the placement. */
    public g_2 a(a_2 placement) {
        return this;
    }

    /** Sets the callback run when a shown ad is done. */
    public g_2 a(Runnable done) {
        this.done = done;
        return this;
    }

    /** Preload. */
    public g_2 a(Context context) {
        return this;
    }

    /** Show. */
    public void b(Context context) {
        if (done != null) {
            new Handler(Looper.getMainLooper()).post(done);
        }
    }
}
