/**
 * Tank table with ten sides and fire rate 10 and only weapon deltas; all other array getters
 * return null, so callers must check for it.
 */
public final class TankSpecD implements DataTable {

    private int speed = 65;
    private int sideCount = 10;
    private int turnRate = 0;
    private int fireRate = 10;
    private int phase = 0;
    /**
     * Same eighteen values as TankSpecB.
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

    public final int getPhase() {
        return phase;
    }

    public final int getGearCount() {
        return fireRate;
    }

    public final int getTurnRate() {
        return sideCount;
    }

    public final int getPitchOffset() {
        return turnRate;
    }

    public final int getLinks() {
        return speed;
    }

    public final int[] getCurveTable() {
        return weaponDeltas;
    }

    public final int[] getKeyTimes() {
        return weaponIds;
    }

    public final int[] getDelays() {
        return soundIds;
    }

    public final int[] getWeights() {
        return offsetDeltas;
    }

    public final int[] getAngles() {
        return angleDeltas;
    }

    public final int[] getVelocityY() {
        return ammoLimits;
    }

    public final int[] getScaleTable() {
        return cooldowns;
    }

    public final int[] getVelocityX() {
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
