package com.brilenix.tictacbones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.math.g;

import org.junit.Test;

/** Job 13: the vector math of com.badlogic.gdx.math.g. */
public class VectorTest {
    private static void assertVector(float x, float y, float z, g vector) {
        assertEquals(x, vector.a, 1e-6f);
        assertEquals(y, vector.b, 1e-6f);
        assertEquals(z, vector.c, 1e-6f);
    }

    @Test
    public void arithmeticWorksInPlace() {
        g v = new g(3, 4, 0);
        assertEquals(25f, v.a(), 0f);
        assertEquals(11f, v.d(new g(1, 2, 3)), 0f);
        assertSame(v, v.b(new g(1, 1, 1)));
        assertVector(4, 5, 1, v);
        assertVector(3, 3, 3, v.c(1, 2, -2));
        assertVector(6, 6, 6, v.a(2f));
        assertVector(0, 0, 1, new g(1, 0, 0).d(0, 1, 0));
        assertVector(-3, 6, -3, new g(1, 2, 3).e(new g(4, 5, 6)));
        assertVector(0.6f, 0.8f, 0, new g(3, 4, 0).b());
        assertVector(0, 0, 0, new g(0, 0, 0).b());
    }

    @Test
    public void equalVectorsHashEqually() {
        assertEquals(new g(1, 2, 3), new g(1, 2, 3));
        assertEquals(new g(1, 2, 3).hashCode(), new g(1, 2, 3).hashCode());
        assertEquals(new g(Float.NaN, 0, 0), new g(Float.NaN, 0, 0));
        assertNotEquals(new g(1, 2, 3), new g(1, 2, 4));
        assertNotEquals(new g(0, 0, 0), new g(-0f, 0, 0));
    }
}
