/**
 * One-shot task that is always enabled and passes its stored argument to handler.select on
 * start; a null handler does nothing.
 */
public final class CallbackTask implements Activatable {

    private PhaseList handler;
    private int argument;

    public CallbackTask(PhaseList handler, int argument) {
        this.handler = handler;
        this.argument = argument;
    }

    public final boolean isEnabled() {
        return true;
    }

    public final void start() {
        if (handler != null) {
            handler.select(argument);
        }
    }

}
