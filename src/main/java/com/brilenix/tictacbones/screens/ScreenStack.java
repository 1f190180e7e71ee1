package com.brilenix.tictacbones.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Stack;

/**
 * Only the top screen is updated and drawn, and screens below it stay on the stack untouched. Push
 * one before the first update, because peek on an empty Stack throws.
 */
public class ScreenStack
{
    private Stack<Screen> screens = new Stack<>();

    public void update(float delta)
    {
        this.screens.peek().update(delta);
    }

    public void render(SpriteBatch batch)
    {
        this.screens.peek().render(batch);
    }

    public void push(Screen screen)
    {
        this.screens.push(screen);
    }

    // Disposes the current screen and shows the one beneath it again
    void pop()
    {
        this.screens.pop().dispose();
    }

    // Disposes the current screen and puts the given one in its place
    void replace(Screen screen)
    {
        this.screens.pop().dispose();
        this.screens.push(screen);
    }
}
