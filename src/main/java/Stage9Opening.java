/**
 * Desert opening before the boss: the same pieces as Stage7Opening. Every exit leads on at boundary 7,
 * where the boss closing is entered; the start piece is entered only from boundary 8, so it never comes back.
 */
public final class Stage9Opening extends Stage7Opening {
}
