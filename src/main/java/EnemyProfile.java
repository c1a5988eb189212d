/**
 * Enemy settings share the tank curve but turn faster and wait longer; array getters return the
 * live arrays.
 */
public final class EnemyProfile implements DataTable {

  public final int getPhase() {
    return offset;
  }

  public final int getGearCount() {
    return delay;
  }

  public final int getTurnRate() {
    return turnRate;
  }

  public final int getPitchOffset() {
    return phase;
  }

  public final int getLinks() {
    return maxSpeed;
  }

  public final int[] getCurveTable() {
    return curve;
  }

  public final int[] getKeyTimes() {
    return frames;
  }

  public final int[] getDelays() {
    return angles;
  }

  public final int[] getWeights() {
    return offsets;
  }

  public final int[] getAngles() {
    return weights;
  }

  public final int[] getVelocityY() {
    return scales;
  }

  public final int[] getScaleTable() {
    return limits;
  }

  public final int[] getVelocityX() {
    return deltas;
  }
  private int maxSpeed = 65;
  private int turnRate = 10;
  private int phase = 0;
  private int delay = 10;
  private int offset = 0;
  private int[] curve = {0, -2048,
    0, 0,
    0, 0, -4096, 100, -100,
    4096, 2048, 0,
    0, 0,
    0, -4096, 100, -100};
  /**
   * Unused tables stay null, so consumers must test each array before indexing it.
   */
  private int[] frames = null;
  private int[] deltas = null;
  private int[] scales = null;
  private int[] limits = null;
  private int[] angles = null;
  private int[] weights = null;
  private int[] offsets = null;

  /**
   * Nulls every array; scalar settings are left unchanged.
   */
  public final void clear() {
    curve = null;
    frames = null;
    deltas = null;
    scales = null;
    limits = null;
    angles = null;
    weights = null;
    offsets = null;
  }
}
