// Stand-in for the game engine's 4x4 matrix, which nothing here computes with.
package com.badlogic.gdx.math;

public class Matrix4 {
}
