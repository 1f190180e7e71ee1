/*
 * Checks libGDX Vector3: in-place arithmetic that returns the same vector, cross products,
 * normalising, and equality compared by float bits.
 */
package com.brilenix.tictacbones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

/** The vector math of com.badlogic.gdx.math.Vector3. */
public class VectorTest {
    private static void assertVector(float x, float y, float z, Vector3 vector) {
        assertEquals(x, vector.x, 1e-6f);
        assertEquals(y, vector.y, 1e-6f);
        assertEquals(z, vector.z, 1e-6f);
    }

    @Test
    public void arithmeticWorksInPlace() {
        Vector3 v = new Vector3(3, 4, 0);
        // 3*3 + 4*4 = 25, and the dot product with (1,2,3) is 3 + 8 + 0 = 11.
        assertEquals(25f, v.len2(), 0f);
        assertEquals(11f, v.dot(new Vector3(1, 2, 3)), 0f);
        assertSame(v, v.add(new Vector3(1, 1, 1)));
        assertVector(4, 5, 1, v);
        // (4,5,1) minus (1,2,-2) gives (3,3,3), which is then scaled by 2.
        assertVector(3, 3, 3, v.sub(1, 2, -2));
        assertVector(6, 6, 6, v.scl(2f));
        assertVector(0, 0, 1, new Vector3(1, 0, 0).crs(0, 1, 0));
        // (2*6-3*5, 3*4-1*6, 1*5-2*4) = (-3,6,-3).
        assertVector(-3, 6, -3, new Vector3(1, 2, 3).crs(new Vector3(4, 5, 6)));
        assertVector(0.6f, 0.8f, 0, new Vector3(3, 4, 0).nor());
        // nor leaves a zero vector at zero rather than dividing by zero.
        assertVector(0, 0, 0, new Vector3(0, 0, 0).nor());
    }

    @Test
    public void equalVectorsHashEqually() {
        assertEquals(new Vector3(1, 2, 3), new Vector3(1, 2, 3));
        assertEquals(new Vector3(1, 2, 3).hashCode(), new Vector3(1, 2, 3).hashCode());
        // NaN equals NaN and 0 differs from -0, as with Float.equals, because equality compares
        // float bits.
        assertEquals(new Vector3(Float.NaN, 0, 0), new Vector3(Float.NaN, 0, 0));
        assertNotEquals(new Vector3(1, 2, 3), new Vector3(1, 2, 4));
        assertNotEquals(new Vector3(0, 0, 0), new Vector3(-0f, 0, 0));
    }
}
