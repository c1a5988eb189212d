/**
 * Static enemy that, on death, swaps its body for the wreck node or changes the body's mode when
 * it has no wreck node.
 */
public class Sprite implements GameView {

	/**
	 * body is the live node. wreckNode, when present, replaces body in body's group on death.
	 */
	public SceneNode body, wreckNode;

	public ActorList listener;
	
	/* remaining health points */
	public int hitPoints;
	
	private int initialHitPoints;
	
	public int radius;
	
	public GameScreen deathFx;
	
	/* kill counts per enemy type */
	public int[] killCounter;
	
	/* index of this enemy type in the array above */
	public int killerIndex;
	
	/* segment time this sprite belongs to */
	private long spawnTime;
	
	
	/**
	 * The scaleX/Y/Z arguments go to setLocation and pivotX/Y/Z go to setAngles; timer becomes
	 * killerIndex and start becomes spawnTime.
	 */
	public Sprite(SceneNode model, SceneNode wreckNode,
				  int scaleX, int scaleY, int scaleZ,
				  int pivotX, int pivotY, int pivotZ,
			   int lives, int radius, GameScreen wreckage, int[] killCounter, int timer,
			   long start
			   ) {
		
		body = model;
		body.setLocation(scaleX, scaleY, scaleZ);
		body.setAngles(pivotX, pivotY, pivotZ);
		
		this.wreckNode = wreckNode;
		
		// The wreck node takes the same scale and pivot, so the swap on death keeps the same
		// placement.
		if (wreckNode != null) {			
			this.wreckNode.stopAtFrame(0);
			this.wreckNode.setLocation(scaleX, scaleY, scaleZ);
			this.wreckNode.setAngles(pivotX, pivotY, pivotZ);
			
			// With a wreck node, the wreck is held at frame 0 and the body starts playback mode 2.
			// Without one, the body is held at frame 0 and changeHealth later starts it with mode
			// 1.
			this.body.startPlayback((byte)2);
			
		} else this.body.stopAtFrame(0);
		

		hitPoints = initialHitPoints = lives;
		
		this.radius = radius;
		
		this.deathFx = wreckage;
		
		if (deathFx != null)
			deathFx.getDrawable().setLocation(scaleX, scaleY, scaleZ);
		
		this.killCounter = killCounter;
		this.killerIndex = timer;
		
		this.spawnTime = start;
		
	}
	
	
	@Override
	public final SceneNode getBodyNode() {
		return body;
	}

	
	@Override
	public final SceneNode getEffectNode() {
		return deathFx != null ? deathFx.getDrawable() : null;
	}

	
	@Override
	public final Emitter getEmitter() {
		return null;
	}

	
	@Override
	public final boolean isInUse() {
		
		// The sprite is in use while spawnTime lies in [ticks, ticks + segments.length); for
		// example, ticks 40 with 8 segments covers 40 to 47.
		if (spawnTime >= GameWorld.getTicks()
		 && spawnTime < GameWorld.getTicks() + GameWorld.segments.length)
			return true;
		
		
		return false;
	}

	@Override
	public void respawn(int scaleX, int scaleY, int scaleZ, 
					   int pivotX, int pivotY, int pivotZ, 
					   Context nodes, 
					   long start) {
		
		body.setLocation(scaleX, scaleY, scaleZ);
		body.setAngles(pivotX, pivotY, pivotZ);
		
		if (wreckNode != null) {
			
			wreckNode.stopAtFrame(0);			
			wreckNode.setLocation(scaleX, scaleY, scaleZ);
			wreckNode.setAngles(pivotX, pivotY, pivotZ);			
			body.startPlayback((byte) 2);
			
		} else body.stopAtFrame(0);
		
		
		if (deathFx != null) {
			deathFx.getDrawable().setLocation(scaleX, scaleY, scaleZ);
		}
		
		
		// restore the saved max health
		hitPoints = initialHitPoints;
		
		
		// removing from any group pre-maturely
		if (body.group != null)
			body.group.removeChild(body);
		if (wreckNode != null && wreckNode.group != null)
			wreckNode.group.removeChild(wreckNode);		
		if (deathFx != null && deathFx.getDrawable().group != null)
			deathFx.getDrawable().group.removeChild(deathFx.getDrawable());
		
		
		this.spawnTime = start;
		
	}

