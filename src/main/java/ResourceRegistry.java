/**
 * Parallel static arrays indexed by registration order. Every array in a group must grow together,
 * or the indexes stop matching.
 */
public final class ResourceRegistry {
   private static int[] textIds;
   private static TextSource[] texts;
   private static String[] textNames;
   private static boolean[] textLoaded;
   private static int[] modelIds;
   private static Animation[] models;
   private static int[] modelSizes;
   private static String[] modelNames;
   private static boolean[] modelLoaded;
   private static int[] modelParams;
   private static int[] modelFlags;

   /**
    * Grows each array by one on every call, so registering n items costs O(n²) copying. Duplicate
    * ids are appended, and lookups return the first match.
    */
   public static void registerText(int id, String name) {
      if (textNames == null) {
         textNames = new String[1];
         textNames[0] = name;
         texts = new TextSource[1];
         textIds = new int[1];
         textIds[0] = id;
         textLoaded = new boolean[1];
         textLoaded[0] = false;
      } else {
         String[] newNames = new String[textNames.length + 1];
         System.arraycopy(textNames, 0, newNames, 0, textNames.length);
         newNames[textNames.length] = name;
         textNames = newNames;
         TextSource[] newTexts = new TextSource[texts.length + 1];
         System.arraycopy(texts, 0, newTexts, 0, texts.length);
         texts = newTexts;
         int[] newIds = new int[textIds.length + 1];
         System.arraycopy(textIds, 0, newIds, 0, textIds.length);
         newIds[textIds.length] = id;
         textIds = newIds;
         boolean[] newLoaded = new boolean[textLoaded.length + 1];
         System.arraycopy(textLoaded, 0, newLoaded, 0, textLoaded.length);
         newLoaded[textLoaded.length] = false;
         textLoaded = newLoaded;
      }
   }

   public static void registerModelParams(int id, String name, int frameCount, int textId) {
      // A flags value of -1 makes getModel use a speed of 1.
      registerModel(id, name, frameCount, textId, -1);
   }

   public static void registerModelSimple(int id, String name, int textId) {
      // A frameCount of -1 selects Animation.load instead of createAnimatedModel.
      registerModelParams(id, name, -1, textId);
   }

   public static void registerModel(int id, String name, int frameCount, int textId, int flags) {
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
         modelParams = new int[1];
         modelParams[0] = textId;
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
         int[] newParams = new int[modelParams.length + 1];
         System.arraycopy(modelParams, 0, newParams, 0, modelParams.length);
         newParams[modelParams.length] = textId;
         modelParams = newParams;
         int[] newFlags = new int[modelFlags.length + 1];
         System.arraycopy(modelFlags, 0, newFlags, 0, modelFlags.length);
         newFlags[modelFlags.length] = flags;
         modelFlags = newFlags;
      }
   }

   /**
    * Creates the text lazily on first lookup. Returns null for an unknown id, and throws if
    * nothing has been registered yet.
    */
   public static TextSource getText(int id) {
      for(int i = 0; i < textIds.length; ++i) {
         if (id == textIds[i]) {
            textLoaded[i] = true;
            if (texts[i] == null) {
               String[] paths = new String[]{textNames[i]};
               texts[i] = TextSource.create(paths);
               return texts[i];
            }

            return texts[i];
         }
      }

      return null;
   }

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
                     models[i].flags = modelFlags[i] != -1 ? modelFlags[i] : 1;
                  }
               }

               // Integer.MIN_VALUE for the text id means no text source is attached.
               if (models[i] != null && modelParams[i] != Integer.MIN_VALUE) {
                  models[i].applyTextures(getText(modelParams[i]));
               }

               // The first request returns the shared instance. Later requests return copies of
               // it.
               return models[i];
            }

            // Throws if the earlier load returned null, because models[i] is still null at this
            // point.
            return (Animation)models[i].copy();
         }
      }

      return null;
   }

   /**
    * After a release the next getModel loads the model again. Every entry whose id matches is
    * released.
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
