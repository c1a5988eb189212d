/**
 * Beach boss entry: leads from boundary 1 to the boss at boundary 2, with two models and four spawns.
 */
public final class BeachBossEntry implements TrackPiece {
    /**
     * getLinks reports this value; clear() sets only the arrays to null, so this value and the
     * four boundary ints stay readable after it runs.
     */
    private int links = 65;
    /**
     * getDownBoundary reports this field, so the down boundary is 2, while getLeftBoundary reports
     * mode, which is 0.
     */
    private int phase = 0x02;
    private int rightBoundary = 0;
    private int upBoundary = 1;
    private int mode = 0x00;
    /**
     * These are eighteen values in two runs of nine that differ only in their first two values,
     * and they match DesertRunoutA's path value for value.
     */
    private int[] pathRecords = {0, -2048, 0, 0, 0, 0, -4096, 100, -100, 4096, 2048, 0, 0, 0, 0, -4096, 100, -100};
    private int[] modelIdList = {9906, 1901};
    /**
     * Two models, so the model arrays hold six values each.
     */
    private int[] modelPositions = {0, 0, 0, 0, 0, 0};
    /**
     * getModelAngles returns this array, which holds three zeros per model.
     */
    private int[] delta = {0, 0, 0, 0, 0, 0};
    /**
     * Every scale is 4096, which is 1.0 in the fixed point that MathUtil and NodeTransform use.
     */
    private int[] modelScales = {4096, 4096, 4096, 4096, 4096, 4096};
    private int[] spawnTypeList = {9000, 9000, 9000, 9000};
    /**
     * Each spawn takes three values, in the same order as spawnTypeList, and spawnAngles also
     * holds three values for each of the four spawns.
     */
    private int[] spawnPositions = {-1620, 0, -427, -1265, 0, 497, 1250, 0, 421, 1250, 0, -447};
    private int[] spawnAngles = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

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
     * Each array getter returns the field's own array, not a copy, so a caller's writes change
     * this piece; after clear() each one returns null.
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
     * A second call only sets the same fields to null again.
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
