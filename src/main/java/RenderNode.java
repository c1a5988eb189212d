/**
 * Leaf node that, when it or a parent is dirty, recomputes its world transform and a bounding
 * sphere at its world translation. The sphere's radius is boundsRadius times the largest absolute
 * world scale, shifted right by 12.
 */
public abstract class RenderNode extends SceneNode
{

	
	public int boundsRadius;
	
	
	
	public RenderNode() {		
		boundsRadius = 0;
	}
	

	
	public void updateWorld(boolean parentDirty) {
		
		if (dirty || parentDirty) {
		
			if (group != null)
				worldTransform = group.worldTransform.combine(transform, worldTransform);
			else
				worldTransform.setFrom(transform);
			
		
			
			// The bounding radius grows with the largest world scale of this leaf
			int s = Math.max(Math.max(Math.abs(worldTransform.getScaleX()),Math.abs(worldTransform.getScaleY())),Math.abs(worldTransform.getScaleZ())) * boundsRadius >> 12;
									// For example, world scales 4096, -8192 and 2048 with
									// boundsRadius 100 give 8192*100 >> 12 = 200.
									bounds.setBounds(
											worldTransform.getTranslationX(),
											worldTransform.getTranslationY(),
											worldTransform.getTranslationZ(),
											s
										);
			
			dirty = false;
			changed = false;
			
		}
		
	}
	
	
	
	

	
	
	@Override
	public final String describe(String tab, int level)
	{
	    	for (int i = 0; i < level; i++) tab = tab + "  ";    	
	    	return tab + "LeafNode\n";
	}

		
}
