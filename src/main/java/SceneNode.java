/**
 * Base of the scene graph. Each node owns a local NodeTransform and a worldTransform, links to its
 * parent NodeGroup and to its next sibling, and leaves render, updateWorld and describe to
 * subclasses. Each transform setter except setUniform writes the local transform, sets dirty and
 * calls markDirty. markDirty sets changed and forwards the call to the parent group. Getters named
 * World read worldTransform, the others the local transform. dispose runs along the nextSibling
 * chain.
 */
public abstract class SceneNode 
{
    /**
     * Parent group and the next node in that group's child list; dispose clears both.
     */
    public NodeGroup group = null;
    public SceneNode nextSibling;
    
    public NodeTransform transform;
    public NodeTransform worldTransform;
    
    public boolean visible = true;
    /**
     * dirty is set by the local transform setters. changed is set by markDirty, including calls
     * forwarded up from children. Both start true.
     */
    public boolean dirty;
    public boolean changed;
    
    /**
     * Time per animation frame; starts at 32, and setFrameTime never lets it fall below 1.
     */
    public byte frameTime = 32;
    public BoundingSphere bounds;
    
    public abstract void render(FrustumCamera camera, Renderer renderer);
    
    public abstract void updateWorld(boolean parentDirty);
    
    public SceneNode()
    {
    	this.transform = new NodeTransform();
        this.worldTransform = new NodeTransform();
    	
        bounds = new BoundingSphere();
        dirty = true;
        changed = true;
    }
    
    public final void markDirty() 
    {
    	// Sets changed here, then calls markDirty on the parent group when there is one. A node
    	// whose group is null ends the chain.
    	changed = true;

        if (group != null) 
        {
            group.markDirty();
        }
    }
    
    public String toString()
    {
        // Starts describe with an empty indent and depth 0.
        return describe("", 0);
    }
     
    public abstract String describe(String tab, int depth);
    
    public final void translate(int dx, int dy, int dz)
    {
        transform.translate(dx, dy, dz);
        
        dirty = true;
        markDirty();
    }
    
    public final void setLocation(int x, int y, int z)
    {
        transform.setTranslation(x, y, z);
        
        dirty = true;
        markDirty();
    }

    public final void setTranslation(Vector3D translation)
    {
        transform.setTranslation(translation);

        dirty = true;
        markDirty();
    }

    public final Vector3D transformPoint(Vector3D out)
    {
    	return transform.transformPoint(out);
    }
    
    public final Vector3D transformWorldPoint(Vector3D out)
    {
    	return worldTransform.transformPoint(out);
    }
    
    public final int getX()
    {
    	return transform.getTranslationX();
    }
    
    public final int getWorldX()
    {
    	return worldTransform.getTranslationX();
    }
    
    public final int getY()
    {
    	return transform.getTranslationY();
    }
    
    public final int getWorldY()
    {
    	return worldTransform.getTranslationY();
    }
    
    public final int getZ()
    {
    	return transform.getTranslationZ();
    }
    
    public final int getWorldZ()
    {
    	return worldTransform.getTranslationZ();
    }
    
    public final int getScaleX()
    {
    	return transform.getScaleX();
    }
    
    public final int getScaleY()
    {
    	return transform.getScaleY();
    }
    
    public final int getScaleZ()
    {
    	return transform.getScaleZ();
    }
    
    public final int getWorldScaleX()
    {
    	return worldTransform.getScaleX();
    }
    
    public final int getWorldScaleY()
    {
    	return worldTransform.getScaleY();
    }
    
    public final int getWorldScaleZ()
    {
    	return worldTransform.getScaleZ();
    }

    public final Vector3D transformVector(Vector3D out)
    {
    	return transform.transformVector(out);
    }
    
    public final Vector3D transformWorldVector(Vector3D out)
    {
    	return worldTransform.transformVector(out);
    }
    
    /**
     * Gives the same result as transformVector, and rotateWorldVector likewise matches
     * transformWorldVector.
     */
    public final Vector3D rotateVector(Vector3D out)
    {
    	return transform.transformVector(out);
    }
    
    public final Vector3D rotateWorldVector(Vector3D out)
    {
    	return worldTransform.transformVector(out);
    }
    
    /**
     * The world Z axis; the node looks along -Z.
     */
    public final int getZAxisX()
    {
    	// Entries 2, 5 and 8 are three apart, so these three getters together read one column of
    	// worldTransform.m.
    	return worldTransform.m[2];
    }
    
    public final int getZAxisY()
    {
    	return worldTransform.m[5];
    }
    
    public final int getZAxisZ()
    {
    	return worldTransform.m[8];
    }
    
    public final Vector3D getForward(Vector3D out)
    {
    	return worldTransform.getAxisZ(out);
    }
    
    public final Vector3D getRight(Vector3D out)
    {
    	return worldTransform.getAxisX(out);
    }
    
    /**
     * Writes both transforms directly and, unlike the other setters, sets neither dirty nor
     * changed.
     */
    public final void setUniform(short tileUniform)
    {
        transform.setUniform(tileUniform);
        worldTransform.setUniform(tileUniform);
    }
    
    public final void rotate(int degreeX, int degreeY, int degreeZ)
    {     
    	transform.rotate(degreeX, degreeY, degreeZ);
        
        dirty = true;
        markDirty();
    }
    
    public final void setAngles(int degreeX, int degreeY, int degreeZ)
    {     
    	transform.setAngles(degreeX, degreeY, degreeZ);
        
        dirty = true;
        markDirty();
    }
    
    public final Vector3D getTranslation()
    {
        return transform.getTranslation();
    }
    
    public final int getRotationX()
    {
        return transform.getRotationX();
    }
    
    public final int getRotationY()
    {
        return transform.getRotationY();
    }
    
    public final int getRotationZ()
    {
        return transform.getRotationZ();
    }
    
    public final void setScaling(int x, int y, int z)
    {
        transform.setScaling(x, y, z);
        
        dirty = true;
        markDirty();
    }

    public final void setTransform(NodeTransform transformation)
    {
        transform.setFrom(transformation);
        
        dirty = true;
        markDirty();
    }
    
    public final void setAxes(Vector3D up, Vector3D forward, Vector3D side)
    {
        transform.setAxes(up, forward, side);
        
        dirty = true;
        markDirty();
    }
    
    public final void setFrameTime(byte frameTime)
    {
        // Zero or negative values are clamped to 1, so AnimatedModel.tick never divides by zero.
        this.frameTime = frameTime > 0 ? frameTime : (byte)1;
    }
    
    /**
     * The playback hooks do nothing here and isPlaying reports false; subclasses may override
     * them.
     */
    public void startPlayback(byte loopMode)
    {}
    
    public void stopAtFrame(int frame)
    {}    
    
    public boolean isPlaying()
    {
        return false;
    }
    
    /**
     * Disposes the siblings after this node too (through nextSibling), which is how
     * NodeGroup.dispose reaches all of its children.
     */
    public void dispose()
    {
        bounds = null;

        transform = null;
        worldTransform = null;
        
        group = null;
        
        if (nextSibling != null)
        {
            nextSibling.dispose();
        }
        
    	// nextSibling is cleared only after the recursive call, so the rest of the chain is
    	// disposed first. This takes one level of recursion per sibling.
    	nextSibling = null;
    }
}
