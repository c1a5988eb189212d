/**
 * River straight, up side to down side at boundary 4.
 */
public final class RiverStraight implements TrackPiece
{
  private int volume = 65;
  private int downBoundary = 4;
  private int offset = 0;
  /**
   * getUpBoundary returns this length, 4, the same as downBoundary, which getDownBoundary returns.
   */
  private int length = 4;
  private int leftBoundary = 0;
  /**
   * 27 values, three runs of nine; getPath returns this array uncopied.
   */
  private int[] pathRecords = { 0, -2048, 0, 0, 0, 0, -4096, 99, -100, 2457, 409, 0, 0, 0, 0, -4096, 99, -99, 4096, 2048, 0, -1, 0, 0, -4096, 98, -98 };
  /**
   * One model id, also the second entry in RiverStart's list, with three ints for it in each model
   * array below.
   */
  private int[] modelIdList = { 2001 };
  private int[] modelPositions = { 0, 0, 0 };
  private int[] modelAngles = { 0, 0, 0 };
  private int[] scales = { 4096, 4096, 4096 };
  /**
   * Six spawn types; spawnPositions and spawnAngles hold 18 ints each, three per type in list
   * order.
   */
  private int[] spawnTypeList = { 9000, 9000, 4011, 4011, 4001, 4001 };
  private int[] spawnPositions = { 1440, 0, -425, -1143, 0, 469, 468, 100, -875, -1076, 0, -486, -216, 0, 450, 1314, 0, 491 };
  /**
   * Only the fifth and sixth triples are nonzero, each in its middle value.
   */
  private int[] spawnAngles = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1365, 0, 0, -625, 0 };
	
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
	 * After this the array getters return null; the int getters are unaffected.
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
