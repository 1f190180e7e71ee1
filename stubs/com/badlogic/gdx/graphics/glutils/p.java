// Stand-in for the game engine's shape renderer (a renderer is not rebuilt): it draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public class p {
    /** Sets the projection matrix. */
    public void a(Matrix4 projection) {
    }

    /** Begin. */
    public void a(a type) {
    }

    public void a(com.badlogic.gdx.graphics.b colour) {
    }

    /** A rectangle. */
    public void a(float x, float y, float width, float height) {
    }

    /** End. */
    public void a() {
    }

    /** Set by dispose. */
    public boolean disposed;

    /** Dispose. */
    public void c() {
        disposed = true;
    }

    public enum a {
        Filled
    }
}
