/**
 * Beach runout after the boss, the twin of BeachRunoutA, so the two can take turns; getters return the arrays themselves, not
 * copies.
 */
public final class BeachRunoutB implements TrackPiece {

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
    // The path lives in curve, the same eighteen values as BeachRunoutA's pathRecords.
    return curve;
  }
  public final int[] getModelIds() {
    return frames;
  }
  public final int[] getSpawnTypes() {
    // Spawn types come from angles and spawn angles from offsets.
    return angles;
  }
  public final int[] getSpawnAngles() {
    return offsets;
  }
  public final int[] getSpawnPositions() {
    return spawnPositions;
  }
  public final int[] getModelAngles() {
    // Model angles come from scales and model scales from limits; both are null.
    return scales;
  }
  public final int[] getModelScales() {
    return limits;
  }
  public final int[] getModelPositions() {
    return modelPositions;
  }
  
  /**
   * Scalars match BeachRunoutA: links 65, up and down 3; offset backs getLeftBoundary and phase
   * backs getRightBoundary, both 0.
   */
  private int links = 65;
  private int downBoundary = 3;  
  private int phase = 0;
  private int upBoundary = 3;
  private int offset = 0;
  /**
   * Values appear in the 4096-per-unit fixed-point scale used elsewhere, so -2048 is half and
   * -4096 is minus one unit.
   */
  private int[] curve = {0, -2048,
                         0, 0,
                         0, 0, -4096, 100, -100,  
                         4096, 2048, 0,
                         0, 0,
                         0, -4096, 100, -100};  
  /**
   * The piece has no models or spawns, so frames, modelPositions, scales, limits, angles, spawnPositions
   * and offsets stay null; callers must handle
   * null from those getters.
   */
  private int[] frames = null;
  private int[] modelPositions = null;
  private int[] scales = null;
  private int[] limits = null; 
  private int[] angles = null;
  private int[] spawnPositions = null;
  private int[] offsets = null;
      
  /**
   * After clear the array getters all return null, while the scalar settings keep their values.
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
