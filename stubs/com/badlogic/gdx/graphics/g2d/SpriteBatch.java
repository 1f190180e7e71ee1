// Stand-in for the game engine's sprite batch (a renderer is not rebuilt): it draws nothing, but
// keeps what was drawn since the last begin.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.List;

public class SpriteBatch {
    public final List<Texture> drawn = new ArrayList<>();

    public void setProjectionMatrix(Matrix4 projection) {
    }

    /**
     * This stub never throws here; libGDX throws IllegalStateException on a begin that has no
     * matching end.
     */
    public void begin() {
        drawn.clear();
    }

    public void draw(Texture texture, float x, float y) {
        drawn.add(texture);
    }

    public void end() {
    }
}
