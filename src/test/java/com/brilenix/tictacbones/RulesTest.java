/*
 * Checks Board's win and draw rules and ComputerPlayer's move choice on boards built from column,
 * row, mark triples. The board helper stores xFirstPlayer in the shared preferences before each
 * Board is made. The assertions expect mark 1 to count as X when that setting is true and as O
 * when it is false.
 */
package com.brilenix.tictacbones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.brilenix.tictacbones.ai.ComputerPlayer;
import com.brilenix.tictacbones.logic.Board;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the games rest on: Board's lines and marks, and ComputerPlayer's moves. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Before
    public void setUp() {
        TicTacToeGame.preferences = new Preferences(RuntimeEnvironment.getApplication().getSharedPreferences("Game", 0));
    }

    /** A board with xFirstPlayer as given and the marks, as column, row, mark triples. */
    private static Board board(boolean xFirstPlayer, int... marks) {
        TicTacToeGame.preferences.putBoolean("xFirstPlayer", xFirstPlayer);
        // Flushed before new Board so that the setting is already stored when the Board is made.
        TicTacToeGame.preferences.flush();
        Board board = new Board();
        for (int i = 0; i < marks.length; i += 3) {
            board.placeMark(new Vector2(marks[i], marks[i + 1]), marks[i + 2]);
        }
        return board;
    }

    private static void assertMove(int column, int row, Vector2 move) {
        assertEquals(column, (int) move.x);
        assertEquals(row, (int) move.y);
    }

    @Test
    public void linesWinForXOrOAsTheSettingSays() {
        Board row = board(true, 0, 1, 1, 1, 1, 1, 2, 1, 1);
        assertTrue(row.hasXWon());
        assertFalse(row.hasOWon());
        Board column = board(false, 2, 0, 1, 2, 1, 1, 2, 2, 1);
        assertTrue(column.hasOWon());
        assertFalse(column.hasXWon());
        // Mark 2 on the anti-diagonal counts for X when the setting is false.
        assertTrue(board(false, 0, 2, 2, 1, 1, 2, 2, 0, 2).hasXWon());
        // (0,0), (1,1) and (2,1) share no line.
        assertFalse(board(true, 0, 0, 1, 1, 1, 1, 2, 1, 1).hasXWon());
    }

    @Test
    public void aFullBoardWithoutALineIsADraw() {
        // Rows read 1 2 1, then 2 2 1, then 1 1 2: the board is full and has no line.
        Board draw = board(true, 0, 0, 1, 1, 0, 2, 2, 0, 1, 0, 1, 2, 1, 1, 2, 2, 1, 1, 0, 2, 1, 1, 2, 1, 2, 2, 2);
        assertTrue(draw.isDraw());
        assertFalse(draw.hasXWon() || draw.hasOWon());
        Board won = board(true, 0, 0, 1, 1, 0, 1, 2, 0, 1, 0, 1, 2, 1, 1, 2, 2, 1, 1, 0, 2, 1, 1, 2, 2, 2, 2, 2);
        assertFalse(won.isDraw());
        assertFalse(board(true, 0, 0, 1).isDraw());
    }

    @Test
    public void aTakenCellIsIgnored() {
        // If the second mark had replaced the first, column 0 would be all mark 2, which is an O
        // line with the setting true.
        Board board = board(true, 0, 0, 1, 0, 0, 2, 0, 1, 2, 0, 2, 2);
        assertFalse(board.hasOWon());
    }

    @Test
    public void bothLevelsCompleteALineBeforeBlockingOne() {
        for (int difficulty = 2; difficulty <= 3; difficulty++) {
            // The expected moves treat mark 2 as the computer's.
            ComputerPlayer computer = new ComputerPlayer(difficulty, 2, null);
            assertMove(1, 2, computer.chooseMove(board(false, 1, 0, 1, 1, 1, 1, 0, 0, 2)));
            // Mark 1 threatens (1,2) and mark 2 threatens (2,2); completing a line comes before
            // blocking one.
            assertMove(2, 2, computer.chooseMove(board(false, 1, 0, 1, 1, 1, 1, 2, 0, 2, 2, 1, 2)));
        }
    }

    @Test
    public void onlyHardMakesADoubleThreat() {
        // Playing (1,1) threatens both (2,2) and (2,0), while playing (1,0) threatens only (2,0).
        Board board = board(false, 0, 0, 2, 0, 1, 1, 0, 2, 2, 1, 2, 1);
        assertMove(1, 0, new ComputerPlayer(2, 2, null).chooseMove(board));
        assertMove(1, 1, new ComputerPlayer(3, 2, null).chooseMove(board));
    }
}
