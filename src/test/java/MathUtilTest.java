/*
 * Checks fixed-point helpers where 4096 stands for one and 4096 angle units make a full turn: sine
 * and cosine at quarter turns, PulseValue and SineOscillator end values, and normalize.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilTest {

    @Test
    public void quarterTurnsAreExact() {
        assertEquals(0, MathUtil.sin(0));
        assertEquals(4096, MathUtil.sin(1024));
        assertEquals(0, MathUtil.sin(2048));
        assertEquals(-4096, MathUtil.sin(3072));
        // 5120 is a full turn plus 1024, so it wraps to the quarter-turn value.
        assertEquals(4096, MathUtil.sin(5120));
        assertEquals(4096, MathUtil.cos(0));
        assertEquals(-4096, MathUtil.cos(2048));
    }

    @Test
    public void pulseAndOscillatorReachBothEnds() {
        PulseValue pulse = new PulseValue(10, 50);
        pulse.advance(5000);
        assertEquals(pulse.getTarget(), pulse.value);
        pulse.retreat(5000);
        assertEquals(pulse.origin, pulse.value);

        SineOscillator slider = new SineOscillator(-128, 256, 20);
        slider.increase(2048);
        assertEquals(256, slider.output);
        slider.decrease(2048);
        slider.decrease(1);
        assertEquals(20, slider.output);
        slider.decrease(2048);
        assertEquals(-128, slider.output);
    }

    @Test
    public void normalizedVectorHasUnitLength() {
        // Length 5 × 4096 scales to 4096: 3/5 of 4096 is 2457.6 and 4/5 is 3276.8, hence 2458 and
        // 3277.
        Vector3D v = new Vector3D(3 * 4096, 0, 4 * 4096);
        v.normalize();
        assertEquals(2458, v.x, 4);
        assertEquals(0, v.y);
        assertEquals(3277, v.z, 4);
    }
}
