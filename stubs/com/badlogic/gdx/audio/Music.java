// Stand-in for the game engine's music (a device is not rebuilt): it plays nothing, but knows
// whether it plays and loops.
package com.badlogic.gdx.audio;

public class Music {
    private boolean looping;
    private boolean playing;

    public void a(boolean looping) {
        this.looping = looping;
    }

    /** Play. */
    public void a() {
        playing = true;
    }

    /** Stop. */
    public void b() {
        playing = false;
    }

    /** Dispose. */
    public void c() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLooping() {
        return looping;
    }
}
