/**
 * Beach left curve, right side to down side at boundary 1: the same path as BeachBossEntryCurve but
 * five spawns, so it has five position and angle triples.
 */
public final class BeachCurveLeft implements TrackPiece {

    /**
     * Scalars match BeachBossEntryCurve except downBoundary: links 66, up 0, right 1, left 0.
     */
    private int speed = 66;
    /**
     * Down boundary 1, where BeachBossEntryCurve has 2.
     */
    private int downBoundary = 1;
    private int rightBoundary = 1;
    private int upBoundary = 0;
    private int phase = 0;
    /**
     * Sixty-three values, the same as in BeachBossEntryCurve; edit both when the shared data changes.
     */
    private int[] pathRecords = {
            0, 0, 0, -2048, 4096, 0,
            0, 100, -100, 666, 97, 0,
            -1388, 4009, 0, -839, 164, -164,
            1190, 249, 0, -887, 3560, 0,
            -2024, 228, -228, 1608, 475, 0,
            -535, 3222, 0, -2528, 283, -283,
            2053, 811, 0, -242, 2500, 0,
            -3244, 288, -288, 2575, 1315, 0,
            -108, 1033, 0, -3963, 203, -203, 3316, 2048,
            0, 0, 0, 0, -4096, 100, -100};
    /**
     * Model id, positions, angles and scales are the same as BeachBossEntryCurve's.
     */
    private int[] modelIdList = {1101};
    private int[] modelPositions = {0, 0, 0};
    private int[] modelAngles = {0, 0, 0};
    private int[] modelScales = {0x1000, 0x1000, 0x1000};
    /**
     * The two 9000 spawns come first; the last three types match BeachBossEntryCurve's list in the
     * same order.
     */
    private int[] spawnTypeList = {9000, 9000, 4005, 4001, 4001};
    /**
     * Fifteen values in five triples; the last three triples are the BeachBossEntryCurve triples.
     */
    private int[] spawnPositions = {
            0x396, 0, -0x386, -0x6E, 0, -0x183, 0x269, -0xD, 0x95C, 0x585, 0, 0x1DB, -0xD2, 0,
            -0x443};
    /**
     * Fifteen values lined up with spawnPositions; the last nine equal BeachBossEntryCurve's spawnAngles.
     */
    private int[] spawnAngles = {
            0, 0, 0, 0, 0, 0, 0, -0x400, 0, 0, -0x4E3,
            0, 0, -0x871, 0};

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
     * Returns the array itself; it is a separate array from BeachBossEntryCurve's, so changing one
     * leaves the other as it was.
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
     * After this every array getter returns null.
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