	@Override
	public final void setOwnerList(ActorList events) {
		this.listener = events;		
	}

	
	@Override
	public void changeHealth(int lives) {
		
		// already destroyed: further damage is ignored
		if (hitPoints <= 0) return;
		
		hitPoints += lives;
		
		
		if (hitPoints <= 0) {
		
			// The wreck swap or body playback happens only while body is attached to a group, but
			// the effect and the kill count run either way.
			NodeGroup group = body.group;
			
			if (group != null) {
				if (wreckNode != null) {
					group.removeChild(body);
					group.addChild(wreckNode);
					wreckNode.startPlayback((byte) 1);
				} else body.startPlayback((byte) 1);
			}
			
			
			if (deathFx != null) {
				
				// The effect is placed at body's local getX/getY/getZ, whereas getLocationX and
				// the other getters report world coordinates.
				deathFx.getDrawable().setLocation(body.getX(), body.getY(), body.getZ());
				deathFx.reset();
			}
			
			if (killCounter != null)
				killCounter[killerIndex]++;
		}
		
	}

	
	@Override
	public final int getHealth() {		
		return hitPoints;
	}
	

	@Override
	public final boolean isDestroyed() {
		
		// Unlike PathEnemy, this check does not wait for the body animation; only deathFx has to
		// finish.
		if (hitPoints <= 0 && (deathFx == null || !deathFx.isStillPlaying()))
			return true;
		else
			return false;
		
	}

	
	@Override
	public final void setHealth(int points) {
		// Sets hitPoints with no death handling, so no kill is counted, and a value of zero or
		// less makes changeHealth ignore later calls.
		hitPoints = points;
	}

	
	@Override
	public final int getLocationX() {
		return body.getWorldX();
	}

	
	@Override
	public final int getLocationY() {
		return body.getWorldY();
	}

	
	@Override
	public final int getLocationZ() {
		return body.getWorldZ();
	}

	

	@Override
	public void advanceFrame(int elapsedTime) {
		
		// Once destroyed, the sprite removes itself from listener and detaches body and the effect
		// drawable, while wreckNode is left in its group.
		if (isDestroyed()) {
			
			// listener must have been set through setOwnerList() before this runs.
			listener.remove(this);
			
			if (body.group != null)
				body.group.removeChild(body);
			if (deathFx != null && deathFx.getDrawable().group != null)
				deathFx.getDrawable().group.removeChild(deathFx.getDrawable());
			
		}
		
		if (deathFx != null) {
			
			// The effect advances by the frame time only while it is playing.
			if (deathFx.isStillPlaying())
				deathFx.setSpeed(elapsedTime);
			
		}

	}

	
	@Override
	public final boolean hasCollision(long x, long y, long z) {


		if (hitPoints <= 0)
			return false;
		
		// The point is shifted by originX on x and originY on z, then tested against a cube of
		// half side radius around body's world position.
		int tx = (int)(x + GameWorld.originX - body.getWorldX());
		int ty = (int)(y - body.getWorldY());
		int tz = (int)(z + GameWorld.originY - body.getWorldZ());
		
		if (tx <= radius && tx >= -radius
		 && ty <= radius && ty >= -radius
		 && tz <= radius && tz >= -radius) return true;

		
		return false;
	}

	
	@Override
	public final int getTypeId() {		
		return killerIndex;
	}

	
	
	@Override
	public final void reset() {
		
		// detaching all nodes from their groups
		if (body.group != null)
			body.group.removeChild(body);
		
		if (wreckNode != null && wreckNode.group != null)
			wreckNode.group.removeChild(wreckNode);
		
		if (deathFx != null && deathFx.getDrawable().group != null)
			deathFx.getDrawable().group.removeChild(deathFx.getDrawable());

		body = null;
		wreckNode = null;
		listener = null;
		
		// Nodes are detached first, while body and deathFx are still set.
		if (deathFx != null) deathFx.update();
		
		deathFx = null;
		killCounter = null;
	}


}
