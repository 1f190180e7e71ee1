/*
 * Lets the player choose whether X or O belongs to player one and whether music plays, and stores
 * both as preferences that are flushed on every change. The constructor reads the stored
 * xFirstPlayer and music values to pick each button's starting image. update applies a touch to
 * the buttons, the preference and the music together, and render draws them with fixed X and O
 * images above the two player buttons. The back button pops this screen off the stack.
 */
package com.brilenix.tictacbones.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brilenix.tictacbones.TicTacToeGame;
import com.brilenix.tictacbones.util.Button;

class SettingsScreen extends Screen
{
    private Texture settingsBackground;
    /**
     * Drawn as fixed labels above the left and right player buttons.
     */
    private Texture xTexture;
    private Texture oTexture;
    /**
     * These two images are swapped between the player buttons to show which side is player one.
     */
    private Texture firstPlayerSelected;
    private Texture secondPlayerSelected;
    private Texture noSoundTexture;
    private Texture soundTexture;
    private Button firstPlayerButton;
    private Button secondPlayerButton;
    private Button musicButton;
    private Button backButton;

    SettingsScreen(ScreenStack screenStack)
    {
        super(screenStack);

        this.camera.setToOrtho(false, 480.0F, 800.0F);

        this.settingsBackground = new Texture(Gdx.files.internal("settingsBackground.png"));
        this.xTexture = new Texture(Gdx.files.internal("X.png"));
        this.oTexture = new Texture(Gdx.files.internal("O.png"));
        this.firstPlayerSelected = new Texture(Gdx.files.internal("firstPlayerSelected.png"));
        this.secondPlayerSelected = new Texture(Gdx.files.internal("secondPlayerSelected.png"));

        this.settingsBackground.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        this.xTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        this.oTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        this.noSoundTexture = new Texture(Gdx.files.internal("buttons/noSound.png"));
        this.soundTexture = new Texture(Gdx.files.internal("buttons/sound.png"));

        // With xFirstPlayer set, the left button, under the X, shows firstPlayerSelected;
        // otherwise the two images are swapped.
        if (TicTacToeGame.preferences.getBoolean("xFirstPlayer")) {
            this.firstPlayerButton = new Button(30, 300, this.firstPlayerSelected);
            this.secondPlayerButton = new Button(250, 300, this.secondPlayerSelected);
        }
        else {
            this.firstPlayerButton = new Button(30, 300, this.secondPlayerSelected);
            this.secondPlayerButton = new Button(250, 300, this.firstPlayerSelected);
        }

        // The music button's starting image follows the stored music preference.
        if (TicTacToeGame.preferences.getBoolean("music")) {
            this.musicButton = new Button(50, 160, this.soundTexture);
        }
        else {
            this.musicButton = new Button(50, 160, this.noSoundTexture);
        }

        this.backButton = new Button(50, 30, new Texture(Gdx.files.internal("buttons/backButton.png")));
    }

    @Override
    public void dispose()
    {
        this.settingsBackground.dispose();

        this.firstPlayerButton.dispose();
        this.secondPlayerButton.dispose();
        this.xTexture.dispose();
        this.oTexture.dispose();
        this.soundTexture.dispose();
        this.noSoundTexture.dispose();
        this.backButton.dispose();
    }

    @Override
    public void update(float delta)
    {
        if (Gdx.input.justTouched()) {
            int touchX = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / this.camera.viewportWidth));
            int touchY = (int) (800.0F - Gdx.input.getY() / (Gdx.graphics.getHeight() / this.camera.viewportHeight));

            // Touching the left (X) button makes X player one; GameScreen reads this preference
            // when it builds a game and when it draws the result.
            if (this.firstPlayerButton.contains(touchX, touchY)) {
                this.firstPlayerButton.setTexture(this.firstPlayerSelected);
                this.secondPlayerButton.setTexture(this.secondPlayerSelected);
                TicTacToeGame.preferences.putBoolean("xFirstPlayer", true);
                // Flushing at once stores the choice even if the app closes before this screen is
                // left.
                TicTacToeGame.preferences.flush();
            }
            else if (this.secondPlayerButton.contains(touchX, touchY)) {
                this.firstPlayerButton.setTexture(this.secondPlayerSelected);
                this.secondPlayerButton.setTexture(this.firstPlayerSelected);
                TicTacToeGame.preferences.putBoolean("xFirstPlayer", false);
                TicTacToeGame.preferences.flush();
            }
            else if (this.musicButton.contains(touchX, touchY)) {
                // The toggle starts from the stored value, so the preference, the playing music
                // and the button image change together.
                if (TicTacToeGame.preferences.getBoolean("music")) {
                    TicTacToeGame.music.stop();
                    this.musicButton.setTexture(this.noSoundTexture);
                    TicTacToeGame.preferences.putBoolean("music", false);
                }
                else {
                    // Looping is set before play so the track keeps repeating.
                    TicTacToeGame.music.setLooping(true);
                    TicTacToeGame.music.play();
                    this.musicButton.setTexture(this.soundTexture);
                    TicTacToeGame.preferences.putBoolean("music", true);
                }
                TicTacToeGame.preferences.flush();
            }
            else if (this.backButton.contains(touchX, touchY)) {
                // This screen is passed to dispose and the menu beneath it, still in MainMenu
                // state, shows again.
                this.screenStack.pop();
            }
        }

        this.camera.update();
    }

    @Override
    public void render(SpriteBatch batch)
    {
        batch.setProjectionMatrix(this.camera.combined);
        batch.begin();

        batch.draw(this.settingsBackground, 0.0F, 0.0F);
        batch
                .draw(this.firstPlayerButton.getTexture(), this.firstPlayerButton.getPosition().x, this.firstPlayerButton.getPosition().y);
        batch.draw(this.secondPlayerButton.getTexture(), this.secondPlayerButton
                .getPosition().x, this.secondPlayerButton.getPosition().y);
        // Labels sit at fixed positions over the player buttons at x 30 and 250.
        batch.draw(this.xTexture, 63.0F, 437.0F);
        batch.draw(this.oTexture, 283.0F, 437.0F);
        batch.draw(this.musicButton.getTexture(), this.musicButton.getPosition().x, this.musicButton.getPosition().y);
        batch.draw(this.backButton.getTexture(), this.backButton.getPosition().x, this.backButton.getPosition().y);

        batch.end();
    }
}
