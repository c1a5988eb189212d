/**
 * Tank table with a single side and a fire rate of 1; arrays are shared, not copied.
 */
public final class BeachStraight implements TrackPiece {

    private int speed = 65;
    private int sideCount = 1;
    private int turnRate = 0;
    private int fireRate = 1;
    private int phase = 0;
    /**
     * Eighteen values, three groups of six.
     */
    private int[] weaponDeltas = {
            0, -0x800, 0, 0, 0, 0,
            -0x1000, 100, -100, 0x1000, 0x800, 0,
            0, 0, 0, -0x1000, 100, -100};
    private int[] weaponIds = {1001};
    private int[] ammoCounts = {0, 0, 0};
    private int[] ammoLimits = {0, 0, 0};
    private int[] cooldowns = {0x1000, 0x1000, 0x1000};
    /**
     * Nine sound ids, one for each triple of the 27 angleDeltas and offsetDeltas.
     */
    private int[] soundIds = {9002, 9002, 9000, 9000, 4005, 4011, 4001, 4001, 4001};
    private int[] angleDeltas = {
            -0x6DD, 0, -0x167, -0x4A3, 0, 0x27D, 0x552, 0, 0x1CA,
            -0x5AC, 0, -0x1AC, 0x5EA, -0xD, 0x93D,
            -0x31D, 0, -0x290, 0x593, 0, -0x1B2,
            0x3E9, 0, 0x29C, -0x101, 0, 0x104
    };
    /**
     * Twenty-seven values in nine triples, lined up with angleDeltas.
     */
    private int[] offsetDeltas = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -0x400,
            0, 0, -0x18E, 0, 0, -0x51C,
            0, 0, -0x2E3, 0, 0, -0x400, 0
    };


    public final int getLeftBoundary() {
        return phase;
    }

    public final int getUpBoundary() {
        return fireRate;
    }

    public final int getDownBoundary() {
        return sideCount;
    }

    public final int getRightBoundary() {
        return turnRate;
    }

    public final int getLinks() {
        return speed;
    }

    public final int[] getPath() {
        return weaponDeltas;
    }

    public final int[] getModelIds() {
        return weaponIds;
    }

    public final int[] getSpawnTypes() {
        return soundIds;
    }

    public final int[] getSpawnAngles() {
        return offsetDeltas;
    }

    public final int[] getSpawnPositions() {
        return angleDeltas;
    }

    public final int[] getModelAngles() {
        return ammoLimits;
    }

    public final int[] getModelScales() {
        return cooldowns;
    }

    public final int[] getModelPositions() {
        return ammoCounts;
    }

    /**
     * Afterwards all array getters return null; the scalar getters keep working.
     */
    public final void clear() {
        weaponDeltas = null;
        weaponIds = null;
        ammoCounts = null;
        ammoLimits = null;
        cooldowns = null;
        soundIds = null;
        angleDeltas = null;
        offsetDeltas = null;
    }

}
