/**
 * Gives the player a target in the actor interface: its position is the GameWorld scene point
 * raised by yOffset, its health is energy, and a point hits it when it lies inside a cube of
 * half-width range around that position. Health starts at 0, so the target counts as destroyed
 * until setHealth gives it a positive value, and changeHealth cannot revive it. Damage is scaled
 * by scale and sets a flag that consumeMoved reads and clears.
 */
public final class PlayerTarget implements GameView {
	public static int currentHealth;
	public static int range;
	public static int yOffset;
	private int energy;
	private boolean moved;
	private boolean locked;
	public int scale;

	public final void reset() {
	}

	public final void changeHealth(int delta) {
		if (this.energy <= 0) {
			return;
        }
        if (delta < 0 && this.locked) {
            return;
        }
        if (delta < 0) {
            // scale is a fraction of 4096 applied before the shift, and the arithmetic shift
            // rounds down, so delta -3 with scale 1000 gives -3000 >> 12 = -1.
            this.energy += delta * this.scale >> 12;
        } else {
            this.energy += delta;
        }
        if (delta < 0) {
            this.moved = true;
        }
    }

	public final int getLocationX() {
		return GameWorld.getSceneX();
	}

	public final int getLocationY() {
		return GameWorld.getSceneY() + yOffset;
	}

	public final int getLocationZ() {
		return GameWorld.getSceneZ();
	}

	public final SceneNode getEffectNode() {
		return null;
	}

	public final SceneNode getBodyNode() {
		return null;
	}

	private static int getRange() {
		return range;
	}

	public final int getHealth() {
		return this.energy;
	}

	public final Emitter getEmitter() {
		return null;
	}

	public final boolean isDestroyed() {
		if (this.energy <= 0) {
			return true;
		}
		return false;
	}

	public final void setOwnerList(ActorList list) {
	}

	public final void setHealth(int amount) {
		this.energy = amount;
		if (amount <= 0) {
			// The static mirror never drops below 1: setHealth(0) leaves energy at 0 but
			// currentHealth at 1.
			currentHealth = 1;
		} else {
			currentHealth = amount;
        }
    }

	public final void advanceFrame(int elapsedTime) {
	}

	public final void respawn(int x, int y, int z, int dx, int dy, int dz, Context context, long time) {
	}

	public final boolean isInUse() {
		return true;
	}

	public final boolean hasCollision(long x, long y, long z) {
		if (this.energy <= 0) {
			return false;
        }

        // The point is shifted by the world origin on x and z before the comparison; each axis
        // must lie within range inclusive, so the default of 500 makes a box 1001 units wide.
        int dx = (int) (x + GameWorld.originX - GameWorld.getSceneX());
		int dy = (int) (y - this.getLocationY());
        int dz = (int) (z + GameWorld.originY - GameWorld.getSceneZ());
        if (dx <= getRange() && dx >= -getRange() && dy <= getRange() && dy >= -getRange() && dz <= getRange() && dz >= -getRange()) {
			return true;
        }
        return false;
    }

	public final boolean consumeMoved() {
		final boolean moved = this.moved;
		this.moved = false;
		return moved;
	}

	public final int getTypeId() {
		return 0;
	}

	static {
		PlayerTarget.currentHealth = 0;
		PlayerTarget.range = 500;
		PlayerTarget.yOffset = 170;
	}

	public PlayerTarget() {
		this.energy = 0;
		this.moved = false;
		this.locked = false;
		this.scale = 4096;
	}

}
