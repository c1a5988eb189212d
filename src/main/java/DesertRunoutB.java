/**
 * Desert runout after the boss, the twin of DesertRunoutA, so the two can take turns; array getters return the
 * live arrays.
 */
public final class DesertRunoutB implements TrackPiece {

  /**
   * Left and right boundaries come from offset and phase, both 0 in this piece.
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

  /**
   * Each table sits in a field with a different name: spawn types in angles, spawn angles in
   * offsets, model angles in scales and model scales in limits, so edit the field that the getter
   * returns.
   */
  public final int[] getSpawnTypes() {
    return angles;
  }

  public final int[] getSpawnAngles() {
    return offsets;
  }

  public final int[] getSpawnPositions() {
    return spawnPositions;
  }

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
  /**
   * Up and down boundaries are both 10, so this piece joins boundary 10 to itself.
   */
  private int downBoundary = 10;
  private int phase = 0;
  private int upBoundary = 10;
  private int offset = 0;
  private int[] curve = {0, -2048,
    0, 0,
    0, 0, -4096, 100, -100,
    4096, 2048, 0,
    0, 0,
    0, -4096, 100, -100};
  private int[] frames = null;
  private int[] modelPositions = null;
  private int[] scales = null;
  private int[] limits = null;
  private int[] angles = null;
  private int[] spawnPositions = null;
  private int[] offsets = null;

  /**
   * After clear every array getter returns null, while the int getters keep their values; nothing
   * in the class refills the arrays.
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
