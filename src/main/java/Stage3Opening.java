/**
 * Beach opening before the boss: the same pieces as Stage1Opening. Every exit leads on at boundary 1,
 * where the boss closing is entered; the start piece is entered only from boundary 2, so it never comes back.
 */
public final class Stage3Opening extends Stage1Opening {
}
