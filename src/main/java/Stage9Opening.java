/**
 * Desert opening before the boss: the start piece first, then a straight and three curves, the last one
 * leading on at boundary 8.
 */
public final class Stage9Opening extends ShapeSet {

    public Stage9Opening() {
        super(new DataTable[] {new ShipProfile(), new ToneParams(), new SoundPresetB(), new ShapeTables(), new ParameterTable()});
    }
}
