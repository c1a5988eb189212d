/**
 * Beach boss piece, from boundary 2 to 3, built in the constructor; getters hand out the arrays themselves, so callers
 * share them.
 */
public final class BeachBoss implements TrackPiece {
	private int rows;
	private int cols;
	private int rightBoundary;
	private int rate;
	private int offset;
	private int[] pathRecords;
	private int[] modelIdList;
	private int[] modelPositions;
	private int[] modelAngles;
	private int[] modelScales;
	private int[] spawnTypeList;
	private int[] spawnPositions;
	private int[] bonuses;

	/**
	 * The boundary getters and getLinks read fields whose names do not match them: left comes from
	 * offset, up from rate, down from cols and links from rows. With the constructor's values they
	 * give left 0, up 2, down 3, right 0 and links 65.
	 */
	public final int getLeftBoundary() {
		return this.offset;
	}

	public final int getUpBoundary() {
		return this.rate;
	}

	public final int getDownBoundary() {
		return this.cols;
	}

	public final int getRightBoundary() {
		return this.rightBoundary;
	}

	public final int getLinks() {
		return this.rows;
	}

	public final int[] getPath() {
		return this.pathRecords;
	}

	public final int[] getModelIds() {
		return this.modelIdList;
	}

	public final int[] getSpawnTypes() {
		return this.spawnTypeList;
	}

	/**
	 * Spawn angles come from the field named bonuses, which holds one zero triple for the single
	 * spawn.
	 */
	public final int[] getSpawnAngles() {
		return this.bonuses;
	}

	public final int[] getSpawnPositions() {
		return this.spawnPositions;
	}

	public final int[] getModelAngles() {
		return this.modelAngles;
	}

	public final int[] getModelScales() {
		return this.modelScales;
	}

	public final int[] getModelPositions() {
		return this.modelPositions;
	}

	/**
	 * Nulls every array but leaves the boundary and link ints, so afterwards the array getters
	 * return null while the boundary getters still answer.
	 */
	public final void clear() {
		this.pathRecords = null;
		this.modelIdList = null;
		this.modelPositions = null;
		this.modelAngles = null;
		this.modelScales = null;
		this.spawnTypeList = null;
		this.spawnPositions = null;
		this.bonuses = null;
	}

	public BeachBoss() {
		this.rows = 65;
		this.cols = 3;
		this.rightBoundary = 0;
		this.rate = 2;
		this.offset = 0;
		// Eighteen path values that form two runs of nine, identical except for their first two
		// entries.
		this.pathRecords = new int[] { 0, -2048, 0, 0, 0, 0, -4096, 100, -100, 4096, 2048, 0, 0, 0, 0, -4096, 100, -100
	};
		this.modelIdList = new int[] { 1903 };
		this.modelPositions = new int[] { 0, 0, 0 };
		this.modelAngles = new int[] { 0, 0, 0 };
		this.modelScales = new int[] { 4096, 4096, 4096 };
		this.spawnTypeList = new int[] { 6501 };
		// One model and one spawn, the boss, so each position, angle and scale array holds one triple.
		this.spawnPositions = new int[] { 2070, 0, 0 };
		this.bonuses = new int[] { 0, 0, 0 };
	}

}
