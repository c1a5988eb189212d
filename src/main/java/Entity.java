/**
 * Base of the player's scene: its camera, the node the world moves along the track, its body root,
 * its frameDistance (covered per frame) and the steps the world adds each frame to its offset
 * from the track centre (deltaX, deltaY).
 */
public abstract class Entity {

    public FrustumCamera camera;
    public SceneNode context;
    public NodeGroup root;
    public int frameDistance;
    public int deltaX, deltaY;

    public abstract int getSpeed();

    public abstract void applyThrottle(int base);

    public abstract void orbitCameraRight(int delta);

    public abstract void orbitCameraLeft(int delta);

    /**
     * The fields above are public, so subclasses and callers read and write frameDistance, deltaX
     * and deltaY directly.
     */
    public abstract void updateFrame(int delta);

    public abstract boolean isRunning();

    public abstract SceneNode getGunNode(int index);
}
