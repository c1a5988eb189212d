/**
 * Desert closing without a boss: a straight and two curves, entered and left at boundary 7.
 */
public final class World3Closing extends ShapeSet {

    /**
     * Every piece listed here must be entered and left at boundary 7, so the pieces chain in any
     * order.
     */
    public World3Closing() {
        super(new TrackPiece[] {new DesertStraight(), new DesertCurveLeft(), new DesertCurveRight()});
    }
}
