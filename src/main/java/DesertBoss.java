/**
 * Drum parameters with preset tables.
 */
public final class DesertBoss implements TrackPiece
{
	private int start;
	private int[] curveTable;
	private int[] wavePitch;
	private int[] waveBend;
	private int[] waveMod;
	private int[] waveNoise;
	private int sustain;
	private int[] waveTimbre;
	private int[] waveVolume;
	private int decay;
	private int delay;
	private int attack;
	private int[] waveLevel;

	public DesertBoss()
	{
		this.attack = 65;
		this.decay = 10;
		this.start = 0;
		this.sustain = 9;
		this.delay = 0;
		// Forty-five values, five groups of nine, matching the group size in RiverRunoutB.
		this.curveTable = new int[] { 0, -2048, 0, 0, 0, 0, -4096, 99, -100, 1014, -1033, 0, 0, 0, 0, -4096, 99, -100,
			2048, 0, 0, 0, 0, 0, -4096, 100, -100, 2983, 935, 0, 0, 0, 0, -4096, 100, -99,
			4096, 2048, 0, 0, 0, 0, -4096, 100, -99 };
		// One pitch and one bend value, against three values in the other tables.
		this.wavePitch = new int[] { 3205 };
		this.waveVolume = new int[] { 0, 0, 0 };
		this.waveTimbre = new int[] { 0, 0, 0 };
		this.waveLevel = new int[] { 4096, 4096, 4096 };
		this.waveBend = new int[] { 6701 };
		this.waveMod = new int[] { 0, 0, 0 };
		this.waveNoise = new int[] { 0, 0, 0 };
	}

	public final int getLeftBoundary()
	{
		return this.delay;
	}

	public final int getUpBoundary()
	{
		return this.sustain;
	}

	public final int getDownBoundary()
	{
		return this.decay;
	}

	public final int getRightBoundary()
	{
		return this.start;
	}

	public final int getLinks()
	{
		return this.attack;
	}

	public final int[] getPath()
	{
		return this.curveTable;
	}

	public final int[] getModelIds()
	{
		return this.wavePitch;
	}

	public final int[] getSpawnTypes()
	{
		return this.waveBend;
	}

	public final int[] getSpawnAngles()
	{
		return this.waveNoise;
	}

	public final int[] getSpawnPositions()
	{
		return this.waveMod;
	}

	public final int[] getModelAngles()
	{
		return this.waveTimbre;
	}

	public final int[] getModelScales()
	{
		return this.waveLevel;
	}

	public final int[] getModelPositions()
	{
		return this.waveVolume;
	}

	/**
	 * Clears every table; the integer settings stay usable.
	 */
	public final void clear()
	{
		this.curveTable = null;
		this.wavePitch = null;
		this.waveVolume = null;
		this.waveTimbre = null;
		this.waveLevel = null;
		this.waveBend = null;
		this.waveMod = null;
		this.waveNoise = null;
	}
}
