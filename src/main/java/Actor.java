import java.util.Random;

/**
 * Scene actor that owns a transform node, optional children and a death sequence.
 */
public abstract class Actor implements GameView
{
	// Bitfield for state flags
	public long flags;
	public static Random random;

	static
	{
		// Fixed seed, so the shared random sequence repeats between runs.
		random = new Random(0L);
	}

	// Child group holding the gun node
	public NodeGroup rootGroup;
	// Transform node — applies scale and pivot, holds the body, children and rootGroup
	public NodeGroup transformGroup;
	// Child GameViews
	public GameView[] components;

	// Main body mesh node
	public SceneNode mesh;
	// Gun node that the emitter fires from
	public SceneNode gunNode;
	// Mesh swapped in after death
	public SceneNode wreckMesh;

	// Current health
	public int health;
	// Declared max health — never changes after construction
	public int maxHealth;

	// Reference to the owning actor list
	private ActorList list;
	// Collision detection radius
	private int collisionRadius;
	// Emitter updated while the camera is near
	public Emitter brain;
	// Effect played at the actor's position on death
	public GameScreen deathFx;
	// Spawn time checked by isInUse
	private long timeStamp;
	// Nearby action radius — only process if camera is close
	private int actionRadius;
	// Reference to kill counter array for scoring
	private int[] killList;
	// Index into the kill counter array
	private int teamSlot;

	// Vertical screen offset applied to the health bar
	public static short worldOffset;

	// Set when health changes; cleared once the health bar is drawn
	private static boolean dirty;

	// Shared timer, recreated by each constructor
	public static PulseValue pulseTimer;

	// When set, render(int) runs on every step
	public static boolean motionEnabled;
	// Shared vector, recreated by each constructor
	public static Vector3D lastPosition;

	/**
	 * Shared scratch vector; drawHealthBars overwrites it on each call.
	 */
	private static Vector3D auxVector = new Vector3D();

	private static final short HEALTH_BAR_HEIGHT  = (short) ScreenScale.scaleHeight(6);
	private static final short HEALTH_BAR_WIDTH = (short) ScreenScale.scaleWidth(50);

	public Actor(
				  SceneNode body,
				  SceneNode gunModel,
				  SceneNode wreckNode,
				  GameView[] children,
				  int scaleX,
				  int scaleY,
				  int scaleZ,
				  int pivotX,
				  int pivotY,
				  int pivotZ,
				  int maxHp,
				  int hitRadius,
				  int drawDist,
				  GameScreen deathFx,
				  Emitter ai,
				  int[] killCounter,
				  int team,
				  long spawnTime)
	{
		this.components = children;
		rootGroup = new NodeGroup();
		transformGroup = new NodeGroup();

		// rootGroup with the gun node lives under transformGroup, so it follows the scale and pivot.
		transformGroup.addChild(rootGroup);
		transformGroup.setLocation(scaleX, scaleY, scaleZ);
		transformGroup.setAngles(pivotX, pivotY, pivotZ);

		mesh = body;
		mesh.stopAtFrame(0);
		transformGroup.addChild(body);

		// Children must be non-null; an empty array is allowed.
		for (int i = 0; i < components.length; i++)
		{
			transformGroup.addChild(components[i].getBodyNode());
		}

		gunNode = gunModel;
		gunNode.stopAtFrame(0);
		rootGroup.addChild(gunModel);

		if (wreckNode != null)
		{
			wreckMesh = wreckNode;
			wreckMesh.setLocation(scaleX, scaleY, scaleZ);
			wreckMesh.setAngles(pivotX, pivotY, pivotZ);
			wreckMesh.stopAtFrame(0);
		}

		health = maxHp;
		maxHealth = maxHp;
		collisionRadius = hitRadius;
		this.deathFx = deathFx;

		if (deathFx != null)
		{
			deathFx.getDrawable().setLocation(scaleX, scaleY, scaleZ);
		}

		for (int i = 0; i < components.length; i++)
		{
			transformGroup.addChild(components[i].getEffectNode());
		}

		brain = ai;
		killList = killCounter;
		teamSlot = team;
		timeStamp = spawnTime;
		actionRadius = drawDist;

		for (int i = 0; i < components.length; i++)
		{
			// Children are added to the main list at construction and are not removed by reset.
			GameWorld.getMainList().add(components[i]);
		}

		// These statics are shared, so building any actor resets them for all actors.
		dirty = false;

		lastPosition = new Vector3D();
		pulseTimer = new PulseValue(0, 5000);
		pulseTimer.snap(true);
		motionEnabled = false;
	}

