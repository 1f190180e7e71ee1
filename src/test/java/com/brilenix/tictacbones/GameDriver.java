/*
 * Test harness that builds AndroidLauncher through Robolectric's full lifecycle and finds the game
 * view and banner in its layout. It turns camera-space taps into touch events on the view and
 * advances frames by idling the main looper's clock. Reflection helpers reach into the running
 * game for its screen stack and the batch's drawn textures.
 */
package com.brilenix.tictacbones;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts AndroidLauncher as the launcher does, then runs its frames and taps its game view. */
class GameDriver {
    final ActivityController<AndroidLauncher> controller;
    final AndroidLauncher activity;
    final ViewGroup layout;
    final View gameView;

    GameDriver(Intent intent) {
        // setup drives the activity through create, start and resume before the view lookups
        // below.
        controller = Robolectric.buildActivity(AndroidLauncher.class, intent).setup();
        activity = controller.get();
        // The content view's first child is the launcher's own layout, holding the game view first
        // and the banner second.
        layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        gameView = layout.getChildAt(0);
    }

    GameDriver() {
        this(new Intent(Intent.ACTION_MAIN));
    }

    void frames(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due in that span;
        // 16 ms is about one frame at 60 per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view where the screens' 480 x 800 camera point (x, y) lands, and runs a frame. */
    void tap(float x, float y) {
        float px = x * gameView.getWidth() / 480f;
        // Camera y grows upward while view y grows downward, so y is flipped. With a 480 by 800
        // view, the camera point (240,100) becomes pixel (240,700).
        float py = (800 - y) * gameView.getHeight() / 800f;
        long now = SystemClock.uptimeMillis();
        gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        // Down then up at the same place and time make one tap.
        gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, px, py, 0));
        frames(16);
    }

    /** Taps the board's cell in that column and row. */
    void tapCell(int column, int row) {
        // Cells are 143 units square starting at (30,100), and the 67 offset lands near each
        // cell's middle; cell (1,2) becomes the camera point (240,453).
        tap(30 + 143 * column + 67, 100 + 143 * row + 67);
    }

    java.util.Stack<?> screens() {
        // listener is declared in the libgdx Android application superclass, which is why field
        // walks superclasses. It holds the TicTacToeGame, whose controller keeps its screens in a
        // Stack.
        return (java.util.Stack<?>) field(field(field(activity, "listener"), "controller"), "screens");
    }

    Object topScreen() {
        return screens().peek();
    }

    /** The assets the game drew since its batch last began. */
    List<String> drawn() {
        List<String> paths = new ArrayList<>();
        for (Texture texture : ((SpriteBatch) field(field(activity, "listener"), "batch")).drawn) {
            paths.add(texture.toString());
        }
        return paths;
    }

    /** Idles the main thread until the condition holds, for at most five seconds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds with a 20 ms sleep give the five-second limit. Idling before each check lets
        // the condition see tasks that background threads posted back.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // setAccessible allows private and protected fields to be read.
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when no class in the hierarchy declares the name.
        throw new AssertionError("no field " + name);
    }
}
