// Stand-in for the game engine: the screens' name for Gdx, reaching the same objects.
package com.badlogic.gdx;

public class g extends Gdx {
}