	public static void enableMotion() {
		motionEnabled = true;
	}

	public final void changeHealth(int delta)
	{
		// Health changes are ignored while RaceScene.sideFlag is clear.
		if (!RaceScene.sideFlag)
		{
			return;
		}

		if (health <= 0)
		{
			// An actor already at zero or below takes no more changes, so the death step below
			// runs once.
			return;
		}

		health += delta;

		if (health <= 0)
		{
			// Swap the body for the wreck mesh in the parent group
			NodeGroup tGroup;
			if ((tGroup = transformGroup.group) != null)
			{
				if (wreckMesh != null)
				{
					// Replaces the live group with the wreck mesh in the same parent, copying its
					// position and pivot.
					tGroup.removeChild(transformGroup);
					tGroup.addChild(wreckMesh);
					wreckMesh.setLocation(transformGroup.getX(),
									transformGroup.getY(),
									transformGroup.getZ());
					wreckMesh.setAngles(transformGroup.getRotationX(),
									transformGroup.getRotationY(),
									transformGroup.getRotationZ());
					wreckMesh.startPlayback((byte) 1);
				}
				else
				{
					transformGroup.startPlayback((byte) 1);
				}
			}

			// Start the death effect above the current position
			if (deathFx != null)
			{
				// The effect is placed 100 units above the actor.
				deathFx.getDrawable().setLocation(transformGroup.getX(),
							 transformGroup.getY() + 100,
							 transformGroup.getZ());
				deathFx.reset();
			}

			// Increment the team kill counter
			if (killList != null)
			{
				// teamSlot must be a valid index into killList.
				killList[teamSlot]++;
			}
		}

		// Marks the health bar for redraw with the new value.
		dirty = true;
	}

	private int sumChildHealth()
	{
		int total = 0;
		if (components != null)
		{
			for (int i = 0; i < components.length; i++)
			{
				// Children with zero or negative health add nothing to the total.
				if (components[i].getHealth() > 0)
				{
					total += components[i].getHealth();
				}
			}
		}
		return total;
	}

	public final int getLocationX()
	{
		return transformGroup.getWorldX();
	}

	public final int getLocationY()
	{
		return transformGroup.getWorldY();
	}

	public final int getLocationZ()
	{
		return transformGroup.getWorldZ();
	}

	public final SceneNode getBodyNode()
	{
		return transformGroup;
	}

	public final int getHealth() {
		// Own health plus the positive health of all children.
		return health + sumChildHealth();
	}

	public final boolean isDestroyed()
	{
		// True once health is gone and no death effect is still running
		if (health <= 0 && (deathFx == null || !deathFx.isStillPlaying()))
		{
			return true;
		}

		return false;
	}

	public final void setOwnerList(ActorList ownerList) {
		list = ownerList;
	}

	public final void setHealth(int value) {
		health = value;
	}

	// Interface compliance — delegates to position accessors
	public int getPosX() {
		return getLocationX();
	}

	public int getPosY() {
		return getLocationY();
	}

	public int getPosZ() {
		return getLocationZ();
	}

	public abstract void updateLogic(int delta);

	public abstract void render(int delta);

	// Called once per frame to update this actor's state
	public final void advanceFrame(int step)
	{
		// Render while the global flag is set
		if (motionEnabled)
		{
			render(step);
		}

		if (!RaceScene.sideFlag)
		{
			return;
		}

		// Remove from the list and the scene once finished
		if (isDestroyed())
		{
			// Requires the actor to have been added to a list, which sets list.
			list.remove(this);
			// Detach from the parent group
			if (transformGroup.group != null)
			{
				transformGroup.group.removeChild(transformGroup);
			}
		}

		// Advance the death effect while it runs
		if (deathFx != null && deathFx.isStillPlaying())
		{
			deathFx.setSpeed(step);
		}

		// Emitter update — only when camera is nearby
		if (brain != null && isNearCamera())
		{
			brain.update(step);
		}

		// Delegate type-specific logic to the subclass
		updateLogic(step);

		// Drop the children once all of them report finished
		if (components != null)
		{
			int allDead = 1;
			for (int i = 0; i < components.length; i++)
			{
				// allDead stays 1 only when every child reports true; an empty array also gives 1.
				allDead = (allDead != 0 && components[i].isDestroyed()) ? 1 : 0;
			}

			if (allDead != 0)
			{
				components = null;
			}
		}
	}

