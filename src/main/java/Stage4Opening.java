/**
 * River opening: the start piece first, then a straight and two curves; every exit leads on at boundary 4.
 */
public class Stage4Opening extends ShapeSet {

    public Stage4Opening() {
        // Stage6Opening inherits this list, so a change here reaches both.
        super(new TrackPiece[] {new RiverStart(), new RiverStraight(), new RiverCurveLeft(), new RiverCurveRight()});
    }
}
