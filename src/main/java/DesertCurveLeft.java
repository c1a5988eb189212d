/**
 * Desert left curve, up side to right side at boundary 7; same layout as RiverCurveRight, with different values. Here leftBoundary is 0 and position is 7.
 */
public final class DesertCurveLeft implements TrackPiece {
    /**
     * The int fields reach the getters by position, not by name: mode is returned by getLinks,
     * phase by getDownBoundary and position by getRightBoundary.
     */
    private int mode = 33;
    private int phase = 0;
    private int position = 7;
    /**
     * The up and right boundaries both hold 7; the left and down boundaries hold 0.
     */
    private int upBoundary = 7;
    private int leftBoundary = 0;
    /**
     * Sixty-three entries, shorter than RiverCurveRight's, so readers must use the array length
     * rather than a fixed size.
     */
    private int[] pathRecords = new int[]{
        0, -2048, 0, 0,
        0, 0, -4096, 100,
        -100, 368, -1679, 0,
        -11, 0, 0, -4096,
        100, -100, 1026, -1038,
        0, -156, -1400, 0,
        -3848, 150, -150, 1722,
        -456, 0, -538, -2896,
        0, -2896, 150, -150,
        2427, -129, 0, -1163,
        -3355, 0, -2349, 144,
        -155, 2999, -25, 0,
        -1725, -4096, 0, 0,
        96, -103, 3322, 0,
        0, -2048, -4096, 0,
        0, 100, -100
    };
    /**
     * One model id, matching the single three-value set in each of the position, angle and scale
     * arrays.
     */
    private int[] modelIdList = new int[]{3101};
    private int[] modelPositions = new int[]{0, 0, 0};
    private int[] modelAngles = new int[]{0, 0, 0};
    private int[] modelScales = new int[]{4096, 4096, 4096};
    /**
     * The first spawn type differs from RiverCurveRight, 4001 instead of 9000.
     */
    private int[] spawnTypeList = new int[]{4001, 9000, 9000, 4011, 4001};
    /**
     * Fifteen values, three for each of the five entries in spawnTypeList, with spawnAngles laid
     * out the same way.
     */
    private int[] spawnPositions = new int[]{
        1189, 100, -1364, -1682,
        0, -512, 552, 0,
        -1736, 753, 100, 76,
        178, 0, -676
    };
    /**
     * Fifteen entries, matching spawnPositions, and nonzero only at indices 1 and 13.
     */
    private int[] spawnAngles = new int[]{0, -113, 0, 0,
                                        0, 0, 0, 0,
                                        0, 0, 0, 0,
                                        0, -227, 0};

    /**
     * Each getter returns its field itself rather than a copy, so anything written into a returned
     * array changes this piece for later readers.
     */
    @Override
    public final int getLeftBoundary() {
        return this.leftBoundary;
    }

    @Override
    public final int getUpBoundary() {
        return this.upBoundary;
    }

    @Override
    public final int getDownBoundary() {
        return this.phase;
    }

    @Override
    public final int getRightBoundary() {
        return this.position;
    }

    @Override
    public final int getLinks() {
        return this.mode;
    }

    /**
     * The sixty-three values come back as one array; after clear, this and every other array
     * getter return null.
     */
    @Override
    public final int[] getPath() {
        return this.pathRecords;
    }

    @Override
    public final int[] getModelIds() {
        return this.modelIdList;
    }

    @Override
    public final int[] getSpawnTypes() {
        return this.spawnTypeList;
    }

    @Override
    public final int[] getSpawnAngles() {
        return this.spawnAngles;
    }

    @Override
    public final int[] getSpawnPositions() {
        return this.spawnPositions;
    }

    @Override
    public final int[] getModelAngles() {
        return this.modelAngles;
    }

    @Override
    public final int[] getModelScales() {
        return this.modelScales;
    }

    @Override
    public final int[] getModelPositions() {
        return this.modelPositions;
    }

    /**
     * Nulls all eight arrays. The five int fields are left as they are, so the boundary and link
     * getters keep working after clear.
     */
    @Override
    public final void clear() {
        this.pathRecords = null;
        this.modelIdList = null;
        this.modelPositions = null;
        this.modelAngles = null;
        this.modelScales = null;
        this.spawnTypeList = null;
        this.spawnPositions = null;
        this.spawnAngles = null;
    }
}
