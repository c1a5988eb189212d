/**
 * Channel data table with five rate entries and three runtime slots.
 */
public final class DesertStraight implements TrackPiece {
    private int attackRate = 65;
    private int phase = 0x07;
    private int sustain = 0;
    private int releaseRate = 7;
    private int mode = 0x00;
    private int[] levelTable = {0, -2048, 0, 0, 0, 0, -4096, 99, -100, 1014, -1033, 0, 0, 0, 0, -4096, 99, -100, 2048, 0, 0, 0, 0, 0, -4096, 100, -100, 2983, 935, 0, 0, 0, 0, -4096, 100, -99, 4096, 2048, 0, 0, 0, 0, -4096, 100, -99};
    private int[] initTable = {3001};
    private int[] accumulator = {0, 0, 0};
    private int[] delta = {0, 0, 0};
    private int[] maxLevel = {4096, 4096, 4096};
    private int[] rateTable = {9002, 9000, 9000, 4001, 4011};
    /**
     * Fifteen coefficients, three per rate table entry.
     */
    private int[] coefTable = {830, 0, 465, 1591, 0, -418, -1265, 0, 497, -381, 0, -284, 166, 100, -895};
    private int[] offsetTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1137, 0, 0, 0, 0};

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
     * Nulls all arrays; array getters return null from then on.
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
