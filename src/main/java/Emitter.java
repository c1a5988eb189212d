/**
 * Manages a fixed pool of projectile slots filled in turn, like a ring. launch or launchMirrored
 * writes a slot's start point and its direction from a scene node's Z axis, and update moves every
 * live slot. update also parks all slots once the shared timer runs out and checks each live slot
 * against the items of the ActorList from setInfoList, dealing damage and starting a hit effect.
 * Positions are stored with GameWorld.originX and originY taken off x and z, and render adds them
 * back before drawing. The expected order is construction, setInfoList, launches with update and
 * render every frame, then dispose.
 */
public class Emitter
{
	public ActorList body;
	public Renderer renderer;
	public Animation target;
	public Animation[] targets;
	
	// particle mode (0 = 3D, 1 = Sprite)
	public byte mode;
	public int damage;
	public int speed;
	public int lifetime;
	/**
	 * Counts down by the elapsed time and is reset to lifetime by every launch, so all slots
	 * expire together one lifetime after the latest launch.
	 */
	public int timer;
	public boolean active;
	
	/**
	 * Array offset of the next slot to write; it moves in steps of 3.
	 */
	public int writeIndex;
	
	/**
	 * Three values per slot; 32767 marks a slot that is parked out of play.
	 */
	public long[] positions;
	public int[] velocities;
	public boolean[] alive;
	
	public boolean homing;
	public int cooldown;
	public int interval;
	
	public GameScreen effect;
	/**
	 * Point of the latest hit, with x and z kept relative to the world origin.
	 */
	public long lastX, lastY, lastZ;

	public Emitter(int maxParticles, int speed, int lifetime, int damage, int interval, Animation model, Renderer renderer, GameScreen effect)
	{
		this.lifetime = lifetime;
		this.damage = damage;
		this.interval = interval;
		positions = new long[maxParticles * 3];
		for (int i = 0; i < positions.length; i++)
			positions[i] = 32767L;
		velocities = new int[maxParticles * 3];
		alive = new boolean[maxParticles];
		this.speed = speed;
		timer = 0;
		writeIndex = 0;
		active = false;
		target = model;
		// Mode 0 writes every slot into one SpriteMesh. Mode 1 keeps one Animation per slot: the
		// given one first, the rest from copy.
		if (model instanceof SpriteMesh)
			mode = 0;
		else
		{
			mode = 1;
			targets = new Animation[maxParticles];
			targets[0] = model;
			for (int i = 1; i < maxParticles; i++)
				targets[i] = (Animation) model.copy();
		}
		this.renderer = renderer;
		this.effect = effect;
		homing = false;
	}
	
	public void reset()
	{
		for (int i = 0; i < positions.length; i++)
			positions[i] = 32767L;
		for(int i = 0; i < alive.length; i++)
			alive[i] = false;
		active = false;
		timer = 0;
		writeIndex = 0;
	}
	
	public final void setInfoList(ActorList world)
	{
		body = world;
		// Homing is cleared first so a previous list cannot leave it on; a null list keeps it off.
		homing = false;
		if (world == null || world.items == null)
			return;
		// Any PlayerTarget (the player) in the group turns homing on, which lowers the effect height in update.
		for (int i = 0; i < world.items.length; i++)
			if (world.items[i] instanceof PlayerTarget)
			{
				homing = true;
				return;
			}
	}
	
