/*
 * Stand-in for the M3G API (JSR 184): declares only what the game calls, and draws nothing.
 */
package javax.microedition.m3g;

public class Background extends Object3D {
    /**
     * Ignored here; M3G stores the flag.
     */
    public void setColorClearEnable(boolean enable) {
    }

    public void setDepthClearEnable(boolean enable) {
    }
}
