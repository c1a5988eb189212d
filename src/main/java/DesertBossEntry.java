/**
 * Desert boss entry, from boundary 7 to 8. The getters return the live arrays, so callers that write into them change
 * the shared state.
 */
public final class DesertBossEntry implements TrackPiece {
	private int limit = 65;
	private int downBoundary = 8;
	private int offset = 0;
	private int depth = 7;
	private int phase = 0;
	/**
	 * 45 values, which fall into five runs of nine; each run has -4096 in its seventh slot.
	 */
	private int[] pathRecords = { 0, -2048, 0, 0, 0, 0, -4096, 99, -100, 1014,
			-1033, 0, 0, 0, 0, -4096, 99, -100, 2048, 0, 0, 0, 0, 0, -4096,
			100, -100, 2983, 935, 0, 0, 0, 0, -4096, 100, -99, 4096, 2048, 0,
			0, 0, 0, -4096, 100, -99 };
	private int[] bounds = { 3201, 9906 };
	/**
	 * Returned by getModelPositions. It has six entries, one for each entry in modelAngles and
	 * scales.
	 */
	private int[] velocities = { 0, 0, 0, 0, 0, 0 };
	private int[] modelAngles = { 0, 0, 0, 0, 0, 0 };
	private int[] scales = { 4096, 4096, 4096, 4096, 4096, 4096 };
	/**
	 * Returned by getSpawnTypes. Its four entries go with the 12 values in matrix and in buffer,
	 * which getSpawnPositions and getSpawnAngles return.
	 */
	private int[] delays = { 9000, 9000, 9000, 9000 };
	private int[] matrix = { 1250, 0, -447, 1250, 0, 421, -1620, 0, -427,
			-1265, 0, 497 };
	private int[] buffer = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Returns phase (0). getUpBoundary returns depth (7), getDownBoundary returns 8 and
	 * getRightBoundary returns offset (0).
	 */
	public final int getLeftBoundary() {
		return this.phase;
	}

	public final int getUpBoundary() {
		return this.depth;
	}

	public final int getDownBoundary() {
		return this.downBoundary;
	}

	public final int getRightBoundary() {
		return this.offset;
	}

	public final int getLinks() {
		return this.limit;
	}

	public final int[] getPath() {
		return this.pathRecords;
	}

	public final int[] getModelIds() {
		return this.bounds;
	}

	public final int[] getSpawnTypes() {
		return this.delays;
	}

	public final int[] getSpawnAngles() {
		return this.buffer;
	}

	public final int[] getSpawnPositions() {
		return this.matrix;
	}

	public final int[] getModelAngles() {
		return this.modelAngles;
	}

	public final int[] getModelScales() {
		return this.scales;
	}

	public final int[] getModelPositions() {
		return this.velocities;
	}

	/**
	 * After clear() every array getter returns null.
	 */
	public final void clear() {
		// Only the arrays are dropped. The int fields stay, so the boundary getters and getLinks
		// keep returning their values after clear().
		this.pathRecords = null;
		this.bounds = null;
		this.velocities = null;
		this.modelAngles = null;
		this.scales = null;
		this.delays = null;
		this.matrix = null;
		this.buffer = null;
	}
}
