/*
 * Stand-in for the M3G API (JSR 184): declares only what the game calls, and draws nothing.
 */
package javax.microedition.m3g;

/** One instance; it binds, clears, takes the camera and renders, but puts no pixel anywhere. */
public class Graphics3D {
    private static Graphics3D instance;
    private Object target;
    private Camera camera;

    private Graphics3D() {
    }

    public static Graphics3D getInstance() {
        if (instance == null) {
            instance = new Graphics3D();
        }
        return instance;
    }

    public void bindTarget(Object target) {
        this.target = target;
    }

    public void releaseTarget() {
        target = null;
    }

    /**
     * No bound target needed; M3G throws without one.
     */
    public void clear(Background background) {
    }

    public void setCamera(Camera camera, Transform transform) {
        this.camera = camera;
    }

    public void render(Node node, Transform transform) {
    }
}
