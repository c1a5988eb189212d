/*
 * Stand-in for the M3G API (JSR 184): declares only what the game calls, and draws nothing.
 */
package javax.microedition.m3g;

public abstract class Object3D {
    private int userID;

    /** There are no animation tracks, so nothing changes; valid for ever. */
    public final int animate(int worldTime) {
        return Integer.MAX_VALUE;
    }

    public int getAnimationTrackCount() {
        return 0;
    }

    public AnimationTrack getAnimationTrack(int index) {
        throw new IndexOutOfBoundsException();
    }

    public int getUserID() {
        return userID;
    }
}
