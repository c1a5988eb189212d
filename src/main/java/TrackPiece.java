/**
 * One piece of track: how its sides link up, the path through it, the models placed on it and
 * the spawns it holds. The array getters may return null.
 */
public interface TrackPiece {

	/**
	 * Bits 1, 2, 4 and 8 mark the sides (up, right, down, left) where the piece can be entered;
	 * bits 0x10, 0x20, 0x40 and 0x80 mark the same sides where it leads on.
	 */
	int getLinks();
	/** Boundary id at the down side; the piece joins another only where the boundary ids match. */
	int getDownBoundary();
	/** Boundary id at the right side. */
	int getRightBoundary();
	/** Boundary id at the up side. */
	int getUpBoundary();
	/** Boundary id at the left side. */
	int getLeftBoundary();
	/** Nine ints per record: time key, position x, y, z, tangent x, y, z, then two lateral limits. */
	int[] getPath();
	/** Ids of the models placed on the piece. */
	int[] getModelIds();
	/** Three ints per model: its position. */
	int[] getModelPositions();
	/** Three ints per model: its rotation angles. */
	int[] getModelAngles();
	/** Three ints per model: its scale. */
	int[] getModelScales();
	/** Types of the actors spawned on the piece. */
	int[] getSpawnTypes();
	/** Three ints per spawn: its position. */
	int[] getSpawnPositions();
	/** Three ints per spawn: its rotation angles. */
	int[] getSpawnAngles();

	/**
	 * Drops the array data. Array getters may return null afterwards.
	 */
	void clear();
}
