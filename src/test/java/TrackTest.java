/*
 * Plays campaign stages through Play and checks the streamed track on every frame where
 * GameWorld's tick count moves. The first test requires neighbouring tiles' pieces to join, every
 * effect on a tile to be in use, and the boss, type 20, to appear only after tick 16; the second
 * counts new enemy-type items in each of the nine stages against SaveData.enemyQuotas and keeps
 * model 9905 off tile 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

public class TrackTest {

    @Test
    public void aBossStageTrackChainsPieceToPieceAndItsClosingBringsTheBoss() throws Exception {
        GameMode mode = Play.stage(2, false);
        GameWorld.getPlayer().setHealth(1000000);
        // The piece a tile holds is private, so both tests read it by reflection.
        Field table = TrackTile.class.getDeclaredField("segment");
        table.setAccessible(true);
        long tick = -1;
        long bossTick = -1;
        // Runs until a type-20 item first appears or the tick count reaches 19, answering bit
        // 0x400 with key -5 as Play.until does.
        while (bossTick < 0 && GameWorld.getTicks() < 19) {
            Play.frames(mode, 1);
            if ((mode.stateBits & 0x400) != 0) {
                Play.key(mode, -5);
            }
            if (tick != GameWorld.getTicks()) {
                tick = GameWorld.getTicks();
                for (int i = 1; i < GameWorld.segments.length; i++) {
                    TrackTile prev = GameWorld.segments[i - 1];
                    TrackTile next = GameWorld.segments[i];
                    TrackPiece exit = (TrackPiece) table.get(prev);
                    TrackPiece entry = (TrackPiece) table.get(next);
                    assertTrue("tick " + tick + " piece " + i, joins(exit, entry));
                    // Neighbours must be 4096 apart counting X and Z, e.g. posZ 8192 then 12288 at
                    // equal posX.
                    assertEquals(4096, Math.abs(next.posX - prev.posX) + Math.abs(next.posZ - prev.posZ));
                }
                // Whatever stands on the pieces ahead counts as in use, so the spawner leaves it be.
                for (int i = 0; i < GameWorld.segments.length; i++) {
                    GameView[] views = GameWorld.segments[i].effects.items;
                    for (int j = 0; views != null && j < views.length; j++) {
                        assertTrue("tick " + tick + " piece " + i, views[j].isInUse());
                    }
                }
            }
            GameView[] items = GameWorld.getMainList().items;
            for (int i = 0; items != null && i < items.length; i++) {
                if (items[i].getTypeId() == 20 && bossTick < 0) {
                    bossTick = tick;
                }
            }
        }
        // Only the closing section (streamed in at tick 16) holds the boss.
        assertTrue("boss at tick " + bossTick, bossTick > 16);
    }

    @Test
    public void everyCampaignStageBringsItsQuotaBeforeTheCheckAndNeverReturnsToTheStartPiece() throws Exception {
        Field table = TrackTile.class.getDeclaredField("segment");
        table.setAccessible(true);
        for (int stage = 0; stage < 9; stage++) {
            GameMode mode = Play.stage(stage, false);
            // The previous frame's main list: an item counts once while it stays, and again if it
            // leaves and returns.
            GameView[] before = new GameView[0];
            int enemies = 0;
            long tick = 0;
            for (int i = 0; i < 3000 && GameWorld.getTicks() < 19; i++) {
                GameView[] now = GameWorld.getMainList().items;
                for (int j = 0; now != null && j < now.length; j++) {
                    // Counted types, leaving out the boss and its parts (20 to 25).
                    if (!Arrays.asList(before).contains(now[j]) && now[j].getTypeId() >= 2 && now[j].getTypeId() < 20) {
                        enemies++;
                    }
                }
                // A copy, so the next comparison sees this frame's items even if the live array is
                // changed in place.
                before = now == null ? new GameView[0] : now.clone();
                GameWorld.getPlayer().setHealth(1000000);
                Play.frames(mode, 1);
                // The first stage's story asks first; the right soft key skips it.
                if ((mode.stateBits & 0x1000) != 0) {
                    Play.key(mode, -7);
                }
                if ((mode.stateBits & 0x400) != 0) {
                    Play.key(mode, -5);
                }
                if (tick != GameWorld.getTicks()) {
                    tick = GameWorld.getTicks();
                    // Only the start piece carries the base model (9905), and it stands at the start alone.
                    int[] models = ((TrackPiece) table.get(GameWorld.segments[2])).getModelIds();
                    for (int j = 0; models != null && j < models.length; j++) {
                        assertTrue("stage " + stage + " tick " + tick, models[j] != 9905);
                    }
                }
            }
            // The count is taken when the tick count reaches 19 or after 3000 frames, whichever
            // comes first.
            assertTrue("stage " + stage + ": " + enemies, enemies >= SaveData.enemyQuotas[stage]);
        }
    }

    // The boundary on each side, in the order of the link bits 1/2/4/8 (entry) and 0x10..0x80 (exit).
    private static int[] sides(TrackPiece t) {
        return new int[] {t.getUpBoundary(), t.getRightBoundary(), t.getDownBoundary(), t.getLeftBoundary()};
    }

    /**
     * True if some entry side of the next piece has the boundary of the previous piece's exit
     * side. If several exit bits are set the last (highest) wins; with none, out stays -1. E.g.
     * exit bit 0x20 takes the right boundary, which entry bit 8 matches when the left boundary is
     * equal.
     */
    private static boolean joins(TrackPiece exit, TrackPiece entry) {
        int out = -1;
        for (int s = 0; s < 4; s++) {
            if ((exit.getLinks() & (0x10 << s)) != 0) {
                out = sides(exit)[s];
            }
        }
        for (int s = 0; s < 4; s++) {
            if ((entry.getLinks() & (1 << s)) != 0 && sides(entry)[s] == out) {
                return true;
            }
        }
        return false;
    }
}
