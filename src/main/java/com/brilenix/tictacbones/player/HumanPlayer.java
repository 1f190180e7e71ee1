/*
 * Adds nothing to TexturedPlayer; the type alone marks the player whose moves come from taps.
 */
package com.brilenix.tictacbones.player;

import com.badlogic.gdx.graphics.Texture;
import com.brilenix.tictacbones.ai.TexturedPlayer;

/**
 * A player who moves by tapping a cell.
 */
public class HumanPlayer extends TexturedPlayer {
    public HumanPlayer(int mark, Texture texture) {
        super(mark, texture);
    }
}
