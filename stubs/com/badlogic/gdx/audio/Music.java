// Stand-in for the game engine's music (a device is not rebuilt): it plays nothing, but knows
// whether it plays and loops.
package com.badlogic.gdx.audio;

public class Music {
    private boolean looping;
    private boolean playing;

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public void dispose() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLooping() {
        return looping;
    }
}
