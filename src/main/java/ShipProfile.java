/**
 * Ship settings with two frames and six-entry delta, scale and limit tables that must stay the
 * same length.
 */
public final class ShipProfile implements DataTable {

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
  private int turnRate = 7;
  private int phase = 0;
  private int delay = 8;
  private int offset = 0;
  private int[] curve = {0, -2048,
    0, 0,
    0, 0, -4096, 100, -100,
    4096, 2048, 0,
    0, 0,
    0, -4096, 100, -100};
  private int[] frames = {9905, 3001};
  private int[] deltas = {0, 0, 0, 0, 0, 0};
  private int[] scales = {0, 0, 0, 0, 0, 0};
  /**
   * 4096 is one unit in fixed point, so each limit here is one full unit.
   */
  private int[] limits = {4096, 4096, 4096, 4096, 4096, 4096};
  /**
   * Angles, weights and offsets are unused for ships and stay null.
   */
  private int[] angles = null;
  private int[] weights = null;
  private int[] offsets = null;

  /**
   * Drops all arrays; callers must not read tables after this.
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
