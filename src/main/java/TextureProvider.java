/**
 * create hands the given paths to a new TextureArray and returns it as a TextureProvider.
 */
public abstract class TextureProvider {
   public static TextureProvider create(String[] paths) {
      return new TextureArray(paths);
   }
}
