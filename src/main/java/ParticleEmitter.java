/**
 * Effect that shows a textured particle animation for one run. reset makes it visible and calls
 * ticker.retreat. Each setSpeed call then lifts the animation by speed >> 2 (speed 40 lifts it by
 * 10), sets every scale to the ticker's value, and advances the ticker. Once the value read equals
 * 300, setSpeed hides the animation and zeroes the lift. Modes 1 and 2 share one set of
 * Animation.create arguments and mode 3 has its own, while 0 and any other mode use the default.
 * update drops both references, after which the other methods throw NullPointerException.
 */
public final class ParticleEmitter implements GameScreen {

    private Animation particles;
    private PulseValue ticker;

    public ParticleEmitter(int mode) {
        switch (mode) {
            case 3:
                particles = Animation.create(64, 32, 32, 64, 64, 100, 1, (byte) 1);
                break;
            case 1:
                particles = Animation.create(64, 32, 1, 64, 32, 100, 1, (byte) 1);
                break;
            case 2:
                particles = Animation.create(64, 32, 1, 64, 32, 100, 1, (byte) 1);
                break;
            case 0:
            default:
                particles = Animation.create(64, 1, 1, 32, 32, 100, 1, (byte) 1);
                break;
        }
        particles.flags = 1;
        particles.applyTextures(ResourceRegistry.getTextures(3));
        ticker = new PulseValue(100, 300);
        particles.visible = false;
    }

    public final Animation getDrawable() {
        return particles;
    }

    public final void reset() {        
        particles.visible = true;
        ticker.retreat(Integer.MAX_VALUE);
    }

    public final void setSpeed(int speed) {
        if (!particles.visible) {
            return;
        }
        // Assumes Animation.create returned a SpriteMesh; any other type throws
        // ClassCastException here.
        int[] translation = ((SpriteMesh) particles).getPositions();
        int[] scale = ((SpriteMesh) particles).getScales();
        translation[1] += (speed >> 2);
        for (int i = 0; i < scale.length; ++i) {
            scale[i] = ticker.value;            
        }

        if (ticker.value == 300) {
            particles.visible = false;
            translation[1] = 0;
        }

        ticker.advance(speed);
    }

    public final boolean isStillPlaying() {
        return particles.visible;
    }

    public final void update() {
        particles = null;
        ticker = null;
    }
}
