/*
 * Each test builds a new CCMIDlet and GameEngine, sends key codes through the engine and checks
 * which screen the screen manager shows or what SaveData holds. The quit test then makes a second
 * CCMIDlet, whose construction must load the values the quit saved.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The program's start and quit, driven as the MIDlet's thread (update) and the canvas (keys) do.
 */
public class StartTest {

    static GameEngine engine;

    static void frames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            engine.update();
            // Real 40 ms sleeps between updates, so a key followed by 40 frames spans at least 1.6
            // seconds of wall time.
            Thread.sleep(40);
        }
    }

    static void key(int code) throws InterruptedException {
        engine.keyPressed(code);
        engine.keyReleased(code);
        frames(40);
    }

    /** A new start up to the sound prompt, the logos' four seconds skipped. */
    static CCMIDlet start() throws InterruptedException {
        Device.start();
        CCMIDlet midlet = new CCMIDlet();
        engine = new GameEngine(midlet);
        // Keys in the first frames, before initGame, reach no screen yet.
        SaveData.screenManager = null;
        engine.keyPressed(-5);
        engine.keyReleased(-5);
        frames(10);
        assertTrue(SaveData.screenManager.current instanceof SplashScreen2);
        SaveData.screenManager.current.elapsedTime = 4000;
        frames(40);
        return midlet;
    }

    @Test
    public void logosThenSoundPromptThenMainMenu() throws InterruptedException {
        start();
        // After -2 then -5 at the sound prompt, audio ends off and appScreens[1] shows within 10
        // frames.
        key(-2);
        key(-5);
        assertFalse(SaveData.audioOn);
        frames(10);
        assertSame(SaveData.appScreens[1], SaveData.screenManager.current);
        assertTrue(SaveData.screenManager.current instanceof MainMenuScene);
    }

    @Test
    public void quitSavesSettingsAndScoresForTheNextStart() throws InterruptedException {
        start();
        key(-5);
        frames(100);
        SaveData.vibrateOn = false;
        SaveData.entryNames[0] = "QUIT";
        SaveData.entryScores[0] = 4242;
        // From here the key codes are the sequence the test expects to quit, sent after the values
        // to check are set.
        key(-1);
        key(-5);
        key(-2);
        key(-5);

        SaveData.vibrateOn = true;
        SaveData.entryNames[0] = "...";
        SaveData.entryScores[0] = 0;
        new CCMIDlet();
        assertFalse(SaveData.vibrateOn);
        assertEquals("QUIT", SaveData.entryNames[0]);
        assertEquals(4242, SaveData.entryScores[0]);
    }
}
