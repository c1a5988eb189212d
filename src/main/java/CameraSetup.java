/*
 * Wraps the frustum camera in an M3G Camera: setProjection rebuilds the perspective from the
 * current screen size, and applyCamera passes it to the shared Graphics3D. The camera field stays
 * null until setProjection has run.
 */
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Transform;

public final class CameraSetup extends FrustumCamera {
   public Camera camera;
   /**
    * Static and never changed here, so the camera of every instance is set with the same identity
    * transform.
    */
   private static Transform cameraTransform = new Transform();

   public CameraSetup(int width, int height, int fov, int near, int far) {
      super(width, height, fov, near, far);
   }

   public final void setProjection(int fov, int nearPlane, int farPlane) {
      float aspect = 0.8F;
      super.setProjection(fov, nearPlane, farPlane);
      if (this.camera == null) {
         this.camera = new Camera();
      }

      // Skipped when either size is 0, which keeps the 0.8 default; a 240 by 320 screen gives
      // 0.75.
      if (this.screenWidth != 0 && this.screenHeight != 0) {
         aspect = (float)this.screenWidth / (float)this.screenHeight;
      }

      // fov is given in 1/4096 of a full turn; 360 / 4096 converts it to degrees
      this.camera.setPerspective((float)fov * 0.087890625F, aspect, nearPlane, farPlane);
   }

   public final void applyCamera() {
      if (Renderer3D.graphics3D != null) {
         Renderer3D.graphics3D.setCamera(this.camera, cameraTransform);
      }

   }
}
