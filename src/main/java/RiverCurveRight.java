/**
 * Holds fixed parameter tables for one sound preset. The getters return the live arrays, so a
 * caller's writes change this preset.
 */
public final class RiverCurveRight implements TrackPiece {
    private int mode = 129;
    private int phase = 0;
    private int position = 0;
    private int stepCount = 4;
    private int stepSize = 4;
    /**
     * Eighty-six entries. Readers should not assume the length is a multiple of four.
     */
    private int[] curveTable = new int[]{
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
    private int[] baseTable = new int[]{2103};
    /**
     * The current and previous state arrays are mutable, three entries each, and start at zero.
     */
    private int[] currentState = new int[]{0, 0, 0};
    private int[] previousState = new int[]{0, 0, 0};
    private int[] scaleTable = new int[]{4096, 4096, 4096};
    /**
     * Five entries here against three in the state arrays.
     */
    private int[] limitTable = new int[]{9000, 9000, 9000, 4011, 4001};
    private int[] gainTable = new int[]{
        -382, 0, 1756, -1017,
        0, -358, -1017, 0,
        -358, 158, 0, -136,
        317, 0, 1268
    };
    /**
     * Same length as gainTable, fifteen entries, so the two pair index for index.
     */
    private int[] biasTable = new int[]{0, 0, 0, 0,
                                        0, 0, 0, 0,
                                        0, 0, 0, 0,
                                        0, -1365, 0};

    @Override
    public final int getLeftBoundary() {
        return this.stepSize;
    }

    @Override
    public final int getUpBoundary() {
        return this.stepCount;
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

    @Override
    public final int[] getPath() {
        return this.curveTable;
    }

    @Override
    public final int[] getModelIds() {
        return this.baseTable;
    }

    @Override
    public final int[] getSpawnTypes() {
        return this.limitTable;
    }

    @Override
    public final int[] getSpawnAngles() {
        return this.biasTable;
    }

    @Override
    public final int[] getSpawnPositions() {
        return this.gainTable;
    }

    @Override
    public final int[] getModelAngles() {
        return this.previousState;
    }

    @Override
    public final int[] getModelScales() {
        return this.scaleTable;
    }

    @Override
    public final int[] getModelPositions() {
        return this.currentState;
    }

    @Override
    public final void clear() {
        this.curveTable = null;
        this.baseTable = null;
        this.currentState = null;
        this.previousState = null;
        this.scaleTable = null;
        this.limitTable = null;
        this.gainTable = null;
        this.biasTable = null;
    }
}
