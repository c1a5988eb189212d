/**
 * River opening before the boss: the start piece first, then a straight and three curves, the last one
 * leading on at boundary 5.
 */
public final class Stage6Opening extends ShapeSet {

    public Stage6Opening() {
        super(new DataTable[] {new SoundParamsB(), new SoundParamsC(), new AnimationTable(), new SoundPresetA(), new WaveParams()});
    }
}
