/**
 * Like Flyer, but model sits directly under transform while turretModel sits under baseTransform.
 * There is no active flag, and its Emitter fires from turretModel.
 */
public final class TurretEnemy implements GameView {

	/**
	 * Unlike turretModel, this node gets no LookAtConstraint.
	 */
	private SceneNode model;
	private SceneNode turretModel;
	private SceneNode wreckModel;
	/**
	 * Its group link decides whether the death swap, the unlink in advanceFrame, and the unlinks
	 * in respawn and reset do anything.
	 */
	private NodeGroup transform;
	private NodeGroup baseTransform = new NodeGroup();
	/**
	 * Zero or below counts as dead for changeHealth, hasCollision, isDestroyed and the firing in
	 * advanceFrame; setHealth writes it without those checks.
	 */
	private int health;
	/**
	 * respawn copies this back into health.
	 */
	private int initialHealth;
	/**
	 * Half-width of the cube that hasCollision tests, inclusive on each axis.
	 */
	private int hitRadius;

	private ActorList manager;
	private GameScreen deathFx;
	private Emitter ability;
	/**
	 * killCounter[killIndex] goes up by one per death, and getTypeId returns killIndex.
	 */
	private int[] killCounter;
	private int killIndex;
	/**
	 * Tick from which advanceFrame applies the camera-facing check; isInUse reads it too.
	 */
	private long activeUntil;
	/**
	 * Stored already scaled by 1.3 in the constructor, not as passed.
	 */
	private int range;
	
