/**
 * Curved river boss entry, not used by any level; getters return the live arrays, so callers share and may mutate
 * them.
 */
public final class RiverBossEntryCurve implements TrackPiece {
    /**
     * Returned by getLinks: 33 here, against 65 in DesertStraight.
     */
    private int links = 33;
    /**
     * phase backs getDownBoundary and mode backs getLeftBoundary, so down and left are both 0,
     * while right is 5 and up is 4.
     */
    private int phase = 0x00;
    private int rightBoundary = 5;
    private int upBoundary = 4;
    private int mode = 0x00;
    /**
     * Ninety values, in ten runs of nine that share one layout.
     */
    private int[] pathRecords = {0, -2047, 0, 0, 0, 0, -4096, 99, -100, 339, -1713, 0, -58, -711, 0, -4033, 99, -99, 763, -1307, 0, -180, -1400, 0, -3848, 98, -98, 1105, -1002, 0, -334, -2048, 0, -3547, 96, -96, 1445, -713, 0, -514, -2632, 0, -3137, 98, -98, 1775, -464, 0, -731, -2896, 0, -2896, 99, -99, 2158, -201, 0, -1010, -3355, 0, -2349, 96, -96, 2496, 0, 0, -1281, -3712, 0, -1731, 96, -96, 2900, 162, 0, -1650, -4033, 0, -711, 99, -99, 3299, 199, 0, -2048, -4096, 0, 0, 100, -100};
    private int[] modelIdList = {2101};
    /**
     * One model, so the model arrays hold one triple each.
     */
    private int[] modelPositions = {0, 0, 0};
    private int[] delta = {0, 0, 0};
    private int[] modelScales = {4096, 4096, 4096};
    /**
     * Three spawns; positions and angles each hold three values per spawn, in this order.
     */
    private int[] spawnTypeList = {4011, 4001, 4001};
    private int[] spawnPositions = {158, 0, -136, 444, 0, -1138, -125, 0, 224};
    /**
     * The two type-4001 spawns carry -1365 in the middle slot, and the first spawn, type 4011, has
     * all zeros.
     */
    private int[] spawnAngles = {0, 0, 0, 0, -1365, 0, 0, -1365, 0};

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
     * After clear(), this getter and every other array getter return null.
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
     * Releases the arrays only. The int boundary and link fields keep their values, so those
     * getters still work after clearing.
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