	public void update(int timeElapsed)
	{
		int length;
		if (active)
		{
			// 50 ms at speed 4096 gives length 50, so a velocity of 4096 moves 50 units.
			length = timeElapsed * speed >> 12;
			for (int i = 0, j = 0; i < positions.length; i += 3, j++)
				if (alive[j])
				{
					// Velocity and length are fixed point with 4096 as one, so 4096 * 50 >> 12
					// moves the slot 50 units.
					positions[i] += (velocities[i] * length) >> 12;
					positions[i + 1] += (velocities[i + 1] * length) >> 12;
					positions[i + 2] += (velocities[i + 2] * length) >> 12;
				}
				else
					positions[i] = positions[i + 1] = positions[i + 2] = 32767L;
			timer -= timeElapsed;
			if (timer < 0)
			{
				active = false;
				for (int i = 0; i < positions.length; i++)
					positions[i] = 32767L;
			}
			// detecting collision
			if (body != null && !body.isEmpty())
				for (int i = 0; i < body.items.length; i++)
				{
					for (int j = 0, k = 0; j < positions.length; j += 3, k++)
						if (alive[k] && body.items[i].hasCollision(positions[j], positions[j + 1], positions[j + 2]))
						{
							body.items[i].changeHealth(-damage);
							alive[k] = false;
							// spawning effect
							if (effect != null)
								if (body.items[i].getHealth() > 0)
								{
									lastX = body.items[i].getLocationX() - GameWorld.originX;
									// When the list holds the player, the effect is lowered by
									// PlayerTarget.yOffset.
									lastY = homing ? body.items[i].getLocationY() - PlayerTarget.yOffset : body.items[i].getLocationY();
									lastZ = body.items[i].getLocationZ() - GameWorld.originY;
									effect.getDrawable().setLocation(
											(int) (lastX + GameWorld.originX),
											(int) lastY,
											(int) (lastZ + GameWorld.originY));
									effect.reset();
								}
						}
				}
		}
		
		// launch cooldown
		if (cooldown > 0)
			cooldown -= timeElapsed;
		
		// effect
		if (effect != null && effect.isStillPlaying())
		{
			// Adding the current origin back keeps the effect where the hit happened even when the
			// origin moves.
			effect.getDrawable().setLocation((int) (lastX + GameWorld.originX), (int) lastY, (int) (lastZ + GameWorld.originY));
			effect.setSpeed(timeElapsed);
		}
	}
	
	/**
	 * Same as launch but with the Z axis negated, so the slot flies in the opposite direction.
	 */
	public void launchMirrored(SceneNode master)
	{
		if (cooldown > 0)
			return;
		
		active = true;
		timer = lifetime;
		positions[writeIndex] = master.getWorldX() - GameWorld.originX;
		velocities[writeIndex] = -master.getZAxisX();
		positions[writeIndex + 1] = master.getWorldY();
		velocities[writeIndex + 1] = -master.getZAxisY();
		positions[writeIndex + 2] = master.getWorldZ() - GameWorld.originY;
		velocities[writeIndex + 2] = -master.getZAxisZ();
		if (mode == 1)
			targets[writeIndex / 3].setTransform(master.worldTransform);
		alive[writeIndex / 3] = true;
		writeIndex += 3;
		// With 4 slots, 12 values, the offset runs 0, 3, 6, 9 and back to 0, overwriting the
		// oldest slot.
		writeIndex = writeIndex == positions.length ? 0 : writeIndex;
		cooldown = interval;
	}

	public final void launch(SceneNode master)
	{
		if (cooldown > 0)
			return;
		
		active = true;
		timer = lifetime;
		positions[writeIndex] = master.getWorldX() - GameWorld.originX;
		velocities[writeIndex] = master.getZAxisX();
		positions[writeIndex + 1] = master.getWorldY();
		velocities[writeIndex + 1] = master.getZAxisY();
		positions[writeIndex + 2] = master.getWorldZ() - GameWorld.originY;
		velocities[writeIndex + 2] = master.getZAxisZ();
		if (mode == 1)
			targets[writeIndex / 3].setTransform(master.worldTransform);
		alive[writeIndex / 3] = true;
		writeIndex += 3;
		writeIndex = writeIndex == positions.length ? 0 : writeIndex;
		cooldown = interval;
	}
	
	public void render()
	{
		if (active)
		{
			switch (mode)
			{
			case 0:
				// The loop writes into this array in place, so the mesh takes its new positions
				// without a copy.
				int[] pos = ((SpriteMesh) target).getPositions();
				for (int i = 0; i < positions.length; i += 3)
				{
					// The SpriteMesh's array must hold at least as many values as positions.
					pos[i] = (int) (positions[i] + GameWorld.originX);
					pos[i + 1] = (int) positions[i + 1];
					pos[i + 2] = (int) (positions[i + 2] + GameWorld.originY);
				}
				renderer.renderNode(target);
				break;
			case 1:
				for (int i = 0; i < positions.length; i += 3)
				{
					// Every slot is drawn, parked ones included, at their parking position.
					targets[i / 3].setLocation((int) (positions[i] + GameWorld.originX),
							(int) positions[i + 1], (int) (positions[i + 2] + GameWorld.originY));
					renderer.renderNode(targets[i / 3]);
				}
				break;
			}
			
			if (effect != null)
				renderer.renderNode(effect.getDrawable());
		}
	}
	
	public void dispose()
	{
		body = null;
		renderer = null;
		target = null;
		for (int i = 0; targets != null && i < targets.length; i++)
			targets[i] = null;
		targets = null;
		positions = null;
		velocities = null;
		alive = null;
		// The effect gets one last update call before it is dropped.
		if (effect != null)
			effect.update();
		effect = null;
	}
}
