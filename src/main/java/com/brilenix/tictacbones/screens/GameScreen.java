package com.brilenix.tictacbones.screens;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.glutils.p;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.f;
import com.brilenix.tictacbones.TicTacToeGame;
import com.brilenix.tictacbones.logic.Board;
import com.brilenix.tictacbones.ai.ComputerPlayer;
import com.brilenix.tictacbones.player.HumanPlayer;
import com.brilenix.tictacbones.ai.TexturedPlayer;
import com.brilenix.tictacbones.util.Button;

/**
 * Plays one three-by-three game. players[currentPlayer] moves next. Once a win or draw is found,
 * state leaves Run and no further moves are taken.
 */
class GameScreen extends Screen
{
    private p shapeRenderer = new p();

    /**
     * Index into players. It flips between 0 and 1 after every placed mark.
     */
    private int currentPlayer = 0;

    /**
     * Seconds gathered while a computer player waits. It is reset to 0 after each computer move.
     */
    private float moveTimer = 0.0F;

    private GameScreen.GameState state;

    private int difficulty;

    private boolean humanFirst;

    private l playBackground;

    private l boardTexture;

    private l youWinTexture;

    private l youLoseTexture;

    private l player1WinsTexture;

    private l player2WinsTexture;

    private l drawTexture;

    private Button mainMenuButton;

    private Button restartButton;

    private Board gameBoard;

    private Button[][] cells;

    private TexturedPlayer[] players;

