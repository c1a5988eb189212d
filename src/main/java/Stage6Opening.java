/**
 * River opening before the boss: the same pieces as Stage4Opening. Every exit leads on at boundary 4,
 * where the boss closing is entered; the start piece is entered only from boundary 5, so it never comes back.
 */
public final class Stage6Opening extends Stage4Opening {
}
