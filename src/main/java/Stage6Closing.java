/**
 * River boss closing: the entry piece, the boss piece, then two pieces that follow each other.
 */
public final class Stage6Closing extends ShapeSet {

    public Stage6Closing() {
        // RiverRunoutA and RiverRunoutB both run from boundary 6 to 6.
        super(new TrackPiece[] {new RiverBossEntry(), new RiverBoss(), new RiverRunoutA(), new RiverRunoutB()});
    }
}
