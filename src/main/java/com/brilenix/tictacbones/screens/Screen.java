package com.brilenix.tictacbones.screens;

import com.badlogic.gdx.graphics.i;

/**
 * Each screen keeps the stack that holds it, so it can push or replace screens from its own
 * update.
 */
public abstract class Screen
{

    ScreenStack screenStack;

    i camera;

    Screen(ScreenStack screenStack)
    {
        this.screenStack = screenStack;
        this.camera = new i();
    }

    public abstract void dispose();

    public abstract void update(float delta);

    public abstract void render(com.badlogic.gdx.graphics.g2d.b batch);
}
