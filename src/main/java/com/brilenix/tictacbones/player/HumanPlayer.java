package com.brilenix.tictacbones.player;

import com.badlogic.gdx.graphics.l;
import com.brilenix.tictacbones.ai.TexturedPlayer;

/**
 * A player who moves by tapping a cell.
 */
public class HumanPlayer extends TexturedPlayer {
    public HumanPlayer(int mark, l texture) {
        super(mark, texture);
    }
}
