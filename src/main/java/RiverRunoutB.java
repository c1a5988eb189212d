/**
 * River runout after the boss, taking turns with RiverRunoutA; it has no models or spawns, so those
 * arrays stay null.
 */
public final class RiverRunoutB implements TrackPiece
{
	/**
	 * Keeps a path table of eighteen values plus boundary and link numbers, all set in the
	 * constructor, and exposes them through getters that return the stored arrays directly.
	 * downBoundary and upBoundary are both 6, and getRightBoundary returns the start field, which
	 * is 0. Every model and spawn getter returns null from construction on, so a caller of those
	 * getters gets null here even before clear.
	 */
	private int downBoundary;
	private int links;
	private int[] pathRecords;
	private int[] modelIdList;
	private int[] spawnTypeList;
	private int[] spawnPositions;
	private int[] spawnAngles;
	private int upBoundary;
	private int[] modelAngles;
	private int[] modelPositions;
	private int start;
	private int leftBoundary;
	private int[] modelScales;

	public RiverRunoutB()
	{
		links = 65;
		downBoundary = 6;
		start = 0;
		upBoundary = 6;
		leftBoundary = 0;
		// Two groups of nine values, the first group starting with 0 and the second with 4096;
		// DesertBoss uses the same group size with five groups.
		pathRecords = new int[]{ 0, -2048, 0, 0, 0, 0, -4096, 100, -100, 4096,
												2048, 0, 0, 0, 0, -4096, 100, -100 };
		modelIdList = null;
		modelPositions = null;
		modelAngles = null;
		modelScales = null;
		spawnTypeList = null;
		spawnPositions = null;
		spawnAngles = null;
	}

	public final int getLeftBoundary()
	{
		return leftBoundary;
	}

	public final int getUpBoundary()
	{
		return upBoundary;
	}

	public final int getDownBoundary()
	{
		return downBoundary;
	}

	public final int getRightBoundary()
	{
		return start;
	}

	public final int getLinks()
	{
		return links;
	}

	public final int[] getPath()
	{
		return pathRecords;
	}

	public final int[] getModelIds()
	{
		return modelIdList;
	}

	public final int[] getSpawnTypes()
	{
		return spawnTypeList;
	}

	public final int[] getSpawnAngles()
	{
		return spawnAngles;
	}

	public final int[] getSpawnPositions()
	{
		return spawnPositions;
	}

	public final int[] getModelAngles()
	{
		return modelAngles;
	}

	public final int[] getModelScales()
	{
		return modelScales;
	}

	public final int[] getModelPositions()
	{
		return modelPositions;
	}

	/**
	 * After release getPath returns null; callers must not use the table again.
	 */
	public final void clear()
	{
		pathRecords = null;
		modelIdList = null;
		modelPositions = null;
		modelAngles = null;
		modelScales = null;
		spawnTypeList = null;
		spawnPositions = null;
		spawnAngles = null;
	}
}
