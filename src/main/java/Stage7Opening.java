/**
 * Desert opening: the start piece first, then a straight and two curves; every exit leads on at boundary 7.
 */
public class Stage7Opening extends ShapeSet {

    public Stage7Opening() {
        // Stage8Opening and Stage9Opening inherit this list, so a change here reaches all three.
        super(new TrackPiece[] {new DesertStart(), new DesertStraight(), new DesertCurveLeft(), new DesertCurveRight()});
    }
}
