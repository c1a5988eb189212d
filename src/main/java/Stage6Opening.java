/**
 * River opening before the boss: the start piece first, then a straight and two curves; every exit leads on at
 * boundary 4, where the boss closing is entered. The start piece is entered only from the next boundary up,
 * so it never comes back.
 */
public final class Stage6Opening extends ShapeSet {

    public Stage6Opening() {
        super(new DataTable[] {new SoundParamsB(), new SoundParamsC(), new AnimationTable(), new SoundPresetA()});
    }
}
