public abstract class TextSource {
   /**
    * The only factory here, and it always returns a TextureArray.
    */
   public static TextSource create(String[] fontPaths) {
      return new TextureArray(fontPaths);
   }
}
