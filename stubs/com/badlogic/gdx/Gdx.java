// Stand-in for the game engine's entry point (the engine itself is not rebuilt): the objects the
// game reaches through Gdx and its second name g, set by AndroidApplication when it makes the view.
package com.badlogic.gdx;

import android.content.Context;
import android.content.res.AssetManager;

import com.badlogic.gdx.audio.Music;

import java.io.IOException;
import java.io.InputStream;

public class Gdx {
    public static Application a;
    public static Graphics b;
    public static Audio c;
    public static Input d;
    public static Files e;
    public static GL g;

    public static class Application {
        private final Context context;

        public Application(Context context) {
            this.context = context;
        }

        /** The preferences of that name, kept in the app's SharedPreferences. */
        public Preferences a(String name) {
            return new Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
    }

    /** The game view's size in pixels and the time between its frames, set by the view. */
    public static class Graphics {
        public int width;
        public int height;
        public float deltaTime;

        public int b() {
            return width;
        }

        public int c() {
            return height;
        }

        /** Seconds since the last frame. */
        public float d() {
            return deltaTime;
        }
    }

    public static class Audio {
        public Music a(FileHandle file) {
            return new Music();
        }
    }

    /** The last touch on the game view, set by the view. */
    public static class Input {
        public int x;
        public int y;
        public boolean justTouched;

        public int a() {
            return x;
        }

        public int b() {
            return y;
        }

        /** True in the one frame after a touch-down. */
        public boolean c() {
            return justTouched;
        }
    }

    public static class Files {
        private final AssetManager assets;

        public Files(AssetManager assets) {
            this.assets = assets;
        }

        public FileHandle a(String path) {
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

    /** OpenGL calls; nothing is drawn, so they do nothing. */
    public static class GL {
        public void glClearColor(float red, float green, float blue, float alpha) {
        }

        public void glClear(int mask) {
        }

        public void glEnable(int capability) {
        }

        public void glDisable(int capability) {
        }

        public void glBlendFunc(int source, int destination) {
        }
    }
}
