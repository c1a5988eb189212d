/**
 * Ship settings with two frames and six-entry delta, scale and limit tables that must stay the
 * same length.
 */
public final class DesertStart implements TrackPiece {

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
