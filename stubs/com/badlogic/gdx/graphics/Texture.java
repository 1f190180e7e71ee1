// Stand-in for the game engine's texture (a renderer is not rebuilt): it reads its asset only for
// the image's size.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
    public final Gdx.FileHandle file;
    private final int width;
    private final int height;

    public Texture(Gdx.FileHandle file) {
        this.file = file;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = file.read()) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            // A missing asset gives IllegalArgumentException here, unlike libGDX, which throws
            // GdxRuntimeException.
            throw new IllegalArgumentException("No asset " + file.path, e);
        }
        width = bounds.outWidth;
        height = bounds.outHeight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Sets the minifying and magnifying filters, which only matter to a renderer. */
    public void setFilter(TextureFilter min, TextureFilter mag) {
    }

    /** Set by dispose. */
    public boolean disposed;

    public void dispose() {
        disposed = true;
    }

    @Override
    public String toString() {
        return file.path;
    }

    public enum TextureFilter {
        Linear
    }
}
