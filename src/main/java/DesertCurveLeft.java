/**
 * Same layout as RiverCurveRight, with different values. Here stepSize is 0 and position is 7.
 */
public final class DesertCurveLeft implements TrackPiece {
    private int mode = 33;
    private int phase = 0;
    private int position = 7;
    private int stepCount = 7;
    private int stepSize = 0;
    /**
     * Sixty-three entries, shorter than RiverCurveRight's, so readers must use the array length
     * rather than a fixed size.
     */
    private int[] curveTable = new int[]{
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
    private int[] baseTable = new int[]{3101};
    private int[] currentState = new int[]{0, 0, 0};
    private int[] previousState = new int[]{0, 0, 0};
    private int[] scaleTable = new int[]{4096, 4096, 4096};
    /**
     * The first limit differs from RiverCurveRight, 4001 instead of 9000.
     */
    private int[] limitTable = new int[]{4001, 9000, 9000, 4011, 4001};
    private int[] gainTable = new int[]{
        1189, 100, -1364, -1682,
        0, -512, 552, 0,
        -1736, 753, 100, 76,
        178, 0, -676
    };
    /**
     * Fifteen entries, matching gainTable, and nonzero only at indices 1 and 13.
     */
    private int[] biasTable = new int[]{0, -113, 0, 0,
                                        0, 0, 0, 0,
                                        0, 0, 0, 0,
                                        0, -227, 0};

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
