// Stand-in for the game engine's number utilities.
package com.badlogic.gdx.utils;

public class NumberUtils {
    public static int floatToIntBits(float value) {
        return Float.floatToIntBits(value);
    }
}
