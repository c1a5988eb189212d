/**
 * Beach opening before the boss: the start piece first, then a straight and three curves, the last one
 * leading on at boundary 2.
 */
public final class Stage3Opening extends ShapeSet {

    public Stage3Opening() {
        super(new DataTable[] {new ShapeMesh(), new TankSpecB(), new TankSpecC(), new SoundParamsA(), new TankSpecA()});
    }
}
