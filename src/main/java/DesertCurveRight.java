/**
 * Desert right curve, up side to left side at boundary 7. Getters return the arrays themselves, so a caller that writes into one changes the table.
 */
public final class DesertCurveRight implements TrackPiece {

       
/**
 * getLinks returns baseSpeed, and getLeftBoundary returns phase; phase and upBoundary both hold 7.
 */
private int baseSpeed = 129;
private int downBoundary = 0;
private int rightBoundary = 0;
private int upBoundary = 7;
private int phase = 7;
/**
 * It holds 63 values, which divide evenly into seven groups of nine, and getPath hands out this
 * same array.
 */
private int[] pathRecords = {0,-2048,0,0,0,0,-4096,100,-100,322,-1725,0,13,0,0,-4096,103,-96,906,-1154,0,137,2349,0,-3355,155,-144,1600,-538,0,456,2896,0,-2896,150,-150,2272,-157,0,1010,3848,0,-1400,150,-150,2958,-12,0,1679,4096,0,0,99,-100,3326,0,0,2048,4096,0,0,100,-99};
/**
 * There is a single model id, which matches the single three-value position, angle and scale
 * entries below.
 */
private int[] modelIdList = {3103};
private int[] modelPositions = {0,0,0};
private int[] modelAngles = {0,0,0};
private int[] modelScales = {4096,4096,4096};
/**
 * These four values are what getSpawnTypes returns.
 */
private int[] delays = {9002,4001,4001,4011};
/**
 * angles and spawnAngles have the same length, 12.
 */
private int[] angles = {-1751,0,-526,599,100,-303,1081,100,824,1119,100,1816};
/**
 * getSpawnAngles returns this array, while getSpawnPositions returns angles above.
 */
private int[] spawnAngles = {0,0,0,0,-341,0,0,-170,0,0,0,0};







       
public final int getLeftBoundary()
{
       return phase;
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
       return rightBoundary;
}

public final int getLinks()
{
       return baseSpeed;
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
	return delays;
}

public final int[] getSpawnAngles()
{
	return spawnAngles;
}

public final int[] getSpawnPositions()
{
	return angles;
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
 * Nulls every array field, so the getters then return null, while the int fields keep their
 * values.
 */
public final void clear()
{
       pathRecords = null;
       modelIdList = null;
       modelPositions = null;
       modelAngles = null;
       modelScales = null;
       delays = null;
       angles = null;
       spawnAngles = null;
}

}
