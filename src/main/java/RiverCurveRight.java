/**
 * River right curve, up side to left side at boundary 4. The getters return the live arrays, so a
 * caller's writes change this piece.
 */
public final class RiverCurveRight implements TrackPiece {
    /**
     * getLinks returns mode, getDownBoundary returns phase and getRightBoundary returns position;
     * the field names do not follow the getters.
     */
    private int mode = 129;
    private int phase = 0;
    /**
     * The down and right boundaries are both 0; the up and left boundaries are 4.
     */
    private int position = 0;
    private int upBoundary = 4;
    private int leftBoundary = 4;
    /**
     * Ninety values, ten records of nine.
     */
    private int[] pathRecords = new int[]{
        0, -2047, 0, 0,
        0, 0, -4096, 100,
        -99, 319, -1728, 0,
        19, 711, 0, -4033,
        99, -99, 711, -1352,
        0, 126, 1400, 0,
        -3848, 98, -98, 1025,
        -1065, 0, 256, 2048,
        0, -3547, 96, -96,
        1365, -778, 0, 438,
        2632, 0, -3137, 98,
        -98, 1712, -528, 0,
        678, 2896, 0, -2896,
        99, -99, 2104, -264,
        0, 968, 3355, 0,
        -2349, 96, -96, 2525,
        -81, 0, 1347, 3712,
        0, -1731, 96, -96,
        2940, -11, 0, 1757,
        4033, 0, -711, 99,
        -99, 3232, 0, 0,
        2048, 4096, 0, 0,
        100, -100
    };
    /**
     * A single model id, as in DesertCurveLeft but with a different value.
     */
    private int[] modelIdList = new int[]{2103};
    /**
     * One model: its position, angles and scale, three entries each.
     */
    private int[] modelPositions = new int[]{0, 0, 0};
    private int[] modelAngles = new int[]{0, 0, 0};
    private int[] modelScales = new int[]{4096, 4096, 4096};
    /**
     * Five spawns, against one model.
     */
    private int[] spawnTypeList = new int[]{9000, 9000, 9000, 4011, 4001};
    /**
     * Five spawns of three values each make these fifteen entries; only index 13 of spawnAngles is
     * nonzero.
     */
    private int[] spawnPositions = new int[]{
        -382, 0, 1756, -1017,
        0, -358, -1017, 0,
        -358, 158, 0, -136,
        317, 0, 1268
    };
    /**
     * Same length as spawnPositions, fifteen entries, so the two pair index for index.
     */
    private int[] spawnAngles = new int[]{0, 0, 0, 0,
                                        0, 0, 0, 0,
                                        0, 0, 0, 0,
                                        0, -1365, 0};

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
     * Returns the same array object on every call, not a copy; it is null once clear has run.
     */
    @Override
    public final int[] getPath() {
        return this.pathRecords;
    }

    @Override
    public final int[] getModelIds() {
        return this.modelIdList;
    }

    /**
     * Five types. The first three are equal, and the last two match those of DesertCurveLeft.
     */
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
     * All eight arrays become null, and every array getter returns null from then on. The five int
     * fields are not touched, so the boundaries and links survive.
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
