/*
 * Three float components held in public fields, with arithmetic that writes each result back into
 * the same instance through set and returns it, so a.sub(b).nor() changes a itself. len2, nor, dot
 * and crs give the squared length, the unit vector, the dot product and the cross product. equals
 * and hashCode compare components by their float bit patterns. The X, Y, Z and Zero constants are
 * ordinary instances shared by every caller.
 */
package com.badlogic.gdx.math;

import com.badlogic.gdx.utils.NumberUtils;

import java.io.Serializable;

/**
 * Mutable three-component float vector. Every setter-style method writes into this instance and
 * returns it, so calls can be chained.
 */
public class Vector3 implements Serializable {
  public static final Vector3 X = new Vector3(1, 0, 0);
  public static final Vector3 Y = new Vector3(0, 1, 0);
  public static final Vector3 Z = new Vector3(0, 0, 1);
  /**
   * These shared constants have public, mutable fields and every method works in place, so callers
   * must copy them before calling any setter on them.
   */
  public static final Vector3 Zero = new Vector3(0, 0, 0);

  private static final Matrix4 tmpMat = new Matrix4();

  /** The x-component of this vector **/
  public float x;
  /** The y-component of this vector **/
  public float y;
  /** The z-component of this vector **/
  public float z;

  /**
   * Leaves all components at 0, Java's default for float fields.
   */
  public Vector3() {
  }

  public Vector3(float x, float y, float z) {
    set(x, y, z);
  }

  /** @return the squared length of this vector */
  public float len2() {
    // Squared length, so no square root is needed. For example, (3,4,0) gives 25.
    return (x * x + y * y + z * z);
  }

  /**
   * Multiplies each component in place, for example (1,2,3) scaled by 2 becomes (2,4,6); a scalar
   * of 0 gives the zero vector.
   */
  public Vector3 scl(float scalar) {
    return set(x * scalar, y * scalar, z * scalar);
  }

  public Vector3 set(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
    return this;
  }

  public Vector3 set(Vector3 vector) {
    return set(vector.x, vector.y, vector.z);
  }

  public Vector3 nor() {
    final float length2 = len2();
    // Zero length is skipped to avoid dividing by zero, and length 1 is already a unit vector. For
    // example, (3,4,0) is scaled by 1/5 to give (0.6,0.8,0).
    if (length2 != 0 && length2 != 1) {
      // Math.sqrt works in double, hence the cast; multiplying by one reciprocal replaces three
      // separate divisions.
      return scl(1f / (float) Math.sqrt(length2));
    }
    return this;
  }

  public Vector3 add(float x, float y, float z) {
    return set(this.x + x, this.y + y, this.z + z);
  }

  public Vector3 add(Vector3 vector) {
    return this.add(vector.x, vector.y, vector.z);
  }

  public Vector3 sub(float x, float y, float z) {
    return set(this.x - x, this.y - y, this.z - z);
  }

  public Vector3 sub(Vector3 vector) {
    return this.sub(vector.x, vector.y, vector.z);
  }

  /** @return the dot product between this and the other vector */
  public float dot(Vector3 vector) {
    return x * vector.x + y * vector.y + z * vector.z;
  }

  /** Sets this vector to the cross product between it and the other vector.
   * @param x the x-component of the other vector
   * @param y the y-component of the other vector
   * @param z the z-component of the other vector
   * @return this vector */
  public Vector3 crs(float x, float y, float z) {
    // All three results are computed from the old components before set() assigns them, so
    // overwriting in place is fine. For example, (1,0,0) crossed with (0,1,0) gives (0,0,1).
    return set(this.y * z - this.z * y, this.z * x - this.x * z, this.x * y - this.y * x);
  }

  /** Sets this vector to the cross product between it and the other vector.
   * @param vector the other vector
   * @return this vector */
  public Vector3 crs(Vector3 vector) {
    // All three arguments are evaluated before set runs, so passing this vector itself yields
    // (0,0,0), as any vector crossed with itself does.
    return set(y * vector.z - z * vector.y, z * vector.x - x * vector.z, x * vector.y - y * vector.x);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null) {
      return false;
    }

    // getClass is used rather than instanceof, so an instance of a subclass is never equal to a
    // plain Vector3.
    if (getClass() != obj.getClass()) {
      return false;
    }

    // The class check above guarantees this cast succeeds. Comparing bit patterns makes two NaN
    // components equal and keeps 0.0 and -0.0 apart, unlike ==.
    Vector3 other = (Vector3) obj;

    // Components are compared through the same conversion that hashCode uses, so equal vectors
    // always hash equally.
    if (NumberUtils.floatToIntBits(x) != NumberUtils.floatToIntBits(other.x)) {
      return false;
    }

    if (NumberUtils.floatToIntBits(y) != NumberUtils.floatToIntBits(other.y)) {
      return false;
    }

    if (NumberUtils.floatToIntBits(z) != NumberUtils.floatToIntBits(other.z)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // The usual 31-multiplier fold starting from 1: the running value is multiplied by 31 before
    // each component's bits are added, so the order x, y, z matters, and int overflow simply
    // wraps.
    result = (prime * result + NumberUtils.floatToIntBits(x));
    result = (prime * result + NumberUtils.floatToIntBits(y));
    result = (prime * result + NumberUtils.floatToIntBits(z));
    return result;
  }

  public String toString() {
    // Uses Java's float formatting, e.g. (1.0,2.0,3.0).
    return "(" + x + "," + y + "," + z + ")";
  }
}
