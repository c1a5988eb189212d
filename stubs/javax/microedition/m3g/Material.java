/*
 * Stand-in for the M3G API (JSR 184): declares only what the game calls, and draws nothing.
 */
package javax.microedition.m3g;

public class Material extends Object3D {
    public static final int SPECULAR = 8192;

    /** A new Material's colour; only SPECULAR (8192, default 0x00000000) is asked for. */
    public int getColor(int target) {
        // Ignores target; M3G rejects invalid ones.
        return 0;
    }
}
