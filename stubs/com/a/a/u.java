// Stand-in for the HTTP library's error: no answer, a status other than 200, or a body that is not
// JSON.
package com.a.a;

public class u extends Exception {
    public u(String message, Throwable cause) {
        super(message, cause);
    }
}
