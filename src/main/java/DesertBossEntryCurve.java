/**
 * Curved desert boss entry, from boundary 7 to 8 at the right side; not used by any level.
 */
public final class DesertBossEntryCurve implements TrackPiece
{
    /**
     * The getters below return these fields under other names: getLeftBoundary gives angle,
     * getDownBoundary gives offset and getRightBoundary gives radius.
     */
    private int links = 33;
	private int offset = 0;
    private int radius = 8;
    private int upBoundary = 7;
    private int angle = 0;

	/**
	 * Holds 63 values, handed out as is by getPath.
	 */
	private int[] pathRecords = {
		0,-2048,0,0,0,0,-4096,100,-100,368,-1679,0,-11,0,0,-4096,100,-100,1091,-969,0,-148,-1400,0,-3848,150,-150,1873,-274,0,
		-507,-2896,0,-2896,150,-150,2597,101,0,-1125,-3355,0,-2349,144,-155,3202,181,0,-1725,-4096,0,0,96,-103,3525,200,0,-2048,
		-4096,0,0,100,-100
	};
	private int[] modelIdList = {3101};
	private int[] offsets = {0,0,0};
	private int[] velocities = {0,0,0};
	private int[] scales = {4096,4096,4096};
	/**
	 * The four arrays above hold three values each. Targets and spawnAngles hold nine, three times as
	 * many.
	 */
	private int[] limits = {4001,4011,4001};
	/**
	 * Returned by getSpawnPositions, while limits is returned by getSpawnTypes.
	 */
	private int[] targets = {1189,100,-1364,753,100,76,178,0,-676};
	private int[] spawnAngles = {0,-113,0,0,0,0,0,-227,0};

	public final int getLeftBoundary()
	{
		return angle;
	}
	public final int getUpBoundary()
	{
		return upBoundary;
	}
	public final int getDownBoundary()
	{
		return offset;
	}
	public final int getRightBoundary()
	{
		return radius;
	}
	public final int getLinks()
	{
		return links;
	}

	public final int[] getPath()
	{
		// Each getter returns the field's own array, so a caller who changes it changes the data
		// for every later call.
		return pathRecords;
	}

	public final int[] getModelIds()
	{
		return modelIdList;
	}

	public final int[] getSpawnTypes()
	{
		return limits;
	}

	public final int[] getSpawnAngles()
	{
		return spawnAngles;
	}

	public final int[] getSpawnPositions()
	{
		return targets;
	}

	public final int[] getModelAngles()
	{
		return velocities;
	}

	public final int[] getModelScales()
	{
		return scales;
	}

	public final int[] getModelPositions()
	{
		return offsets;
	}

	/**
	 * After this every array getter returns null, while the five int getters still return their
	 * values.
	 */
	public final void clear()
	{
		pathRecords = null;
		modelIdList = null;
		offsets = null;
		velocities = null;
		scales = null;
		limits = null;
		targets = null;
		spawnAngles = null;
	}

}
