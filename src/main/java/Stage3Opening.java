/**
 * Beach opening before the boss: the start piece first, then a straight and two curves; every exit leads on at
 * boundary 1, where the boss closing is entered. The start piece is entered only from the next boundary up,
 * so it never comes back.
 */
public final class Stage3Opening extends ShapeSet {

    public Stage3Opening() {
        super(new DataTable[] {new ShapeMesh(), new TankSpecB(), new TankSpecC(), new SoundParamsA()});
    }
}
