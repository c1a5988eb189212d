/**
 * Fixed animation data tables.
 */
public final class RiverCurveLeft implements TrackPiece {

    private int frameCount;
    private int loopStart;
    private int blendMode;
    private int interpolation;
    private int flags;

    private int positionKeys[];
    private int rotationKeys[];
    private int translationKeys[];
    private int offsetKeys[];
    private int scaleKeys[];
    private int timings[];
    private int curveValues[];
    private int zeroKeys[];

    public RiverCurveLeft() {
        frameCount = 33;
        loopStart = 0;
        blendMode = 4;
        interpolation = 4;
        flags = 0;
        // The keys run in groups of nine values; the first entry of each group rises from 0 to
        // 3218 over ten groups.
        positionKeys = (new int[] { 0, -2047, 0, 0, 0, 0, -4096, 99, -100, 319, -1729, 0, -13, -711, 0, -4033, 99,
                -99, 714, -1343, 0, -100, -1400, 0, -3848, 98, -98, 1069, -1018, 0, -242, -2048, 0, -3547, 96, -96,
                1418, -744, 0, -459, -2632, 0, -3137, 98, -98, 1766, -515, 0, -721, -2896, 0, -2896, 99, -99, 2114,
                -311, 0, -1003, -3355, 0, -2349, 96, -96, 2454, -154, 0, -1304, -3712, 0, -1731, 96, -96, 2834, -32, 0,
                -1665, -4033, 0, -711, 99, -99, 3218, 0, 0, -2048, -4096, 0, 0, 100, -100 });
        rotationKeys = new int[] { 2101 };
        translationKeys = new int[] { 0, 0, 0 };
        offsetKeys = new int[] { 0, 0, 0 };
        // 0x1000 is 4096 on each axis.
        scaleKeys = new int[] { 0x1000, 0x1000, 0x1000 };
        timings = new int[] { 9000, 9000, 4011, 4001, 4001 };
        curveValues = new int[] { -1787, 0, -464, -655, 0, -1389, 158, 0, -136, 444, 0, -1138, -125, 0, 224 };
        zeroKeys = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1365, 0, 0, -1365, 0 };
    }

    public final int getLeftBoundary() {
        return flags;
    }

    public final int getUpBoundary() {
        return interpolation;
    }

    public final int getDownBoundary() {
        return loopStart;
    }

    public final int getRightBoundary() {
        return blendMode;
    }

    public final int getLinks() {
        return frameCount;
    }

    public final int[] getPath() {
        return positionKeys;
    }

    public final int[] getModelIds() {
        return rotationKeys;
    }

    public final int[] getSpawnTypes() {
        return timings;
    }

    public final int[] getSpawnAngles() {
        return zeroKeys;
    }

    public final int[] getSpawnPositions() {
        return curveValues;
    }

    public final int[] getModelAngles() {
        return offsetKeys;
    }

    public final int[] getModelScales() {
        return scaleKeys;
    }

    public final int[] getModelPositions() {
        return translationKeys;
    }

    /**
     * Only the arrays are released. Their getters return null afterwards, while the scalar getters
     * keep their values.
     */
    public final void clear() {
        positionKeys = null;
        rotationKeys = null;
        translationKeys = null;
        offsetKeys = null;
        scaleKeys = null;
        timings = null;
        curveValues = null;
        zeroKeys = null;
    }
}
