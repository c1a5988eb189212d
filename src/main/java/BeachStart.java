/**
 * Beach start piece, entered only from boundary 2; its arrays are handed out as-is, so callers share and can change them.
 * After clear() every array getter returns null.
 */
public final class BeachStart implements TrackPiece {
   /**
    * id backs getLinks (65), count getUpBoundary (2), type getDownBoundary (1), mode
    * getRightBoundary and flags getLeftBoundary (both 0).
    */
   private int id = 65;
   private int type = 1;
   private int mode = 0;
   private int count = 2;
   private int flags = 0;
   /**
    * 18 values, two records of nine. Values such as 4096 and -4096
    * look like 12-bit fixed point.
    */
   private int[] pathRecords = new int[]{0, -2048, 0, 0, 0, 0, -4096, 100, -100, 4096, 2048, 0, 0, 0, 0, -4096, 100, -100};
   /**
    * Two model ids, so offsets, modelAngles and scales hold two triples each.
    */
   private int[] modelIdList = new int[]{9905, 1001};
   /**
    * offsets is what getModelPositions returns.
    */
   private int[] offsets = new int[]{0, 0, 0, 0, 0, 0};
   private int[] modelAngles = new int[]{0, 0, 0, 0, 0, 0};
   /**
    * 4096 per entry fits a fixed-point scale of 1.0 at 12 fractional bits.
    */
   private int[] scales = new int[]{4096, 4096, 4096, 4096, 4096, 4096};
   /**
    * colors backs getSpawnTypes and normals backs getSpawnPositions; with spawnAngles they are
    * null, so this piece places no spawns.
    */
   private int[] colors = null;
   private int[] normals = null;
   private int[] spawnAngles = null;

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
    * Drops every array reference. The int getters still work afterwards, but the array getters
    * return null.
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
