/**
 * Fixed tone parameters; the wave tables are null until set elsewhere.
 */
public final class ToneTable implements DataTable
{
	private int decay;
	private int attack;
	private int[] curveTable;
	private int[] wavePitch;
	private int[] waveBend;
	private int[] waveMod;
	private int[] waveNoise;
	private int sustain;
	private int[] waveTimbre;
	private int[] waveVolume;
	private int start;
	private int delay;
	private int[] waveLevel;

	public ToneTable()
	{
		attack = 65;
		decay = 6;
		start = 0;
		sustain = 6;
		delay = 0;
		// Eighteen values, two groups of nine.
		curveTable = new int[]{ 0, -2048, 0, 0, 0, 0, -4096, 100, -100, 4096,
												2048, 0, 0, 0, 0, -4096, 100, -100 };
		wavePitch = null;
		waveVolume = null;
		waveTimbre = null;
		waveLevel = null;
		waveBend = null;
		waveMod = null;
		waveNoise = null;
	}

	public final int getPhase()
	{
		return delay;
	}

	public final int getGearCount()
	{
		return sustain;
	}

	public final int getTurnRate()
	{
		return decay;
	}

	public final int getPitchOffset()
	{
		return start;
	}

	public final int getLinks()
	{
		return attack;
	}

	public final int[] getCurveTable()
	{
		return curveTable;
	}

	public final int[] getKeyTimes()
	{
		return wavePitch;
	}

	public final int[] getDelays()
	{
		return waveBend;
	}

	public final int[] getWeights()
	{
		return waveNoise;
	}

	public final int[] getAngles()
	{
		return waveMod;
	}

	public final int[] getVelocityY()
	{
		return waveTimbre;
	}

	public final int[] getScaleTable()
	{
		return waveLevel;
	}

	public final int[] getVelocityX()
	{
		return waveVolume;
	}

	/**
	 * After release getCurveTable returns null; callers must not use the table again.
	 */
	public final void clear()
	{
		curveTable = null;
		wavePitch = null;
		waveVolume = null;
		waveTimbre = null;
		waveLevel = null;
		waveBend = null;
		waveMod = null;
		waveNoise = null;
	}
}
