/**
 * A level laid from a fixed array of pieces. By default it is the beach boss closing: the entry
 * piece, the boss piece, then the two runout pieces.
 */
public class ShapeSet implements Level {

    public TrackPiece[] pieces;

    public ShapeSet() {
        pieces = new TrackPiece[4];
        pieces[0] = new BeachBossEntry();
        pieces[1] = new BeachBoss();
        pieces[2] = new BeachRunoutA();
        pieces[3] = new BeachRunoutB();
    }

    public ShapeSet(TrackPiece[] tables) {
        pieces = tables;
    }

    /**
     * Returns the live array. It is null after reset().
     */
    public final TrackPiece[] getSegments() {
        return pieces;
    }

    /**
     * Clears and drops each table. After this, pieces is null and getSegments() returns null.
     */
    public final void reset() {
        if (pieces != null) {
            for (int index = 0; index < pieces.length; index++) {
                if (pieces[index] != null) {
                    pieces[index].clear();
                    pieces[index] = null;
                }
            }
        }
        pieces = null;
    }

}
