/*
 * Application entry point. On create it loads the "Game" preferences and writes their defaults,
 * starts looping music if enabled, shows the banner and pushes the main menu onto a screen stack.
 * Each frame clears to red, advances the stack by the frame time and draws it with one shared
 * SpriteBatch. The constructor must run with a host before create, because create calls adHost.
 */
package com.brilenix.tictacbones;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brilenix.tictacbones.screens.MainMenuScreen;
import com.brilenix.tictacbones.screens.ScreenStack;
import com.brilenix.tictacbones.util.AdHost;

/**
 * Game root. Its static fields are shared with the screens.
 */
public class TicTacToeGame extends ApplicationAdapter {

    private ScreenStack controller;
    private SpriteBatch batch;
    public static Preferences preferences;
   	public static AdHost adHost;
	public static int playCount;
	public static Music music;
	/**
	 * Stores the host in the static field and resets the play count to 1, so each new instance
	 * replaces both for every screen.
	 */
	TicTacToeGame(AdHost adHost) {
		TicTacToeGame.adHost = adHost;
		TicTacToeGame.playCount = 1;

	}
   @Override
    	public void create() {
		preferences = Gdx.app.getPreferences("Game");
		music = Gdx.audio.newMusic(Gdx.files.internal("music.mp3"));
		// Defaults are written and flushed only when a key is absent, so stored choices survive
		// restarts.
		if (!preferences.contains("music")) {
			preferences.putBoolean("music", true);
			preferences.flush();
		}
		if (!preferences.contains("xFirstPlayer")) {
			preferences.putBoolean("xFirstPlayer", false);
			preferences.flush();
		}
		// Playback starts only while the stored flag is on; the default written above makes it on
		// for a first launch.
		if (preferences.getBoolean("music"))
	{			music.setLooping(true);
	music.play();}
        batch = new SpriteBatch();
	    controller = new ScreenStack();
		// This goes through AndroidLauncher's handler, so the banner change happens on the UI
		// thread.
		adHost.setBannerVisible(true);

    //Set the initial color
	 Gdx.gl.glClearColor(1f, 0, 0, 1.0f);
	controller.push(new MainMenuScreen(controller));
}

    @Override
    	public void render() {
		//Clear the screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Update runs before render, so each frame draws the state that this frame's update
		// produced.
		controller.update(Gdx.graphics.getDeltaTime());
		controller.render(batch);
    }
@Override
	public void dispose(){
	super.dispose();
	// Releases the music player that create opened.
	music.dispose();
		}

}
