/**
 * Beach right curve, up side to left side at boundary 1.
 */
public final class BeachCurveRight implements TrackPiece
{
  /**
   * Returned by getLinks; this and the other int fields below never change, not even in clear.
   */
  private int volume = 129;
  private int downBoundary = 0;
  private int offset = 0;
  /**
   * length is what getUpBoundary returns, and offset above is what getRightBoundary returns.
   */
  private int length = 1;
  private int leftBoundary = 1;
  /**
   * 63 values in seven runs of nine; getPath returns this array itself, so a caller's writes
   * change the piece.
   */
  private int[] pathRecords = { 0, -2048, 0, 0, 0, 0, -4096, 100, -100, 667, -1391, 0, 121, 1033, 0, -3963, 203, -203, 1160, -948, 0, 337, 2500, 0, -3244, 288, -288, 1663, -571, 0, 669, 3222, 0, -2528, 283, -283, 2090, -301, 0, 1001, 3560, 0, -2024, 228, -228, 2573, -104, 0, 1442, 4009, 0, -839, 164, -164, 3188, 0, 0, 2048, 4096, 0, 0, 100, -100 };
  /**
   * One model id, with three ints for it in each of modelPositions, modelAngles and scales.
   */
  private int[] modelIdList = { 1103 };
  private int[] modelPositions = { 0, 0, 0 };
  private int[] modelAngles = { 0, 0, 0 };
  private int[] scales = { 4096, 4096, 4096 };
  /**
   * Five spawn types; spawnPositions and spawnAngles hold 15 ints each, three per type in list
   * order.
   */
  private int[] spawnTypeList = { 9000, 9000, 4011, 4001, 4001 };
  private int[] spawnPositions = { -416, 0, 1733, -1350, 0, 708, 117, 0, 160, 333, 0, 1628, -707, 0, -347 };
  private int[] spawnAngles = { 0, 0, 0, 0, 0, 0, 0, -625, 0, 0, -1877, 0, 0, -682, 0 };
	
	public final int getLeftBoundary()
	{
		return this.leftBoundary;
	}
	
	public final int getUpBoundary()
	{
		return this.length;
	}
	
	public final int getDownBoundary()
	{
		return this.downBoundary;
	}
	
	public final int getRightBoundary()
	{
		return this.offset;
	}
	
	public final int getLinks()
	{
		return this.volume;
	}
	
	public final int[] getPath()
	{
		return this.pathRecords;
	}
	
	public final int[] getModelIds()
	{
		return this.modelIdList;
	}
	
	public final int[] getSpawnTypes()
	{
		return this.spawnTypeList;
	}
	
	public final int[] getSpawnAngles()
	{
		return this.spawnAngles;
	}
	
	public final int[] getSpawnPositions()
	{
		return this.spawnPositions;
	}
	
	public final int[] getModelAngles()
	{
		return this.modelAngles;
	}
	
	public final int[] getModelScales()
	{
		return this.scales;
	}
	
	public final int[] getModelPositions()
	{
		return this.modelPositions;
	}
	
	/**
	 * Only the arrays are nulled, so every array getter returns null afterwards while the boundary
	 * and link getters still answer.
	 */
	public final void clear()
	{
		this.pathRecords = null;
		this.modelIdList = null;
		this.modelPositions = null;
		this.modelAngles = null;
		this.scales = null;
		this.spawnTypeList = null;
		this.spawnPositions = null;
		this.spawnAngles = null;
	}
}
