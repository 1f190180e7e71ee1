/*
 * Runs one tic-tac-toe match in a 480 by 800 camera space. update turns a touch, or a timed
 * computer choice, into a mark on both the Board and the matching cell button, then asks the Board
 * for a win or draw. render draws the board and the marks, and once the match ends it adds a
 * dimming overlay and a result banner. Turn order comes from the players array and currentPlayer,
 * which flips between 0 and 1 after each mark. Move handling and end-of-game bookkeeping run only
 * while state is Run, so each finished game is counted and recorded once, while the menu and
 * restart buttons work in every state.
 */
package com.brilenix.tictacbones.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.brilenix.tictacbones.TicTacToeGame;
import com.brilenix.tictacbones.logic.Board;
import com.brilenix.tictacbones.ai.ComputerPlayer;
import com.brilenix.tictacbones.player.HumanPlayer;
import com.brilenix.tictacbones.ai.TexturedPlayer;
import com.brilenix.tictacbones.util.Button;

/**
 * One instance holds one match; restarting builds a new instance and swaps it in on the stack
 * instead of resetting these fields.
 */
class GameScreen extends Screen
{
    /**
     * Draws the translucent end-of-game overlay in render and is disposed with the screen.
     */
    private ShapeRenderer shapeRenderer = new ShapeRenderer();

    /**
     * Index into players of whose turn it is; players[0] always moves first because this starts at
     * 0.
     */
    private int currentPlayer = 0;

    /**
     * Seconds the computer has waited on its current turn; it only grows while a ComputerPlayer is
     * to move and is reset after each computer move.
     */
    private float moveTimer = 0.0F;

    /**
     * Stays Run until the Board reports a win or draw, then holds one of the end states, which
     * stops further moves.
     */
    private GameScreen.GameState state;

    /**
     * 0 makes a two-human game; any other value is handed to ComputerPlayer and also selects the
     * you-win and you-lose banners instead of the player 1 and player 2 ones.
     */
    private int difficulty;

    /**
     * Kept so the restart button can build a game with the same move order.
     */
    private boolean humanFirst;

    private Texture playBackground;

    private Texture boardTexture;

    private Texture youWinTexture;

    private Texture youLoseTexture;

    private Texture player1WinsTexture;

    private Texture player2WinsTexture;

    private Texture drawTexture;

    private Button mainMenuButton;

    private Button restartButton;

    private Board gameBoard;

    /**
     * Indexed [column][row], the same order as the Vector2(x = column, y = row) passed to Board; a
     * cell with no texture is empty.
     */
    private Button[][] cells;

    /**
     * Held in turn order, not by mark, so the computer sits at index 0 when it moves first.
     */
    private TexturedPlayer[] players;

