/*
 * Stand-in for the M3G API (JSR 184): declares only what the game calls, and draws nothing.
 */
package javax.microedition.m3g;

public class Camera extends Node {
    /**
     * Ignored here; M3G checks and stores it.
     */
    public void setPerspective(float fovy, float aspectRatio, float near, float far) {
    }
}
