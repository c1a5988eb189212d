/*
 * Moves an enemy along the track segments held by GameWorld. pathTime picks a segment relative to
 * the current tick, pathParams holds an X offset and a Y offset, and progress is the distance into
 * that segment; resolveTrackPosition turns these into the static transform that all instances
 * share. respawn seeds these values and adds the enemy to the main and overlay lists. advanceFrame
 * then steps progress, switches between idle and move states on random timers, fires while moving,
 * and leaves both lists once it is outside the segment window or destroyed.
 */
import java.util.Random;

public final class PathEnemy implements GameView {
	private SceneNode root, body, gunNode;
	
	private static NodeTransform transform;

	/**
	 * The segment used is GameWorld.segments[pathTime - ticks], which is valid only while 0 <=
	 * pathTime - ticks < segments.length.
	 */
	private long pathTime;
	private int[] pathParams;
	private int progress;
		
	private int speed, baseSpeed, health, maxHealth,
			    xRange, minY, maxY, index, state, 
			    moveTimer, idleTimer,
			    hitRadius,
			    spin;
		
	private boolean inWorld, forward;
	
	private static Random random;
	private Emitter emitter;
	private int minDelay, maxDelay, minIdle, maxIdle;
	private int[] killCounts;
	
	private GameScreen screen;
	
	
	
	public PathEnemy(SceneNode body,
			  int x1, int y1, int y2, 
			  int pathSpeed, boolean direction,
			  Emitter emitter, int health, int radius, GameScreen death,
			  int[] killCounter, int timer,
			  boolean hasGun, boolean isAerial, 
			  int minDelay, int maxDelay, int minIdle, int maxIdle) {
		
		if (random == null) random = new Random();
		
		// With a gun, root is a Context that holds the gun node at local offset (100, 0, 0) and
		// two LookAtConstraints, one built with the gun node and one with the body.
		if (!hasGun) {
			root = new NodeGroup();
			
		} else {
			root = new Context();
			
			gunNode = new NodeGroup();
			gunNode.setLocation(100, 0, 0);
			((NodeGroup)root).addChild(gunNode);
			
			((Context)root).addChild(new LookAtConstraint(GameWorld.getSceneModel(),gunNode));
			((Context)root).addChild(new LookAtConstraint(GameWorld.getSceneModel(),body));
		}			
		
		
		this.body = body;
		
		
		this.body.stopAtFrame(0);
		this.body.startPlayback((byte)2);
		this.body.setAngles(0,0,0);
		
	
		((NodeGroup)root).addChild(this.body );
		
		forward = direction;
		
		pathTime = direction ? GameWorld.getTicks() : GameWorld.getTicks() + GameWorld.segments.length - 1L;
		pathParams = new int[2];
		
		xRange = x1;
		// nextInt(2*x1) - x1 gives an X offset in [-x1, x1). x1 must be positive and y2 must
		// exceed y1, or nextInt throws.
		pathParams[0] = random.nextInt(x1<<1) - x1;
		pathParams[1] = random.nextInt(y2-y1) + y1;
		
		minY = y1; maxY = y2;
		
		speed = baseSpeed = pathSpeed;
		
		if (transform == null)
			transform = new NodeTransform();
		
		this.health = maxHealth = health;
		hitRadius = radius;
		
		this.emitter = emitter;
		this.screen = death;

		
		killCounts = killCounter;
		index      = timer;
		inWorld = false;
		
		// 0x200 is the same 512 that respawn() sets; backward enemies start with no spin.
		spin = direction ? 0x200 : 0;
		
		
		this.minDelay = minDelay;
		// A max that is not above its min becomes min + 1, which keeps the nextInt bound positive.
		// For example, minIdle 500 with maxIdle 200 gives maxIdle 501 and idle times of exactly
		// 500.
		this.maxDelay = maxDelay > minDelay ? maxDelay : minDelay + 1;
		this.minIdle  = minIdle;
		this.maxIdle = maxIdle > minIdle ? maxIdle : minIdle + 1;
		state = 0;
		idleTimer = random.nextInt(this.maxIdle - minIdle) + minIdle;
		
		
	}
	

	@Override
	public final void setOwnerList(ActorList events) {
	}


