/**
 * Fixed movement and animation parameters for tanks; getters return the arrays themselves, not
 * copies.
 */
public final class TankProfile implements DataTable {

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
  private int turnRate = 3;  
  private int phase = 0;
  private int delay = 3;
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
   * Tanks have no frames, deltas, scales, limits, angles, weights or offsets; callers must handle
   * null from those getters.
   */
  private int[] frames = null;
  private int[] deltas = null;
  private int[] scales = null;
  private int[] limits = null; 
  private int[] angles = null;
  private int[] weights = null;
  private int[] offsets = null;
      
  /**
   * After clear the array getters all return null, while the scalar settings keep their values.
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
