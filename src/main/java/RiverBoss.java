/**
 * Boss settings with a longer curve and single-frame, single-angle tables.
 */
public final class RiverBoss implements TrackPiece {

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

  public final int getLeftBoundary() {
    return offset;
  }

  public final int getUpBoundary() {
    return delay;
  }

  public final int getDownBoundary() {
    return turnRate;
  }

  public final int getRightBoundary() {
    return phase;
  }

  public final int getLinks() {
    return maxSpeed;
  }

  public final int[] getPath() {
    return curve;
  }

  public final int[] getModelIds() {
    return frames;
  }

  public final int[] getSpawnTypes() {
    return angles;
  }

  public final int[] getSpawnAngles() {
    return offsets;
  }

  public final int[] getSpawnPositions() {
    return weights;
  }

  public final int[] getModelAngles() {
    return scales;
  }

  public final int[] getModelScales() {
    return limits;
  }

  public final int[] getModelPositions() {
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
