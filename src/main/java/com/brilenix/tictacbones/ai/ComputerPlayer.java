/*
 * Depth-limited minimax. chooseMove tries every empty cell and scores it by recursively playing
 * out both players' replies on board copies. It maximises on this player's turns and minimises on
 * the other's. Scores come from WIN less depth, so nearer wins rank higher and nearer losses
 * lower.
 */
package com.brilenix.tictacbones.ai;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.brilenix.tictacbones.logic.Board;

/**
 * A player that looks difficulty moves ahead (2 easy, 3 hard), its own and the other player's in
 * turn, and takes the move with the best outcome it sees. Of equal moves it takes the first, going
 * by column and then by row, so a game replays the same.
 */
public class ComputerPlayer extends TexturedPlayer {
    private static final int WIN = 10;

    private final int difficulty;

    public ComputerPlayer(int difficulty, int mark, Texture texture) {
        super(mark, texture);
        this.difficulty = difficulty;
    }

    /** An empty cell: x the column, y the row. */
    public Vector2 chooseMove(Board board) {
        Vector2 best = null;
        // Every reachable score lies between -10 and 10, so the first empty cell always replaces
        // MIN_VALUE; on a full board nothing does, and null is returned.
        int bestScore = Integer.MIN_VALUE;
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {
                if (board.isEmpty(c, r)) {
                    int score = score(board, new Vector2(c, r), getMark(), 1);
                    if (score > bestScore) {
                        bestScore = score;
                        best = new Vector2(c, r);
                    }
                }
            }
        }
        return best;
    }

    /**
     * The outcome of the mark's move at depth, for this player: a win seen sooner scores higher, a
     * loss seen sooner lower, and 0 when neither comes within difficulty moves.
     */
    private int score(Board board, Vector2 move, int mark, int depth) {
        // Plays on a copy, so the caller's board and the sibling moves tried from it stay
        // unchanged.
        Board next = board.copy();
        next.placeMark(move, mark);
        if (next.hasWon(mark)) {
            // Example: this player winning with its own first move at depth 1 scores 9, and the
            // other mark winning at depth 2 scores -8.
            return mark == getMark() ? WIN - depth : depth - WIN;
        }
        // A full board without a win is a draw, and reaching the difficulty depth ends the search;
        // both count as 0.
        if (depth == difficulty || next.isFull()) {
            return 0;
        }
        // Marks are 1 and 2, so 3 - mark is always the other one.
        int other = 3 - mark;
        // The board is not full here, so at least one reply exists and the starting extreme is
        // always replaced.
        int best = other == getMark() ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {
                if (next.isEmpty(c, r)) {
                    int score = score(next, new Vector2(c, r), other, depth + 1);
                    best = other == getMark() ? Math.max(best, score) : Math.min(best, score);
                }
            }
        }
        return best;
    }
}
