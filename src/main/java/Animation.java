public abstract class Animation
extends RenderNode {

	
	public int flags;
	
	public NodeTransform viewTransform;

	
	
	public Animation() {
		viewTransform = new NodeTransform();
		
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
				
        			// flags choose the renderer layer.
        			renderer.addToLayer(flags, this);	
			}
	}
	
	

	public abstract void draw();
	
	
	
	

	public void drawBlended() { }
	
	
	
	
	public void tick(long timeline) { }
	
	
	
	
	public abstract SceneNode copy();
	
	
	
	
	public static Animation createAnimatedModel(String path, int time) {		
		return new AnimatedModel(path, time);		
	}
	
	
	
	
	public static Animation create(int xSize, int ySize, int halfX, int halfY, int cols, int rows, int frameMax, byte updateInterval) {		
		return new SpriteMesh( xSize,  ySize,  halfX,  halfY,  cols,  rows,  frameMax,  updateInterval);		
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
