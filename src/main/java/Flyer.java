/**
 * Scene actor with health that can be hit, die, and fire its Emitter. Its node tree is transform,
 * then baseTransform, then model.
 */
public final class Flyer implements GameView {

	private SceneNode model;
	private SceneNode wreckModel;
	public NodeGroup transform;
	private NodeGroup baseTransform = new NodeGroup();
	public int health;
	private int initialHealth;
	private int hitRadius;

	private ActorList manager;
	private GameScreen deathFx;
	private Emitter ability;
	private int[] killCounter;
	private int killIndex;
	
	private long activeUntil;
	private int range;
	private short healthBarOffset;
	
	/**
	 * These are the health bar's height and width, scaled once to the screen when the class loads.
	 */
	private static final short healthBarHeight = (short) ScreenScale.scaleHeight(4);
	private static final short healthBarWidth = (short) ScreenScale.scaleWidth(18);

	private static Vector3D tmpVector = new Vector3D();
	private boolean wasHit;

	public int centerX;
	public int centerY;
	public int centerZ;
	public boolean active;
	private LookAtConstraint renderNode;

	/**
	 * Same as the full constructor with no wreckModel, so a death hides the transform instead of
	 * swapping models.
	 */
	public Flyer(SceneNode model, Context context, int positionX, int positionY, int positionZ, int pivotX, int pivotY, int pivotZ, int health, int hitRadius, int range, GameScreen deathFx, Emitter ability, int[] killCounter, int killIndex, long activeUntil, boolean movingLeft, boolean attachCamera, short healthBarOffset) {
		this(model, null, context, positionX, positionY, positionZ, pivotX, pivotY, pivotZ, health, hitRadius, range, deathFx, ability, killCounter, killIndex, activeUntil, movingLeft, attachCamera, healthBarOffset);
	}

	public Flyer(SceneNode model, SceneNode wreckModel, Context context, int positionX, int positionY, int positionZ, int pivotX, int pivotY, int pivotZ, int health, int hitRadius, int range, GameScreen deathFx, Emitter ability, int[] killCounter, int killIndex, long activeUntil, boolean movingLeft, boolean attachCamera, short healthBarOffset) {
		transform = new NodeGroup();
		transform.addChild(baseTransform);		

		transform.setLocation(positionX, positionY, positionZ);
		transform.setAngles(pivotX, pivotY, pivotZ);
		
		this.model = model;
		this.model.stopAtFrame(0);
		baseTransform.addChild(model);
		
		if (attachCamera) {
			renderNode = new LookAtConstraint(RaceScene.getCameraTargetNode(), model);
			context.addChild(renderNode);
		}
		
		if (wreckModel != null) {
			this.wreckModel = wreckModel;

			this.wreckModel.setLocation(positionX, positionY, positionZ);
			this.wreckModel.setAngles(pivotX, pivotY, pivotZ);
			this.wreckModel.stopAtFrame(0);
		}

		this.health = health;
		this.initialHealth = health;
		this.hitRadius = hitRadius;
		this.deathFx = deathFx;
		if (deathFx != null) {
			deathFx.getDrawable().setLocation(positionX, positionY, positionZ);
		}
		this.ability = ability;
		this.killCounter = killCounter;
		this.killIndex = killIndex;

		this.activeUntil = activeUntil;
		this.range = range;
		this.healthBarOffset = healthBarOffset;
		active = false;
		wasHit = false;
		// movingLeft picks the plain X/Y/Z for the centre fields; otherwise the transform's own
		// centre values are used.
		if (movingLeft) {
			centerX = transform.getX();
			centerY = transform.getY();
			centerZ = transform.getZ();
		} else {
			centerX = transform.getRotationX();
			centerY = transform.getRotationY();
			centerZ = transform.getRotationZ();
		}
	}

