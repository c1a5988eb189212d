/**
 * Fixed tuning table. The getters return these arrays directly, so a caller that writes to one
 * changes the table.
 */
public final class RiverBossEntry implements TrackPiece {

	private int baseSpeed = 65;
	private int turnRate = 5;
	private int pitchOffset = 0;
	private int gearCount = 4;
	private int phase = 0;
	/**
	 * 27 values, read as three groups of nine. The first value of each group rises 0, 2457, 4096.
	 */
	private int[] curveTable = { 0, -2048, 0, 0, 0, 0, -4096, 99, -100, 2457, 409, 0, 0, 0, 0, -4096, 99, -99, 4096, 2048, 0, -1, 0, 0, -4096, 98, -98 };
	/**
	 * Two entries.
	 */
	private int[] keyTimes = { 2001, 9906 };
	private int[] velocityX = { 0, 0, 0, 0, 0, 0};
	private int[] velocityY = { 0, 0, 0, 0, 0, 0};
	/**
	 * Six entries, matching velocityX and velocityY.
	 */
	private int[] scaleTable = { 4096, 4096, 4096, 4096, 4096, 4096 };
	private int[] delays = { 9000, 9000, 9000, 9000 };
	/**
	 * Twelve values, as four groups of three. weights has the same length.
	 */
	private int[] angles = { -1620, 0, -427, -1265, 0, 497, 1250, 0, 421, 1472, 0, -497 };
	private int[] weights = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	public RiverBossEntry() {
	}

	public final int getLeftBoundary() {
		return phase;
	}

	public final int getUpBoundary() {
		return gearCount;
	}

	public final int getDownBoundary() {
		return this.turnRate;
	}

	public final int getRightBoundary() {
		return pitchOffset;
	}

	public final int getLinks() {
		return this.baseSpeed;
	}

	public final int[] getPath() {
		return curveTable;
	}

	public final int[] getModelIds() {
		return keyTimes;
	}

	public final int[] getSpawnTypes() {
		return delays;
	}

	public final int[] getSpawnAngles() {
		return weights;
	}

	public final int[] getSpawnPositions() {
		return angles;
	}

	public final int[] getModelAngles() {
		return velocityY;
	}

	public final int[] getModelScales() {
		return scaleTable;
	}

	public final int[] getModelPositions() {
		return velocityX;
	}

	/**
	 * After this, every array getter returns null. The scalar getters still return their values.
	 */
	public final void clear() {
		curveTable = null;
		keyTimes = null;
		velocityX = null;
		velocityY = null;
		scaleTable = null;
		delays = null;
		angles = null;
		weights = null;
	}
}
