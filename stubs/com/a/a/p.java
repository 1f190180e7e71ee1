// Stand-in for the HTTP library's response listeners.
package com.a.a;

public class p {
    /** Gets the parsed reply. */
    public interface b<T> {
        void a(T response);
    }

    /** Gets the error when no usable reply came. */
    public interface a {
        void a(u error);
    }
}
