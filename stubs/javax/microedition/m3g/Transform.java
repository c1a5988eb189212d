/*
 * Stand-in for the M3G API (JSR 184): declares only what the game calls, and draws nothing.
 */
package javax.microedition.m3g;

public class Transform {
    /** Row-major 4x4 matrix. */
    final float[] matrix = new float[16];

    public Transform() {
        setIdentity();
    }

    public void setIdentity() {
        for (int i = 0; i < 16; i++) {
            matrix[i] = (i % 5 == 0) ? 1.0f : 0.0f;
        }
    }

    public void set(float[] m) {
        // A short array throws IndexOutOfBoundsException; M3G throws IllegalArgumentException.
        System.arraycopy(m, 0, matrix, 0, 16);
    }

    public void postTranslate(float tx, float ty, float tz) {
        for (int r = 0; r < 16; r += 4) {
            matrix[r + 3] += matrix[r] * tx + matrix[r + 1] * ty + matrix[r + 2] * tz;
        }
    }

    public void postScale(float sx, float sy, float sz) {
        for (int r = 0; r < 16; r += 4) {
            matrix[r] *= sx;
            matrix[r + 1] *= sy;
            matrix[r + 2] *= sz;
        }
    }
}
