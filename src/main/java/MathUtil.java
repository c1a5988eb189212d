/**
 * Fixed-point math: angles take 4096 units per turn and results are scaled by 4096 (= 1.0).
 */
public final class MathUtil {

    public static int sin(int angle) {
        // The & 4095 wraps any angle, negative ones included, into one turn. For example,
        // sin(1024) = 4096.
        return (int) Math.floor(Math.sin((angle & 4095) * Math.PI / 2048) * 4096 + 0.5);
    }

    public static int cos(int angle) {
        return sin(angle + 1024);
    }

    /**
     * 1 / sqrt(x) for a squared length x scaled by 4096, the result scaled by 4096.
     */
    public static int invSqrt(int x) {
        // 262144 is 4096 * 64 (that is, 4096 * sqrt(4096)), so invSqrt(4096) = 4096.
        return (int) (262144 / Math.sqrt(x));
    }
}
