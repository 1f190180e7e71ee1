package com.brilenix.tictacbones.util;

import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.f;

/**
 * A rectangle in the screens' camera space, drawn with its texture. A button made from a texture
 * takes that texture's size.
 */
public class Button {
    private final f position;
    private final int width;
    private final int height;
    private l texture;

    public Button(int x, int y, l texture) {
        this(x, y, texture.a(), texture.b());
        this.texture = texture;
    }

    public Button(int x, int y, int width, int height) {
        this.position = new f(x, y);
        this.width = width;
        this.height = height;
    }

    public boolean contains(int x, int y) {
        return x >= position.d && x <= position.d + width && y >= position.e && y <= position.e + height;
    }

    public boolean hasTexture() {
        return texture != null;
    }

    public l getTexture() {
        return texture;
    }

    public void setTexture(l texture) {
        this.texture = texture;
    }

    public f getPosition() {
        return position;
    }

    public void dispose() {
        texture.c();
    }
}
