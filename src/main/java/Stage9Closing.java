/**
 * Desert boss closing: two approach pieces, the boss piece, then two pieces that follow each other.
 */
public final class Stage9Closing extends ShapeSet {

    public Stage9Closing() {
        // Unlike the river closing, two approach pieces come before the boss here.
        super(new TrackPiece[] {new DesertBossEntry(), new DesertBossApproach(), new DesertBoss(), new DesertRunoutA(), new DesertRunoutB()});
    }
}
