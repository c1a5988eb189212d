/**
 * Fixed tone parameters; the wave tables are null until set elsewhere.
 */
public final class RiverRunoutB implements TrackPiece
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

	public RiverRunoutB()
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

	public final int getLeftBoundary()
	{
		return delay;
	}

	public final int getUpBoundary()
	{
		return sustain;
	}

	public final int getDownBoundary()
	{
		return decay;
	}

	public final int getRightBoundary()
	{
		return start;
	}

	public final int getLinks()
	{
		return attack;
	}

	public final int[] getPath()
	{
		return curveTable;
	}

	public final int[] getModelIds()
	{
		return wavePitch;
	}

	public final int[] getSpawnTypes()
	{
		return waveBend;
	}

	public final int[] getSpawnAngles()
	{
		return waveNoise;
	}

	public final int[] getSpawnPositions()
	{
		return waveMod;
	}

	public final int[] getModelAngles()
	{
		return waveTimbre;
	}

	public final int[] getModelScales()
	{
		return waveLevel;
	}

	public final int[] getModelPositions()
	{
		return waveVolume;
	}

	/**
	 * After release getPath returns null; callers must not use the table again.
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
