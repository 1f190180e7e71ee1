package com.brilenix.tictacbones.screens;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.l;
import com.brilenix.tictacbones.TicTacToeGame;
import com.brilenix.tictacbones.util.Button;

/**
 * Settings live only in TicTacToeGame.preferences. Button images here mirror the stored values and
 * are kept in step on every change.
 */
class SettingsScreen extends Screen
{
    private l settingsBackground;
    private l xTexture;
    private l oTexture;
    private l firstPlayerSelected;
    private l secondPlayerSelected;
    private l noSoundTexture;
    private l soundTexture;
    private Button firstPlayerButton;
    private Button secondPlayerButton;
    private Button musicButton;
    private Button backButton;

    SettingsScreen(ScreenStack screenStack)
    {
        super(screenStack);

        this.camera.a(false, 480.0F, 800.0F);

        this.settingsBackground = new l(g.e.a("settingsBackground.png"));
        this.xTexture = new l(g.e.a("X.png"));
        this.oTexture = new l(g.e.a("O.png"));
        this.firstPlayerSelected = new l(g.e.a("firstPlayerSelected.png"));
        this.secondPlayerSelected = new l(g.e.a("secondPlayerSelected.png"));

        this.settingsBackground.a(com.badlogic.gdx.graphics.l.a.Linear,
                com.badlogic.gdx.graphics.l.a.Linear);
        this.xTexture.a(com.badlogic.gdx.graphics.l.a.Linear,
                com.badlogic.gdx.graphics.l.a.Linear);
        this.oTexture.a(com.badlogic.gdx.graphics.l.a.Linear,
                com.badlogic.gdx.graphics.l.a.Linear);

        this.noSoundTexture = new l(g.e.a("buttons/noSound.png"));
        this.soundTexture = new l(g.e.a("buttons/sound.png"));

        // The two selection images swap between buttons, so the left button shows
        // firstPlayerSelected exactly when xFirstPlayer is true. update keeps that rule.
        if (TicTacToeGame.preferences.a("xFirstPlayer") == true) {
            this.firstPlayerButton = new Button(30, 300, this.firstPlayerSelected);
            this.secondPlayerButton = new Button(250, 300, this.secondPlayerSelected);
        }
        else {
            this.firstPlayerButton = new Button(30, 300, this.secondPlayerSelected);
            this.secondPlayerButton = new Button(250, 300, this.firstPlayerSelected);
        }

        // The music button's image starts out matching the stored music preference.
        if (TicTacToeGame.preferences.a("music") == true) {
            this.musicButton = new Button(50, 160, this.soundTexture);
        }
        else {
            this.musicButton = new Button(50, 160, this.noSoundTexture);
        }

        this.backButton = new Button(50, 30, new l(g.e.a("buttons/backButton.png")));
    }

    @Override
    public void dispose()
    {
        this.settingsBackground.c();

        this.firstPlayerButton.dispose();
        this.secondPlayerButton.dispose();
        this.xTexture.c();
        this.oTexture.c();
        this.soundTexture.c();
        this.noSoundTexture.c();
        this.backButton.dispose();
    }

    @Override
    public void update(float delta)
    {
        if (g.d.c()) {
            int touchX = (int) (g.d.a() / (g.b.b() / this.camera.j));
            int touchY = (int) (800.0F - g.d.b() / (g.b.c() / this.camera.k));

            // The left button stores true and the right stores false. Pressing the one already
            // chosen rewrites the same value.
            if (this.firstPlayerButton.contains(touchX, touchY)) {
                this.firstPlayerButton.setTexture(this.firstPlayerSelected);
                this.secondPlayerButton.setTexture(this.secondPlayerSelected);
                TicTacToeGame.preferences.a("xFirstPlayer", true);
                TicTacToeGame.preferences.a();
            }
            else if (this.secondPlayerButton.contains(touchX, touchY)) {
                this.firstPlayerButton.setTexture(this.secondPlayerSelected);
                this.secondPlayerButton.setTexture(this.firstPlayerSelected);
                TicTacToeGame.preferences.a("xFirstPlayer", false);
                TicTacToeGame.preferences.a();
            }
            else if (this.musicButton.contains(touchX, touchY)) {
                // This branches on the stored preference, not on the button image, so the image
                // and the setting stay matched only while every change goes through here.
                if (TicTacToeGame.preferences.a("music") == true) {
                    TicTacToeGame.music.b();
                    this.musicButton.setTexture(this.noSoundTexture);
                    TicTacToeGame.preferences.a("music", false);
                }
                else {
                    TicTacToeGame.music.a(true);
                    TicTacToeGame.music.a();
                    this.musicButton.setTexture(this.soundTexture);
                    TicTacToeGame.preferences.a("music", true);
                }
                // One call after either branch follows both possible writes.
                TicTacToeGame.preferences.a();
            }
            else if (this.backButton.contains(touchX, touchY)) {
                // This screen is passed to dispose and the menu beneath it, still in MainMenu
                // state, shows again.
                this.screenStack.pop();
            }
        }

        this.camera.a();
    }

    @Override
    public void render(com.badlogic.gdx.graphics.g2d.b batch)
    {
        batch.a(this.camera.f);
        batch.b();

        batch.a(this.settingsBackground, 0.0F, 0.0F);
        batch
                .a(this.firstPlayerButton.getTexture(), this.firstPlayerButton.getPosition().d, this.firstPlayerButton.getPosition().e);
        batch.a(this.secondPlayerButton.getTexture(), this.secondPlayerButton
                .getPosition().d, this.secondPlayerButton.getPosition().e);
        // Each mark sits 33 to the right of its button's x (30 and 250), at y 437, higher than the
        // buttons at 300.
        batch.a(this.xTexture, 63.0F, 437.0F);
        batch.a(this.oTexture, 283.0F, 437.0F);
        batch.a(this.musicButton.getTexture(), this.musicButton.getPosition().d, this.musicButton.getPosition().e);
        batch.a(this.backButton.getTexture(), this.backButton.getPosition().d, this.backButton.getPosition().e);

        batch.d();
    }
}
