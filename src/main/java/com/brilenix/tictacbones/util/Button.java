/*
 * An axis-aligned hit rectangle in camera coordinates with an optional texture, so a touch area
 * can exist without anything to draw.
 */
package com.brilenix.tictacbones.util;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

/**
 * A rectangle in the screens' camera space, drawn with its texture. A button made from a texture
 * takes that texture's size.
 */
public class Button {
    private final Vector2 position;
    private final int width;
    private final int height;
    private Texture texture;

    public Button(int x, int y, Texture texture) {
        // The size is read from the texture, so a null texture throws here.
        this(x, y, texture.getWidth(), texture.getHeight());
        this.texture = texture;
    }

    public Button(int x, int y, int width, int height) {
        this.position = new Vector2(x, y);
        this.width = width;
        this.height = height;
    }

    public boolean contains(int x, int y) {
        // Both edges are inclusive: a button 10 wide at x 0 accepts every x from 0 to 10.
        return x >= position.x && x <= position.x + width && y >= position.y && y <= position.y + height;
    }

    public boolean hasTexture() {
        return texture != null;
    }

    public Texture getTexture() {
        return texture;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    public Vector2 getPosition() {
        // Returns the live Vector2, so changing it moves the button.
        return position;
    }

    public void dispose() {
        texture.dispose();
    }
}
