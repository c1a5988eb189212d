/**
 * Fixed wave table built in the constructor; getters hand out the arrays themselves, so callers
 * share them.
 */
public final class BeachBoss implements TrackPiece {
	private int rows;
	private int cols;
	private int startIndex;
	private int rate;
	private int offset;
	private int[] damageTable;
	private int[] startTimes;
	private int[] hpTable;
	private int[] speedTable;
	private int[] scaleTable;
	private int[] spawnTypes;
	private int[] weights;
	private int[] bonuses;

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
		return this.startIndex;
	}

	public final int getLinks() {
		return this.rows;
	}

	public final int[] getPath() {
		return this.damageTable;
	}

	public final int[] getModelIds() {
		return this.startTimes;
	}

	public final int[] getSpawnTypes() {
		return this.spawnTypes;
	}

	public final int[] getSpawnAngles() {
		return this.bonuses;
	}

	public final int[] getSpawnPositions() {
		return this.weights;
	}

	public final int[] getModelAngles() {
		return this.speedTable;
	}

	public final int[] getModelScales() {
		return this.scaleTable;
	}

	public final int[] getModelPositions() {
		return this.hpTable;
	}

	/**
	 * Drops every array; array getters return null afterwards while the int values stay.
	 */
	public final void clear() {
		this.damageTable = null;
		this.startTimes = null;
		this.hpTable = null;
		this.speedTable = null;
		this.scaleTable = null;
		this.spawnTypes = null;
		this.weights = null;
		this.bonuses = null;
	}

	public BeachBoss() {
		this.rows = 65;
		this.cols = 3;
		this.startIndex = 0;
		this.rate = 2;
		this.offset = 0;
		// Holds two groups of nine values, and the 4096 entries match the 4096 scale used
		// elsewhere.
		this.damageTable = new int[] { 0, -2048, 0, 0, 0, 0, -4096, 100, -100, 4096, 2048, 0, 0, 0, 0, -4096, 100, -100
	};
		this.startTimes = new int[] { 1903 };
		this.hpTable = new int[] { 0, 0, 0 };
		this.speedTable = new int[] { 0, 0, 0 };
		this.scaleTable = new int[] { 4096, 4096, 4096 };
		this.spawnTypes = new int[] { 6501 };
		// weights, hpTable, speedTable, scaleTable and bonuses have cols (3) entries each.
		this.weights = new int[] { 2070, 0, 0 };
		this.bonuses = new int[] { 0, 0, 0 };
	}

}
