package com.badlogic.gdx.math;

import java.io.Serializable;

/**
 * Mutable three-component float vector. Every setter-style method writes into this instance and
 * returns it, so calls can be chained.
 */
public class g implements Serializable {
  public static final g d = new g(1, 0, 0);
  public static final g e = new g(0, 1, 0);
  public static final g f = new g(0, 0, 1);
  /**
   * These shared constants have public, mutable fields and every method works in place, so callers
   * must copy them before calling any setter on them.
   */
  public static final g g_3 = new g(0, 0, 0);

  private static final Matrix4 h = new Matrix4();

  /** The x-component of this vector **/
  public float a;
  /** The y-component of this vector **/
  public float b;
  /** The z-component of this vector **/
  public float c;

  public g() {
  }

  public g(float x, float y, float z) {
    a(x, y, z);
  }

  /** @return the squared length of this vector */
  public float a() {
    // Squared length, so no square root is needed. For example, (3,4,0) gives 25.
    return (a * a + b * b + c * c);
  }

  public g a(float scalar) {
    return a(a * scalar, b * scalar, c * scalar);
  }

  public g a(float x, float y, float z) {
    this.a = x;
    this.b = y;
    this.c = z;
    return this;
  }

  public g a(g vector) {
    return a(vector.a, vector.b, vector.c);
  }

  public g b() {
    final float length2 = a();
    // Zero length is skipped to avoid dividing by zero, and length 1 is already a unit vector. For
    // example, (3,4,0) is scaled by 1/5 to give (0.6,0.8,0).
    if (length2 != 0 && length2 != 1) {
      return a(1f / (float) Math.sqrt(length2));
    }
    return this;
  }

  public g b(float x, float y, float z) {
    return a(this.a + x, this.b + y, this.c + z);
  }

  public g b(g vector) {
    return this.b(vector.a, vector.b, vector.c);
  }

  public g c(float x, float y, float z) {
    return a(this.a - x, this.b - y, this.c - z);
  }

  public g c(g vector) {
    return this.c(vector.a, vector.b, vector.c);
  }

  /** @return the dot product between this and the other vector */
  public float d(g vector) {
    return a * vector.a + b * vector.b + c * vector.c;
  }

  /** Sets this vector to the cross product between it and the other vector.
   * @param x the x-component of the other vector
   * @param y the y-component of the other vector
   * @param z the z-component of the other vector
   * @return this vector */
  public g d(float x, float y, float z) {
    // All three results are computed from the old components before a() assigns them, so
    // overwriting in place is fine. For example, (1,0,0) crossed with (0,1,0) gives (0,0,1).
    return a(this.b * z - this.c * y, this.c * x - this.a * z, this.a * y - this.b * x);
  }

  /** Sets this vector to the cross product between it and the other vector.
   * @param vector the other vector
   * @return this vector */
  public g e(g vector) {
    return a(b * vector.c - c * vector.b, c * vector.a - a * vector.c, a * vector.b - b * vector.a);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null) {
      return false;
    }

    if (getClass() != obj.getClass()) {
      return false;
    }

    g other = (g) obj;

    // Components are compared through the same conversion that hashCode uses, so equal vectors
    // always hash equally.
    if (com.badlogic.gdx.utils.g.a(a) != com.badlogic.gdx.utils.g.a(other.a)) {
      return false;
    }

    if (com.badlogic.gdx.utils.g.a(b) != com.badlogic.gdx.utils.g.a(other.b)) {
      return false;
    }

    if (com.badlogic.gdx.utils.g.a(c) != com.badlogic.gdx.utils.g.a(other.c)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = (prime * result + com.badlogic.gdx.utils.g.a(a));
    result = (prime * result + com.badlogic.gdx.utils.g.a(b));
    result = (prime * result + com.badlogic.gdx.utils.g.a(c));
    return result;
  }

  public String toString() {
    return "(" + a + "," + b + "," + c + ")";
  }
}
