/**
 * Eases output between a low and a high value through offset using half-sine curves. The phase
 * moves within 3072 to 5120; the rising half scales by up - offset and the falling half by offset
 * - down. increase and decrease move the phase and switch halves when it passes an end, and seek
 * pulls the phase back toward the start of the current half. Every call recomputes output, which
 * stays 0 until the first call.
 */
public final class SineOscillator {

    private int offset;
    private int upScale;
    private int downScale;
    private int phase;
    public int output;
    private boolean rising;

    public SineOscillator(int down, int up, int offset) {
        this.offset = offset;
        this.upScale = up - offset;
        this.downScale = offset - down;
        // Starts at the low end of the range on the rising half.
        this.phase = 3072;
        this.rising = true;
    }

    public final void increase(int amount) {
        this.phase += amount;
        // On the rising half the phase stops at 5120; on the falling half, passing 5120 jumps to
        // 3072 and switches to rising.
        if (this.rising && this.phase > 5120) {
            this.phase = 5120;
        } else if (!this.rising && this.phase > 5120) {
            this.phase = 3072;
            this.rising = true;
        }

        SineOscillator self;
        int curve;
        int scale;
        if (this.rising) {
            self = this;
            curve = (MathUtil.sin(this.phase) >> 1) + 2048;
            scale = this.upScale;
        } else {
            self = this;
            curve = (MathUtil.sin(this.phase) >> 1) - 2048;
            scale = this.downScale;
        }

        // output = offset + curve * scale / 4096 through the shift: with upScale 100 and curve
        // 2048, output is offset + 50.
        self.output = (curve * scale >> 12) + this.offset;
    }

    public final void decrease(int amount) {
        this.phase -= amount;
        // Mirror of increase: the falling half stops at 3072, and the rising half going below 3072
        // restarts at 5120 on the falling half.
        if (!this.rising && this.phase < 3072) {
            this.phase = 3072;
        } else if (this.rising && this.phase < 3072) {
            this.phase = 5120;
            this.rising = false;
        }

        SineOscillator self;
        int curve;
        int scale;
        if (this.rising) {
            self = this;
            curve = (MathUtil.sin(this.phase) >> 1) + 2048;
            scale = this.upScale;
        } else {
            self = this;
            curve = (MathUtil.sin(this.phase) >> 1) - 2048;
            scale = this.downScale;
        }

        self.output = (curve * scale >> 12) + this.offset;
    }

    public final void seek(int amount) {
        SineOscillator self;
        int next;
        if (this.rising) {
            self = this;
            next = self.phase - amount;
        } else {
            self = this;
            next = self.phase + amount;
        }

        self.phase = next;
        // Clamped to 3072..5120; seek never switches halves.
        this.phase = this.phase < 3072 ? 3072 : this.phase > 5120 ? 5120 : this.phase;

        SineOscillator _self;
        int curve;
        int scale;
        if (this.rising) {
            _self = this;
            curve = (MathUtil.sin(this.phase) >> 1) + 2048;
            scale = this.upScale;
        } else {
            _self = this;
            curve = (MathUtil.sin(this.phase) >> 1) - 2048;
            scale = this.downScale;
        }

        _self.output = (curve * scale >> 12) + this.offset;
    }
}