	/**
	 * The value is added to health, so pass a negative number to do damage. Nothing happens unless
	 * the actor is active and RaceScene.sideFlag is set. Once health is zero or below, later
	 * calls are ignored, so the death steps run only once.
	 */
	public final void changeHealth(int health) {
	    if (!active) {
	        return;
	    }
		if (!RaceScene.sideFlag) {
		    return;
		}
		if (this.health <= 0) {
			return;
		}
		this.health += health;
		if (this.health <= 0) {
			NodeGroup parent;
			// The swap or hide only happens while transform.group is set. With a wreckModel,
			// that node gets the wreckModel in place of the transform.
			if ((parent = transform.group) != null) {
				if (wreckModel != null) {
					parent.removeChild(transform);
					parent.addChild(wreckModel);
					wreckModel.startPlayback((byte)1);
				} else {				
					transform.visible = false;
				}
			}
			if (deathFx != null) {
				// Places the death effect's drawable 60 units above the actor before deathFx.reset().
				deathFx.getDrawable().setLocation(transform.getX(), transform.getY() + 60, transform.getZ());
				deathFx.reset();
			}
			// killCounter[killIndex] goes up once per death. The index must lie inside the array.
			if (killCounter != null) {
				killCounter[killIndex]++;
			}
		}
		// Set on every hit that gets past the guards. The next render() then draws the bar without
		// its fill.
		wasHit = true;
	}

	/**
	 * These three return the world X, Y and Z of the transform.
	 */
	public final int getLocationX() {
		return transform.getWorldX();
	}

	public final int getLocationY() {
		return transform.getWorldY();
	}

	public final int getLocationZ() {
		return transform.getWorldZ();
	}
	
	public final void setVisible(boolean visible) {
		if (renderNode != null) {		
			renderNode.active = visible;
		}
	}

	public final SceneNode getBodyNode() {
		return transform;
	}

	public final int getHealth() {
		return health;
	}

	/**
	 * True when health is used up and either there is no death effect or it is no longer playing.
	 * advanceFrame() uses this to unlink the actor.
	 */
	public final boolean isDestroyed() {
		if (health <= 0 && (deathFx == null || !deathFx.isStillPlaying())) {
			return true;
		}
		return false;
	}

	public final void setOwnerList(ActorList manager) {
		this.manager = manager;
	}

	/**
	 * Overwrites health without touching initialHealth, so the bar can read above full.
	 */
	public final void setHealth(int score) {
		this.health = score;
	}
	
	public final void tryFire() {
	    if (!active) {
	        return;
	    }
		// Fires only while active, within range, and with health above zero. Before activeUntil it
		// fires on every call.
		if (ability != null && isNearPlayer()) {
			if (health <= 0) {
				return;
			}
			// once activeUntil has passed, launch only if the offset to the scene camera lies along its direction
			if (GameWorld.getTicks() >= activeUntil) {
				int dx = (((Entity) GameWorld.scene).camera.getX() - getLocationX());
				int dy = (((Entity) GameWorld.scene).camera.getY() - getLocationY());
				int dz = (((Entity) GameWorld.scene).camera.getZ() - getLocationZ());
				// The squares are shifted right by 12 to stay in 12-bit fixed point. dx*dx fits in
				// an int only while |dx| <= 46340. Only the sign of the dot product below is
				// tested.
				int d = MathUtil.invSqrt((dx * dx >> 12) + (dy * dy >> 12) + (dz * dz >> 12));
				if ((dx * d >> 12) * ((Entity) GameWorld.scene).camera.getZAxisX() + (dy * d >> 12) * ((Entity) GameWorld.scene).camera.getZAxisY() + (dz * d >> 12)
						* ((Entity) GameWorld.scene).camera.getZAxisZ() > 0) {
					ability.launchMirrored(model);
				}
			} else {
				ability.launchMirrored(model);
			}
		}
	}
	
	public final void render() {
	    if (!active) {
	        return;
	    }
		// The bar is drawn only when the world position projects onto the screen, healthBarOffset
		// pixels above it.
		tmpVector.set(getLocationX(), getLocationY(), getLocationZ());
		if (SaveData.sceneRenderer.contains(tmpVector)) {
			HealthBarRenderer.drawHealthBar(tmpVector.x, tmpVector.y - healthBarOffset, healthBarWidth, healthBarHeight, health, initialHealth, !wasHit);
			wasHit = false;
		}
	}

	/**
	 * Does nothing unless RaceScene.sideFlag is set, and it is not gated by active. manager
	 * must have been set by setOwnerList() before this runs.
	 */
	public final void advanceFrame(int elapsedTime) {
		if (!RaceScene.sideFlag) {
		    return;
		}
		if (isDestroyed()) {
			manager.remove(this);

			if (transform.group != null) {
				transform.group.removeChild(transform);
			}
		}
		if (deathFx != null && deathFx.isStillPlaying()) {
			deathFx.setSpeed(elapsedTime);
		}		
		if (ability != null && isNearPlayer()) {
			ability.update(elapsedTime);
		}
	}

