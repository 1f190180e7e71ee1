// Stand-in for the game engine's application listener, the base of the game's root.
package com.badlogic.gdx;

public abstract class b_2 {
    /** Called at the game view's first frame. */
    public void a() {
    }

    /** Called at every frame after the first. */
    public void b() {
    }

    /** Called when the activity is destroyed. */
    public void e() {
    }
}
