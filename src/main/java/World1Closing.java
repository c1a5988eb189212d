/**
 * Beach closing without a boss: a straight and two curves, entered and left at boundary 1.
 */
public final class World1Closing extends ShapeSet {

    public World1Closing() {
        // The three pieces keep this order, so the straight is index 0.
        super(new TrackPiece[] {new BeachStraight(), new BeachCurveLeft(), new BeachCurveRight()});
    }
}
