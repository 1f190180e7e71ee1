// Stand-in for the HTTP library's queue factory.
package com.a.a.a;

import android.content.Context;

import com.a.a.o;

public class n {
    public static o a(Context context) {
        return new o();
    }
}
