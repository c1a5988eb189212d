/*
 * Checks that saveData writes, and loadData restores, the vibrate setting, level, a stage score, a
 * high-score entry and the player name.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SaveDataTest {

    @Test
    public void theRecordSurvivesASaveAndALoad() {
        Device.start();
        SaveData.vibrateOn = false;
        SaveData.level = 5;
        SaveData.stageScores[8] = 123456;
        SaveData.entryScores[0] = 9999;
        SaveData.entryNames[6] = "ACE";
        SaveData.playerName = "TANK";
        SaveData.saveData();

        // Every saved field is overwritten before loading, so each assertion passes only if
        // loadData read the value back from storage.
        SaveData.vibrateOn = true;
        SaveData.level = 0;
        SaveData.stageScores[8] = 0;
        SaveData.entryScores[0] = 0;
        SaveData.entryNames[6] = "...";
        SaveData.playerName = "";
        SaveData.loadData();

        assertFalse(SaveData.vibrateOn);
        assertEquals(5, SaveData.level);
        assertEquals(123456, SaveData.stageScores[8]);
        assertEquals(9999, SaveData.entryScores[0]);
        assertEquals("ACE", SaveData.entryNames[6]);
        assertEquals("TANK", SaveData.playerName);
    }
}
