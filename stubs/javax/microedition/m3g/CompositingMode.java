/*
 * Stand-in for the M3G API (JSR 184): declares only what the game calls, and draws nothing.
 */
package javax.microedition.m3g;

public class CompositingMode extends Object3D {
    public static final int ALPHA = 64;
    public static final int ALPHA_ADD = 65;
    public static final int REPLACE = 68;

    /**
     * Any mode accepted; M3G rejects unknown ones.
     */
    public void setBlending(int mode) {
    }

    public void setDepthTestEnable(boolean enable) {
    }

    public void setDepthWriteEnable(boolean enable) {
    }
}
