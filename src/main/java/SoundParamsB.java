public final class SoundParamsB implements SoundParams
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
	
	public final int getEnvelope()
	{
		return this.envelope;
	}
	
	public final int getLength()
	{
		return this.length;
	}
	
	public final int getPitch()
	{
		return this.pitch;
	}
	
	public final int getOffset()
	{
		return this.offset;
	}
	
	public final int getVolume()
	{
		return this.volume;
	}
	
	public final int[] getCurveTable()
	{
		return this.curveTable;
	}
	
	public final int[] getNoteList()
	{
		return this.noteList;
	}
	
	public final int[] getFrequencies()
	{
		return this.frequencies;
	}
	
	public final int[] getVibrato()
	{
		return this.vibrato;
	}
	
	public final int[] getSweepTable()
	{
		return this.sweepTable;
	}
	
	public final int[] getDeltas()
	{
		return this.deltas;
	}
	
	public final int[] getScales()
	{
		return this.scales;
	}
	
	public final int[] getPhases()
	{
		return this.phases;
	}
	
	public final void clearTables()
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
