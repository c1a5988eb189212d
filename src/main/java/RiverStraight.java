public final class RiverStraight implements TrackPiece
{
  private int volume = 65;
  private int pitch = 4;
  private int offset = 0;
  private int length = 4;
  private int envelope = 0;
  private int[] curveTable = { 0, -2048, 0, 0, 0, 0, -4096, 99, -100, 2457, 409, 0, 0, 0, 0, -4096, 99, -99, 4096, 2048, 0, -1, 0, 0, -4096, 98, -98 };
  private int[] noteList = { 2001 };
  private int[] phases = { 0, 0, 0 };
  private int[] deltas = { 0, 0, 0 };
  private int[] scales = { 4096, 4096, 4096 };
  private int[] frequencies = { 9000, 9000, 4011, 4011, 4001, 4001 };
  private int[] sweepTable = { 1440, 0, -425, -1143, 0, 469, 468, 100, -875, -1076, 0, -486, -216, 0, 450, 1314, 0, 491 };
  private int[] vibrato = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1365, 0, 0, -625, 0 };
	
	public final int getLeftBoundary()
	{
		return this.envelope;
	}
	
	public final int getUpBoundary()
	{
		return this.length;
	}
	
	public final int getDownBoundary()
	{
		return this.pitch;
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
		return this.curveTable;
	}
	
	public final int[] getModelIds()
	{
		return this.noteList;
	}
	
	public final int[] getSpawnTypes()
	{
		return this.frequencies;
	}
	
	public final int[] getSpawnAngles()
	{
		return this.vibrato;
	}
	
	public final int[] getSpawnPositions()
	{
		return this.sweepTable;
	}
	
	public final int[] getModelAngles()
	{
		return this.deltas;
	}
	
	public final int[] getModelScales()
	{
		return this.scales;
	}
	
	public final int[] getModelPositions()
	{
		return this.phases;
	}
	
	public final void clear()
	{
		this.curveTable = null;
		this.noteList = null;
		this.phases = null;
		this.deltas = null;
		this.scales = null;
		this.frequencies = null;
		this.sweepTable = null;
		this.vibrato = null;
	}
}