    GameScreen(int difficulty, boolean humanFirst, ScreenStack screenStack)
    {
        super(screenStack);

        // All button positions and the touch conversion in update assume this 480 by 800 space
        // with y pointing up.
        this.camera.setToOrtho(false, 480.0F, 800.0F);

        this.state = GameScreen.GameState.Run;

        this.difficulty = difficulty;
        this.humanFirst = humanFirst;

        this.playBackground = new Texture(Gdx.files.internal("playBackground.png"));
        this.boardTexture = new Texture(Gdx.files.internal("board.png"));
        this.youWinTexture = new Texture(Gdx.files.internal("youWin.png"));
        this.youLoseTexture = new Texture(Gdx.files.internal("youLose.png"));
        this.player1WinsTexture = new Texture(Gdx.files.internal("player1wins.png"));
        this.player2WinsTexture = new Texture(Gdx.files.internal("player2wins.png"));
        this.drawTexture = new Texture(Gdx.files.internal("draw.png"));

        // Linear filtering keeps the full-screen art smooth when the viewport is scaled to the
        // device.
        this.playBackground.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        this.boardTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        this.youWinTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        this.youLoseTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        this.player1WinsTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        this.player2WinsTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        this.drawTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        this.mainMenuButton = new Button(30, 610, new Texture(Gdx.files.internal("buttons/mainMenuButton.png")));
        this.restartButton = new Button(250, 610, new Texture(Gdx.files.internal("buttons/restartButton.png")));

        // Cells are 134 pixels square on a 143 pixel pitch, so neighbours never overlap and one
        // touch hits at most one cell; for example cells[1][2] spans x 173 to 307 and y 386 to
        // 520, inside the board texture drawn at (30, 100).
        this.gameBoard = new Board();
        this.cells = new Button[3][3];
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {
                this.cells[c][r] = new Button(30 + 143 * c, 100 + 143 * r, 134, 134);
            }
        }
        // The xFirstPlayer preference picks the image for the human, or for player 1 in a
        // two-human game: X when it is set, O otherwise, and the other side gets the other image.
        this.players = new TexturedPlayer[2];
        if (difficulty == 0) {
            if (TicTacToeGame.preferences.getBoolean("xFirstPlayer")) {
                this.players[0] = new HumanPlayer(1, new Texture(Gdx.files.internal("X.png")));
                this.players[1] = new HumanPlayer(2, new Texture(Gdx.files.internal("O.png")));
            }
            else {
                this.players[0] = new HumanPlayer(1, new Texture(Gdx.files.internal("O.png")));
                this.players[1] = new HumanPlayer(2, new Texture(Gdx.files.internal("X.png")));
            }
        }
        else if (humanFirst) {
            if (TicTacToeGame.preferences.getBoolean("xFirstPlayer")) {
                this.players[0] = new HumanPlayer(1, new Texture(Gdx.files.internal("X.png")));
                this.players[1] = new ComputerPlayer(difficulty, 2, new Texture(Gdx.files
                        .internal("O.png")));
            }
            else {
                this.players[0] = new HumanPlayer(1, new Texture(Gdx.files.internal("O.png")));
                this.players[1] = new ComputerPlayer(difficulty, 2, new Texture(Gdx.files.internal("X.png")));
            }
        }
        else {
            // Computer moves first: it takes index 0 but still has mark 2, while the human keeps
            // mark 1 and the image the preference gives it.
            if (TicTacToeGame.preferences.getBoolean("xFirstPlayer")) {
                System.out.println("1");
                this.players[0] = new ComputerPlayer(difficulty, 2, new Texture(Gdx.files
                        .internal("O.png")));
                this.players[1] = new HumanPlayer(1, new Texture(Gdx.files.internal("X.png")));
            }
            else {
                System.out.println("2");
                this.players[0] = new ComputerPlayer(difficulty, 2, new Texture(Gdx.files.internal("X.png")));
                this.players[1] = new HumanPlayer(1, new Texture(Gdx.files.internal("O.png")));
            }
        }
    }

    // Counts finished games; starts over at 1 once the ad host's interval is reached
    private void updatePlayCount()
    {
        // Example with an interval of 3: a count of 1 shows an interstitial and becomes 2, then 2
        // becomes 3, and 3 goes back to 1 without showing one, so every third finished game shows
        // an ad.
        if (TicTacToeGame.playCount == 1)
            TicTacToeGame.adHost.showInterstitial();
        else if (TicTacToeGame.playCount == TicTacToeGame.adHost.getInterstitialFrequency()) {
            TicTacToeGame.playCount = 1;
            return;
        }
        TicTacToeGame.playCount += 1;
    }

    @Override
    public void dispose()
    {
        this.playBackground.dispose();
        this.boardTexture.dispose();
        this.youWinTexture.dispose();
        this.youLoseTexture.dispose();
        this.player1WinsTexture.dispose();
        this.player2WinsTexture.dispose();
        this.drawTexture.dispose();

        this.mainMenuButton.dispose();
        this.restartButton.dispose();

        // Only cells that received a mark's texture are passed to dispose; empty cells are
        // skipped.
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {
                if (this.cells[c][r].hasTexture()) {
                    this.cells[c][r].dispose();
                }
            }
        }
        this.shapeRenderer.dispose();
    }

    @Override
    public void update(float delta)
    {
        // Menu and restart are tested before the state check so they respond both during a game
        // and after it ends.
        if (Gdx.input.justTouched()) {
            int touchX = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / this.camera.viewportWidth));
            int touchY = (int) (800.0F - Gdx.input.getY() / (Gdx.graphics.getHeight() / this.camera.viewportHeight));

            if (this.mainMenuButton.contains(touchX, touchY)) {
                // The new menu is pushed on top, and this game stays beneath it on the stack.
                this.screenStack.push(new MainMenuScreen(this.screenStack));
            } else if (this.restartButton.contains(touchX, touchY)) {
                // replace disposes this screen and puts a fresh game with the same difficulty and
                // move order in its place.
                this.screenStack.replace(new GameScreen(this.difficulty, this.humanFirst, this.screenStack));
            }
        }

        if (this.state == GameScreen.GameState.Run) {
            // The exact class decides who moves, so a subclass of either player type would take
            // neither branch.
            if (this.players[this.currentPlayer].getClass() == HumanPlayer.class) {
                if (Gdx.input.justTouched()) {
                    int touchX = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / this.camera.viewportWidth));
                    int touchY = (int) (800.0F - Gdx.input.getY() / (Gdx.graphics.getHeight() / this.camera.viewportHeight));

                    for (int c = 0; c < 3; c++) {
                        for (int r = 0; r < 3; r++) {
                            // A cell is playable only while empty; a touch on a filled cell or
                            // outside the grid leaves the turn unchanged.
                            if ((this.cells[c][r].contains(touchX, touchY)) && (!this.cells[c][r].hasTexture())) {
                                // Board and cell are updated together so the win checks and the
                                // drawn marks stay in step.
                                this.gameBoard.placeMark(new Vector2(c, r), this.players[this.currentPlayer].getMark());

                                this.cells[c][r].setTexture(this.players[this.currentPlayer]
                                        .getTexture());

                                // Passes the turn: 0 becomes 1 and 1 wraps back to 0.
                                this.currentPlayer += 1;
                                if (this.currentPlayer > 1) {
                                    this.currentPlayer = 0;
                                }
                            }
                        }
                    }
                }
            } else if (this.players[this.currentPlayer].getClass() == ComputerPlayer.class) {
                this.moveTimer += delta;

                // The computer waits a moment before making its move
                if (this.moveTimer > 0.3F) {
                    // The move's x and y index cells directly as column and row, so both must be
                    // in 0 to 2.
                    Vector2 move = ((ComputerPlayer) this.players[this.currentPlayer])
                            .chooseMove(this.gameBoard);
                    this.gameBoard.placeMark(move, this.players[this.currentPlayer].getMark());

                    this.cells[((int) move.x)][((int) move.y)].setTexture(this.players[this.currentPlayer]
                            .getTexture());

                    this.currentPlayer += 1;
                    if (this.currentPlayer > 1) {
                        this.currentPlayer = 0;
                    }

                    // Reset so the next computer turn again waits the full 0.3 seconds from the
                    // moment it begins.
                    this.moveTimer = 0.0F;
                }
            }

            // Checked in the same frame as the move; once state leaves Run this block no longer
            // runs, so the play count and recordPlay happen once per game.
            if (gameBoard.hasXWon()) {
                // The banner is hidden while the play count and any interstitial are handled, then
                // shown again before the state changes.
                TicTacToeGame.adHost.setBannerVisible(false);
                updatePlayCount();
                if (!TicTacToeGame.adHost.isInterstitialReady()) {
                    TicTacToeGame.adHost.clearInterstitialReady();
                }
                TicTacToeGame.adHost.setBannerVisible(true);
                this.state = GameScreen.GameState.xWon;
                // The first argument is true for xWon when xFirstPlayer is set; the oWon branch
                // passes the opposite, and a draw passes false.
                TicTacToeGame.adHost.recordPlay(TicTacToeGame.preferences.getBoolean("xFirstPlayer"), this.difficulty);
            }
            else if (gameBoard.hasOWon()) {
                TicTacToeGame.adHost.setBannerVisible(false);
                updatePlayCount();
                if (!TicTacToeGame.adHost.isInterstitialReady()) {
                    TicTacToeGame.adHost.clearInterstitialReady();
                }
                TicTacToeGame.adHost.setBannerVisible(true);
                this.state = GameScreen.GameState.oWon;
                TicTacToeGame.adHost.recordPlay(!TicTacToeGame.preferences.getBoolean("xFirstPlayer"), this.difficulty);
            } else if (gameBoard.isDraw()) {
                TicTacToeGame.adHost.setBannerVisible(false);
                updatePlayCount();
                if (!TicTacToeGame.adHost.isInterstitialReady()) {
                    TicTacToeGame.adHost.clearInterstitialReady();
                }
                TicTacToeGame.adHost.setBannerVisible(true);
                this.state = GameScreen.GameState.draw;
                TicTacToeGame.adHost.recordPlay(false, this.difficulty);
            }
        }

        // Applies any camera change before render reads camera.combined.
        this.camera.update();
    }

    @Override
    public void render(SpriteBatch batch)
    {
        batch.setProjectionMatrix(this.camera.combined);
        batch.begin();

        // Background goes at the origin and the board at (30, 100), then each filled cell's mark
        // is drawn at that cell's position on top.
        batch.draw(this.playBackground, 0.0F, 0.0F);
        batch.draw(this.boardTexture, 30.0F, 100.0F);
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {
                if (this.cells[c][r].hasTexture()) {
                    batch.draw(this.cells[c][r].getTexture(), this.cells[c][r].getPosition().x,
                            this.cells[c][r].getPosition().y);
                }
            }
        }
        batch.end();

        // Darken the screen once the game is over
        if (this.state != GameScreen.GameState.Run) {
            // Blending must be on for the 0.5 alpha to darken the scene instead of painting it
            // solid black, and it is turned off again afterwards.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            this.shapeRenderer.setProjectionMatrix(this.camera.combined);
            this.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            this.shapeRenderer.setColor(new Color(0.0F, 0.0F, 0.0F, 0.5F));
            this.shapeRenderer.rect(0.0F, 0.0F, this.camera.viewportWidth, this.camera.viewportHeight);
            this.shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }

        // A second batch pass after the overlay keeps the buttons and the result banner undimmed.
        batch.setProjectionMatrix(this.camera.combined);
        batch.begin();

        batch.draw(this.mainMenuButton.getTexture(), this.mainMenuButton.getPosition().x,
                this.mainMenuButton.getPosition().y);
        batch.draw(this.restartButton.getTexture(), this.restartButton.getPosition().x, this.restartButton.getPosition().y);

        // Two-human game: with xFirstPlayer set, xWon shows player 1 wins and oWon shows player 2
        // wins; without it the two are swapped.
        if (this.difficulty == 0) {
            if (TicTacToeGame.preferences.getBoolean("xFirstPlayer")) {
                if (this.state == GameScreen.GameState.xWon) {
                    // The banner's y is 100 plus half of boardTexture.getWidth() minus half of the
                    // banner's getHeight(). Example: with 420 and 120, y = 100 + 210 - 60 = 250.
                    batch.draw(this.player1WinsTexture, 30.0F, 100 + this.boardTexture
                            .getWidth() / 2 - this.player1WinsTexture.getHeight() / 2);
                } else if (this.state == GameScreen.GameState.oWon) {
                    batch.draw(this.player2WinsTexture, 30.0F, 100 + this.boardTexture
                            .getWidth() / 2 - this.player2WinsTexture.getHeight() / 2);
                } else if (this.state == GameScreen.GameState.draw) {
                    batch.draw(this.drawTexture, 30.0F, 100 + this.boardTexture
                            .getWidth() / 2 - this.drawTexture.getHeight() / 2);
                }
            }
            else {
                if (this.state == GameScreen.GameState.xWon) {
                    batch.draw(this.player2WinsTexture, 30.0F, 100 + this.boardTexture
                            .getWidth() / 2 - this.player2WinsTexture.getHeight() / 2);
                } else if (this.state == GameScreen.GameState.oWon) {
                    batch.draw(this.player1WinsTexture, 30.0F, 100 + this.boardTexture
                            .getWidth() / 2 - this.player1WinsTexture.getHeight() / 2);
                } else if (this.state == GameScreen.GameState.draw) {
                    batch.draw(this.drawTexture, 30.0F, 100 + this.boardTexture
                            .getWidth() / 2 - this.drawTexture.getHeight() / 2);
                }
            }
        }
        else {
            // Single-player game: with xFirstPlayer set, xWon shows you win and oWon shows you
            // lose; without it the two are swapped, and a draw shows the same image in every case.
            if (TicTacToeGame.preferences.getBoolean("xFirstPlayer")) {
                if (this.state == GameScreen.GameState.xWon) {
                    batch.draw(this.youWinTexture, 30.0F, 100 + this.boardTexture
                            .getWidth() / 2 - this.youWinTexture.getHeight() / 2);
                } else if (this.state == GameScreen.GameState.oWon) {
                    batch.draw(this.youLoseTexture, 30.0F, 100 + this.boardTexture
                            .getWidth() / 2 - this.youLoseTexture.getHeight() / 2);
                } else if (this.state == GameScreen.GameState.draw) {
                    batch.draw(this.drawTexture, 30.0F, 100 + this.boardTexture
                            .getWidth() / 2 - this.drawTexture.getHeight() / 2);
                }
            }
            else if (!TicTacToeGame.preferences.getBoolean("xFirstPlayer")) {
                if (this.state == GameScreen.GameState.xWon) {
                    batch.draw(this.youLoseTexture, 30.0F, 100 + this.boardTexture
                            .getWidth() / 2 - this.youLoseTexture.getHeight() / 2);
                } else if (this.state == GameScreen.GameState.oWon) {
                    batch.draw(this.youWinTexture, 30.0F, 100 + this.boardTexture
                            .getWidth() / 2 - this.youWinTexture.getHeight() / 2);
                } else if (this.state == GameScreen.GameState.draw) {
                    batch.draw(this.drawTexture, 30.0F, 100 + this.boardTexture
                            .getWidth() / 2 - this.drawTexture.getHeight() / 2);
                }
            }
        }

        batch.end();
    }

    /**
     * Run is the only state in which moves are taken; the other three end the game and choose the
     * banner.
     */
    private enum GameState {
        Run, xWon, oWon, draw
    }
}
