/**
 * Boss settings with a longer curve and single-frame, single-angle tables.
 */
public final class BossProfile implements DataTable {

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
  private int turnRate = 6;
  private int phase = 0;
  private int delay = 5;
  private int offset = 0;
  private int[] curve = {0, -2048,
                         0, 0,
                         0, 0, -4096, 99, -100,
                         2457, 409, 0,
                         0, 0,
                         0, -4096, 99, -99,
                         4096, 2048, 0, -1,
                         0, 0,
                         -4096, 98, -98};
  /**
   * frames and angles hold one entry, while the three-entry tables pair with weights and offsets.
   */
  private int[] frames = {2201};
  private int[] deltas = {0, 0, 0};
  private int[] scales = {0, 0, 0};
  private int[] limits = {4096, 4096, 4096};
  private int[] angles = {6601};
  private int[] weights = {1600, 0, 0};
  /**
   * -1024 is a quarter unit on the 4096 scale.
   */
  private int[] offsets = {0, -1024, 0};
}
