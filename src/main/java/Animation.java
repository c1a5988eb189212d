/**
 * Base for drawable leaf nodes. render skips hidden nodes and nodes whose bounds fall outside the
 * camera frustum. Otherwise it sets viewTransform to the inverse camera world transform times this
 * node's world transform, then queues the node on the renderer under flags. Subclasses supply
 * draw, copy and applyTextures, and the static factories return AnimatedModel, SpriteMesh or
 * ModelSprite.
 */
public abstract class Animation
extends RenderNode {

	
	public int flags;
	
	public NodeTransform viewTransform;

	
	
	public Animation() {
		viewTransform = new NodeTransform();
		
		// Stays zero until a caller sets it, so by default a node is queued under 0.
		flags = 0;
	}

	
	
	
	@Override
	public void render(FrustumCamera camera, Renderer renderer) {
		
			// bounds holds this node's bounding sphere; invisible or culled nodes are never
			// queued.
			if (visible && camera.isInsideFrustum(bounds)) {

				// Reused: the inverse camera transform times this node's world transform.
				viewTransform = camera.worldTransform.invertInto(viewTransform );
				viewTransform.multiply(worldTransform);
				
        			renderer.addToLayer(flags, this);	
			}
	}
	
	

	public abstract void draw();
	
	
	
	

	public void drawBlended() { }
	
	
	
	
	public void tick(long timeline) { }
	
	
	
	
	public abstract SceneNode copy();
	
	
	
	
	public static Animation createAnimatedModel(String path, int boundsRadius) {		
		return new AnimatedModel(path, boundsRadius);		
	}
	
	
	
	
	public static Animation create(int textureSize, int u0, int v0, int u1, int v1, int size, int count, byte blendType) {		
		return new SpriteMesh(textureSize, u0, v0, u1, v1, size, count, blendType);		
	}
	
	
	
	
	public static Animation load(String path) {		
		return new ModelSprite(path);		
	}
	
	
	
	
	
	public abstract void applyTextures(TextureProvider textures);
	
	
	
	
	public void dispose()
	{
		super.dispose();		
		viewTransform = null;
	}

	
}
