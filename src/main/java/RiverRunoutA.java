/**
 * River runout after the boss, with one model; its arrays are handed out as-is, so callers share them. After clear()
 * every array getter returns null.
 */
public final class RiverRunoutA implements TrackPiece {
   /**
    * Same id value, 65, as BeachStart; the type and count fields both hold 6.
    */
   private int id = 65;
   private int type = 6;
   private int mode = 0;
   private int count = 6;
   private int flags = 0;
   /**
    * 27 values, three records of nine.
    */
   private int[] pathRecords = new int[]{0, -2048, 0, 0, 0, 0, -4096, 99, -100, 2457, 409, 0, 0, 0, 0, -4096, 99, -99, 4096, 2048, 0, -1, 0, 0, -4096, 98, -98};
   /**
    * One model id, so offsets, modelAngles and scales hold three values for it, just as BeachStart
    * holds six for its two ids.
    */
   private int[] modelIdList = new int[]{2203};
   private int[] offsets = new int[]{0, 0, 0};
   private int[] modelAngles = new int[]{0, 0, 0};
   private int[] scales = new int[]{4096, 4096, 4096};
   /**
    * These three start null, so the spawn getters return null even before clear().
    */
   private int[] colors = null;
   private int[] normals = null;
   private int[] spawnAngles = null;

   /**
    * Each boundary getter returns a differently named field: getLeftBoundary returns flags (0),
    * getUpBoundary count (6), getDownBoundary type (6), getRightBoundary mode (0) and getLinks id
    * (65).
    */
   public final int getLeftBoundary() {
      return this.flags;
   }

   public final int getUpBoundary() {
      return this.count;
   }

   public final int getDownBoundary() {
      return this.type;
   }

   public final int getRightBoundary() {
      return this.mode;
   }

   public final int getLinks() {
      return this.id;
   }

   public final int[] getPath() {
      return this.pathRecords;
   }

   public final int[] getModelIds() {
      return this.modelIdList;
   }

   public final int[] getSpawnTypes() {
      return this.colors;
   }

   public final int[] getSpawnAngles() {
      return this.spawnAngles;
   }

   public final int[] getSpawnPositions() {
      return this.normals;
   }

   public final int[] getModelAngles() {
      return this.modelAngles;
   }

   public final int[] getModelScales() {
      return this.scales;
   }

   public final int[] getModelPositions() {
      return this.offsets;
   }

   /**
    * Only the references are dropped; a caller already holding one of these arrays keeps it.
    */
   public final void clear() {
      this.pathRecords = null;
      this.modelIdList = null;
      this.offsets = null;
      this.modelAngles = null;
      this.scales = null;
      this.colors = null;
      this.normals = null;
      this.spawnAngles = null;
   }
}
