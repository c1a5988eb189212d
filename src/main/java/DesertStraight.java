/**
 * Desert straight, up side to down side at boundary 7, with one model and five spawns.
 */
public final class DesertStraight implements TrackPiece {
    private int links = 65;
    /**
     * phase backs getDownBoundary and mode backs getLeftBoundary, so the field names do not match
     * the getters that return them.
     */
    private int phase = 0x07;
    /**
     * Left and right are both 0 here, so up and down, each 7, are the only non-zero boundaries.
     */
    private int rightBoundary = 0;
    private int upBoundary = 7;
    private int mode = 0x00;
    /**
     * Forty-five values, in five runs of nine that share one layout.
     */
    private int[] pathRecords = {0, -2048, 0, 0, 0, 0, -4096, 99, -100, 1014, -1033, 0, 0, 0, 0, -4096, 99, -100, 2048, 0, 0, 0, 0, 0, -4096, 100, -100, 2983, 935, 0, 0, 0, 0, -4096, 100, -99, 4096, 2048, 0, 0, 0, 0, -4096, 100, -99};
    /**
     * One model, so the three model arrays below each hold a single x, y, z triple.
     */
    private int[] modelIdList = {3001};
    private int[] modelPositions = {0, 0, 0};
    /**
     * delta is the array that getModelAngles returns.
     */
    private int[] delta = {0, 0, 0};
    private int[] modelScales = {4096, 4096, 4096};
    /**
     * Five spawn types, each with three values in spawnPositions and three in spawnAngles, in the
     * same order.
     */
    private int[] spawnTypeList = {9002, 9000, 9000, 4001, 4011};
    /**
     * Fifteen values, three per spawn.
     */
    private int[] spawnPositions = {830, 0, 465, 1591, 0, -418, -1265, 0, 497, -381, 0, -284, 166, 100, -895};
    /**
     * Only the fourth spawn, type 4001, has a non-zero angle: -1137 in its middle slot.
     */
    private int[] spawnAngles = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1137, 0, 0, 0, 0};

    public final int getLeftBoundary() {
        return mode;
    }

    public final int getUpBoundary() {
        return upBoundary;
    }

    public final int getDownBoundary() {
        return phase;
    }

    public final int getRightBoundary() {
        return rightBoundary;
    }

    public final int getLinks() {
        return links;
    }

    /**
     * The array getters return the fields themselves, not copies, so a change made by one caller
     * is seen by every later caller.
     */
    public final int[] getPath() {
        return pathRecords;
    }

    public final int[] getModelIds() {
        return modelIdList;
    }

    public final int[] getSpawnTypes() {
        return spawnTypeList;
    }

    public final int[] getSpawnAngles() {
        return spawnAngles;
    }

    public final int[] getSpawnPositions() {
        return spawnPositions;
    }

    public final int[] getModelAngles() {
        return delta;
    }

    public final int[] getModelScales() {
        return modelScales;
    }

    public final int[] getModelPositions() {
        return modelPositions;
    }

    /**
     * Only the arrays are released. Afterwards each array getter returns null, while the boundary
     * and link getters still return their numbers.
     */
    public final void clear() {
        pathRecords = null;
        modelIdList = null;
        modelPositions = null;
        delta = null;
        modelScales = null;
        spawnTypeList = null;
        spawnPositions = null;
        spawnAngles = null;
    }

}
