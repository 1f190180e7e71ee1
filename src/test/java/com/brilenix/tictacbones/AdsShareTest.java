/*
 * Robolectric tests that drive the real launcher activity through GameDriver. They check the share
 * intent built from the main menu, and the banner and play counter across repeated games. Each
 * test starts LocalWeb first, so network calls made during launch reach the local server.
 */
package com.brilenix.tictacbones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing and ads, through a running AndroidLauncher. */
@RunWith(RobolectricTestRunner.class)
public class AdsShareTest {
    private GameDriver game;

    @Before
    public void setUp() throws Exception {
        LocalWeb.start();
        game = new GameDriver();
    }

    @Test
    public void shareStartsAChooserForTheMessage() {
        game.tap(240, 100);
        // The share action must start a chooser wrapping a plain-text SEND intent, not the SEND
        // intent directly.
        Intent chooser = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Tic Tac Bones", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Play Tic Tac Bones with me: http://play.google.com/store/apps/details?id=com.brilenix.tictacbones",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void gamesEndWithTheBannerBackAndThePlayCountCycling() {
        // Layout child 0 is the game view and child 1 the banner.
        View banner = game.layout.getChildAt(1);
        game.activity.setBannerVisible(false);
        // Idles the main looper long enough for the visibility change to be applied before the
        // check.
        game.frames(16);
        assertEquals(View.GONE, banner.getVisibility());

        game.tap(240, 400);
        int[] counts = new int[5];
        for (int played = 0; played < 5; played++) {
            // These taps give the first mover all of column 0 while the other player takes (1,0)
            // and (1,1), so each game ends on the fifth tap.
            for (int[] cell : new int[][] {{0, 0}, {1, 0}, {0, 1}, {1, 1}, {0, 2}}) {
                game.tapCell(cell[0], cell[1]);
            }
            counts[played] = TicTacToeGame.playCount;
            assertEquals(View.VISIBLE, banner.getVisibility());
            // Restart, so the next round begins on a fresh board.
            game.tap(350, 660);
        }
        // The counter is expected to rise 2, 3, 4 and then wrap to 1.
        assertEquals("[2, 3, 4, 1, 2]", java.util.Arrays.toString(counts));
    }
}
