/**
 * Base for a screen that turns raw key codes into bits of keyFlags, keeps a long bit set of screen
 * state, and measures frame time in milliseconds. pressKey and releaseKey change keyFlags first
 * and then pass the single bit to onKeyDown or onKeyUp, so each hook already sees the new flags.
 * updateState changes stateBits before it calls onStateChange. startTimer is meant to run before
 * the first tickTimer. After that, each tickTimer measures the gap since the previous tick and
 * adds it to elapsedTime unless bit 0x2 of stateBits is set.
 */
public abstract class AppScreen {

    public long stateBits;
    /**
     * One bit per held key. Digits '0' to '9' take bits 0x1 to 0x200 (digit n is 1 << n), '*' is
     * 0x400, '#' is 0x800, and the negative codes use bits from 0x1000 up.
     */
    public int keyFlags;
    public long currentTime, previousTime;
    /**
     * Sum of deltaTime over the ticks taken while bit 0x2 of stateBits was clear. startTimer sets
     * it back to 0.
     */
    public long elapsedTime;
    /**
     * Milliseconds between the last two ticks, or 1 after startTimer or a timing restart. A 0 here
     * makes the next tick report 1.
     */
    public long deltaTime;

    public abstract int loadScreen();

    public abstract void onLeave();

    public abstract void onKeyDown(int bit);

    public abstract void onKeyUp(int bit);

    public abstract void onStateChange(long bitsToSet, long bitsToClear);

    public abstract void onTick();

    public abstract void onUpdate();

    public abstract void onDrawScene();

    public final void clearKeyFlags() {
        keyFlags = 0;
    }

    /**
     * Codes outside the switch are ignored, and onKeyDown is not called for them. Pressing a key
     * that is already held sets no new bit, but it still calls onKeyDown.
     */
    public final void pressKey(int keyCode) {
        switch (keyCode) {
            case -999:
                keyFlags |= 0x80000;
                onKeyDown(0x80000);
                break;
            case -666:
                keyFlags |= 0x100000;
                onKeyDown(0x100000);
                break;
            case -11:
                keyFlags |= 0x200000;
                onKeyDown(0x200000);
                break;
            case -10:
                keyFlags |= 0x800000;
                onKeyDown(0x800000);
                break;
            case -8:
                keyFlags |= 0x400000;
                onKeyDown(0x400000);
                break;
            case -7:
                keyFlags |= 0x40000;
                onKeyDown(0x40000);
                break;
            case -6:
                keyFlags |= 0x20000;
                onKeyDown(0x20000);
                break;
            case -5:
                keyFlags |= 0x1000;
                onKeyDown(0x1000);
                break;
            case -4:
                keyFlags |= 0x4000;
                onKeyDown(0x4000);
                break;
            case -3:
                keyFlags |= 0x2000;
                onKeyDown(0x2000);
                break;
            case -2:
                keyFlags |= 0x10000;
                onKeyDown(0x10000);
                break;
            case -1:
                keyFlags |= 0x8000;
                onKeyDown(0x8000);
                break;
            case '#':
                keyFlags |= 0x800;
                onKeyDown(0x800);
                break;
            case '*':
                keyFlags |= 0x400;
                onKeyDown(0x400);
                break;
            case '0':
                keyFlags |= 0x1;
                onKeyDown(0x1);
                break;
            case '1':
                keyFlags |= 0x2;
                onKeyDown(0x2);
                break;
            case '2':
                keyFlags |= 0x4;
                onKeyDown(0x4);
                break;
            case '3':
                keyFlags |= 0x8;
                onKeyDown(0x8);
                break;
            case '4':
                keyFlags |= 0x10;
                onKeyDown(0x10);
                break;
            case '5':
                keyFlags |= 0x20;
                onKeyDown(0x20);
                break;
            case '6':
                keyFlags |= 0x40;
                onKeyDown(0x40);
                break;
            case '7':
                keyFlags |= 0x80;
                onKeyDown(0x80);
                break;
            case '8':
                keyFlags |= 0x100;
                onKeyDown(0x100);
                break;
            case '9':
                keyFlags |= 0x200;
                onKeyDown(0x200);
                break;
        }
    }

