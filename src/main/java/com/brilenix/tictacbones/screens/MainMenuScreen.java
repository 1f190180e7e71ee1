/*
 * Shows the start menu and the single-player setup on one screen and switches between them by its
 * state, not through the screen stack. In the main menu a touch opens single player, starts a
 * two-human game, opens settings or shares the game. In single-player setup a touch picks
 * difficulty and move order through paired buttons, starts a game with them, or goes back. Game
 * and settings screens are pushed on top of this one.
 */
package com.brilenix.tictacbones.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brilenix.tictacbones.TicTacToeGame;
import com.brilenix.tictacbones.util.Button;

/**
 * Two menus share this one screen. state picks which buttons are hit-tested and drawn.
 * difficulty and firstToMove stay with this instance, so they survive moving between the two
 * menus.
 */
public class MainMenuScreen extends Screen
{
    private MainMenuScreen.MenuState state;

    /**
     * 2 for easy and 3 for hard; passed straight to GameScreen, which hands it to ComputerPlayer.
     */
    private int difficulty;

    /**
     * True when the human moves first; passed to GameScreen as humanFirst.
     */
    private boolean firstToMove;

    private Texture menuBackground;

    private Texture singlePlayerBackground;

    /**
     * Up and down images for the four paired buttons, which switch between these instead of
     * holding textures of their own.
     */
    private Texture easyButtonUp;

    private Texture easyButtonDown;

    private Texture hardButtonUp;

    private Texture hardButtonDown;

    private Texture firstToMoveButtonUp;

    private Texture firstToMoveButtonDown;

    private Texture secondToMoveButtonUp;

    private Texture secondToMoveButtonDown;

    private Button singlePlayerButton;

    private Button multiPlayerButton;

    private Button settingsButton;

    private Button shareButton;

    private Button easyButton;

    private Button hardButton;

    private Button firstToMoveButton;

    private Button secondToMoveButton;

    private Button playButton;

    private Button backButton;

    public MainMenuScreen(ScreenStack screenStack)
    {
        super(screenStack);
        // These defaults match the starting images below, where easy and first-to-move are shown
        // pressed.
        difficulty = 2;
        firstToMove = true;
        camera.setToOrtho(false, 480.0F, 800.0F);

        state = MainMenuScreen.MenuState.MainMenu;

        menuBackground = new Texture(Gdx.files.internal("menuBackground.png"));
        singlePlayerBackground = new Texture(Gdx.files.internal("singlePlayerBackground.png"));

        easyButtonUp = new Texture(Gdx.files.internal("buttons/easyButtonNotPressed.png"));
        easyButtonDown = new Texture(Gdx.files.internal("buttons/easyButtonPressed.png"));

        hardButtonUp = new Texture(Gdx.files.internal("buttons/hardButtonNotPressed.png"));
        hardButtonDown = new Texture(Gdx.files.internal("buttons/hardButtonPressed.png"));

        firstToMoveButtonUp = new Texture(Gdx.files.internal("buttons/firstToMoveButtonNotPressed.png"));
        firstToMoveButtonDown = new Texture(Gdx.files.internal("buttons/firstToMoveButtonPressed.png"));

        secondToMoveButtonUp = new Texture(Gdx.files.internal("buttons/secondToMoveButtonNotPressed.png"));
        secondToMoveButtonDown = new Texture(Gdx.files.internal("buttons/secondToMoveButtonPressed.png"));

        this.menuBackground.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        this.singlePlayerBackground.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        singlePlayerButton = new Button(50, 500, new Texture(Gdx.files.internal("buttons/singlePlayerButton.png")));
        multiPlayerButton = new Button(50, 350, new Texture(Gdx.files.internal("buttons/multiPlayerButton.png")));
        settingsButton = new Button(50, 200, new Texture(Gdx.files.internal("buttons/settingsButton.png")));
        shareButton = new Button(50, 50, new Texture(Gdx.files.internal("buttons/shareButton.png")));

        // Each pair starts with one member down and the other up, and every branch in update that
        // touches a pair keeps exactly one of them down.
        easyButton = new Button(110, 520, easyButtonDown);
        hardButton = new Button(250, 520, hardButtonUp);

        firstToMoveButton = new Button(30, 400, firstToMoveButtonDown);
        secondToMoveButton = new Button(250, 400, secondToMoveButtonUp);

        playButton = new Button(50, 250, new Texture(Gdx.files.internal("buttons/playButton.png")));
        backButton = new Button(50, 100, new Texture(Gdx.files.internal("buttons/backButton.png")));
    }

    @Override
    public void dispose()
    {
        // Both menus are passed to dispose, whichever shows at this moment.
        this.menuBackground.dispose();
        this.singlePlayerButton.dispose();
        this.multiPlayerButton.dispose();
        this.settingsButton.dispose();
        this.shareButton.dispose();

        this.singlePlayerBackground.dispose();

        // Each pair button shows one of its two images, so both images are disposed, not the
        // buttons.
        this.easyButtonUp.dispose();
        this.easyButtonDown.dispose();
        this.hardButtonUp.dispose();
        this.hardButtonDown.dispose();

        this.firstToMoveButtonUp.dispose();
        this.firstToMoveButtonDown.dispose();
        this.secondToMoveButtonUp.dispose();
        this.secondToMoveButtonDown.dispose();

        this.playButton.dispose();
        this.backButton.dispose();
    }

