/**
 * Beach runout after the boss, with two path records and no other arrays. Callers must handle null from
 * every other array getter.
 */
public final class BeachRunoutA implements TrackPiece {

	/**
	 * getLinks() returns this value. 65 is 1 | 0x40, so under the TrackPiece bit layout the piece
	 * is entered at the up side and leads on at the down side.
	 */
	private int baseSpeed = 65;
	private int downBoundary = 3;
	private int rightBoundary = 0;
	private int upBoundary = 3;
	/**
	 * getLeftBoundary() returns this field, so the left boundary id is 0.
	 */
	private int phase = 0;
	/**
	 * Two nine-int records. Key 0 is at x -2048 and key 4096 is at x 2048, both with tangent (0,
	 * 0, -4096) and limits 100 and -100.
	 */
	private int[] pathRecords = { 0, -2048, 0, 0, 0, 0, -4096, 100, -100, 4096, 2048, 0, 0, 0, 0, -4096, 100, -100 };
	private int[] modelIdList = null;
	private int[] modelPositions = null;
	private int[] modelAngles = null;
	private int[] modelScales = null;
	private int[] delays = null;
	private int[] angles = null;
	private int[] spawnAngles = null;

	public BeachRunoutA() {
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
	 * Afterwards every array getter, getPath() included, returns null, while the int getters keep
	 * their values.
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
