/*
 * Base for every screen: holds its ScreenStack and an orthographic camera, and declares the
 * update, render and dispose calls that ScreenStack makes.
 */
package com.brilenix.tictacbones.screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Screen
{

    ScreenStack screenStack;

    OrthographicCamera camera;

    Screen(ScreenStack screenStack)
    {
        this.screenStack = screenStack;
        this.camera = new OrthographicCamera();
    }

    public abstract void dispose();

    public abstract void update(float delta);

    public abstract void render(SpriteBatch batch);
}