	public TurretEnemy(SceneNode model, SceneNode turretModel, SceneNode wreckedModel, Context context, int positionX, int positionY, int positionZ, int pivotX, int pivotY, int pivotZ, int health, int hitRadius, int range, GameScreen deathFx, Emitter ability, int[] killCounter, int killIndex, long activeUntil) {
		transform = new NodeGroup();
		transform.addChild(baseTransform);

		transform.setLocation(positionX, positionY, positionZ);
		transform.setAngles(pivotX, pivotY, pivotZ);

		this.model = model;
		this.model.stopAtFrame(0);
		transform.addChild(model);

		this.turretModel = turretModel;
		turretModel.stopAtFrame(0);
		baseTransform.addChild(turretModel);
		// At positionY 0 or below, both constraints get an extra Vector3D (0, 0x1000, 0); above
		// zero they get none.
		if (positionY > 0) {
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), turretModel));
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), baseTransform));
		} else {
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), turretModel, new Vector3D(0, 0x1000, 0)));
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), baseTransform, new Vector3D(0, 0x1000, 0)));
		}
		// wreckedModel replaces the transform on death. turretModel must not be null, because it is
		// used before this point.
		if (wreckedModel != null) {
			wreckModel = wreckedModel;
			wreckModel.setLocation(positionX, positionY, positionZ);
			wreckModel.setAngles(pivotX, pivotY, pivotZ);
			wreckModel.stopAtFrame(0);
		}

		this.health = health;
		initialHealth = health;
		this.hitRadius = hitRadius;
		this.deathFx = deathFx;
		if (deathFx != null) {
			deathFx.getDrawable().setLocation(positionX, positionY, positionZ);
		}
		this.ability = ability;
		this.killCounter = killCounter;
		this.killIndex = killIndex;
		this.activeUntil = activeUntil;
		// The float product is truncated, so a range of 200 becomes 260.
		this.range = (int) (range * 1.3f);
	}

	/**
	 * Not gated by any flag. Health at zero or below ignores further calls, so the death steps run
	 * once. Without a wreckModel, the transform gets startPlayback(1) instead of being swapped
	 * out.
	 */
	public final void changeHealth(int health) {
		if (this.health <= 0) {
			return;
		}
		this.health += health;
		if (this.health <= 0) {
			NodeGroup parent;
			// Without a parent there is no swap or playback, but the death effect and the kill
			// count below still run.
			if ((parent = transform.group) != null) {
				if (wreckModel != null) {
					parent.removeChild(transform);
					parent.addChild(wreckModel);
					wreckModel.startPlayback((byte)1);
				} else {
					transform.startPlayback((byte)1);
				}
			}
			if (deathFx != null) {
				// Uses transform.getX(), getY() and getZ(), not the getWorld values that the
				// location getters return.
				deathFx.getDrawable().setLocation(transform.getX(), transform.getY() + 60, transform.getZ());
				deathFx.reset();
			}
			if (killCounter != null) {
				killCounter[killIndex]++;
			}
		}
	}

	public final int getLocationX() {
		return transform.getWorldX();
	}

	public final int getLocationY() {
		return transform.getWorldY();
	}

	public final int getLocationZ() {
		return transform.getWorldZ();
	}

	public final int getHealth() {
		return health;
	}

	public final SceneNode getBodyNode() {
		return transform;
	}

	public final int getTypeId() {
		return killIndex;
	}

	public final boolean isDestroyed() {
		if (health <= 0 && (deathFx == null || !deathFx.isStillPlaying())) {
			return true;
		}
		return false;
	}

	public final void setOwnerList(ActorList manager) {
		this.manager = manager;
	}

	public final void setHealth(int score) {
		this.health = score;
	}

	/**
	 * manager must be set by setOwnerList() first. ability.update() runs on every call that has an
	 * Emitter, even when out of range or dead.
	 */
	public final void advanceFrame(int elapsedTime) {
		// isDestroyed stays false while deathFx is still playing, so the unlink waits until the
		// effect ends.
		if (isDestroyed()) {
			manager.remove(this);

			if (transform.group != null) {
				transform.group.removeChild(transform);
			}
		}
		if (deathFx != null && deathFx.isStillPlaying()) {
			deathFx.setSpeed(elapsedTime);
		}
		// Firing is checked before ability.update() below, so the update runs after any launch
		// made in the same call.
		if (ability != null && isNearPlayer() && health > 0) {
			// once activeUntil has passed, launch only if the offset to the scene camera lies along its direction
			if (GameWorld.getTicks() >= activeUntil) {
				int dx = (((Entity) GameWorld.scene).camera.getX() - getLocationX());
				int dy = (((Entity) GameWorld.scene).camera.getY() - getLocationY());
				int dz = (((Entity) GameWorld.scene).camera.getZ() - getLocationZ());
				// Each square is shifted right 12 bits before summing, matching the >> 12 used
				// when scaling each component by d. A dot product of exactly 0 does not launch.
				int d = MathUtil.invSqrt((dx * dx >> 12) + (dy * dy >> 12) + (dz * dz >> 12));
				if ((dx * d >> 12) * ((Entity) GameWorld.scene).camera.getZAxisX() + (dy * d >> 12) * ((Entity) GameWorld.scene).camera.getZAxisY() + (dz * d >> 12)
						* ((Entity) GameWorld.scene).camera.getZAxisZ() > 0) {
					ability.launchMirrored(turretModel);
				}
			} else {
				ability.launchMirrored(turretModel);
			}
		}
		if (ability != null) {
			ability.update(elapsedTime);
		}
	}

	/**
	 * Square test on X and Z only, with Y ignored and bounds inclusive. Scene X 1000 and actor X
	 * 800 with range 260 pass on X, since 200 <= 260.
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
	 * Health returns to initialHealth, and transform, the drawable of deathFx and wreckModel are
	 * all unlinked, so transform needs a parent again before a death can swap or play it. The
	 * Emitter is reset.
	 */
	public final void respawn(int positionX, int positionY, int positionZ, int pivotX, int pivotY, int pivotZ, Context context, long activeUntil) {
		transform.setLocation(positionX, positionY, positionZ);
		transform.setAngles(pivotX, pivotY, pivotZ);
		transform.stopAtFrame(0);

		if (wreckModel != null) {
			wreckModel.setLocation(positionX, positionY, positionZ);
			wreckModel.setAngles(pivotX, pivotY, pivotZ);
			wreckModel.stopAtFrame(0);
		}
		// Each call adds two new LookAtConstraints to context, chosen by the same positionY test
		// as the constructor.
		if (positionY > 0) {
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), turretModel));
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), baseTransform));
		} else {
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), turretModel, new Vector3D(0, 0x1000, 0)));
			context.addChild(new LookAtConstraint(RaceScene.getCameraNode(), baseTransform, new Vector3D(0, 0x1000, 0)));
		}

		if (deathFx != null) {
			deathFx.getDrawable().setLocation(positionX, positionY, positionZ);
		}

		this.health = initialHealth;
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
	 * True when activeUntil lies in [ticks, ticks + segments.length). At tick 100 with 8 segments,
	 * values 100 to 107 count.
	 */
	public final boolean isInUse() {
		if (activeUntil >= GameWorld.getTicks() && activeUntil < GameWorld.getTicks() + GameWorld.segments.length) {
			return true;
		}
		return false;
	}

	public final boolean hasCollision(long positionX, long positionY, long positionZ) {		
		if (health <= 0) {
			return false;
		}

		// GameWorld.originX is added to X and GameWorld.originY to Z, while Y gets no offset; the
		// long results are cast to int. With hitRadius 50, dx 50 hits and dx 51 misses.
		int dx = (int) (positionX + GameWorld.originX - transform.getWorldX());
		int dy = (int) (positionY - transform.getWorldY());
		int dz = (int) (positionZ + GameWorld.originY - transform.getWorldZ());
		if (dx <= hitRadius && dx >= -hitRadius && dy <= hitRadius && dy >= -hitRadius && dz <= hitRadius && dz >= -hitRadius) {
			return true;
		}
		return false;
	}

	/**
	 * manager must already be set. Afterwards the nodes, manager, deathFx and ability are all
	 * null, so no other method may be called. deathFx.update() runs before deathFx is dropped, and
	 * ability.dispose() before the Emitter is.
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

		turretModel = null;
		wreckModel = null;
		model = null;
		transform = null;
		baseTransform = null;
		manager = null;
		if (deathFx != null) {
			deathFx.update();
		}
		deathFx = null;
		if (ability != null) {
			ability.dispose();
		}
		ability = null;
	}
}
