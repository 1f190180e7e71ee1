// Stand-in for the game engine's shape renderer (a renderer is not rebuilt): it draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
    public void setProjectionMatrix(Matrix4 projection) {
    }

    public void begin(ShapeType type) {
    }

    public void setColor(Color colour) {
    }

    public void rect(float x, float y, float width, float height) {
    }

    public void end() {
    }

    /** Set by dispose. */
    public boolean disposed;

    public void dispose() {
        disposed = true;
    }

    public enum ShapeType {
        Filled
    }
}
