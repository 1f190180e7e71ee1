// Stand-in for the game engine's Android configuration; nothing reads it.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public int g;
}
