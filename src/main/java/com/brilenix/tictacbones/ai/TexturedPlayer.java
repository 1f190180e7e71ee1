/*
 * Immutable base for both kinds of player. It pairs the board mark a player places with the
 * texture drawn for that mark, and subclasses only pass both through.
 */
package com.brilenix.tictacbones.ai;

import com.badlogic.gdx.graphics.Texture;

/**
 * A player of a game: the mark it puts on the board (1 or 2) and the texture its cells show.
 */
public abstract class TexturedPlayer {
    private final int mark;
    private final Texture texture;

    protected TexturedPlayer(int mark, Texture texture) {
        this.mark = mark;
        this.texture = texture;
    }

    public int getMark() {
        return mark;
    }

    public Texture getTexture() {
        return texture;
    }
}
