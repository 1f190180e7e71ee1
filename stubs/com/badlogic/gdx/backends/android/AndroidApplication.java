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
import com.badlogic.gdx.b_2;

public class AndroidApplication extends Activity {
    private static final long FRAME_MILLIS = 16;

    private final Handler frames = new Handler(Looper.getMainLooper());
    private b_2 listener;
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
                listener.b();
            } else {
                created = true;
                listener.a();
            }
            input.justTouched = false;
            frames.postDelayed(this, FRAME_MILLIS);
        }
    };

    public Context k() {
        return this;
    }

    /** Makes the game view, whose first frame comes once the main thread is free. */
    public View a(b_2 listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        graphics = new Gdx.Graphics();
        input = new Gdx.Input();
        Gdx.a = new Gdx.Application(this);
        Gdx.b = graphics;
        Gdx.c = new Gdx.Audio();
        Gdx.d = input;
        Gdx.e = new Gdx.Files(getAssets());
        Gdx.g = new Gdx.GL();
        frames.post(frame);
        return new View(this) {
            @Override
            protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        frames.removeCallbacks(frame);
        listener.e();
    }
}
