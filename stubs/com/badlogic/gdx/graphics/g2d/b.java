// Stand-in for the game engine's sprite batch (a renderer is not rebuilt): it draws nothing, but
// keeps what was drawn since the last begin.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.List;

public class b {
    public final List<l> drawn = new ArrayList<>();

    /** Sets the projection matrix. */
    public void a(Matrix4 projection) {
    }

    /** Begin. */
    public void b() {
        drawn.clear();
    }

    public void a(l texture, float x, float y) {
        drawn.add(texture);
    }

    /** End. */
    public void d() {
    }
}
