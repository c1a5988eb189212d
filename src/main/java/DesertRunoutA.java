/**
 * Tank table with ten sides and fire rate 10 and only weapon deltas; all other array getters
 * return null, so callers must check for it.
 */
public final class DesertRunoutA implements TrackPiece {

    private int speed = 65;
    private int sideCount = 10;
    private int turnRate = 0;
    private int fireRate = 10;
    private int phase = 0;
    /**
     * Same eighteen values as BeachStraight.
     */
    private int[] weaponDeltas = {
            0, -0x800, 0, 0, 0, 0,
            -0x1000, 100, -100, 0x1000, 0x800, 0,
            0, 0, 0, -0x1000, 100, -100};
    private int[] weaponIds = null;
    private int[] ammoCounts = null;
    private int[] ammoLimits = null;
    private int[] cooldowns = null;
    private int[] soundIds = null;
    private int[] angleDeltas = null;
    private int[] offsetDeltas = null;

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
