/*
 * Plays full games through real taps: a two-player game to a win with turn and restart checks, and
 * the X setting's effect on the result banner. Single-player games check the computer's delay and
 * its opening move. Cell state is read by reflection from each GameScreen's cells array and state
 * field, and each test begins on a freshly launched main menu.
 */
package com.brilenix.tictacbones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brilenix.tictacbones.util.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two-player games and games against the computer, tapped as players tap. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private GameDriver game;

    @Before
    public void setUp() throws Exception {
        LocalWeb.start();
        game = new GameDriver();
    }

    private Button cell(int column, int row) {
        // The array is indexed [column][row], like the board.
        return ((Button[][]) GameDriver.field(game.topScreen(), "cells"))[column][row];
    }

    private String state() {
        return GameDriver.field(game.topScreen(), "state").toString();
    }

    @Test
    public void twoPlayersTakeTurnsUntilALine() {
        // The main menu's two-player button.
        game.tap(240, 400);
        game.tapCell(0, 0);
        game.tapCell(1, 0);
        game.tapCell(0, 1);
        // Tapping a taken cell must not use up the turn, so the next tap, at (1,1), still belongs
        // to the second player.
        game.tapCell(0, 1);
        game.tapCell(1, 1);
        // With xFirstPlayer left false, the first mover's cells show O.png and the second mover's
        // X.png.
        assertEquals("O.png", cell(0, 1).getTexture().toString());
        assertEquals("X.png", cell(1, 1).getTexture().toString());
        assertEquals("Run", state());

        game.tapCell(0, 2);
        assertEquals("oWon", state());
        // The finished screen draws its two buttons and then the banner; the first mover's win
        // shows player1wins.png.
        assertEquals("[buttons/mainMenuButton.png, buttons/restartButton.png, player1wins.png]", game.drawn().toString());
        // Once the game has ended, taps on the board leave it unchanged.
        game.tapCell(2, 2);
        assertFalse(cell(2, 2).hasTexture());

        Object finished = game.topScreen();
        game.tap(350, 660);
        // Restart replaces the top screen with a new one and disposes the old one's textures.
        assertNotSame(finished, game.topScreen());
        assertEquals("Run", state());
        assertTrue(((Texture) GameDriver.field(finished, "player1WinsTexture")).disposed);
        Object running = game.topScreen();
        // Restart also works mid-game and disposes the running screen's ShapeRenderer.
        game.tap(350, 660);
        assertTrue(((ShapeRenderer) GameDriver.field(running, "shapeRenderer")).disposed);
        game.tap(130, 660);
        assertEquals("MainMenuScreen", game.topScreen().getClass().getSimpleName());
    }

    @Test
    public void twoPlayerBannersFollowTheXSetting() {
        // Set before the game screen is made, because a board reads this setting when it is built.
        TicTacToeGame.preferences.putBoolean("xFirstPlayer", true);
        TicTacToeGame.preferences.flush();
        game.tap(240, 400);
        game.tapCell(0, 0);
        game.tapCell(1, 0);
        game.tapCell(0, 1);
        game.tapCell(1, 1);
        game.tapCell(0, 2);
        assertEquals("xWon", state());
        // The first mover now plays X and wins, and the banner is still the first player's.
        assertTrue(game.drawn().contains("player1wins.png"));
    }

    @Test
    public void theComputerAnswersAfterAPause() {
        // Single player, then play, keeping the defaults of easy and human first.
        game.tap(240, 550);
        game.tap(240, 300);
        game.tapCell(1, 1);
        // The computer's reply must not appear within 200 ms but must appear by 400.
        game.frames(200);
        assertEquals(1, countMarks());
        game.frames(200);
        assertEquals(2, countMarks());

        for (int move = 0; move < 4 && "Run".equals(state()); move++) {
            int free = 0;
            // Finds the first empty cell in column-major order, the same order the computer
            // searches.
            while (cell(free / 3, free % 3).hasTexture()) {
                free++;
            }
            game.tapCell(free / 3, free % 3);
            game.frames(400);
        }
        assertFalse("Run".equals(state()));
        String banner = game.drawn().get(2);
        // The banner is the third drawn texture, after the two buttons, and the test accepts only
        // a loss or a draw for the human.
        assertTrue(banner, banner.equals("youLose.png") || banner.equals("draw.png"));
    }

    @Test
    public void theComputerMovesFirstWhenChosen() {
        game.tap(240, 550);
        // The second-to-move button.
        game.tap(350, 440);
        game.tap(240, 300);
        game.frames(400);
        assertEquals(1, countMarks());
        // With no win reachable within its depth, every opening scores 0, so the computer keeps
        // its first candidate, column 0 row 0.
        assertEquals("X.png", cell(0, 0).getTexture().toString());
    }

    private int countMarks() {
        int marks = 0;
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {
                marks += cell(c, r).hasTexture() ? 1 : 0;
            }
        }
        return marks;
    }
}
