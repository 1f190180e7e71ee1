// Stand-in for the game engine's Android backend (the engine is not rebuilt): an Activity whose game
// view runs the listener's frames on the main thread and feeds it touches and its size.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.ApplicationAdapter;

public class AndroidApplication extends Activity {
    private static final long FRAME_MILLIS = 16;

    private final Handler frames = new Handler(Looper.getMainLooper());
    private ApplicationAdapter listener;
    private Gdx.Graphics graphics;
    private Gdx.Input input;
    private boolean touchDown;
    private boolean created;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            graphics.deltaTime = created ? (now - lastFrame) / 1000f : 0;
            lastFrame = now;
            input.justTouched = touchDown;
            touchDown = false;
            if (created) {
                listener.render();
            } else {
                created = true;
                listener.create();
            }
            input.justTouched = false;
            frames.postDelayed(this, FRAME_MILLIS);
        }
    };

    public Context getContext() {
        return this;
    }

    /** Makes the game view, whose first frame comes once the main thread is free. */
    public View initializeForView(ApplicationAdapter listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        graphics = new Gdx.Graphics();
        input = new Gdx.Input();
        Gdx.app = new Gdx.Application(this);
        Gdx.graphics = graphics;
        Gdx.audio = new Gdx.Audio();
        Gdx.input = input;
        Gdx.files = new Gdx.Files(getAssets());
        Gdx.gl = new GL20();
        frames.post(frame);
        return new View(this) {
            @Override
            protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
                // libGDX also calls the listener's resize with the new size; this stub only stores
                // it.
                graphics.width = width;
                graphics.height = height;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    input.x = (int) event.getX();
                    input.y = (int) event.getY();
                    touchDown = true;
                }
                return true;
            }
        };
    }

    /**
     * Only destroy reaches the listener in this stub; libGDX also passes pause and resume on to
     * it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        frames.removeCallbacks(frame);
        listener.dispose();
    }
}
