/*
 * Drives the whole app through GameDriver under Robolectric and checks what start and destroy
 * leave behind. At start it checks the screen shown and the textures drawn, fullscreen, music, the
 * banner's place, the preloaded interstitial and the ids kept from the launch intent.
 */
package com.brilenix.tictacbones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.brilenix.tictacbones.util.PrefsStore;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** Start and exit. */
@RunWith(RobolectricTestRunner.class)
public class StartExitTest {
    @Before
    public void setUp() throws Exception {
        LocalWeb.start();
    }

    @Test
    public void startRunsFramesOfTheMainMenuWithMusicAndAds() {
        // The ids arrive padded with spaces, and the assertions below expect them to be stored
        // trimmed.
        GameDriver game = new GameDriver(new Intent(Intent.ACTION_MAIN)
                .putExtra("userID", " 7 ").putExtra("hashID", " ab "));
        game.frames(100);
        System.out.println("AndroidLauncher shows " + game.topScreen().getClass().getSimpleName() + ": " + game.drawn());

        assertEquals("MainMenuScreen", game.topScreen().getClass().getSimpleName());
        // Textures print as their asset paths, so this list is the expected draw order.
        assertEquals("[menuBackground.png, buttons/singlePlayerButton.png, buttons/multiPlayerButton.png, "
                + "buttons/settingsButton.png, buttons/shareButton.png]", game.drawn().toString());
        assertTrue((game.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(TicTacToeGame.music.isPlaying());
        assertTrue(TicTacToeGame.music.isLooping());

        // Child 1 of the layout is expected to be the banner, pinned to the top-right corner.
        View banner = game.layout.getChildAt(1);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        // isLoaded turns true at the loadAd call, so this holds once the activity has asked for an
        // ad.
        assertTrue(((InterstitialAd) GameDriver.field(game.activity, "interstitialAd")).isLoaded());

        assertEquals("7", PrefsStore.getString(game.activity, "userID"));
        assertEquals("ab", PrefsStore.getString(game.activity, "hashID"));
        assertTrue(PrefsStore.getBoolean(game.activity, "hasReported"));
    }

    @Test
    public void musicStaysOffWhenTheSettingIsOff() {
        // The first driver only supplies an activity to write the setting; commit stores it
        // synchronously before the second driver starts the app.
        new GameDriver().activity.getSharedPreferences("Game", 0).edit().putBoolean("music", false).commit();
        new GameDriver();
        assertFalse(TicTacToeGame.music.isPlaying());
    }

    @Test
    public void destroyDisposesTheGameAndEndsTheProcess() {
        GameDriver game = new GameDriver();
        // After destroy no more frames are posted and the game is disposed, so the tap that
        // follows is expected to change nothing.
        game.controller.pause().stop().destroy();
        game.tap(240, 250);

        assertFalse(TicTacToeGame.music.isPlaying());
        assertEquals("MainMenuScreen", game.topScreen().getClass().getSimpleName());
        // ShadowProcess records killProcess calls, so this checks that the app ended its own
        // process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
