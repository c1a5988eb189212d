/**
 * Desert boss piece, from boundary 9 to 10.
 */
public final class DesertBoss implements TrackPiece
{
	/**
	 * Holds fixed track-piece tables, all built in the constructor, and hands them out through
	 * getters that return the stored arrays themselves rather than copies. The boundary getters
	 * return plain ints, and getRightBoundary returns the start field, which is 0. After clear
	 * nulls the array fields, every array getter returns null.
	 */
	private int start;
	private int[] pathRecords;
	private int[] modelIdList;
	private int[] spawnTypeList;
	private int[] spawnPositions;
	private int[] spawnAngles;
	private int upBoundary;
	private int[] modelAngles;
	private int[] modelPositions;
	private int downBoundary;
	private int leftBoundary;
	private int links;
	private int[] modelScales;

	public DesertBoss()
	{
		// links is 65, the same value RiverRunoutB sets.
		this.links = 65;
		this.downBoundary = 10;
		this.start = 0;
		this.upBoundary = 9;
		this.leftBoundary = 0;
		// Forty-five values, five groups of nine, matching the group size in RiverRunoutB.
		this.pathRecords = new int[] { 0, -2048, 0, 0, 0, 0, -4096, 99, -100, 1014, -1033, 0, 0, 0, 0, -4096, 99, -100,
			2048, 0, 0, 0, 0, 0, -4096, 100, -100, 2983, 935, 0, 0, 0, 0, -4096, 100, -99,
			4096, 2048, 0, 0, 0, 0, -4096, 100, -99 };
		// One model and one spawn, the boss, so each position, angle and scale array holds one triple.
		this.modelIdList = new int[] { 3205 };
		this.modelPositions = new int[] { 0, 0, 0 };
		this.modelAngles = new int[] { 0, 0, 0 };
		this.modelScales = new int[] { 4096, 4096, 4096 };
		this.spawnTypeList = new int[] { 6701 };
		this.spawnPositions = new int[] { 0, 0, 0 };
		this.spawnAngles = new int[] { 0, 0, 0 };
	}

	public final int getLeftBoundary()
	{
		return this.leftBoundary;
	}

	public final int getUpBoundary()
	{
		return this.upBoundary;
	}

	public final int getDownBoundary()
	{
		return this.downBoundary;
	}

	public final int getRightBoundary()
	{
		return this.start;
	}

	public final int getLinks()
	{
		return this.links;
	}

	/**
	 * Returns the live array, so a caller that writes into it changes this piece's path for every
	 * later caller.
	 */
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
		return this.modelScales;
	}

	public final int[] getModelPositions()
	{
		return this.modelPositions;
	}

	/**
	 * Only the array fields are dropped; links and the four boundary ints keep their values, so
	 * their getters still answer after clear.
	 */
	public final void clear()
	{
		this.pathRecords = null;
		this.modelIdList = null;
		this.modelPositions = null;
		this.modelAngles = null;
		this.modelScales = null;
		this.spawnTypeList = null;
		this.spawnPositions = null;
		this.spawnAngles = null;
	}
}
