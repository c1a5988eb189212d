/*
 * Stand-in for the M3G API (JSR 184): declares only what the game calls, and draws nothing.
 */
package javax.microedition.m3g;

public class AnimationTrack extends Object3D {
    private KeyframeSequence sequence;

    public KeyframeSequence getKeyframeSequence() {
        // Always null here; M3G tracks always have one.
        return sequence;
    }
}
