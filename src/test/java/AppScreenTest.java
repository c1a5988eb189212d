/*
 * Drives AppScreen through a stub subclass whose onKeyDown and onKeyUp record the bit they
 * receive. The tests check the key-to-bit mapping, the keyFlags word and how state bit 2 affects
 * the timer.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppScreenTest {

    static class Screen extends AppScreen {
        int lastSet, lastClear;
        public int loadScreen() { return 0; }
        public void onLeave() {}
        public void onKeyDown(int bit) { lastSet = bit; }
        public void onKeyUp(int bit) { lastClear = bit; }
        public void onStateChange(long bitsToSet, long bitsToClear) {}
        public void onTick() {}
        public void onUpdate() {}
        public void onDrawScene() {}
    }

    @Test
    public void keysSetAndClearTheirBits() {
        Screen s = new Screen();
        // Each pair is a key code and the bit that pressKey passes on, and every bit is a distinct
        // power of two.
        int[][] map = {{'2', 4}, {'5', 32}, {'8', 256}, {-5, 4096}, {-1, 32768}, {-2, 65536}, {-6, 131072}, {-7, 262144}};
        for (int[] m : map) {
            s.pressKey(m[0]);
            assertEquals(m[1], s.lastSet);
        }
        s.releaseKey(-5);
        assertEquals(4096, s.lastClear);
        // Releasing -5 clears only 4096, so keyFlags still holds the other seven bits.
        assertEquals(4 | 32 | 256 | 32768 | 65536 | 131072 | 262144, s.keyFlags);
        // An unmapped key leaves lastSet at the last mapped bit.
        s.pressKey('x');
        assertEquals(262144, s.lastSet);
    }

    @Test
    public void pauseBitStopsElapsedTimeWhileTimeGoesOn() throws Exception {
        Screen s = new Screen();
        s.startTimer();
        Thread.sleep(20);
        s.tickTimer();
        long running = s.elapsedTime;
        assertEquals(true, running >= 20);
        // Setting state bit 2 freezes elapsedTime while deltaTime keeps growing, and clearing it
        // with updateState(0, 2) lets elapsedTime run on.
        s.updateState(2, 0);
        Thread.sleep(20);
        s.tickTimer();
        assertEquals(running, s.elapsedTime);
        assertEquals(true, s.deltaTime >= 20);
        s.updateState(0, 2);
        Thread.sleep(20);
        s.tickTimer();
        assertEquals(true, s.elapsedTime >= running + 20);
    }
}
