/*
 * Callbacks from the game to its Android host for the banner, interstitial ads, sharing and play
 * reports, reached through the static TicTacToeGame.adHost.
 */
package com.brilenix.tictacbones.util;

/**
 * What the game asks of the activity that hosts it: the ads, sharing and usage reports.
 */
public interface AdHost {
    void setBannerVisible(boolean visible);

    void shareGame();

    int getInterstitialFrequency();

    void showInterstitial();

    boolean isInterstitialReady();

    void clearInterstitialReady();

    void recordPlay(boolean completed, int value);
}
