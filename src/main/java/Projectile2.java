/**
 * Like Flyer, but model sits directly under transform while lodModel sits under baseTransform.
 * There is no active flag, and its Emitter fires from lodModel.
 */
public final class Projectile2 implements GameView {

	private SceneNode model;
	private SceneNode lodModel;
	private SceneNode renderModel;
	private NodeGroup transform;
	private NodeGroup baseTransform = new NodeGroup();
	private int health;
	private int initialHealth;
	private int hitRadius;

	private ActorList manager;
	private GameScreen owner;
	private Emitter ability;
	private int[] killCounter;
	private int killIndex;
	private long activeUntil;
	private int range;
	
	public Projectile2(SceneNode model, SceneNode lodModel, SceneNode renderedModel, Context context, int positionX, int positionY, int positionZ, int pivotX, int pivotY, int pivotZ, int health, int hitRadius, int range, GameScreen owner, Emitter ability, int[] killCounter, int killIndex, long activeUntil) {
		transform = new NodeGroup();
		transform.addChild(baseTransform);

		transform.setLocation(positionX, positionY, positionZ);
		transform.setAngles(pivotX, pivotY, pivotZ);

		this.model = model;
		this.model.stopAtFrame(0);
		transform.addChild(model);

		this.lodModel = lodModel;
		lodModel.stopAtFrame(0);
		baseTransform.addChild(lodModel);
		// A positionY above zero attaches the camera entities with no vector. Otherwise they get
		// the vector (0, 0x1000, 0).
		if (positionY > 0) {
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), lodModel));
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), baseTransform));
		} else {
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), lodModel, new Vector3D(0, 0x1000, 0)));
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), baseTransform, new Vector3D(0, 0x1000, 0)));
		}
		// renderedModel replaces the transform on death. lodModel must not be null, because it is
		// used before this point.
		if (renderedModel != null) {
			renderModel = renderedModel;
			renderModel.setLocation(positionX, positionY, positionZ);
			renderModel.setAngles(pivotX, pivotY, pivotZ);
			renderModel.stopAtFrame(0);
		}

		this.health = health;
		initialHealth = health;
		this.hitRadius = hitRadius;
		this.owner = owner;
		if (owner != null) {
			owner.getDrawable().setLocation(positionX, positionY, positionZ);
		}
		this.ability = ability;
		this.killCounter = killCounter;
		this.killIndex = killIndex;
		this.activeUntil = activeUntil;
		// The range is widened by 30 percent and truncated: 1000 becomes 1300.
		this.range = (int) (range * 1.3f);
	}

	/**
	 * Not gated by any flag. Health at zero or below ignores further calls, so the death steps run
	 * once. Without a renderModel, the transform gets startPlayback(1) instead of being swapped
	 * out.
	 */
	public final void setLives(int health) {
		if (this.health <= 0) {
			return;
		}
		this.health += health;
		if (this.health <= 0) {
			NodeGroup parent;
			if ((parent = transform.group) != null) {
				if (renderModel != null) {
					parent.removeChild(transform);
					parent.addChild(renderModel);
					renderModel.startPlayback((byte)1);
				} else {
					transform.startPlayback((byte)1);
				}
			}
			if (owner != null) {
				owner.getDrawable().setLocation(transform.getX(), transform.getY() + 60, transform.getZ());
				owner.reset();
			}
			if (killCounter != null) {
				killCounter[killIndex]++;
			}
		}
	}

	public final int getLevel() {
		return transform.getWorldX();
	}

	public final int getWidth() {
		return transform.getWorldY();
	}

	public final int getHeight() {
		return transform.getWorldZ();
	}

	public final int getHealth() {
		return health;
	}

	public final SceneNode getCamera() {
		return transform;
	}

	public final int getTimer() {
		return killIndex;
	}

	public final boolean isAlive() {
		if (health <= 0 && (owner == null || !owner.isFinished())) {
			return true;
		}
		return false;
	}

	public final void handleEvent(ActorList manager) {
		this.manager = manager;
	}

	public final void setScore(int score) {
		this.health = score;
	}

	/**
	 * manager must be set by handleEvent() first. ability.update() runs on every call that has an
	 * Emitter, even when out of range or dead.
	 */
	public final void setHeading(int heading) {
		if (isAlive()) {
			manager.remove(this);

			if (transform.group != null) {
				transform.group.removeChild(transform);
			}
		}
		if (owner != null && owner.isFinished()) {
			owner.setSpeed(heading);
		}
		// Before activeUntil it fires on every call. After that, it fires only when the camera
		// offset points along the camera direction.
		if (ability != null && isNearPlayer() && health > 0) {
			// once activeUntil has passed, launch only if the offset to the scene camera lies along its direction
			if (GameWorld.getTicks() >= activeUntil) {
				int dx = (((Entity) GameWorld.scene).camera.getX() - getLevel());
				int dy = (((Entity) GameWorld.scene).camera.getY() - getWidth());
				int dz = (((Entity) GameWorld.scene).camera.getZ() - getHeight());
				// The squares are shifted right by 12 for 12-bit fixed point. dx*dx fits in an int
				// only while |dx| <= 46340.
				int d = MathUtil.invSqrt((dx * dx >> 12) + (dy * dy >> 12) + (dz * dz >> 12));
				if ((dx * d >> 12) * ((Entity) GameWorld.scene).camera.getVelocityX() + (dy * d >> 12) * ((Entity) GameWorld.scene).camera.getVelocityY() + (dz * d >> 12)
						* ((Entity) GameWorld.scene).camera.getVelocityZ() > 0) {
					ability.launchMirrored(lodModel);
				}
			} else {
				ability.launchMirrored(lodModel);
			}
		}
		if (ability != null) {
			ability.update(heading);
		}
	}

	/**
	 * Uses the range already widened by 1.3. The box is inclusive on X and Z, and Y is ignored.
	 */
	private boolean isNearPlayer() {
		if (GameWorld.getSceneX() - getLevel() <= range && GameWorld.getSceneX() - getLevel() >= -range && GameWorld.getSceneZ() - getHeight() <= range && GameWorld.getSceneZ() - getHeight() >= -range) {
			return true;
		}
		return false;
	}

	public final SceneNode getRoot() {
		if (owner != null) {
			return owner.getDrawable();
		}
		return null;
	}

	public final Emitter getEmitter() {
		return ability;
	}

	/**
	 * Re-arms the projectile at a new position and adds two more camera entities to context on
	 * each call.
	 */
	public final void render(int positionX, int positionY, int positionZ, int pivotX, int pivotY, int pivotZ, Context context, long activeUntil) {
		transform.setLocation(positionX, positionY, positionZ);
		transform.setAngles(pivotX, pivotY, pivotZ);
		transform.stopAtFrame(0);

		if (renderModel != null) {
			renderModel.setLocation(positionX, positionY, positionZ);
			renderModel.setAngles(pivotX, pivotY, pivotZ);
			renderModel.stopAtFrame(0);
		}
		if (positionY > 0) {
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), lodModel));
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), baseTransform));
		} else {
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), lodModel, new Vector3D(0, 0x1000, 0)));
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), baseTransform, new Vector3D(0, 0x1000, 0)));
		}

		owner = owner;
		if (owner != null) {
			owner.getDrawable().setLocation(positionX, positionY, positionZ);
		}

		this.health = initialHealth;
		if (transform.group != null) {
			transform.group.removeChild(transform);
		}
		if (owner != null && owner.getDrawable().group != null) {
			owner.getDrawable().group.removeChild(owner.getDrawable());
		}
		if (renderModel != null && renderModel.group != null) {
			renderModel.group.removeChild(renderModel);
		}
		this.activeUntil = activeUntil;
		if (ability != null) {
			ability.reset();
		}
	}

	public final boolean isPaused() {
		if (activeUntil >= GameWorld.getTicks() && activeUntil < GameWorld.getTicks() + GameWorld.segments.length) {
			return true;
		}
		return false;
	}

	/**
	 * Cube test with half-size hitRadius, edges included. X and Z are shifted by the world origin.
	 */
	public final boolean hasCollision(long positionX, long positionY, long positionZ) {		
		if (health <= 0) {
			return false;
		}

		int dx = (int) (positionX + GameWorld.originX - transform.getWorldX());
		int dy = (int) (positionY - transform.getWorldY());
		int dz = (int) (positionZ + GameWorld.originY - transform.getWorldZ());
		if (dx <= hitRadius && dx >= -hitRadius && dy <= hitRadius && dy >= -hitRadius && dz <= hitRadius && dz >= -hitRadius) {
			return true;
		}
		return false;
	}

	/**
	 * manager must be set. All references are nulled, so later calls on this instance throw.
	 */
	public final void reset() {
		manager.remove(this);

		if (transform.group != null) {
			transform.group.removeChild(transform);
		}
		if (owner != null && owner.getDrawable().group != null) {
			owner.getDrawable().group.removeChild(owner.getDrawable());
		}
		if (renderModel != null && renderModel.group != null) {
			renderModel.group.removeChild(renderModel);
		}

		lodModel = null;
		renderModel = null;
		model = null;
		transform = null;
		baseTransform = null;
		manager = null;
		if (owner != null) {
			owner.update();
		}
		owner = null;
		if (ability != null) {
			ability.dispose();
		}
		ability = null;
	}
}
