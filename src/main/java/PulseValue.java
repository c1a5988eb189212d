/**
 * Eases value between origin and origin + span along a clamped stretch of MathUtil.sin.
 */
public final class PulseValue {
    public int origin;
    private int span;
    private int phase;
    public int value;

    public PulseValue(int start, int end) {
        origin = start;
        span = end - start;
        // Phase starts at the lower bound shared with retreat and snap(false). value stays 0 until
        // advance, retreat or snap runs.
        phase = 3072;
    }

    public final void advance(int dt) {
        phase += dt;
        // The cap matches the phase snap(true) sets, so getTarget's end is reached after enough
        // advance steps.
        phase = (phase > 5120) ? 5120 : phase;
        value = (((MathUtil.sin(phase) >> 1) + 2048) * span >> 12) + origin;

    }

    public final void retreat(int dt) {
        phase -= dt;
        phase = (phase < 3072) ? 3072 : phase;
        value = (((MathUtil.sin(phase) >> 1) + 2048) * span >> 12) + origin;
    }
    public final void snap(boolean toTarget) {
    phase = toTarget ? 5120 : 3072;
    value = (((MathUtil.sin(phase) >> 1) + 2048) * span >> 12) + origin;
    } 
    public final int getTarget() {
        return origin + span;
    }
}
