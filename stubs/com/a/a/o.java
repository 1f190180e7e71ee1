// Stand-in for the HTTP library's request queue: each request runs on a thread of its own.
package com.a.a;

import com.a.a.a.k;

public class o {
    public void a(final k request) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                request.a();
            }
        }, "http-request");
        thread.setDaemon(true);
        thread.start();
    }
}
