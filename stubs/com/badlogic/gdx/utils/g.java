// Stand-in for the game engine's number utilities.
package com.badlogic.gdx.utils;

public class g {
    /** The float's bits as an int. */
    public static int a(float value) {
        return Float.floatToIntBits(value);
    }
}
