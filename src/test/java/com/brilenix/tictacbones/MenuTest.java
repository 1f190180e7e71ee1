/*
 * Taps through the main menu, the single-player options and the settings screen. It checks which
 * screen or menu state is on top, which button textures are drawn and what is stored in
 * preferences. Coordinates are camera points that GameDriver converts.
 */
package com.brilenix.tictacbones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brilenix.tictacbones.ai.TexturedPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu, the single-player options and the settings, tapped as a player taps. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private GameDriver game;

    @Before
    public void setUp() throws Exception {
        LocalWeb.start();
        game = new GameDriver();
    }

    private String top() {
        return game.topScreen().getClass().getSimpleName();
    }

    private Object topField(String name) {
        return GameDriver.field(game.topScreen(), name);
    }

    @Test
    public void mainMenuOpensEachPart() {
        game.tap(240, 550);
        // Single player changes this menu's state rather than pushing a new screen.
        assertEquals("SinglePlayer", topField("state").toString());
        // The back button returns the menu to its main state.
        game.tap(240, 150);
        assertEquals("MainMenu", topField("state").toString());

        // Two player opens a GameScreen with difficulty 0.
        game.tap(240, 400);
        assertEquals("GameScreen", top());
        assertEquals(0, topField("difficulty"));

        // A fresh launch starts on the main menu again, since the game screen now covers it.
        game = new GameDriver();
        game.tap(240, 250);
        assertEquals("SettingsScreen", top());
    }

    @Test
    public void singlePlayerOptionsChooseTheGame() {
        game.tap(240, 550);
        // The defaults are easy and move first, shown by their Pressed textures.
        assertEquals("[singlePlayerBackground.png, buttons/easyButtonPressed.png, buttons/hardButtonNotPressed.png, "
                        + "buttons/firstToMoveButtonPressed.png, buttons/secondToMoveButtonNotPressed.png, "
                        + "buttons/playButton.png, buttons/backButton.png]", game.drawn().toString());

        // Hard, then second to move.
        game.tap(310, 560);
        game.tap(350, 440);
        assertEquals("[singlePlayerBackground.png, buttons/easyButtonNotPressed.png, buttons/hardButtonPressed.png, "
                        + "buttons/firstToMoveButtonNotPressed.png, buttons/secondToMoveButtonPressed.png, "
                        + "buttons/playButton.png, buttons/backButton.png]", game.drawn().toString());

        game.tap(240, 300);
        assertEquals("GameScreen", top());
        // Hard is difficulty 3, and moving second sets humanFirst to false.
        assertEquals(3, topField("difficulty"));
        assertEquals(false, topField("humanFirst"));
    }

    @Test
    public void settingsAreStoredAndUsed() {
        game.tap(240, 250);
        // Turns X first on; the value reaches the libgdx preferences at once.
        game.tap(130, 360);
        assertTrue(TicTacToeGame.preferences.getBoolean("xFirstPlayer"));
        game.tap(350, 360);
        // Reading the Android preferences named Game shows that the off choice was flushed to
        // storage.
        assertFalse(game.activity.getSharedPreferences("Game", 0).getBoolean("xFirstPlayer", true));

        // The music button toggles playback and the stored flag together.
        game.tap(240, 210);
        assertFalse(TicTacToeGame.music.isPlaying());
        assertFalse(game.activity.getSharedPreferences("Game", 0).getBoolean("music", true));
        game.tap(240, 210);
        assertTrue(TicTacToeGame.music.isPlaying());
        assertTrue(TicTacToeGame.preferences.getBoolean("music"));

        game.tap(130, 360);
        // Back pops the settings screen, leaving only the menu on the stack.
        game.tap(240, 80);
        assertEquals("MainMenuScreen", top());
        assertEquals(1, game.screens().size());
        game.tap(240, 400);
        // With X first on, the first player's texture is X.png.
        assertEquals("X.png", ((TexturedPlayer[]) topField("players"))[0].getTexture().toString());
    }
}
