package com.brilenix.tictacbones;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.b;
import com.brilenix.tictacbones.screens.MainMenuScreen;
import com.brilenix.tictacbones.screens.ScreenStack;
import com.brilenix.tictacbones.util.AdHost;

/**
 * Game root. Its static fields are shared with the screens.
 */
public class TicTacToeGame extends com.badlogic.gdx.b_2 {

    private ScreenStack controller;
    private b batch;
    public static Preferences preferences;
   	public static AdHost adHost;
	public static int playCount;
	public static Music music;
	TicTacToeGame(AdHost adHost) {
		TicTacToeGame.adHost = adHost;
		TicTacToeGame.playCount = 1;

	}
   @Override
    	public void a() {
		preferences = Gdx.a.a("Game");
		music = Gdx.c.a(Gdx.e.a("music.mp3"));
		// Defaults are written and flushed only when a key is absent, so stored choices survive
		// restarts.
		if (!preferences.b("music")) {
			preferences.a("music", true);
			preferences.a();
		}
		if (!preferences.b("xFirstPlayer")) {
			preferences.a("xFirstPlayer", false);
			preferences.a();
		}
		if (preferences.a("music"))
	{			music.a(true);
	music.a();}
        batch = new b();
	    controller = new ScreenStack();
		// This goes through AndroidLauncher's handler, so the banner change happens on the UI
		// thread.
		adHost.setBannerVisible(true);

    //Set the initial color
	 Gdx.g.glClearColor(1f, 0, 0, 1.0f);
	controller.push(new MainMenuScreen(controller));
}

    @Override
    	public void b() {
		//Clear the screen (colour buffer bit)
        Gdx.g.glClear(16384);
		controller.update(Gdx.b.d());
		controller.render(batch);
    }
@Override
	public void e(){
	super.e();
	music.c();
		}

}