	/**
	 * Inclusive square box on X and Z around the scene position. Y is ignored.
	 */
	private boolean isNearPlayer() {
		if (GameWorld.getSceneX() - getLocationX() <= range && GameWorld.getSceneX() - getLocationX() >= -range && GameWorld.getSceneZ() - getLocationZ() <= range && GameWorld.getSceneZ() - getLocationZ() >= -range) {
			return true;
		}
		return false;
	}

	public final SceneNode getEffectNode() {
		if (deathFx != null) {
			return deathFx.getDrawable();
		}
		return null;
	}

	public final Emitter getEmitter() {
		return ability;
	}

	/**
	 * Re-arms the actor at a new position: health goes back to initialHealth, the transform is
	 * shown again, all nodes are unlinked from their parents, and the Emitter is reset. A new
	 * LookAtConstraint is added to context on every call and replaces the one setVisible reaches.
	 */
	public final void respawn(int positionX, int positionY, int positionZ, int pivotX, int pivotY, int pivotZ, Context context, long activeUntil) {
		System.out.println("LOCAL ENEMY reinit = ");
		transform.setLocation(positionX, positionY, positionZ);
		transform.setAngles(pivotX, pivotY, pivotZ);
		transform.stopAtFrame(0);

		if (wreckModel != null) {
			wreckModel.setLocation(positionX, positionY, positionZ);
			wreckModel.setAngles(pivotX, pivotY, pivotZ);
			wreckModel.stopAtFrame(0);
		}

		if (renderNode != null) {
			renderNode.active = false;
		}
		context.addChild(renderNode = new LookAtConstraint(GameWorld.getSceneModel(), model));

		if (deathFx != null) {
			deathFx.getDrawable().setLocation(positionX, positionY, positionZ);
		}

		this.health = initialHealth;
		transform.visible = true;
		if (transform.group != null) {
			transform.group.removeChild(transform);
		}
		if (deathFx != null && deathFx.getDrawable().group != null) {
			deathFx.getDrawable().group.removeChild(deathFx.getDrawable());
		}
		if (wreckModel != null && wreckModel.group != null) {
			wreckModel.group.removeChild(wreckModel);
		}
		this.activeUntil = activeUntil;
		if (ability != null) {
			ability.reset();
		}
	}

	/**
	 * True when activeUntil lies in [ticks, ticks + segments.length).
	 */
	public final boolean isInUse() {
		if (activeUntil >= GameWorld.getTicks() && activeUntil < GameWorld.getTicks() + GameWorld.segments.length) {
			return true;
		}
		return false;
	}

	/**
	 * Axis-aligned cube test with half-size hitRadius, edges included. X and Z are shifted by the
	 * world origin; Y is not. The differences are cast to int.
	 */
	public final boolean hasCollision(long positionX, long positionY, long positionZ) {
	    if (!active) {
	        return false;
	    }
		if (health <= 0) {
			return false;
		}

		// A difference beyond the int range wraps around when cast.
		int dx = (int) (positionX + GameWorld.originX - transform.getWorldX());
		int dy = (int) (positionY - transform.getWorldY());
		int dz = (int) (positionZ + GameWorld.originY - transform.getWorldZ());
		if (dx <= hitRadius && dx >= -hitRadius && dy <= hitRadius && dy >= -hitRadius && dz <= hitRadius && dz >= -hitRadius) {
			return true;
		}
		return false;
	}

	public final int getTypeId() {
		return killIndex;
	}

	/**
	 * Final teardown. manager must be set before this is called. Every reference is nulled
	 * afterwards, so any later method call on this instance throws.
	 */
	public final void reset() {
		manager.remove(this);

		if (transform.group != null) {
			transform.group.removeChild(transform);
		}
		if (deathFx != null && deathFx.getDrawable().group != null) {
			deathFx.getDrawable().group.removeChild(deathFx.getDrawable());
		}
		if (wreckModel != null && wreckModel.group != null) {
			wreckModel.group.removeChild(wreckModel);
		}	

		wreckModel = null;
		model = null;
		baseTransform = null;
		transform = null;
		manager = null;
		if (deathFx != null) {
			deathFx.update();
		}
		deathFx = null;
		if (ability != null) {
			ability.dispose();
		}
		ability = null;
		renderNode = null;

	}
}