	public abstract void handleInput(long press, long release);

	/**
	 * Bits in both set and clear end up cleared, since clear is applied last.
	 */
	public final void applyFlags(long set, long clear)
	{
		flags |= set;
		flags &= ~clear;

		// Delegate to the subclass for state-specific reactions
		handleInput(set, clear);
	}

	// Returns true if the camera world position is within draw range
	public final boolean isNearCamera()
	{
		// Square window of side 2 * actionRadius on X and Z; height is ignored.
		if (GameWorld.getSceneX() - getLocationX() <= actionRadius &&
			GameWorld.getSceneX() - getLocationX() >= -actionRadius &&
			GameWorld.getSceneZ() - getLocationZ() <= actionRadius &&
			GameWorld.getSceneZ() - getLocationZ() >= -actionRadius) {
			return true;
		}
		return false;
	}

	// Returns the death effect's drawable
	public final SceneNode getEffectNode()
	{
		if (deathFx != null)
		{
			return deathFx.getDrawable();
		}

		return null;
	}

	// Returns the emitter for external control
	public final Emitter getEmitter()
	{
		return brain;
	}

	// No-op respawn
	public final void respawn(int x, int y, int z, int rx, int ry, int rz, Context ctx, long time)
	{
		// Intentionally empty
	}

	// True while the spawn time lies in the window starting at getTicks()
	public final boolean isInUse() {
		// Example: with ticks 100 and 8 segments, spawn times 100 to 107 count.
		if (timeStamp >= GameWorld.getTicks() && timeStamp < GameWorld.getTicks() + GameWorld.segments.length)
		{
			return true;
		}

		return false;
	}

	// Checks if the given world coordinates intersect this actor's bounding box
	public final boolean hasCollision(long x, long y, long z)
	{
		// Skip bounding test if the actor is dead or still has child components
		if (health <= 0 || components != null)
		{
			return false;
		}

		// Test on all three axes — all must be within the hit radius
		int dx = (int) ((x + GameWorld.originX) - transformGroup.getWorldX());
		int dy = (int) (y - transformGroup.getWorldY());
		int dz = (int) ((z + GameWorld.originY) - transformGroup.getWorldZ());

		if (dx <= collisionRadius && dx >= -collisionRadius &&
			dy <= collisionRadius && dy >= -collisionRadius &&
			dz <= collisionRadius && dz >= -collisionRadius) {
			return true;
		}
		return false;
	}

	// Returns the team slot index
	public final int getTypeId()
	{
		return teamSlot;
	}

	// Renders the health bar overlay at this actor's screen position
	public final void drawHealthBars()
	{
		// Components render their own health display
		if (components != null)
		{
			for (int i = 0; i < components.length; i++)
			{
				if (components[i].getHealth() > 0)
				{
					// Children are assumed to be Flyer instances here.
					Flyer part = (Flyer) components[i];
					part.render();
				}
			}
			return;
		}
		// Skip damage display for already-dead actors
		if (health <= 0)
		{
			return;
		}

		auxVector.set(transformGroup.getWorldX(), transformGroup.getWorldY(), transformGroup.getWorldZ());

		if (SaveData.sceneRenderer.contains(auxVector))
		{
			HealthBarRenderer.drawHealthBar(auxVector.x, auxVector.y - worldOffset,
						 HEALTH_BAR_WIDTH, HEALTH_BAR_HEIGHT,
						 getHealth(), maxHealth, !dirty);
			// The dirty flag is shared, so one drawn bar clears it for every actor.
			dirty = false;
		}
	}

	// Reset method — nullifies all references for GC
	public void reset()
	{
		if (components != null)
		{
			for (int i = 0; i < components.length; i++)
			{
				Flyer part = (Flyer) components[i];
				part.reset();
				components[i] = null;
			}
		}
		components = null;

		wreckMesh = null;
		gunNode = null;
		mesh = null;
		rootGroup = null;
		transformGroup = null;

		if (list != null)
		{
			list.remove(this);
		}
		list = null;

		if (deathFx != null)
		{
			deathFx.update();
		}
		deathFx = null;

		if (brain != null)
		{
			brain.dispose();
		}
		brain = null;

		// Shared statics are nulled for every actor until another is constructed.
		pulseTimer = null;
		lastPosition = null;
	}
}
