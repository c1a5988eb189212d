/**
 * Desert approach to the boss, from boundary 8 to 9: five path records and one model. delays, angles and spawnAngles are null.
 */
public final class DesertBossApproach implements TrackPiece {

	/**
	 * getLinks() returns 65, which is 1 | 0x40 under the TrackPiece bit layout: entered at the up
	 * side, leading on at the down side.
	 */
	private int baseSpeed = 65;
	private int downBoundary = 9;
	private int rightBoundary = 0;
	private int upBoundary = 8;
	/**
	 * getLeftBoundary() returns this field, so the left boundary id is 0, the same as
	 * rightBoundary.
	 */
	private int phase = 0;
	/**
	 * Keys 0, 1014, 2048, 2983 and 4096 pair with x -2048, -1033, 0, 935 and 2048. y and z stay 0,
	 * every tangent is (0, 0, -4096), and the limits move between 99 or 100 and -100 or -99.
	 */
	private int[] pathRecords = { 0, -2048, 0, 0, 0, 0, -4096, 99, -100, 1014, -1033, 0, 0, 0, 0, -4096, 99, -100, 2048, 0, 0, 0, 0, 0, -4096, 100, -100, 2983, 935, 0, 0, 0, 0, -4096, 100, -99, 4096, 2048, 0, 0, 0, 0, -4096, 100, -99 };
	/**
	 * One entry. modelPositions, modelAngles and modelScales each have three.
	 */
	private int[] modelIdList = { 3203 };
	/**
	 * The single model sits at the origin with zero angles.
	 */
	private int[] modelPositions = { 0, 0, 0 };
	private int[] modelAngles = { 0, 0, 0 };
	private int[] modelScales = { 4096, 4096, 4096 };
	private int[] delays = null;
	private int[] angles = null;
	private int[] spawnAngles = null;

	public DesertBossApproach() {
	}

	public final int getLeftBoundary() {
		return phase;
	}

	public final int getUpBoundary() {
		return upBoundary;
	}

	public final int getDownBoundary() {
		return this.downBoundary;
	}

	public final int getRightBoundary() {
		return rightBoundary;
	}

	public final int getLinks() {
		return this.baseSpeed;
	}

	public final int[] getPath() {
		return pathRecords;
	}

	public final int[] getModelIds() {
		return modelIdList;
	}

	public final int[] getSpawnTypes() {
		return delays;
	}

	public final int[] getSpawnAngles() {
		return spawnAngles;
	}

	public final int[] getSpawnPositions() {
		return angles;
	}

	public final int[] getModelAngles() {
		return modelAngles;
	}

	public final int[] getModelScales() {
		return modelScales;
	}

	public final int[] getModelPositions() {
		return modelPositions;
	}

	/**
	 * Only the arrays are nulled, so the path and model getters return null afterwards while the
	 * int getters still answer.
	 */
	public final void clear() {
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
