/**
 * Holds four TrackPieces in a fixed slot order, from 0 to 3.
 */
public class ShapeSet implements Level {

    public TrackPiece[] shapes;

    public ShapeSet() {
        shapes = new TrackPiece[4];
        shapes[0] = new BeachBossEntry();
        shapes[1] = new BeachBoss();
        shapes[2] = new BeachRunoutA();
        shapes[3] = new BeachRunoutB();
    }

    public ShapeSet(TrackPiece[] tables) {
        shapes = tables;
    }

    /**
     * Returns the live array. It is null after reset().
     */
    public final TrackPiece[] getSegments() {
        return shapes;
    }

    /**
     * Clears and drops each table. After this, shapes is null and getSegments() returns null.
     */
    public final void reset() {
        if (shapes != null) {
            for (int index = 0; index < shapes.length; index++) {
                if (shapes[index] != null) {
                    shapes[index].clear();
                    shapes[index] = null;
                }
            }
        }
        shapes = null;
    }

}
