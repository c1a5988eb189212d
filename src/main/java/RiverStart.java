/**
 * River start piece, entered only from boundary 5, with two models and no spawns.
 */
public final class RiverStart implements TrackPiece
{
  /**
   * getLinks and getDownBoundary give the same 65 and 4 as RiverStraight; getUpBoundary returns
   * length, 5 here.
   */
  private int volume = 65;
  private int downBoundary = 4;
  private int offset = 0;
  private int length = 5;
  private int leftBoundary = 0;
  /**
   * 18 values, two runs of nine, returned uncopied by getPath.
   */
  private int[] pathRecords = { 0, -2048, 0, 0, 0, 0, -4096, 100, -100, 4096, 2048, 0, 0, 0, 0, -4096, 100, -100 };
  /**
   * Two model ids, so modelPositions, modelAngles and scales each hold six ints, three per model
   * in list order.
   */
  private int[] modelIdList = { 9905, 2001 };
  private int[] modelPositions = { 0, 0, 0, 0, 0, 0 };
  private int[] modelAngles = { 0, 0, 0, 0, 0, 0 };
  private int[] scales = { 4096, 4096, 4096, 4096, 4096, 4096 };
  /**
   * All three spawn arrays start null, so the spawn getters return null even before clear, and
   * callers must allow for that.
   */
  private int[] spawnTypeList = null;
  private int[] spawnPositions = null;
  private int[] spawnAngles = null;
	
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
	 * Nulls the arrays only; the four boundaries and links remain readable.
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
