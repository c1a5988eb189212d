/**
 * Desert start piece, entered only from boundary 8, with two models, so its position, angle and
 * scale tables hold six values each and must stay the
 * same length.
 */
public final class DesertStart implements TrackPiece {

  /**
   * The left boundary is read from offset and the right one from phase, and both are 0 here; the
   * getter names do not match the field names.
   */
  public final int getLeftBoundary() {
    return offset;
  }

  public final int getUpBoundary() {
    return upBoundary;
  }

  public final int getDownBoundary() {
    return downBoundary;
  }

  public final int getRightBoundary() {
    return phase;
  }

  public final int getLinks() {
    return links;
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
    return spawnPositions;
  }

  /**
   * getModelAngles returns scales and getModelScales returns limits, so edit the field that the
   * getter actually returns.
   */
  public final int[] getModelAngles() {
    return scales;
  }

  public final int[] getModelScales() {
    return limits;
  }

  public final int[] getModelPositions() {
    return modelPositions;
  }
  private int links = 65;
  private int downBoundary = 7;
  private int phase = 0;
  private int upBoundary = 8;
  private int offset = 0;
  /**
   * Holds two records of nine values each; the first value is 0 in the first record and 4096 in
   * the last.
   */
  private int[] curve = {0, -2048,
    0, 0,
    0, 0, -4096, 100, -100,
    4096, 2048, 0,
    0, 0,
    0, -4096, 100, -100};
  /**
   * There is one id per model, and each id has three entries in modelPositions, scales and limits.
   */
  private int[] frames = {9905, 3001};
  private int[] modelPositions = {0, 0, 0, 0, 0, 0};
  private int[] scales = {0, 0, 0, 0, 0, 0};
  /**
   * 4096 is one unit in fixed point, so each limit here is one full unit.
   */
  private int[] limits = {4096, 4096, 4096, 4096, 4096, 4096};
  /**
   * The start piece has no spawns, so angles, spawnPositions and offsets stay null.
   */
  private int[] angles = null;
  private int[] spawnPositions = null;
  private int[] offsets = null;

  /**
   * Drops all arrays; callers must not read tables after this.
   */
  public final void clear() {
    curve = null;
    frames = null;
    modelPositions = null;
    scales = null;
    limits = null;
    angles = null;
    spawnPositions = null;
    offsets = null;
  }
}