    GameScreen(int difficulty, boolean humanFirst, ScreenStack screenStack)
    {
        super(screenStack);

        // Uses the same 480 by 800 numbers as the touch mapping in update and the cell positions
        // below.
        this.camera.a(false, 480.0F, 800.0F);

        this.state = GameScreen.GameState.Run;

        this.difficulty = difficulty;
        this.humanFirst = humanFirst;

        this.playBackground = new l(g.e.a("playBackground.png"));
        this.boardTexture = new l(g.e.a("board.png"));
        this.youWinTexture = new l(g.e.a("youWin.png"));
        this.youLoseTexture = new l(g.e.a("youLose.png"));
        this.player1WinsTexture = new l(g.e.a("player1wins.png"));
        this.player2WinsTexture = new l(g.e.a("player2wins.png"));
        this.drawTexture = new l(g.e.a("draw.png"));

        this.playBackground.a(com.badlogic.gdx.graphics.l.a.Linear,
                com.badlogic.gdx.graphics.l.a.Linear);
        this.boardTexture.a(com.badlogic.gdx.graphics.l.a.Linear,
                com.badlogic.gdx.graphics.l.a.Linear);
        this.youWinTexture.a(com.badlogic.gdx.graphics.l.a.Linear,
                com.badlogic.gdx.graphics.l.a.Linear);
        this.youLoseTexture.a(com.badlogic.gdx.graphics.l.a.Linear,
                com.badlogic.gdx.graphics.l.a.Linear);
        this.player1WinsTexture.a(com.badlogic.gdx.graphics.l.a.Linear,
                com.badlogic.gdx.graphics.l.a.Linear);
        this.player2WinsTexture.a(com.badlogic.gdx.graphics.l.a.Linear,
                com.badlogic.gdx.graphics.l.a.Linear);
        this.drawTexture.a(com.badlogic.gdx.graphics.l.a.Linear,
                com.badlogic.gdx.graphics.l.a.Linear);

        this.mainMenuButton = new Button(30, 610, new l(g.e.a("buttons/mainMenuButton.png")));
        this.restartButton = new Button(250, 610, new l(g.e.a("buttons/restartButton.png")));

        this.gameBoard = new Board();
        // cells[c][r]: c counts columns from the left and r counts rows from the bottom, since
        // touchY grows upward. Example: cells[2][1] sits at (30 + 286, 100 + 143) = (316, 243).
        // Each cell is 134 square, leaving a gap of 9 between cells, so cells never overlap.
        this.cells = new Button[3][3];
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {
                this.cells[c][r] = new Button(30 + 143 * c, 100 + 143 * r, 134, 134);
            }
        }
        this.players = new TexturedPlayer[2];
        // players[0] always moves first, because currentPlayer starts at 0. xFirstPlayer only
        // decides whether players[0] gets X.png or O.png.
        if (difficulty == 0) {
            if (TicTacToeGame.preferences.a("xFirstPlayer")) {
                this.players[0] = new HumanPlayer(1, new l(g.e.a("X.png")));
                this.players[1] = new HumanPlayer(2, new l(g.e.a("O.png")));
            }
            else {
                this.players[0] = new HumanPlayer(1, new l(g.e.a("O.png")));
                this.players[1] = new HumanPlayer(2, new l(g.e.a("X.png")));
            }
        }
        else if (humanFirst) {
            if (TicTacToeGame.preferences.a("xFirstPlayer")) {
                this.players[0] = new HumanPlayer(1, new l(g.e.a("X.png")));
                this.players[1] = new ComputerPlayer(difficulty, 2, new l(g.e
                        .a("O.png")));
            }
            else {
                this.players[0] = new HumanPlayer(1, new l(g.e.a("O.png")));
                this.players[1] = new ComputerPlayer(difficulty, 2, new l(g.e.a("X.png")));
            }
        }
        else {
            // When the computer moves first it takes slot 0 but keeps mark 2, and the human keeps
            // mark 1.
            if (TicTacToeGame.preferences.a("xFirstPlayer")) {
                System.out.println("1");
                this.players[0] = new ComputerPlayer(difficulty, 2, new l(g.e
                        .a("O.png")));
                this.players[1] = new HumanPlayer(1, new l(g.e.a("X.png")));
            }
            else {
                System.out.println("2");
                this.players[0] = new ComputerPlayer(difficulty, 2, new l(g.e.a("X.png")));
                this.players[1] = new HumanPlayer(1, new l(g.e.a("O.png")));
            }
        }
    }

    // Counts finished games; starts over at 1 once the ad host's interval is reached
    private void updatePlayCount()
    {
        // Example with an interval of 4: a count of 1 shows an ad and becomes 2, then 2 becomes 3,
        // 3 becomes 4, and 4 resets to 1. So an ad appears on every fourth finished game.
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
        this.playBackground.c();
        this.boardTexture.c();
        this.youWinTexture.c();
        this.youLoseTexture.c();
        this.player1WinsTexture.c();
        this.player2WinsTexture.c();
        this.drawTexture.c();

        this.mainMenuButton.dispose();
        this.restartButton.dispose();

        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {
                // Only cells that received a mark have a texture to pass to dispose.
                if (this.cells[c][r].hasTexture()) {
                    this.cells[c][r].dispose();
                }
            }
        }
        this.shapeRenderer.c();
    }

    @Override
    public void update(float delta)
    {
        // The menu and restart buttons respond in every state, including after the game has ended.
        if (g.d.c()) {
            int touchX = (int) (g.d.a() / (g.b.b() / this.camera.j));
            int touchY = (int) (800.0F - g.d.b() / (g.b.c() / this.camera.k));

            if (this.mainMenuButton.contains(touchX, touchY)) {
                // Pushes a fresh menu on top. This game stays beneath it on the stack.
                this.screenStack.push(new MainMenuScreen(this.screenStack));
            } else if (this.restartButton.contains(touchX, touchY)) {
                // This screen is passed to dispose. The new game keeps the same difficulty and
                // order but reads xFirstPlayer again.
                this.screenStack.replace(new GameScreen(this.difficulty, this.humanFirst, this.screenStack));
            }
        }

        if (this.state == GameScreen.GameState.Run) {
            // This is an exact class match, so a subclass of HumanPlayer or ComputerPlayer would
            // never take a turn.
            if (this.players[this.currentPlayer].getClass() == HumanPlayer.class) {
                if (g.d.c()) {
                    int touchX = (int) (g.d.a() / (g.b.b() / this.camera.j));
                    int touchY = (int) (800.0F - g.d.b() / (g.b.c() / this.camera.k));

                    for (int c = 0; c < 3; c++) {
                        for (int r = 0; r < 3; r++) {
                            // A touch on a cell that already has a mark is ignored, and the turn
                            // passes only when an empty cell is hit. Cells do not overlap, so one
                            // touch places at most one mark.
                            if ((this.cells[c][r].contains(touchX, touchY)) && (!this.cells[c][r].hasTexture())) {
                                this.gameBoard.placeMark(new f(c, r), this.players[this.currentPlayer].getMark());

                                this.cells[c][r].setTexture(this.players[this.currentPlayer]
                                        .getTexture());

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
                    // The move's d and e index cells directly as column and row, so both must be
                    // in 0 to 2.
                    f move = ((ComputerPlayer) this.players[this.currentPlayer])
                            .chooseMove(this.gameBoard);
                    this.gameBoard.placeMark(move, this.players[this.currentPlayer].getMark());

                    this.cells[((int) move.d)][((int) move.e)].setTexture(this.players[this.currentPlayer]
                            .getTexture());

                    this.currentPlayer += 1;
                    if (this.currentPlayer > 1) {
                        this.currentPlayer = 0;
                    }

                    this.moveTimer = 0.0F;
                }
            }

            // This runs on every Run frame, even without a move. X is tested before O, then draw.
            // The first match moves state out of Run, so this block runs once per game.
            if (gameBoard.hasXWon()) {
                TicTacToeGame.adHost.setBannerVisible(false);
                updatePlayCount();
                if (!TicTacToeGame.adHost.isInterstitialReady()) {
                    TicTacToeGame.adHost.clearInterstitialReady();
                }
                TicTacToeGame.adHost.setBannerVisible(true);
                this.state = GameScreen.GameState.xWon;
                TicTacToeGame.adHost.recordPlay(TicTacToeGame.preferences.a("xFirstPlayer"), this.difficulty);
            }
            else if (gameBoard.hasOWon()) {
                TicTacToeGame.adHost.setBannerVisible(false);
                updatePlayCount();
                if (!TicTacToeGame.adHost.isInterstitialReady()) {
                    TicTacToeGame.adHost.clearInterstitialReady();
                }
                TicTacToeGame.adHost.setBannerVisible(true);
                this.state = GameScreen.GameState.oWon;
                TicTacToeGame.adHost.recordPlay(!TicTacToeGame.preferences.a("xFirstPlayer"), this.difficulty);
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

        this.camera.a();
    }

    @Override
    public void render(com.badlogic.gdx.graphics.g2d.b batch)
    {
        batch.a(this.camera.f);
        batch.b();

        batch.a(this.playBackground, 0.0F, 0.0F);
        batch.a(this.boardTexture, 30.0F, 100.0F);
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {
                if (this.cells[c][r].hasTexture()) {
                    batch.a(this.cells[c][r].getTexture(), this.cells[c][r].getPosition().d,
                            this.cells[c][r].getPosition().e);
                }
            }
        }
        batch.d();

        // Darken the screen once the game is over
        if (this.state != GameScreen.GameState.Run) {
            g.g.glEnable(3042);
            g.g.glBlendFunc(770, 771);
            this.shapeRenderer.a(this.camera.f);
            this.shapeRenderer.a(p.a.Filled);
            this.shapeRenderer.a(new com.badlogic.gdx.graphics.b(0.0F, 0.0F, 0.0F, 0.5F));
            this.shapeRenderer.a(0.0F, 0.0F, this.camera.j, this.camera.k);
            this.shapeRenderer.a();
            g.g.glDisable(3042);
        }

        // The buttons and result banner come after the overlay so they are not darkened with the
        // board.
        batch.a(this.camera.f);
        batch.b();

        batch.a(this.mainMenuButton.getTexture(), this.mainMenuButton.getPosition().d,
                this.mainMenuButton.getPosition().e);
        batch.a(this.restartButton.getTexture(), this.restartButton.getPosition().d, this.restartButton.getPosition().e);

        // With difficulty 0 the banner names player 1 or player 2. Otherwise it shows youWin or
        // youLose. In both cases the choice depends on xFirstPlayer, read on every render, and on
        // which end state was reached.
        if (this.difficulty == 0) {
            if (TicTacToeGame.preferences.a("xFirstPlayer")) {
                if (this.state == GameScreen.GameState.xWon) {
                    // The banner's y is 100 plus half of boardTexture.a() minus half of the
                    // banner's b(). Example: with 420 and 120, y = 100 + 210 - 60 = 250.
                    batch.a(this.player1WinsTexture, 30.0F, 100 + this.boardTexture
                            .a() / 2 - this.player1WinsTexture.b() / 2);
                } else if (this.state == GameScreen.GameState.oWon) {
                    batch.a(this.player2WinsTexture, 30.0F, 100 + this.boardTexture
                            .a() / 2 - this.player2WinsTexture.b() / 2);
                } else if (this.state == GameScreen.GameState.draw) {
                    batch.a(this.drawTexture, 30.0F, 100 + this.boardTexture
                            .a() / 2 - this.drawTexture.b() / 2);
                }
            }
            else {
                if (this.state == GameScreen.GameState.xWon) {
                    batch.a(this.player2WinsTexture, 30.0F, 100 + this.boardTexture
                            .a() / 2 - this.player2WinsTexture.b() / 2);
                } else if (this.state == GameScreen.GameState.oWon) {
                    batch.a(this.player1WinsTexture, 30.0F, 100 + this.boardTexture
                            .a() / 2 - this.player1WinsTexture.b() / 2);
                } else if (this.state == GameScreen.GameState.draw) {
                    batch.a(this.drawTexture, 30.0F, 100 + this.boardTexture
                            .a() / 2 - this.drawTexture.b() / 2);
                }
            }
        }
        else {
            if (TicTacToeGame.preferences.a("xFirstPlayer")) {
                if (this.state == GameScreen.GameState.xWon) {
                    batch.a(this.youWinTexture, 30.0F, 100 + this.boardTexture
                            .a() / 2 - this.youWinTexture.b() / 2);
                } else if (this.state == GameScreen.GameState.oWon) {
                    batch.a(this.youLoseTexture, 30.0F, 100 + this.boardTexture
                            .a() / 2 - this.youLoseTexture.b() / 2);
                } else if (this.state == GameScreen.GameState.draw) {
                    batch.a(this.drawTexture, 30.0F, 100 + this.boardTexture
                            .a() / 2 - this.drawTexture.b() / 2);
                }
            }
            else if (!TicTacToeGame.preferences.a("xFirstPlayer")) {
                if (this.state == GameScreen.GameState.xWon) {
                    batch.a(this.youLoseTexture, 30.0F, 100 + this.boardTexture
                            .a() / 2 - this.youLoseTexture.b() / 2);
                } else if (this.state == GameScreen.GameState.oWon) {
                    batch.a(this.youWinTexture, 30.0F, 100 + this.boardTexture
                            .a() / 2 - this.youWinTexture.b() / 2);
                } else if (this.state == GameScreen.GameState.draw) {
                    batch.a(this.drawTexture, 30.0F, 100 + this.boardTexture
                            .a() / 2 - this.drawTexture.b() / 2);
                }
            }
        }

        batch.d();
    }

    /**
     * Run is the only state in which moves are taken and the result checks run.
     */
    private enum GameState {
        Run, xWon, oWon, draw
    }
}
