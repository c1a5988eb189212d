/**
 * Beach opening: the same pieces as Stage1Opening.
 */
public final class Stage2Opening extends Stage1Opening {
}