	@Override
	public final void respawn(int x, int y, int z, int pivotX, int pivotY,
			  int pivotZ, Context context, long spawnTime) {
		
		// restore full health and base speed
		health = maxHealth;
		// respawn() re-initialises the enemy for a new pass along the path, so every field the
		// constructor randomises is drawn again here.
		speed  = baseSpeed;
		
		
		body.stopAtFrame(0);
		body.startPlayback((byte)2);
		body.setAngles(0,0,0);
		body.visible = true;

		
		
		pathTime = forward ? GameWorld.getTicks() : GameWorld.getTicks() + GameWorld.segments.length - 1L;
		
		pathParams[0] = random.nextInt(xRange<<1) - xRange;
		
		pathParams[1] = random.nextInt(maxY-minY) + minY;
		
		// avoid starting too close to the current X offset
		int dx = GameWorld.getOffsetX() - pathParams[0];
		dx = dx < 0 ? -dx : dx;
		
		// Within 300 of GameWorld's X offset, the enemy jumps to the edge on the other side. For
		// example, offset -50 with a drawn 100 gives dx 150, so pathParams[0] becomes xRange.
		if (dx < 300) {
			System.out.println("SCPathEnemy | avoiding collision ...");
			pathParams[0] = GameWorld.getOffsetX() < 0 ? xRange : -xRange;
		}
		
		progress = 0;
		GameWorld.getMainList().add(this);
		GameWorld.getOverlayList().add(this);
		inWorld = true;
		

		this.progress = GameWorld.segments[(int) (pathTime - GameWorld.getTicks())].resolveTrackPosition(transform, pathParams, progress,  !forward);
		
		spin = forward ? 512 : 0;
		
		state = 0;
		idleTimer = random.nextInt(maxIdle - minIdle) + minIdle;
		
		if (emitter != null)
			emitter.reset();
		
	}
	
	
	

	@Override
	public final void advanceFrame(int elapsedTime) {
		
		if (pathTime < GameWorld.getTicks() || pathTime >= GameWorld.getTicks() + GameWorld.segments.length) {			
			
			GameWorld.getMainList().remove(this);
			GameWorld.getOverlayList().remove(this);
			inWorld = false;
			return;
		}
		
		// A result of zero or less means the position ran past this segment. Its negation is the
		// leftover progress, which is carried one segment forward or back depending on direction
		// and then resolved again there.
		int result = GameWorld.segments[(int) (pathTime - GameWorld.getTicks())].resolveTrackPosition(transform, pathParams, progress,  !forward);
		
		
		if (result <= 0) {
			
			progress =  -result;
			
			if (forward) {
				
				pathTime += 1;
				
				if (pathTime < GameWorld.getTicks() || pathTime >= GameWorld.getTicks() + GameWorld.segments.length) {
					GameWorld.getMainList().remove(this);
					GameWorld.getOverlayList().remove(this);
					inWorld = false;
					return;
				} 
			} else {	
				
				pathTime -= 1;
				
				if (pathTime < GameWorld.getTicks() || pathTime >= GameWorld.getTicks() + GameWorld.segments.length) {
					GameWorld.getMainList().remove(this);
					GameWorld.getOverlayList().remove(this);
					inWorld = false;
					return;
				}
				
			}
			
			GameWorld.segments[(int) (pathTime - GameWorld.getTicks())].resolveTrackPosition(transform, pathParams, progress,  !forward);			
		}
		
		// The product carries 12 fraction bits: elapsedTime 16 at speed 512 adds 16*512 >> 12 = 2.
		progress += elapsedTime * speed >> 12;
		
		// Each frame multiplies spin by 3500/4096, so 512 becomes 437, and truncation eventually
		// brings it to 0, where it stays.
		if (spin > 0)
			spin = spin * 3500 >> 12;
		
		transform.rotate(0, spin, 0);
		
		
		switch (state) {
		case 0:
			idleTimer -= elapsedTime;
			
			if (idleTimer < 0) {
				chooseNextState();				
			}			
			
			break;
			
		case 1:
			
			if (emitter != null) {
				
				// Closes 256/4096, or one sixteenth, of the gap each frame: from Y 0 toward an
				// offset of 1600 it moves 100, and the result is then clamped to [minY, maxY].
				pathParams[1] += ( ((GameWorld.getOffsetY()) - pathParams[1]) * 256) >> 12;
				
				pathParams[1] = pathParams[1] < minY ? minY : pathParams[1] > maxY ? maxY : pathParams[1];
				
				if (forward) {
					pathParams[0] += ( ((GameWorld.getOffsetX()) - pathParams[0]) * 256) >> 12;
					body.setAngles(0, (((GameWorld.getOffsetX()) - pathParams[0]) * 1024) >> 12, (((GameWorld.getOffsetX()) - pathParams[0]) * 1024) >> 12);
				} else {
					pathParams[0] -= (( (((GameWorld.getOffsetX()) + pathParams[0]) * 256)) >> 12);
					body.setAngles(-256, -((((GameWorld.getOffsetX()) + pathParams[0]) * 1024) >> 12), -((((GameWorld.getOffsetX()) + pathParams[0]) * 1024) >> 12));
				}
			}
			

			moveTimer -= elapsedTime;
			
			if (moveTimer < 0) {
				chooseNextState();
			}
						
			break;		
		}
		
		
		root.setTransform(transform);
		
			
		if (emitter != null) {
			
			// Fires only while moving, alive and when canFire is true. Forward enemies without a
			// gun launch from the body; all others use launchMirrored, from the gun node if there
			// is one, otherwise from the body.
			if (state == 1 && health > 0 && canFire()) {
						
				if (forward && gunNode == null)
					emitter.launch(body);
				else {
					if (gunNode == null
					 && health > 0) { 
						emitter.launchMirrored(body);
					
					} else if (health > 0)
						emitter.launchMirrored(gunNode);
				}	
			}
			
			emitter.update(elapsedTime);		
		}
		
		// isDestroyed() is true only once health is gone and the wreck screen is not finished; the
		// enemy is then dropped from both lists.
		if (isDestroyed()) {
			
			GameWorld.getMainList().remove(this);
			GameWorld.getOverlayList().remove(this);
			inWorld = false;
			
		} else {
			
			// While screen plays, it follows the body's world position and speed shrinks by
			// 4000/4096 each frame. Otherwise speed returns to baseSpeed plus spin*16, so a spin
			// of 512 adds 8192.
			if (screen != null && screen.isStillPlaying()) {
				screen.getDrawable().setLocation(body.getWorldX(), body.getWorldY(), body.getWorldZ());				
				screen.setSpeed(elapsedTime);	
				speed = speed * 4000 >> 12;
			} else {
				speed = baseSpeed + (spin << 4);
			}
					
		}		
	}

	
	
	
	@Override
	public final SceneNode getBodyNode() {
		return root;

	}

	
	@Override
	public final boolean hasCollision(long x, long y, long z) {

		if (health <= 0)
			return false;
		
		// originX is added to x and originY to z, but y gets no origin offset. The hit test is a
		// cube of half side hitRadius around root.
		int tx = (int)(x + GameWorld.originX - root.getWorldX());
		int ty = (int)(y - root.getWorldY());
		int tz = (int)(z + GameWorld.originY - root.getWorldZ());
		
		if (tx <= hitRadius && tx >= -hitRadius
		 && ty <= hitRadius && ty >= -hitRadius
		 && tz <= hitRadius && tz >= -hitRadius) return true;
		
		return false;
	}

	
	
