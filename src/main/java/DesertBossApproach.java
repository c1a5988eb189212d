/**
 * Table with five groups of nine curve values. delays, angles and weights are null.
 */
public final class DesertBossApproach implements TrackPiece {

	private int baseSpeed = 65;
	private int turnRate = 9;
	private int pitchOffset = 0;
	private int gearCount = 8;
	private int phase = 0;
	/**
	 * 45 values, read as five groups of nine. The first value of each group rises 0, 1014, 2048,
	 * 2983, 4096.
	 */
	private int[] curveTable = { 0, -2048, 0, 0, 0, 0, -4096, 99, -100, 1014, -1033, 0, 0, 0, 0, -4096, 99, -100, 2048, 0, 0, 0, 0, 0, -4096, 100, -100, 2983, 935, 0, 0, 0, 0, -4096, 100, -99, 4096, 2048, 0, 0, 0, 0, -4096, 100, -99 };
	/**
	 * One entry. velocityX, velocityY and scaleTable each have three.
	 */
	private int[] keyTimes = { 3203 };
	private int[] velocityX = { 0, 0, 0 };
	private int[] velocityY = { 0, 0, 0 };
	private int[] scaleTable = { 4096, 4096, 4096 };
	private int[] delays = null;
	private int[] angles = null;
	private int[] weights = null;

	public DesertBossApproach() {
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
