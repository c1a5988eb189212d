/**
 * Keeps LookAtConstraint children in its own array, apart from the SceneNode chain inherited from
 * NodeGroup.
 */
public final class Context extends NodeGroup
{
	
	
	
	/**
	 * Null until the first addChild call, and updateWorld runs its constraint pass only when it is
	 * non-null.
	 */
	public LookAtConstraint[] children;


	
	public Context() {
		children = null;
	}
	
	
	public final void addChild(LookAtConstraint child) {
		
		if (children == null) {
			
			children = new LookAtConstraint[1];
			children[0] = child;
			
		} else {
			
			// Each add copies into an array one slot longer, so n adds cost O(n²) element copies.
			LookAtConstraint[] x = new LookAtConstraint[children.length + 1];
			System.arraycopy(children, 0, x, 0, children.length);
			x[children.length] = child;
			children = x;
			
		}
		
	}
	

	
	/**
	 * When LookAtConstraint children exist, the transform and bounds pass runs first and the entities are
	 * updated after it.
	 */
	public final void updateWorld(boolean parentDirty) {
		
		if (children != null) {
			
			if (changed || parentDirty) {
			
				// When only changed is set, the children are revisited and the bounds rebuilt, but
				// this node's own world transform is kept.
				if (dirty || parentDirty) {
					
					if (group != null)
						worldTransform = group.worldTransform.combine(transform, worldTransform);
					else
						worldTransform.setFrom(transform);
			
				}
		
				
				SceneNode child = super.firstChild;
				
				while (child != null) {
					
					child.updateWorld(dirty || parentDirty);
					// Children are walked through their nextSibling field until it is null.
					child = child.nextSibling;
					
				}
				
				
				// The bounds restart as a zero-radius sphere at the world position and then grow
				// over each child's bounds, which the loop above has just refreshed.
				super.bounds.setBounds(
						worldTransform.getTranslationX(),
						worldTransform.getTranslationY(),
						worldTransform.getTranslationZ(),
						0
					);
				
				
				
				child = super.firstChild;
				
				while (child != null) {
					
					super.bounds.addBounds(child.bounds);					
					child = child.nextSibling;
					
				}
				
				changed = false;
				dirty = false;
			}
			
			
			// Constraints update from last to first, after this subtree's transforms and bounds
			// are current, and inactive ones are skipped.
			for (int i = children.length-1; i >= 0; i--)
				if (children[i].isActive())
					children[i].update();

		}
		
		
		
		// This runs for every Context. When constraints exist, the pass above has already cleared
		// changed and dirty, so this block repeats only when parentDirty is true.
		if (changed || parentDirty) {
			
			if (dirty || parentDirty) {
				
				if (group != null)
					worldTransform = group.worldTransform.combine(transform, worldTransform);
				else
					worldTransform.setFrom(transform);
		
			}
	
			
			SceneNode child = super.firstChild;
			
			while (child != null) {
				
				child.updateWorld(dirty || parentDirty);
				child = child.nextSibling;
				
			}
			
			
			super.bounds.setBounds(
					worldTransform.getTranslationX(),
					worldTransform.getTranslationY(),
					worldTransform.getTranslationZ(),
					0
				);
			
			
			
			child = super.firstChild;
			
			while (child != null) {
				
				super.bounds.addBounds(child.bounds);					
				child = child.nextSibling;
				
			}
			
			changed = false;
			dirty = false;

			
			
		}
	
	}
	

	
	
	
	
	@Override
	public final void dispose() {
		super.dispose();		
		if (children != null) for (int i = 0; i < children.length; i++) children[i] = null;
		children = null;
	}
	
	
}