	private void chooseNextState()
	{
		state = random.nextInt(2);
		
		switch (state) {
		case 0:
			idleTimer = random.nextInt(maxIdle - minIdle) + minIdle;
			break;
			
		case 1:
			moveTimer = random.nextInt(maxDelay - minDelay) + minDelay;
			
			if (emitter == null || gunNode != null) {
				// results unused; the draws still advance the generator
				random.nextInt(xRange<<1);
				random.nextInt(maxY-minY);
			}
			
			break;
		}
		
		
				
	}
	

	private boolean canFire()
	{
		// True only when the X or Z distance exceeds 2000 and both are at most 3000. For example,
		// dx 2500 with dz 0 fires, while dx 1500 with dz 1500 does not.
		if (!inFireRange(2000) && inFireRange(3000)) {
			return true;
		}
		
		return false;
		
	}
	
	
	private boolean inFireRange(int range)
	{
		
		if (GameWorld.getSceneX() - getLocationX() <=range
		 && GameWorld.getSceneX() - getLocationX() >=-range 
		 && GameWorld.getSceneZ() - getLocationZ() <=range
		 && GameWorld.getSceneZ() - getLocationZ() >= -range) {
			
			return true;			
		}		
		
		return false;
	}
	
	
	



	@Override
	public final Emitter getEmitter() {		
		return emitter;
	}

	@Override
	public final boolean isInUse() {			
		return inWorld;
	}

	@Override
	public final void setHealth(int score) {
		// Overwrites health directly, without the death handling of changeHealth().
		health = score;
	}


	@Override
	public final int getLocationX() {		
		return root.getWorldX();
	}

	
	@Override
	public final int getLocationY() {
		return root.getWorldY();
	}

	@Override
	public final int getLocationZ() {		
		return root.getWorldZ();
	}


	@Override
	public final int getTypeId() {		
		return index;
	}

	@Override
	public final void changeHealth(int lives) {
		// A dead enemy ignores further changes, so each life is counted as a kill only once.
		if (health <= 0) return;
		
		health += lives;
		
		// Death stops and hides the body, restarts screen, and bumps killCounts[index]. Setting
		// idleTimer to Integer.MAX_VALUE holds the enemy in state 0.
		if (health <= 0) {
			
			body.stopAtFrame(0);
			body.visible = false;
			
			if (screen != null)
				screen.reset();
			
			// incrementing death count
			if (killCounts != null)
				killCounts[index]++;
			
			
			state = 0;
			idleTimer = Integer.MAX_VALUE;
			
			
		}
	}


	@Override
	public final int getHealth() {		
		return health;
	}


	@Override
	public final boolean isDestroyed() {
		
		// The enemy counts as destroyed only once health is gone, the body animation has stopped,
		// and any screen has finished.
		if (health > 0
				|| body.isPlaying()
				|| (screen != null 
				 && screen.isStillPlaying()) ) {
			
			return false;
		}
		
		return true;
	}


	
	@Override
	public final void reset() {
		
		root = null; body = null; gunNode = null;
		
		transform = null;
		
		pathParams = null;
		
		if (emitter != null) emitter.dispose();
		emitter = null;
		
		if (screen != null) screen.update();
		screen = null;
	}






	@Override
	public final SceneNode getEffectNode() {
		return screen == null ? null : screen.getDrawable();
	}

	
}
