public abstract class RenderNode extends SceneNode
{

	
	public int lodScale;
	
	
	
	public RenderNode() {		
		lodScale = 0;
	}
	

	
	public void updateWorld(boolean parentDirty) {
		
		if (dirty || parentDirty) {
		
			if (group != null)
				localTransform = group.localTransform.combine(transform, localTransform);
			else
				localTransform.setFrom(transform);
			
		
			
			// Calculating the LOD scale for this leaf
			int s = Math.max(Math.max(Math.abs(localTransform.getScaleX()),Math.abs(localTransform.getScaleY())),Math.abs(localTransform.getScaleZ())) * lodScale >> 12;
									children.setBounds(
											localTransform.getTranslationX(),
											localTransform.getTranslationY(),
											localTransform.getTranslationZ(),
											s
										);
			
			dirty = false;
			changed = false;
			
		}
		
	}
	
	
	
	

	
	
	@Override
	public final String describe(String tab, int level)
	{
	    	// Indents by two spaces per level.
	    	for (int i = 0; i < level; i++) tab = tab + "  ";    	
	    	return tab + "LeafNode\n";
	}

		
}
