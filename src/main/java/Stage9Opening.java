/**
 * Desert opening before the boss: the start piece first, then a straight and two curves; every exit leads on at
 * boundary 7, where the boss closing is entered. The start piece is entered only from the next boundary up,
 * so it never comes back.
 */
public final class Stage9Opening extends ShapeSet {

    public Stage9Opening() {
        super(new DataTable[] {new ShipProfile(), new ToneParams(), new SoundPresetB(), new ShapeTables()});
    }
}
