/*
 * Plays whole stages through GameMode with the Play helper and checks the outcome in stateBits and
 * SaveData. A pass sets 0x100 and saves the score, the stars and the next unlock. A failure sets
 * 0x200, with 0x2000 added when the energy runs out. The pause menu and the endless high-score
 * table lead to the screens held in SaveData.appScreens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameModeTest {

    /**
     * This sums kills times points over the first 26 enemy kinds, the figure that the pass test
     * expects to find saved as the stage score.
     */
    private static int score() {
        int score = 0;
        for (int i = 0; i < 26; i++) {
            score += SaveData.enemyKills[i] * SaveData.killPoints[i];
        }
        return score;
    }

    @Test
    public void aStagePassedWithEnoughKillsSavesBestScoreStarsAndTheNextUnlock() {
        SaveData.stagesCleared = 1;
        SaveData.stageScores[1] = 0;
        SaveData.stageStars[1] = 0;
        GameMode mode = Play.stage(1, false);
        // Enough energy to ride out the enemy fire without shooting back.
        GameWorld.getPlayer().setHealth(1000000);
        // 250 kills against a quota of 16: three stars and a score past 32767.
        SaveData.enemyKills[2] = 250;
        Play.until(mode, 0x300);
        assertEquals(0x100, mode.stateBits & 0x300);
        int score = score();
        assertTrue(score > 32767);

        // These fields are zeroed before loadData, so the asserts below pass only if the stage end
        // wrote the values out.
        SaveData.stagesCleared = 0;
        SaveData.stageScores[1] = 0;
        SaveData.stageStars[1] = 0;
        SaveData.loadData();
        assertEquals(score, SaveData.stageScores[1]);
        assertEquals(3, SaveData.stageStars[1]);
        assertEquals(2, SaveData.stagesCleared);
        // Confirming the result with -5 shows appScreens[3].
        Play.key(mode, -5);
        assertSame(SaveData.appScreens[3], Play.shown());
    }

    @Test
    public void aStageWithTooFewKillsFails() {
        GameMode mode = Play.stage(1, false);
        GameWorld.getPlayer().setHealth(1000000);
        Play.until(mode, 0x300);
        // Masking 0x2000 as well shows that failing the kill quota leaves that bit clear, unlike
        // running out of energy.
        assertEquals(0x200, mode.stateBits & 0x2300);
        assertTrue(GameWorld.getTicks() >= 20);
    }

    @Test
    public void aStageFailsWhenTheEnergyRunsOut() {
        GameMode mode = Play.stage(1, false);
        // The test drains 1000 points of energy once bit 0x8 is set, and the stage then fails in
        // fewer than 20 ticks.
        Play.until(mode, 0x8);
        GameWorld.getPlayer().changeHealth(-1000);
        Play.until(mode, 0x300);
        assertEquals(0x2200, mode.stateBits & 0x2300);
        assertTrue(GameWorld.getTicks() < 20);
    }

    private static GameMode pauseMenu() {
        GameMode mode = Play.stage(1, false);
        Play.until(mode, 0x8);
        Play.frames(mode, 10);
        // Pressing -7 for one frame and releasing it sets 0x2, and then 40 frames run before the
        // menu is used.
        mode.pressKey(-7);
        Play.frames(mode, 1);
        mode.releaseKey(-7);
        assertEquals(0x2, mode.stateBits & 0x2);
        Play.frames(mode, 40);
        return mode;
    }

    @Test
    public void thePauseMenuRestartsTheStageOrQuitsToTheMainMenu() {
        GameMode mode = pauseMenu();
        // A fresh GameMode placed at appScreens[2] lets the test see that restarting (one step
        // down, then -5) shows that screen.
        GameMode restart = new GameMode();
        SaveData.appScreens[2] = restart;
        Play.key(mode, -2);
        Play.key(mode, -5);
        Play.frames(mode, 40);
        assertSame(restart, Play.shown());

        mode = pauseMenu();
        // Four steps down and then -5 open the quit question.
        for (int i = 0; i < 4; i++) {
            Play.key(mode, -2);
        }
        Play.key(mode, -5);
        Play.frames(mode, 40);
        // The quit question: its second answer leaves for the main menu.
        Play.key(mode, -2);
        Play.key(mode, -5);
        Play.frames(mode, 40);
        assertSame(SaveData.appScreens[1], Play.shown());
    }

    @Test
    public void anEndedEndlessRunEntersItsScoreInTheTable() {
        // The seven scores run from high to low, and the run's 5000 plus its kill score lands in
        // slot 3, which moves D down to 4 and drops G.
        SaveData.entryScores = new int[] {10000, 8000, 6000, 4000, 3000, 2000, 1000};
        SaveData.entryNames = new String[] {"A", "B", "C", "D", "E", "F", "G"};
        SaveData.playerName = "ACE";
        SaveData.endlessScore = 5000;
        GameMode mode = Play.stage(0, true);
        Play.until(mode, 0x8);
        GameWorld.getPlayer().changeHealth(-1000);
        Play.until(mode, 0x200);
        Play.key(mode, -6);
        AppScreen table = Play.shown();
        assertSame(SaveData.appScreens[4], table);
        assertEquals(0, table.loadScreen());
        // The table takes one key per 200 ms.
        for (int code : new int[] {-4, -4, -4, -1, -6}) {
            Play.key(table, code);
            Play.frames(table, 3);
        }
        // The stored name is the preset ACE followed by the letter entered with the keys above.
        assertEquals("ACEA", SaveData.entryNames[3]);
        assertEquals(5000 + score(), SaveData.entryScores[3]);
        assertEquals("D", SaveData.entryNames[4]);
        assertEquals(4000, SaveData.entryScores[4]);
        assertEquals("F", SaveData.entryNames[6]);
        // The next endless run from the table starts afresh.
        assertEquals(0, SaveData.endlessScore);
        assertEquals(1, SaveData.endlessRound);
    }
}
