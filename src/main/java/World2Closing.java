/**
 * River closing without a boss: a straight and two curves, entered and left at boundary 4.
 */
public final class World2Closing extends ShapeSet {

    /**
     * Every piece listed here must be entered and left at boundary 4, so the pieces chain in any
     * order.
     */
    public World2Closing() {
        super(new TrackPiece[] {new RiverStraight(), new RiverCurveLeft(), new RiverCurveRight()});
    }
}