    /**
     * Uses the same code-to-bit table as pressKey, so both tables must change together or a
     * released key stays set. onKeyUp is called even when the bit was not set.
     */
    public final void releaseKey(int keyCode) {
        switch (keyCode) {
            case -999:
                keyFlags &= ~0x80000;
                onKeyUp(0x80000);
                break;
            case -666:
                keyFlags &= ~0x100000;
                onKeyUp(0x100000);
                break;
            case -11:
                keyFlags &= ~0x200000;
                onKeyUp(0x200000);
                break;
            case -10:
                keyFlags &= ~0x800000;
                onKeyUp(0x800000);
                break;
            case -8:
                keyFlags &= ~0x400000;
                onKeyUp(0x400000);
                break;
            case -7:
                keyFlags &= ~0x40000;
                onKeyUp(0x40000);
                break;
            case -6:
                keyFlags &= ~0x20000;
                onKeyUp(0x20000);
                break;
            case -5:
                keyFlags &= ~0x1000;
                onKeyUp(0x1000);
                break;
            case -4:
                keyFlags &= ~0x4000;
                onKeyUp(0x4000);
                break;
            case -3:
                keyFlags &= ~0x2000;
                onKeyUp(0x2000);
                break;
            case -2:
                keyFlags &= ~0x10000;
                onKeyUp(0x10000);
                break;
            case -1:
                keyFlags &= ~0x8000;
                onKeyUp(0x8000);
                break;
            case '#':
                keyFlags &= ~0x800;
                onKeyUp(0x800);
                break;
            case '*':
                keyFlags &= ~0x400;
                onKeyUp(0x400);
                break;
            case '0':
                keyFlags &= ~0x1;
                onKeyUp(0x1);
                break;
            case '1':
                keyFlags &= ~0x2;
                onKeyUp(0x2);
                break;
            case '2':
                keyFlags &= ~0x4;
                onKeyUp(0x4);
                break;
            case '3':
                keyFlags &= ~0x8;
                onKeyUp(0x8);
                break;
            case '4':
                keyFlags &= ~0x10;
                onKeyUp(0x10);
                break;
            case '5':
                keyFlags &= ~0x20;
                onKeyUp(0x20);
                break;
            case '6':
                keyFlags &= ~0x40;
                onKeyUp(0x40);
                break;
            case '7':
                keyFlags &= ~0x80;
                onKeyUp(0x80);
                break;
            case '8':
                keyFlags &= ~0x100;
                onKeyUp(0x100);
                break;
            case '9':
                keyFlags &= ~0x200;
                onKeyUp(0x200);
                break;
        }
    }

    public final void updateState(long setBits, long clearBits) {
        // Bits are set before they are cleared, so a bit in both masks ends up clear. Example:
        // stateBits 0x1 with setBits 0x6 and clearBits 0x2 gives 0x5.
        this.stateBits |= setBits;
        this.stateBits &= ~(clearBits);

        // Clearing the pause bit restarts the frame timing.
        if (clearBits == 2L) {
            // The test needs clearBits to equal 2 exactly, so a call that clears 0x2 together with
            // other bits (clearBits 0x3) skips this restart.
            currentTime = previousTime = System.currentTimeMillis();
            deltaTime = 1;
        }

        onStateChange(setBits, clearBits);
    }

    public final void clearState() {
        stateBits = 0;
    }

    public final void startTimer() {
        currentTime = previousTime = System.currentTimeMillis();
        elapsedTime = 0;
        // A nonzero deltaTime makes the next tickTimer measure the real gap.
        deltaTime = 1;
    }

    public final void tickTimer() {
        previousTime = currentTime;
        currentTime = System.currentTimeMillis();
        // A previous delta of 0 makes this tick report 1 instead of the measured gap. This also
        // covers a first tick without startTimer. Example: ticks at 1000 and 1016 with deltaTime
        // 16 give 16, but if deltaTime was 0 the result is 1.
        deltaTime = (deltaTime == 0 ? 1 : (currentTime - previousTime));
        if ((stateBits & 2L) == 0) {
            elapsedTime += deltaTime;
        }        
    }
}
