/**
 * A Sprite whose variant picks its death reward and, for variant 0, a spin each frame. Only the
 * hit that first brings hit points to zero or below acts: with a parent group it swaps in any
 * wreck node and starts playback, then it resets the death effect at the body, rewards by variant
 * and counts the kill.
 */
public final class TankSprite extends Sprite {
  
  private int variant;

  public TankSprite(int variant, SceneNode model, SceneNode wreckNode, int x, int y, int z, int pivotX, int pivotY, int pivotZ, int lives, int radius, GameScreen wreckage, int[] killCounter, int typeId, long spawnTime) {
    super(model, wreckNode, x, y, z, pivotX, pivotY, pivotZ, lives, radius, wreckage, killCounter, typeId, spawnTime);
    this.variant = variant;
  }

  public final void changeHealth(int points) {
    if (hitPoints <= 0)
      return;
    hitPoints += points;
    if (hitPoints <= 0) {
      NodeGroup hierarchy = body.group;
      if (hierarchy != null) {
        SceneNode sourceNode;
        if (wreckNode != null) {
          hierarchy.removeChild(body);
          hierarchy.addChild(wreckNode);
          sourceNode = wreckNode;
        } else {
          sourceNode = body;
        }
        sourceNode.startPlayback((byte)1);
      }
      if (deathFx != null) {
        deathFx.getDrawable().setLocation(body.getX(), body.getY(), body.getZ());
        deathFx.reset();
      }
      switch(variant) {
        case 0:
          // give the player up to 150 health without going past the limit
          int capHealth = GameWorld.getPlayer().getHealth() + 150;
          // With health 900 and PlayerTarget.currentHealth 1000, capHealth is 1050, so 150 - 50 =
          // 100 is added and health ends at 1000; at 800 the full 150 is given.
          int clampedHealth = capHealth > PlayerTarget.currentHealth ? 150 - (capHealth - PlayerTarget.currentHealth) : 150;
          GameWorld.getPlayer().changeHealth(clampedHealth);
        break;
        case 1:
          GameMode.updateSlot((short)2, 2);
        break;
        case 2:
          GameMode.updateSlot((short)2, 2);
        break;
        default:
        break;
      }
      if (killCounter != null)
        killCounter[killerIndex]++;
    }
  }

  public final void advanceFrame(int dT) {
    super.advanceFrame(dT);
    // Variant 0 turns its body about the second axis by dT each frame, after the base update.
    if (variant == 0)
      body.rotate(0, dT, 0);
  }

  public final void respawn(int x, int y, int z, int pivotX, int pivotY, int pivotZ, Context context, long spawnTime) {
    super.respawn(x, y, z, pivotX, pivotY, pivotZ, context, spawnTime);
  }
}
