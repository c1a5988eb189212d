/**
 * Runs a screen through four states, driven by one step call per frame. State 0 prepares the
 * optional parts, 1 waits until all present parts are ready, 3 accepts input, and 2 waits for the
 * parts to finish leaving before running the action named by pendingState and starting over at 0.
 * Only state 3 changes the visual's selection. Each step draws every present part whatever the
 * state, and a null part is skipped in every check, preparation and draw.
 */
public class StateMachine {
    public byte state = 0;
    /**
     * The action run once leaving ends: 1 activates the visual's current item, 2 ticks leftLabel,
     * and 3 ticks rightLabel; 0 runs none.
     */
    public byte pendingState = 0;
    public Widget visual;
    public Component leftLabel;
    public Component rightLabel;
    public ActionHooks hooks;
    /**
     * Lets isLeavingDone pass without asking any part. markDone sets it while leaving, and reset
     * clears it.
     */
    public boolean forceDone;

    public final void selectNextItem() {
        if (visual == null) {
            return;
        }

        // During entering or leaving, the input only reaches markDone, so the selection does not
        // move.
        if (state == 1 || state == 2) {
            markDone();
        }

        if (state == 3) {
            visual.selectNext();
        }
    }

    public final void selectPreviousItem() {
        if (visual == null) {
            return;
        }

        if (state == 1 || state == 2) {
            markDone();
        }

        if (state == 3) {
            visual.selectPrevious();
        }
    }

    /**
     * Starting to leave needs a current item that is selectable; otherwise state 3 ignores the
     * input.
     */
    public final void chooseItem() {
        if (state == 1 || state == 2) {
            markDone();
        } else if (state == 3 && visual != null && visual.getCurrent() != null && visual.getCurrent().isSelectable()) {
            // The visual's trigger starts a leave that ends in visual.activateCurrent().
            state = 2;
            pendingState = 1;
        }
    }

    /**
     * A rightLabel that has finished entering starts a leave from any state, with its tick
     * pending; otherwise markDone is tried.
     */
    public void start() {
        if (rightLabel != null && rightLabel.isEnteringDone()) {
            // A pending value of 3 sends the completion to rightLabel.tick().
            state = 2;
            pendingState = 3;
        } else if (state == 1 || state == 2) {
            markDone();
        }
    }

    /**
     * Every present part must agree, and the && stops asking once one says no. For example, a
     * ready visual with leftLabel still entering gives false.
     */
    public final boolean isReady() {
        boolean ready = true;
        if (hooks != null) {
            ready = hooks.canStart();
        }

        if (visual != null) {
            ready = ready && visual.isReady();
        }

        if (leftLabel != null) {
            ready = ready && leftLabel.isEnteringDone();
        }

        if (rightLabel != null) {
            ready = ready && rightLabel.isEnteringDone();
        }

        return ready;
    }

    public final boolean isLeavingDone() {
        if (forceDone) {
            return true;
        }

        boolean done = true;
        if (hooks != null) {
            done = hooks.canEnd();
        }

        if (visual != null) {
            done = done && visual.isComplete();
        }

        // Leaving also waits for the children to be done.
        if (leftLabel != null) {
            done = done && leftLabel.isLeavingDone();
        }

        if (rightLabel != null) {
            done = done && rightLabel.isLeavingDone();
        }

        return done;
    }

    /**
     * State 0 falls into state 1, so preparing and the first readiness check happen in one call.
     */
    public final void step() {
        switch (state) {
            case 0:
                if (hooks != null) {
                    hooks.prepare();
                }

                if (visual != null) {
                    visual.reset();
                }

                if (leftLabel != null) {
                    leftLabel.prepare();
                }

                if (rightLabel != null) {
                    rightLabel.prepare();
                }

                state = 1;
                // falls through
            case 1:
                if (isReady()) {
                    state = 3;
                }
                break;
            case 2:
                // The pending action runs before reset clears pendingState, and the next step
                // prepares every part again.
                if (isLeavingDone()) {
                    if (pendingState == 1 && visual != null) {
                        visual.activateCurrent();
                    }

                    if (pendingState == 2 && leftLabel != null) {
                        leftLabel.tick();
                    }

                    if (pendingState == 3 && rightLabel != null) {
                        rightLabel.tick();
                    }

                    reset();
                }
                break;
            default:
                break;
        }

        // Drawing follows the state change, so parts are drawn in every state, including in the
        // step that just reset.
        if (hooks != null) {
            hooks.drawFrame();
        }

        if (visual != null) {
            visual.drawAll();
        }

        if (leftLabel != null) {
            leftLabel.drawFrame();
        }

        if (rightLabel != null) {
            rightLabel.drawFrame();
        }
    }

    /**
     * Returns to state 0 with no pending action, so the next step calls prepare or reset on each
     * part again.
     */
    public final void reset() {
        state = 0;
        pendingState = 0;
        forceDone = false;
    }

    /**
     * This changes something only while leaving: forceDone makes the next step's isLeavingDone
     * return true.
     */
    public final void markDone() {
        if (state == 1) {
            if (rightLabel != null) {
                return;
            }
        } else if (state == 2) {
            forceDone = true;
        }
    }
}
