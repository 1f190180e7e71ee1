// Stand-in for the game engine's application adapter, the base of the game's root.
package com.badlogic.gdx;

public abstract class ApplicationAdapter {
    /** Called at the game view's first frame. */
    public void create() {
    }

    /** Called at every frame after the first. */
    public void render() {
    }

    /** Called when the activity is destroyed. */
    public void dispose() {
    }
}
