/**
 * Beach straight, up side to down side at boundary 1; arrays are shared, not copied.
 */
public final class BeachStraight implements TrackPiece {

    /**
     * getLinks returns this value, which is one less than the 66 of the curved pieces.
     */
    private int speed = 65;
    private int downBoundary = 1;
    private int rightBoundary = 0;
    private int upBoundary = 1;
    /**
     * getLeftBoundary reads phase; no field is named for the left side.
     */
    private int phase = 0;
    /**
     * Eighteen values, two records of nine.
     */
    private int[] pathRecords = {
            0, -0x800, 0, 0, 0, 0,
            -0x1000, 100, -100, 0x1000, 0x800, 0,
            0, 0, 0, -0x1000, 100, -100};
    /**
     * Model 1001 with a single zero position, zero angle and uniform scale triple.
     */
    private int[] modelIdList = {1001};
    private int[] modelPositions = {0, 0, 0};
    private int[] modelAngles = {0, 0, 0};
    /**
     * The three equal entries give the same scale on every axis.
     */
    private int[] modelScales = {0x1000, 0x1000, 0x1000};
    /**
     * Nine spawn types, one for each triple of the 27 spawnPositions and spawnAngles.
     */
    private int[] spawnTypeList = {9002, 9002, 9000, 9000, 4005, 4011, 4001, 4001, 4001};
    /**
     * Triple i covers entries 3i to 3i+2. For example, the fifth spawn type (index 4) is placed at
     * 0x5EA, -0xD, 0x93D, and the same indices in spawnAngles give 0, -0x400, 0.
     */
    private int[] spawnPositions = {
            -0x6DD, 0, -0x167, -0x4A3, 0, 0x27D, 0x552, 0, 0x1CA,
            -0x5AC, 0, -0x1AC, 0x5EA, -0xD, 0x93D,
            -0x31D, 0, -0x290, 0x593, 0, -0x1B2,
            0x3E9, 0, 0x29C, -0x101, 0, 0x104
    };
    /**
     * Twenty-seven values in nine triples, lined up with spawnPositions.
     */
    private int[] spawnAngles = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -0x400,
            0, 0, -0x18E, 0, 0, -0x51C,
            0, 0, -0x2E3, 0, 0, -0x400, 0
    };


    public final int getLeftBoundary() {
        return phase;
    }

    public final int getUpBoundary() {
        return upBoundary;
    }

    public final int getDownBoundary() {
        return downBoundary;
    }

    public final int getRightBoundary() {
        return rightBoundary;
    }

    public final int getLinks() {
        return speed;
    }

    /**
     * The getters return the live arrays, so a caller that writes into one changes every later
     * read from this instance.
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
        return modelAngles;
    }

    public final int[] getModelScales() {
        return modelScales;
    }

    public final int[] getModelPositions() {
        return modelPositions;
    }

    /**
     * After clear, every array getter returns null, while getUpBoundary, getDownBoundary,
     * getRightBoundary, getLeftBoundary and getLinks still return their ints. Callers must not
     * read path, model or spawn data after this.
     */
    public final void clear() {
        pathRecords = null;
        modelIdList = null;
        modelPositions = null;
        modelAngles = null;
        modelScales = null;
        spawnTypeList = null;
        spawnPositions = null;
        spawnAngles = null;
    }

}
