// Stand-in for the game engine's orthographic camera: its viewport size and a matrix that nothing
// renders with.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class OrthographicCamera {
    public float viewportWidth;
    public float viewportHeight;
    public final Matrix4 combined = new Matrix4();

    /**
     * This stub keeps only the size; libGDX also centres the camera and updates its matrices.
     */
    public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    public void update() {
    }
}
