/*
 * A 3x3 grid indexed [column][row], with win, full and draw checks plus copy for the computer's
 * search. X and O are only labels over marks 1 and 2, fixed for each board by the setting read
 * when it is built.
 */
package com.brilenix.tictacbones.logic;

import com.badlogic.gdx.math.Vector2;
import com.brilenix.tictacbones.TicTacToeGame;

/**
 * Three by three cells, each empty (0) or holding mark 1 or 2. Which mark is X follows the
 * xFirstPlayer setting when the board is made: mark 1 while it is on, mark 2 while it is off.
 */
public class Board {
    private final int[][] marks = new int[3][3];
    private final int xMark;

    public Board() {
        // Reads TicTacToeGame.preferences, so the game's create must have run first or this throws
        // NullPointerException.
        this(TicTacToeGame.preferences.getBoolean("xFirstPlayer") ? 1 : 2);
    }

    private Board(int xMark) {
        this.xMark = xMark;
    }

    /** Puts the mark at column cell.x and row cell.y, unless that cell is taken. */
    public void placeMark(Vector2 cell, int mark) {
        // The casts truncate the float coordinates, so (1.9,0) lands in column 1; indices outside
        // 0 to 2 throw ArrayIndexOutOfBoundsException.
        if (isEmpty((int) cell.x, (int) cell.y)) {
            marks[(int) cell.x][(int) cell.y] = mark;
        }
    }

    public boolean isEmpty(int column, int row) {
        return marks[column][row] == 0;
    }

    public boolean hasXWon() {
        return hasWon(xMark);
    }

    public boolean hasOWon() {
        // O is whichever of 1 and 2 is not X; for example, xMark 2 makes O mark 1.
        return hasWon(3 - xMark);
    }

    /** Full, and no line. */
    public boolean isDraw() {
        // A board filled by a winning move counts as a win, not a draw.
        return isFull() && !hasWon(1) && !hasWon(2);
    }

    /** Whether the mark fills a row, a column or a diagonal. */
    public boolean hasWon(int mark) {
        for (int i = 0; i < 3; i++) {
            // The first call walks column i through its rows; the second walks row i across its
            // columns.
            if (isLine(mark, i, 0, 0, 1) || isLine(mark, 0, i, 1, 0)) {
                return true;
            }
        }
        // The anti-diagonal starts at column 0, row 2 and steps through (1,1) to (2,0).
        return isLine(mark, 0, 0, 1, 1) || isLine(mark, 0, 2, 1, -1);
    }

    private boolean isLine(int mark, int column, int row, int columnStep, int rowStep) {
        for (int i = 0; i < 3; i++) {
            if (marks[column + i * columnStep][row + i * rowStep] != mark) {
                return false;
            }
        }
        return true;
    }

    public boolean isFull() {
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {
                if (isEmpty(c, r)) {
                    return false;
                }
            }
        }
        return true;
    }

    public Board copy() {
        // Uses the private constructor, so the copy keeps this board's X mark instead of reading
        // the setting again.
        Board copy = new Board(xMark);
        for (int c = 0; c < 3; c++) {
            System.arraycopy(marks[c], 0, copy.marks[c], 0, 3);
        }
        return copy;
    }
}
