/**
 * Beach opening: the start piece first, then a straight and two curves; every exit leads on at boundary 1.
 */
public class Stage1Opening extends ShapeSet {

    public Stage1Opening() {
        // Stage2Opening and Stage3Opening inherit this list, so a change here reaches all three.
        super(new TrackPiece[] {new BeachStart(), new BeachStraight(), new BeachCurveLeft(), new BeachCurveRight()});
    }
}
