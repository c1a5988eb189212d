public final class SoundParamsB implements DataTable
{
  private int volume = 65;
  private int pitch = 4;
  private int offset = 0;
  private int length = 5;
  private int envelope = 0;
  private int[] curveTable = { 0, -2048, 0, 0, 0, 0, -4096, 100, -100, 4096, 2048, 0, 0, 0, 0, -4096, 100, -100 };
  private int[] noteList = { 9905, 2001 };
  private int[] phases = { 0, 0, 0, 0, 0, 0 };
  private int[] deltas = { 0, 0, 0, 0, 0, 0 };
  private int[] scales = { 4096, 4096, 4096, 4096, 4096, 4096 };
  private int[] frequencies = null;
  private int[] sweepTable = null;
  private int[] vibrato = null;
	
	public final int getPhase()
	{
		return this.envelope;
	}
	
	public final int getGearCount()
	{
		return this.length;
	}
	
	public final int getTurnRate()
	{
		return this.pitch;
	}
	
	public final int getPitchOffset()
	{
		return this.offset;
	}
	
	public final int getLinks()
	{
		return this.volume;
	}
	
	public final int[] getCurveTable()
	{
		return this.curveTable;
	}
	
	public final int[] getKeyTimes()
	{
		return this.noteList;
	}
	
	public final int[] getDelays()
	{
		return this.frequencies;
	}
	
	public final int[] getWeights()
	{
		return this.vibrato;
	}
	
	public final int[] getAngles()
	{
		return this.sweepTable;
	}
	
	public final int[] getVelocityY()
	{
		return this.deltas;
	}
	
	public final int[] getScaleTable()
	{
		return this.scales;
	}
	
	public final int[] getVelocityX()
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
