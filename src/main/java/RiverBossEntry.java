/**
 * River boss entry, from boundary 4 to the boss at 5. The getters return these arrays directly, so a caller that writes to one
 * changes the table.
 */
public final class RiverBossEntry implements TrackPiece {

	/**
	 * baseSpeed is what getLinks returns.
	 */
	private int baseSpeed = 65;
	private int downBoundary = 5;
	private int rightBoundary = 0;
	private int upBoundary = 4;
	private int phase = 0;
	/**
	 * 27 values, read as three groups of nine. The first value of each group rises 0, 2457, 4096.
	 */
	private int[] pathRecords = { 0, -2048, 0, 0, 0, 0, -4096, 99, -100, 2457, 409, 0, 0, 0, 0, -4096, 99, -99, 4096, 2048, 0, -1, 0, 0, -4096, 98, -98 };
	/**
	 * Two entries.
	 */
	private int[] modelIdList = { 2001, 9906 };
	/**
	 * Six values are two x, y, z triples, one for each model id.
	 */
	private int[] modelPositions = { 0, 0, 0, 0, 0, 0};
	private int[] modelAngles = { 0, 0, 0, 0, 0, 0};
	/**
	 * Six entries, matching modelPositions and modelAngles.
	 */
	private int[] modelScales = { 4096, 4096, 4096, 4096, 4096, 4096 };
	/**
	 * delays is what getSpawnTypes returns: four types for the four position triples held in
	 * angles.
	 */
	private int[] delays = { 9000, 9000, 9000, 9000 };
	/**
	 * Twelve values, as four groups of three. spawnAngles has the same length.
	 */
	private int[] angles = { -1620, 0, -427, -1265, 0, 497, 1250, 0, 421, 1472, 0, -497 };
	/**
	 * All twelve spawn angles are zero.
	 */
	private int[] spawnAngles = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	public RiverBossEntry() {
	}

	/**
	 * Left reads phase and right reads rightBoundary, both 0.
	 */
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
		// This returns the field named angles, which holds the spawn positions.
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
	 * After this, every array getter returns null. The scalar getters still return their values.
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
