/*
 * Shows a loaded M3G model as a sprite that follows the camera. The constructor loads the first
 * Group from the .m3g file. render stores the inverse of the camera's world transform and queues
 * the sprite with the Renderer. draw later renders it through Renderer3D with that rotation but no
 * translation. applyTextures walks the model's meshes and swaps in textures from a TextureArray.
 */
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;

public final class ModelSprite extends Animation 
{
    private static Transform transform = new Transform();
    private static float[] matrixBuffer = new float[16];
    
    private Node root;
    
    /**
     * Created once and shared by every instance. With depth test and depth write off, the meshes
     * draw in submission order, whatever their depth.
     */
    private static CompositingMode depthCompositing;
    
    public ModelSprite(String fileName)
    {        
        loadModel(fileName);
        
        boundsRadius = 0;
        
        if (depthCompositing == null)
        {
            depthCompositing = new CompositingMode();
            depthCompositing.setDepthTestEnable(false);
            depthCompositing.setDepthWriteEnable(false);    
        }
    }
    
    private ModelSprite(ModelSprite sourceSprite)
    {
        boundsRadius = 0;
        
        // The copy shares the same root Node, so textures applied through one copy show on every
        // copy.
        root = sourceSprite.root;
        
        this.flags = sourceSprite.flags;
        this.visible = sourceSprite.visible;
    }
    
    private void loadModel(String fileName)    
    {       
        try
        {
            Object3D[] model = Loader.load(fileName + ".m3g");
            
            for (int i = 0; i < model.length; i++)
            {
                // Only the first Group in the file becomes root. If there is none, root stays
                // null; if loading throws, root is set to null.
                if (model[i] instanceof Group)
                {
                    root = (Node)model[i];
                    
                    break;
                }
            }
        }
        catch (Exception e)
        {
            root = null;
        }
    }
           
    public final void draw()
    {
        // viewTransform must have been filled by render before draw runs.
        viewTransform.getMatrix(matrixBuffer);
        
        // Clear the translation part so the model stays centred on the view
        matrixBuffer[0xb] = 0;
        
        matrixBuffer[0x7] = 0; 
            
        matrixBuffer[0x3] = 0;
        
        transform.set(matrixBuffer);
        
        Renderer3D.graphics3D.render(root, transform);
    }
    			
    public final void render(FrustumCamera camera, Renderer renderer)
    {
        if (visible)
        {    
            // Stores the inverse of the camera's world transform, so draw sees the model from the
            // camera's orientation.
            viewTransform = camera.worldTransform.invertInto(viewTransform);
            
            renderer.addToLayer(flags, this);
        }
    }
    
    public final SceneNode copy()
    {    
    	return new ModelSprite(this);
    }
    
    public final void applyTextures(TextureProvider textureSource)
    {
        TextureArray sourceTextureArray = (TextureArray)textureSource;
        
        // root must be a Group and textureSource a TextureArray, or the casts throw.
        applyTextures((Group)root, sourceTextureArray.textures);
    }
    
    private void applyTextures(Group group, Texture2D[] textures)
    {
        Node node = null;
        
        for (int i = 0; i < group.getChildCount(); i++)
        {
            if ((node = group.getChild(i)) instanceof Mesh)
            {        
                Appearance meshAppearance;
                
                // The mesh user ID picks the texture, and an ID past the end of the array falls
                // back to textures[0]. For example, with 3 textures, ID 5 gets textures[0].
                int id = ((Mesh)node).getUserID();
                
                for (int subMesh = 0; subMesh < ((Mesh)node).getSubmeshCount(); subMesh++)
                {
                    meshAppearance = ((Mesh)node).getAppearance(subMesh);
                    
                    // Every submesh loses its material and gets depthCompositing. Only submeshes
                    // that already have a texture in unit 0 get a new one, and a null array clears
                    // those textures.
                    meshAppearance.setMaterial(null);
                    
                    meshAppearance.setCompositingMode(depthCompositing);
                    
                    if (meshAppearance.getTexture(0) != null)
                    {
                        if (textures != null)
                        {
                            meshAppearance.setTexture(0, id < textures.length ? textures[id] : textures[0]);    
                        }
                        else
                        {
                            meshAppearance.setTexture(0, null);   
                        }
                    }
                }
            }
            else if (node instanceof Group)
            {        
                // Nested groups are handled by recursion, so the whole tree under root is covered.
                applyTextures((Group)node, textures);
            }
        }
    }
    
    public final void dispose()
    {    
    	super.dispose();
    }
}
