// Stand-in for the game engine's orthographic camera: its viewport size and a matrix that nothing
// renders with.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class i {
    public float j;
    public float k;
    public final Matrix4 f = new Matrix4();

    public void a(boolean yDown, float viewportWidth, float viewportHeight) {
        j = viewportWidth;
        k = viewportHeight;
    }

    /** Update. */
    public void a() {
    }
}
