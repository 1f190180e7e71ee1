package com.brilenix.tictacbones.screens;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.l;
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
     * The easy button sets 2 and the hard button sets 3. The multiplayer button passes 0 to
     * GameScreen instead.
     */
    private int difficulty;

    private boolean firstToMove;

    private l menuBackground;

    private l singlePlayerBackground;

    private l easyButtonUp;

    private l easyButtonDown;

    private l hardButtonUp;

    private l hardButtonDown;

    private l firstToMoveButtonUp;

    private l firstToMoveButtonDown;

    private l secondToMoveButtonUp;

    private l secondToMoveButtonDown;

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
        // These defaults must match the starting button images below: easy pressed and
        // first-to-move pressed.
        difficulty = 2;
        firstToMove = true;
        // 480 and 800 are the same numbers the touch mapping in update relies on, and all button
        // positions are laid out in that range.
        camera.a(false, 480.0F, 800.0F);

        state = MainMenuScreen.MenuState.MainMenu;

        menuBackground = new l(g.e.a("menuBackground.png"));
        singlePlayerBackground = new l(g.e.a("singlePlayerBackground.png"));

        easyButtonUp = new l(g.e.a("buttons/easyButtonNotPressed.png"));
        easyButtonDown = new l(g.e.a("buttons/easyButtonPressed.png"));

        hardButtonUp = new l(g.e.a("buttons/hardButtonNotPressed.png"));
        hardButtonDown = new l(g.e.a("buttons/hardButtonPressed.png"));

        firstToMoveButtonUp = new l(g.e.a("buttons/firstToMoveButtonNotPressed.png"));
        firstToMoveButtonDown = new l(g.e.a("buttons/firstToMoveButtonPressed.png"));

        secondToMoveButtonUp = new l(g.e.a("buttons/secondToMoveButtonNotPressed.png"));
        secondToMoveButtonDown = new l(g.e.a("buttons/secondToMoveButtonPressed.png"));

        this.menuBackground.a(com.badlogic.gdx.graphics.l.a.Linear,
                com.badlogic.gdx.graphics.l.a.Linear);
        this.singlePlayerBackground.a(com.badlogic.gdx.graphics.l.a.Linear,
                com.badlogic.gdx.graphics.l.a.Linear);

        singlePlayerButton = new Button(50, 500, new l(g.e.a("buttons/singlePlayerButton.png")));
        multiPlayerButton = new Button(50, 350, new l(g.e.a("buttons/multiPlayerButton.png")));
        settingsButton = new Button(50, 200, new l(g.e.a("buttons/settingsButton.png")));
        shareButton = new Button(50, 50, new l(g.e.a("buttons/shareButton.png")));

        // The starting textures show the defaults chosen above. If a default changes, change the
        // pressed and released images here with it.
        easyButton = new Button(110, 520, easyButtonDown);
        hardButton = new Button(250, 520, hardButtonUp);

        firstToMoveButton = new Button(30, 400, firstToMoveButtonDown);
        secondToMoveButton = new Button(250, 400, secondToMoveButtonUp);

        playButton = new Button(50, 250, new l(g.e.a("buttons/playButton.png")));
        backButton = new Button(50, 100, new l(g.e.a("buttons/backButton.png")));
    }

    @Override
    public void dispose()
    {
        // Both menus are passed to dispose, whichever shows at this moment.
        this.menuBackground.c();
        this.singlePlayerButton.dispose();
        this.multiPlayerButton.dispose();
        this.settingsButton.dispose();
        this.shareButton.dispose();

        this.singlePlayerBackground.c();

        // Each pair button shows one of its two images, so both images are disposed, not the
        // buttons.
        this.easyButtonUp.c();
        this.easyButtonDown.c();
        this.hardButtonUp.c();
        this.hardButtonDown.c();

        this.firstToMoveButtonUp.c();
        this.firstToMoveButtonDown.c();
        this.secondToMoveButtonUp.c();
        this.secondToMoveButtonDown.c();

        this.playButton.dispose();
        this.backButton.dispose();
    }

    @Override
    public void update(float delta)
    {
        if (state == MenuState.MainMenu) {
            if (g.d.c()) {
                // Touch position in camera coordinates, y axis pointing up
                int touchX = (int) (g.d.a() / (g.b.b() / this.camera.j));
                // Example: if g.b.c() is 1600 and camera.k is 800, a raw reading of 400 gives 800
                // - 400 / 2 = 600.
                int touchY = (int) (800.0F - g.d.b() / (g.b.c() / this.camera.k));

                if (this.singlePlayerButton.contains(touchX, touchY)) {
                    // This only switches menus within this screen. Nothing is pushed, so back
                    // returns by resetting state, not through the stack.
                    state = MainMenuScreen.MenuState.SinglePlayer;
                }
                else if (this.multiPlayerButton.contains(touchX, touchY)) {
                    // Difficulty 0 makes GameScreen build two HumanPlayers.
                    this.screenStack.push(new GameScreen(0, true, this.screenStack));
                }
                else if (this.settingsButton.contains(touchX, touchY)) {
                    this.screenStack.push(new SettingsScreen(this.screenStack));
                } else if (this.shareButton.contains(touchX, touchY)) {
                    TicTacToeGame.adHost.shareGame();
                }
            }
        }
        else if ((state == MenuState.SinglePlayer) && (g.d.c()))
        {
            int touchX = (int) (g.d.a() / (g.b.b() / this.camera.j));
            int touchY = (int) (800.0F - g.d.b() / (g.b.c() / this.camera.k));

            // Easy/hard and first/second each work as a pair. Choosing one shows it pressed and
            // its partner released.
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
                // The options are read at this moment, so later changes here do not reach a
                // GameScreen that is already pushed.
                this.screenStack.push(new GameScreen(difficulty, firstToMove, this.screenStack));
            } else if (this.backButton.contains(touchX, touchY))
            {
                state = MenuState.MainMenu;
            }
        }

        camera.a();
    }

    @Override
    public void render(com.badlogic.gdx.graphics.g2d.b batch)
    {
        batch.a(camera.f);
        batch.b();

        if (state == MenuState.MainMenu) {
            batch.a(menuBackground, 0.0F, 0.0F);
            batch.a(singlePlayerButton.getTexture(), singlePlayerButton.getPosition().d,
                    singlePlayerButton.getPosition().e);
            batch
                    .a(multiPlayerButton.getTexture(), multiPlayerButton.getPosition().d, multiPlayerButton.getPosition().e);
            batch.a(settingsButton.getTexture(), settingsButton.getPosition().d, settingsButton.getPosition().e);
            batch.a(shareButton.getTexture(), shareButton.getPosition().d, shareButton.getPosition().e);
        }
        else if (state == MenuState.SinglePlayer) {
            batch.a(singlePlayerBackground, 0.0F, 0.0F);
            batch.a(easyButton.getTexture(), easyButton.getPosition().d, easyButton.getPosition().e);
            batch.a(hardButton.getTexture(), hardButton.getPosition().d, hardButton.getPosition().e);
            batch.a(firstToMoveButton.getTexture(), firstToMoveButton.getPosition().d, firstToMoveButton.getPosition().e);
            batch.a(secondToMoveButton.getTexture(), secondToMoveButton.getPosition().d,
                    secondToMoveButton.getPosition().e);
            batch.a(playButton.getTexture(), playButton.getPosition().d, playButton.getPosition().e);
            batch.a(backButton.getTexture(), backButton.getPosition().d, backButton.getPosition().e);
        }

        batch.d();
    }

    /**
     * MainMenu and SinglePlayer are views inside one screen, not separate stack entries.
     */
    private enum MenuState {
        MainMenu, SinglePlayer
    }
}
