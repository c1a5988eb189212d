/**
 * River boss piece, from boundary 5 to 6: three path records, one model and one spawn, the boss.
 */
public final class RiverBoss implements TrackPiece {

  /**
   * clear drops every table, including modelAngles and modelScales, so all array getters return
   * null afterwards while the boundary and link getters are unchanged.
   */
  public final void clear() {
    curve = null;
    frames = null;
    modelPositions = null;
    modelAngles = null;
    modelScales = null;
    angles = null;
    spawnPositions = null;
    offsets = null;
  }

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
   * Spawn types come from angles and spawn angles from offsets, so the single boss spawn is type
   * 6601 at position 1600, 0, 0 with angles 0, -1024, 0.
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

  /**
   * Model angles and scales come from fields with matching names, and the single model 2201 sits
   * at 0, 0, 0.
   */
  public final int[] getModelAngles() {
    return modelAngles;
  }

  public final int[] getModelScales() {
    return modelScales;
  }

  public final int[] getModelPositions() {
    return modelPositions;
  }

  private int links = 65;
  private int downBoundary = 6;
  private int phase = 0;
  private int upBoundary = 5;
  private int offset = 0;
  /**
   * The path holds 27 values; getPath returns this array itself, so a caller that changes it
   * changes the piece.
   */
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
   * frames and angles hold one entry, while the three-entry tables pair with spawnPositions and offsets.
   */
  private int[] frames = {2201};
  private int[] modelPositions = {0, 0, 0};
  private int[] modelAngles = {0, 0, 0};
  private int[] modelScales = {4096, 4096, 4096};
  private int[] angles = {6601};
  private int[] spawnPositions = {1600, 0, 0};
  private int[] offsets = {0, -1024, 0};
}
