// Stand-in for the game engine's OpenGL calls: nothing is drawn, so they do nothing.
package com.badlogic.gdx.graphics;

public class GL20 {
    public static final int GL_COLOR_BUFFER_BIT = 16384;
    public static final int GL_BLEND = 3042;
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;

    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    public void glClear(int mask) {
    }

    public void glEnable(int capability) {
    }

    public void glDisable(int capability) {
    }

    public void glBlendFunc(int source, int destination) {
    }
}