    @Override
    public void update(float delta)
    {
        // At most one touch action runs per frame, because the branches are exclusive and each
        // tests a different button.
        if (state == MenuState.MainMenu) {
            if (Gdx.input.justTouched()) {
                // Touch position in camera coordinates, y axis pointing up
                int touchX = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / this.camera.viewportWidth));
                // Example: if Gdx.graphics.getHeight() is 1600 and camera.viewportHeight is 800, a raw
                // reading of 400 gives 800 - 400 / 2 = 600.
                int touchY = (int) (800.0F - Gdx.input.getY() / (Gdx.graphics.getHeight() / this.camera.viewportHeight));

                if (this.singlePlayerButton.contains(touchX, touchY)) {
                    // Switches menus in place; no screen is pushed.
                    state = MainMenuScreen.MenuState.SinglePlayer;
                }
                else if (this.multiPlayerButton.contains(touchX, touchY)) {
                    // Difficulty 0 makes GameScreen create two human players.
                    this.screenStack.push(new GameScreen(0, true, this.screenStack));
                }
                else if (this.settingsButton.contains(touchX, touchY)) {
                    this.screenStack.push(new SettingsScreen(this.screenStack));
                } else if (this.shareButton.contains(touchX, touchY)) {
                    TicTacToeGame.adHost.shareGame();
                }
            }
        }
        else if ((state == MenuState.SinglePlayer) && (Gdx.input.justTouched()))
        {
            int touchX = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / this.camera.viewportWidth));
            int touchY = (int) (800.0F - Gdx.input.getY() / (Gdx.graphics.getHeight() / this.camera.viewportHeight));

            // Difficulty and order choices only change fields and images; no game starts until
            // play is touched.
            if (this.easyButton.contains(touchX, touchY)) {
                difficulty = 2;
                easyButton.setTexture(easyButtonDown);
                hardButton.setTexture(hardButtonUp);
            } else if (this.hardButton.contains(touchX, touchY)) {
                difficulty = 3;
                easyButton.setTexture(easyButtonUp);
                hardButton.setTexture(hardButtonDown);
            }
            else if (this.firstToMoveButton.contains(touchX, touchY)) {
                firstToMove = true;
                firstToMoveButton.setTexture(firstToMoveButtonDown);
                secondToMoveButton.setTexture(secondToMoveButtonUp);
            } else if (this.secondToMoveButton.contains(touchX, touchY)) {
                firstToMove = false;
                firstToMoveButton.setTexture(firstToMoveButtonUp);
                secondToMoveButton.setTexture(secondToMoveButtonDown);
            }
            else if (this.playButton.contains(touchX, touchY)) {
                // The chosen values are passed by value into the new game, so later changes here
                // do not affect it.
                this.screenStack.push(new GameScreen(difficulty, firstToMove, this.screenStack));
            } else if (this.backButton.contains(touchX, touchY))
            {
                state = MenuState.MainMenu;
            }
        }

        camera.update();
    }

    @Override
    public void render(SpriteBatch batch)
    {
        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // The background is drawn first at the origin so the buttons of the active menu sit on top
        // of it.
        if (state == MenuState.MainMenu) {
            batch.draw(menuBackground, 0.0F, 0.0F);
            batch.draw(singlePlayerButton.getTexture(), singlePlayerButton.getPosition().x,
                    singlePlayerButton.getPosition().y);
            batch
                    .draw(multiPlayerButton.getTexture(), multiPlayerButton.getPosition().x, multiPlayerButton.getPosition().y);
            batch.draw(settingsButton.getTexture(), settingsButton.getPosition().x, settingsButton.getPosition().y);
            batch.draw(shareButton.getTexture(), shareButton.getPosition().x, shareButton.getPosition().y);
        }
        else if (state == MenuState.SinglePlayer) {
            batch.draw(singlePlayerBackground, 0.0F, 0.0F);
            batch.draw(easyButton.getTexture(), easyButton.getPosition().x, easyButton.getPosition().y);
            batch.draw(hardButton.getTexture(), hardButton.getPosition().x, hardButton.getPosition().y);
            batch.draw(firstToMoveButton.getTexture(), firstToMoveButton.getPosition().x, firstToMoveButton.getPosition().y);
            batch.draw(secondToMoveButton.getTexture(), secondToMoveButton.getPosition().x,
                    secondToMoveButton.getPosition().y);
            batch.draw(playButton.getTexture(), playButton.getPosition().x, playButton.getPosition().y);
            batch.draw(backButton.getTexture(), backButton.getPosition().x, backButton.getPosition().y);
        }

        batch.end();
    }

    private enum MenuState {
        MainMenu, SinglePlayer
    }
}
