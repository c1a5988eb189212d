/**
 * Missile emitter with an ammo count and homing towards the nearest projected target.
 */
public final class Launcher extends Emitter implements Adjustable
{
	public static Vector3D tmpVector = new Vector3D();

	static
	{
		new Vector3D();
		tmpTarget = new Vector3D();
		targetRange = 0;
	}

	public static Vector3D tmpTarget;
	private static int targetRange;
	private int maxAmmo;
	public int ammo;

	public Launcher(int ammo, int maxAmmo, int maxParticles, int speed, int lifetime, int damage,
						  int interval, Animation animation, Renderer renderer, GameScreen impact)
	{
		super(maxParticles, speed, lifetime, damage, interval, animation, renderer, impact);
		this.maxAmmo = maxAmmo;

		// A maxAmmo of -1 starts with 99 rounds and means no cap, so adjust clamps only at 0.
		this.ammo = (this.maxAmmo != -1) ? ammo : 99;
	}

	// Sets the reference screen coordinate used when picking targets
	public static void setTargetRange(int range, int maxRange)
	{
		// maxRange is not used.
		targetRange = range;
	}

	public final boolean isReady()
	{
		if (ammo > 0)
		{
			return true;
		}

		return false;
	}

	public final void adjust(int n)
	{
		ammo += n;
		// Clamps to 0 through maxAmmo; example, 8 + 5 with max 10 gives 10.
		ammo = ammo > 0 ? (ammo > maxAmmo && maxAmmo != -1 ? maxAmmo : ammo) : 0;
	}

	// Scanner for nearby targets, locks on the closest one
	private void aimAtNearest()
	{
		if (super.body == null)
		{
			return;
		}
		if (super.body.isEmpty())
		{
			return;
		}
		// Tracks the best (closest) target found
		GameView target = null;
		// Minimum distance tracker, initialized high
		int distance = 0x1000000;
		// Check if there's any candidate in range of this projectile
		GameView[] items = super.body.items;
		for (int e = 0; e < items.length; e++)
		{
			GameView item = items[e];

			// Skip entities with negative health
			if (item.getHealth() < 0)
			{
				continue;
			}
			// Skip entities of these types
			if (item.getTypeId() == 20 || item.getTypeId() == 22 || item.getTypeId() == 24)
			{
				continue;
			}
			int extra = 0;
			if (item.getTypeId() == 21 || item.getTypeId() == 23 || item.getTypeId() == 25)
			{
				// These types are only taken when lockable, and then always preferred
				if (!((Flyer) item).active)
				{
					continue;
				}
				extra = 1;
			}
			// Project target position to screen-space
			tmpVector.set(item.getLocationX(), item.getLocationY(), item.getLocationZ());

			if (!SaveData.sceneRenderer.contains(tmpVector) ||
				Math.abs(targetRange - tmpVector.x) > RaceScene.gridSize)
			{
				continue;
			}
			tmpTarget.set(item.getLocationX(), item.getLocationY(), item.getLocationZ());
			int distX = (int) (positions[writeIndex] + GameWorld.originX - tmpTarget.x);
			int distY = (int) (positions[writeIndex + 1] - tmpTarget.y);
			int distZ = (int) (positions[writeIndex + 2] + GameWorld.originY - tmpTarget.z);
			int dSq;
			// Keep whichever entity is closest by squared distance
			if ((dSq = distX * distX + distY * distY + distZ * distZ) >= distance && extra == 0)
			{
				continue;
			}
			distance = dSq;
			target = item;
		}
		// Once a target is found, aim the projectile directly at it
		if (target != null)
		{
			tmpTarget.set(target.getLocationX(), target.getLocationY(), target.getLocationZ());
			// Use the saved target position as the new direction
			tmpVector.x = tmpTarget.x - (int) (positions[writeIndex] + GameWorld.originX);
			// Aims 80 units above the target's position.
			tmpVector.y = tmpTarget.y + 80 - (int) positions[writeIndex + 1];
			tmpVector.z = tmpTarget.z - (int) (positions[writeIndex + 2] + GameWorld.originY);
			tmpVector.normalize();

			// Store the computed direction as the new velocity
			velocities[writeIndex] = tmpVector.x;
			velocities[writeIndex + 1] = tmpVector.y;
			velocities[writeIndex + 2] = tmpVector.z;
		}
	}

	public final void launchMirrored(SceneNode node)
	{
		/*
		 * Wait for cooldown to expire before firing
		 */
		if (cooldown > 0)
		{
			return;
		}

		active = true;
		// Uses the slot at index before advancing, so the oldest projectile is overwritten.
		timer = lifetime;

		positions[writeIndex] = node.getWorldX() - GameWorld.originX;
		velocities[writeIndex] = -node.getZAxisX();
		positions[writeIndex + 1] = node.getWorldY();
		velocities[writeIndex + 1] = -node.getZAxisY();
		positions[writeIndex + 2] = node.getWorldZ() - GameWorld.originY;
		velocities[writeIndex + 2] = -node.getZAxisZ();

		if (mode == 1)
		{
			targets[writeIndex / 3].setTransform(node.worldTransform);
		}

		aimAtNearest();
		alive[writeIndex / 3] = true;
		writeIndex += 3;

		// Ring buffer of three values per projectile; wraps to 0 at the end.
		writeIndex = writeIndex == positions.length ? 0 : writeIndex;

		cooldown = interval;

		// Every shot starts a screen shake.
		RaceScene.startShake();
	}

	public final void render()
	{
		if (!active)
		{
			return;
		}

		switch (mode)
		{
			case 0: // All projectiles share one SpriteMesh
			{
				// Sync every projectile's position into the mesh vertex array
				int[] positions = ((SpriteMesh) target).getPositions();
				// Unused slots are copied as well; all projectiles are drawn in one call.
				for (int i = 0; i < this.positions.length; i += 3)
				{
					positions[i] = (int) (this.positions[i] + GameWorld.originX);
					positions[i + 1] = (int) this.positions[i + 1];
					positions[i + 2] = (int) (this.positions[i + 2] + GameWorld.originY);
				}

				// Render the entire mesh with one draw call
				renderer.renderNode(target);
				break;
			}

			case 1: // One node per projectile
			{
				for (int i = 0; i < positions.length; i += 3)
				{
					// Position the node
					targets[i / 3].setLocation((int) (positions[i] + GameWorld.originX),
										 (int) positions[i + 1],
										 (int) (positions[i + 2] + GameWorld.originY));

					// Only render if above the minimum altitude threshold
					if ((int) positions[i + 1] >= -100)
					{
						renderer.renderNode(targets[i / 3]);
					}
				}
				break;
			}
		}

		// Head attachment renders in both modes
		if (effect != null)
		{
			renderer.renderNode(effect.getDrawable());
		}
	}
}
