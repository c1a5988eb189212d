/**
 * Wraps one Animation as a screen that hides it when not playing. The constructor parks it hidden
 * on frame 0, and reset shows it and restarts playback from frame 0. isStillPlaying and setSpeed
 * hide it once playback stops. update clears the reference, so it must be the last call, since
 * every other method dereferences it.
 */
public final class AnimationController implements GameScreen {
   public Animation animation;

   public AnimationController(Animation animation) {
      this.animation = animation;
      this.animation.stopAtFrame(0);
      this.animation.visible = false;
   }

   public final Animation getDrawable() {
      return this.animation;
   }

   public final boolean isStillPlaying() {
      if (!this.animation.isPlaying()) {
         this.animation.visible = false;
         return false;
      } else {
         return true;
      }
   }

   public final void reset() {
      this.animation.visible = true;
      this.animation.stopAtFrame(0);
      this.animation.startPlayback((byte)1);
   }

   public final void setSpeed(int delta) {
      if (!this.animation.isPlaying()) {
         this.animation.visible = false;
      }
   }

   public final void update() {
      this.animation = null;
   }
}
