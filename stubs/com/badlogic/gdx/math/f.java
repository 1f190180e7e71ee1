// Stand-in for the game engine's two-component vector.
package com.badlogic.gdx.math;

public class f {
    public float d;
    public float e;

    public f(float x, float y) {
        d = x;
        e = y;
    }
}
