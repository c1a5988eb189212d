/*
 * Stand-in for the M3G API (JSR 184): declares only what the game calls, and draws nothing.
 */
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer {
    /**
     * Arguments unchecked, unlike M3G.
     */
    public TriangleStripArray(int[] indices, int[] stripLengths) {
    }
}
