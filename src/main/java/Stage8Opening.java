/**
 * Desert opening: the same pieces as Stage7Opening.
 */
public final class Stage8Opening extends Stage7Opening {
}
