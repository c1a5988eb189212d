/**
 * Tuning values read by shape users. The array getters may return null.
 */
public interface DataTable {

	int getLinks();
	int getTurnRate();
	int getPitchOffset();
	int getGearCount();
	int getPhase();
	int[] getCurveTable();
	int[] getKeyTimes();
	int[] getVelocityX();
	int[] getVelocityY();
	int[] getScaleTable();
	int[] getDelays();
	int[] getAngles();
	int[] getWeights();

	/**
	 * Drops the array data. Array getters may return null afterwards.
	 */
	void clear();
}
