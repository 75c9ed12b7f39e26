package com.ixnevan.watchpassword.custom;

/**
 * One touched position on the clock face, in the view's pixels.
 */
public class LockCoordinate {
    private float x;
    private float y;

    public LockCoordinate(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
