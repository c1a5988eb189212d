/**
 * Keeps two registries in parallel static arrays, one for textures and one for models, where index
 * i of every array describes the same entry. Registration only records ids, names and parameters.
 * getTextures and getModel load an entry on first lookup and cache it, and releaseModel disposes a
 * cached model so the next lookup loads it again. Lookup scans linearly and stops at the first
 * matching id.
 */
public final class ResourceRegistry {
   private static int[] textureIds;
   private static TextureProvider[] textures;
   private static String[] textureNames;
   private static boolean[] textureLoaded;
   private static int[] modelIds;
   private static Animation[] models;
   private static int[] modelSizes;
   private static String[] modelNames;
   private static boolean[] modelLoaded;
   private static int[] modelTextureIds;
   private static int[] modelFlags;

   /**
    * Each call grows every texture array by one with a copy, so n registrations cost time
    * quadratic in n; the new provider slot stays null until first lookup.
    */
   public static void registerTextures(int id, String name) {
      if (textureNames == null) {
         textureNames = new String[1];
         textureNames[0] = name;
         textures = new TextureProvider[1];
         textureIds = new int[1];
         textureIds[0] = id;
         textureLoaded = new boolean[1];
         textureLoaded[0] = false;
      } else {
         String[] newNames = new String[textureNames.length + 1];
         System.arraycopy(textureNames, 0, newNames, 0, textureNames.length);
         newNames[textureNames.length] = name;
         textureNames = newNames;
         TextureProvider[] newTextures = new TextureProvider[textures.length + 1];
         System.arraycopy(textures, 0, newTextures, 0, textures.length);
         textures = newTextures;
         int[] newIds = new int[textureIds.length + 1];
         System.arraycopy(textureIds, 0, newIds, 0, textureIds.length);
         newIds[textureIds.length] = id;
         textureIds = newIds;
         boolean[] newLoaded = new boolean[textureLoaded.length + 1];
         System.arraycopy(textureLoaded, 0, newLoaded, 0, textureLoaded.length);
         newLoaded[textureLoaded.length] = false;
         textureLoaded = newLoaded;
      }
   }

   /**
    * A flags value of -1 makes getModel fall back to flags 1 on animated models.
    */
   public static void registerModelParams(int id, String name, int frameCount, int textureId) {
      registerModel(id, name, frameCount, textureId, -1);
   }

   public static void registerModelSimple(int id, String name, int textureId) {
      // A frameCount of -1 selects Animation.load instead of createAnimatedModel.
      registerModelParams(id, name, -1, textureId);
   }

   /**
    * Same growth scheme as registerTextures, over six arrays; a duplicate id is appended, but
    * lookups stop at the earlier entry.
    */
   public static void registerModel(int id, String name, int frameCount, int textureId, int flags) {
      if (modelNames == null) {
         modelNames = new String[1];
         modelNames[0] = name;
         modelSizes = new int[1];
         modelSizes[0] = frameCount;
         models = new Animation[1];
         modelIds = new int[1];
         modelIds[0] = id;
         modelLoaded = new boolean[1];
         modelLoaded[0] = false;
         modelTextureIds = new int[1];
         modelTextureIds[0] = textureId;
         modelFlags = new int[1];
         modelFlags[0] = flags;
      } else {
         String[] newNames = new String[modelNames.length + 1];
         System.arraycopy(modelNames, 0, newNames, 0, modelNames.length);
         newNames[modelNames.length] = name;
         modelNames = newNames;
         int[] newSizes = new int[modelSizes.length + 1];
         System.arraycopy(modelSizes, 0, newSizes, 0, modelSizes.length);
         newSizes[modelSizes.length] = frameCount;
         modelSizes = newSizes;
         Animation[] newModels = new Animation[models.length + 1];
         System.arraycopy(models, 0, newModels, 0, models.length);
         models = newModels;
         int[] newIds = new int[modelIds.length + 1];
         System.arraycopy(modelIds, 0, newIds, 0, modelIds.length);
         newIds[modelIds.length] = id;
         modelIds = newIds;
         boolean[] newLoaded = new boolean[modelLoaded.length + 1];
         System.arraycopy(modelLoaded, 0, newLoaded, 0, modelLoaded.length);
         newLoaded[modelLoaded.length] = false;
         modelLoaded = newLoaded;
         int[] newParams = new int[modelTextureIds.length + 1];
         System.arraycopy(modelTextureIds, 0, newParams, 0, modelTextureIds.length);
         newParams[modelTextureIds.length] = textureId;
         modelTextureIds = newParams;
         int[] newFlags = new int[modelFlags.length + 1];
         System.arraycopy(modelFlags, 0, newFlags, 0, modelFlags.length);
         newFlags[modelFlags.length] = flags;
         modelFlags = newFlags;
      }
   }

   /**
    * Creates the textures lazily on first lookup. Returns null for an unknown id, and throws if
    * nothing has been registered yet.
    */
   public static TextureProvider getTextures(int id) {
      for(int i = 0; i < textureIds.length; ++i) {
         if (id == textureIds[i]) {
            // The loaded flag is set on every lookup, even when creation returns null.
            textureLoaded[i] = true;
            if (textures[i] == null) {
               String[] paths = new String[]{textureNames[i]};
               textures[i] = TextureProvider.create(paths);
               return textures[i];
            }

            return textures[i];
         }
      }

      return null;
   }

   /**
    * The first successful lookup returns the cached instance itself, and later lookups return
    * copies of it. If loading yields null, nothing is cached, null is returned and the next call
    * tries again. Throws before any model is registered, because modelIds is still null.
    */
   public static Animation getModel(int id) {
      for(int i = 0; i < modelIds.length; ++i) {
         if (id == modelIds[i]) {
            modelLoaded[i] = true;
            if (models[i] == null) {
               if (modelSizes[i] == -1) {
                  models[i] = Animation.load(modelNames[i]);
               } else {
                  models[i] = Animation.createAnimatedModel(modelNames[i], modelSizes[i]);
                  if (models[i] != null) {
                     // Only the animated path sets flags: a registered -1 becomes 1, and other
                     // values are used as given.
                     models[i].flags = modelFlags[i] != -1 ? modelFlags[i] : 1;
                  }
               }

               // Integer.MIN_VALUE for the texture id means no textures are attached.
               if (models[i] != null && modelTextureIds[i] != Integer.MIN_VALUE) {
                  // The texture id goes through getTextures, so the textures also load on demand
                  // and are shared by every model registered with that id.
                  models[i].applyTextures(getTextures(modelTextureIds[i]));
               }

               return models[i];
            }

            // Copies are not cached, so each call after the first makes a new object.
            return (Animation)models[i].copy();
         }
      }

      return null;
   }

   /**
    * For every entry with this id, disposes the cached model, which is the instance the first
    * getModel caller received, and logs either case; the next getModel loads it again.
    */
   public static void releaseModel(int id) {
      for(int i = 0; i < modelIds.length; ++i) {
         if (id == modelIds[i]) {
            if (models[i] != null) {
               models[i].dispose();
               models[i] = null;
               System.out.println(new StringBuffer().append("Geo RELEASE -> id = ").append(id).toString());
            } else {
               System.out.println(new StringBuffer().append("Geo ist NULL -> id = ").append(id).toString());
            }
         }
      }

   }
}
