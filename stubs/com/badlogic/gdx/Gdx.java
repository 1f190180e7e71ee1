// Stand-in for the game engine's entry point (the engine itself is not rebuilt): the objects the
// game reaches through Gdx, set by AndroidApplication when it makes the view.
package com.badlogic.gdx;

import android.content.Context;
import android.content.res.AssetManager;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;

import java.io.IOException;
import java.io.InputStream;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Audio audio;
    public static Input input;
    public static Files files;
    public static GL20 gl;

    public static class Application {
        private final Context context;

        public Application(Context context) {
            this.context = context;
        }

        /** The preferences of that name, kept in the app's SharedPreferences. */
        public Preferences getPreferences(String name) {
            return new Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
    }

    /** The game view's size in pixels and the time between its frames, set by the view. */
    public static class Graphics {
        public int width;
        public int height;
        public float deltaTime;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /** Seconds since the last frame. */
        public float getDeltaTime() {
            return deltaTime;
        }
    }

    public static class Audio {
        /**
         * The file is ignored in this stub, unlike libGDX, whose newMusic loads the music from it.
         */
        public Music newMusic(FileHandle file) {
            return new Music();
        }
    }

    /** The last touch on the game view, set by the view. */
    public static class Input {
        public int x;
        public int y;
        public boolean justTouched;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        /** True in the one frame after a touch-down. */
        public boolean justTouched() {
            return justTouched;
        }
    }

    public static class Files {
        private final AssetManager assets;

        public Files(AssetManager assets) {
            this.assets = assets;
        }

        public FileHandle internal(String path) {
            return new FileHandle(assets, path);
        }
    }

    /** An asset of the app. */
    public static class FileHandle {
        private final AssetManager assets;
        public final String path;

        FileHandle(AssetManager assets, String path) {
            this.assets = assets;
            this.path = path;
        }

        public InputStream read() throws IOException {
            return assets.open(path);
        }
    }
}
