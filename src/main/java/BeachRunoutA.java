/**
 * Table with two groups of nine curve values and no other arrays. Callers must handle null from
 * every other array getter.
 */
public final class BeachRunoutA implements TrackPiece {

	private int baseSpeed = 65;
	private int turnRate = 3;
	private int pitchOffset = 0;
	private int gearCount = 3;
	private int phase = 0;
	/**
	 * 18 values, read as two groups of nine. The first value of each group goes 0, then 4096.
	 */
	private int[] curveTable = { 0, -2048, 0, 0, 0, 0, -4096, 100, -100, 4096, 2048, 0, 0, 0, 0, -4096, 100, -100 };
	private int[] keyTimes = null;
	private int[] velocityX = null;
	private int[] velocityY = null;
	private int[] scaleTable = null;
	private int[] delays = null;
	private int[] angles = null;
	private int[] weights = null;

	public BeachRunoutA() {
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
