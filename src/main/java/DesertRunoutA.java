/**
 * Desert runout after the boss, entered and left at boundary 10; it has only a path, and all other array getters
 * return null, so callers must check for it.
 */
public final class DesertRunoutA implements TrackPiece {

    /**
     * getLinks reports this value, 65, which is the same as BeachBossEntry's.
     */
    private int speed = 65;
    /**
     * getDownBoundary and getUpBoundary both report 10, while getRightBoundary and getLeftBoundary
     * (the latter read from phase) report 0.
     */
    private int downBoundary = 10;
    private int rightBoundary = 0;
    private int upBoundary = 10;
    private int phase = 0;
    /**
     * Same eighteen values as BeachStraight.
     */
    private int[] pathRecords = {
            0, -0x800, 0, 0, 0, 0,
            -0x1000, 100, -100, 0x1000, 0x800, 0,
            0, 0, 0, -0x1000, 100, -100};
    /**
     * These are null rather than zero-length arrays, so code that reads getModelIds().length
     * without a check throws NullPointerException.
     */
    private int[] modelIdList = null;
    private int[] modelPositions = null;
    private int[] modelAngles = null;
    private int[] modelScales = null;
    private int[] spawnTypeList = null;
    private int[] spawnPositions = null;
    private int[] spawnAngles = null;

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
     * This returns the array itself, which until clear() runs is the only array getter here that
     * is not null.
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
     * This also sets the path to null, after which every array getter returns null; the int fields
     * keep their values.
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
