/**
 * Contract for a game actor: health that is changed, set or read, a world location with a point
 * collision test, body and effect scene nodes, an emitter, and respawn and reset calls.
 */
public interface GameView
{
	void advanceFrame(int dT);

	void changeHealth(int points);

	void setHealth(int value);
        
        int getHealth();

        boolean isDestroyed();

	int getLocationX();

	int getLocationY();

	int getLocationZ();

	boolean hasCollision(long x, long y, long z);

	void setOwnerList(ActorList actors);

        SceneNode getBodyNode();

        SceneNode getEffectNode();

	Emitter getEmitter();

	void respawn(int x, int y, int z, int pivotX, int pivotY, int pivotZ, Context context, long spawnTime);

	boolean isInUse();
        
        int getTypeId();

        void reset();

}
