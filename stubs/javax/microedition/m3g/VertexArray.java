/*
 * Stand-in for the M3G API (JSR 184): declares only what the game calls, and draws nothing.
 */
package javax.microedition.m3g;

public class VertexArray extends Object3D {
    /**
     * Stores nothing, unlike M3G.
     */
    public VertexArray(int numVertices, int numComponents, int componentSize) {
    }

    public void set(int firstVertex, int numVertices, byte[] values) {
    }

    public void set(int firstVertex, int numVertices, short[] values) {
    }
}
