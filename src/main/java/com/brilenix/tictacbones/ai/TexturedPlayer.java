package com.brilenix.tictacbones.ai;

import com.badlogic.gdx.graphics.l;

/**
 * A player of a game: the mark it puts on the board (1 or 2) and the texture its cells show.
 */
public abstract class TexturedPlayer {
    private final int mark;
    private final l texture;

    protected TexturedPlayer(int mark, l texture) {
        this.mark = mark;
        this.texture = texture;
    }

    public int getMark() {
        return mark;
    }

    public l getTexture() {
        return texture;
    }
}
