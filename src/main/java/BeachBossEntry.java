/**
 * Same layout as the other channel tables, but with six runtime slots and two init values.
 */
public final class BeachBossEntry implements TrackPiece {
    private int attackRate = 65;
    private int phase = 0x02;
    private int sustain = 0;
    private int releaseRate = 1;
    private int mode = 0x00;
    private int[] levelTable = {0, -2048, 0, 0, 0, 0, -4096, 100, -100, 4096, 2048, 0, 0, 0, 0, -4096, 100, -100};
    private int[] initTable = {9906, 1901};
    /**
     * Runtime arrays hold six slots, matching maxLevel.
     */
    private int[] accumulator = {0, 0, 0, 0, 0, 0};
    private int[] delta = {0, 0, 0, 0, 0, 0};
    private int[] maxLevel = {4096, 4096, 4096, 4096, 4096, 4096};
    private int[] rateTable = {9000, 9000, 9000, 9000};
    private int[] coefTable = {-1620, 0, -427, -1265, 0, 497, 1250, 0, 421, 1250, 0, -447};
    private int[] offsetTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public final int getLeftBoundary() {
        return mode;
    }

    public final int getUpBoundary() {
        return releaseRate;
    }

    public final int getDownBoundary() {
        return phase;
    }

    public final int getRightBoundary() {
        return sustain;
    }

    public final int getLinks() {
        return attackRate;
    }

    public final int[] getPath() {
        return levelTable;
    }

    public final int[] getModelIds() {
        return initTable;
    }

    public final int[] getSpawnTypes() {
        return rateTable;
    }

    public final int[] getSpawnAngles() {
        return offsetTable;
    }

    public final int[] getSpawnPositions() {
        return coefTable;
    }

    public final int[] getModelAngles() {
        return delta;
    }

    public final int[] getModelScales() {
        return maxLevel;
    }

    public final int[] getModelPositions() {
        return accumulator;
    }

    /**
     * After clear only the scalar getters stay usable; array getters return null.
     */
    public final void clear() {
        levelTable = null;
        initTable = null;
        accumulator = null;
        delta = null;
        maxLevel = null;
        rateTable = null;
        coefTable = null;
        offsetTable = null;
    }

}
