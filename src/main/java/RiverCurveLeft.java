/**
 * River left curve, up side to right side at boundary 4.
 */
public final class RiverCurveLeft implements TrackPiece {

    /**
     * getLinks returns this count. It is not derived from pathRecords, which holds 90 values.
     */
    private int frameCount;
    private int downBoundary;
    private int rightBoundary;
    private int upBoundary;
    /**
     * getLeftBoundary returns this field, which is 0 here.
     */
    private int flags;

    private int pathRecords[];
    private int modelIdList[];
    private int modelPositions[];
    private int modelAngles[];
    private int modelScales[];
    private int spawnTypeList[];
    private int spawnPositions[];
    private int spawnAngles[];

    public RiverCurveLeft() {
        frameCount = 33;
        downBoundary = 0;
        rightBoundary = 4;
        upBoundary = 4;
        flags = 0;
        pathRecords = (new int[] { 0, -2047, 0, 0, 0, 0, -4096, 99, -100, 319, -1729, 0, -13, -711, 0, -4033, 99,
                -99, 714, -1343, 0, -100, -1400, 0, -3848, 98, -98, 1069, -1018, 0, -242, -2048, 0, -3547, 96, -96,
                1418, -744, 0, -459, -2632, 0, -3137, 98, -98, 1766, -515, 0, -721, -2896, 0, -2896, 99, -99, 2114,
                -311, 0, -1003, -3355, 0, -2349, 96, -96, 2454, -154, 0, -1304, -3712, 0, -1731, 96, -96, 2834, -32, 0,
                -1665, -4033, 0, -711, 99, -99, 3218, 0, 0, -2048, -4096, 0, 0, 100, -100 });
        // There is one model (2101), so each model array holds a single triple. 0x1000 is 4096 on
        // every axis.
        modelIdList = new int[] { 2101 };
        modelPositions = new int[] { 0, 0, 0 };
        modelAngles = new int[] { 0, 0, 0 };
        modelScales = new int[] { 0x1000, 0x1000, 0x1000 };
        // spawnPositions and spawnAngles each hold 15 values, three per type in the same order.
        // For example, the fourth type (4001) sits at (444, 0, -1138) with angles (0, -1365, 0).
        spawnTypeList = new int[] { 9000, 9000, 4011, 4001, 4001 };
        spawnPositions = new int[] { -1787, 0, -464, -655, 0, -1389, 158, 0, -136, 444, 0, -1138, -125, 0, 224 };
        spawnAngles = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1365, 0, 0, -1365, 0 };
    }

    public final int getLeftBoundary() {
        return flags;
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
        return frameCount;
    }

    /**
     * The getters return the arrays themselves, so a caller's writes change this piece. After
     * clear they return null.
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

    public final void clear() {
        // clear nulls only the arrays, so the boundaries and getLinks still answer afterwards.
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
