/*
 * Draws count copies of one textured quad, each at its own point in positions with its own colour
 * and optional size. render builds viewTransform and queues the instance with the renderer; draw
 * handles blendType 0 only and drawBlended every other type, so an instance draws in just one of
 * them. Each point goes into view space and gets only a translation and scale, so the quad is
 * never rotated. Copies share mesh and appearance but own their arrays.
 */
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.PolygonMode;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

public final class SpriteMesh
  extends Animation
{
  private static Transform tmpTransform = new Transform();
  private static Vector3D tmpPoint = new Vector3D();
  private Appearance appearance;
  /**
   * Built by the first constructor call and shared by all instances: back faces culled, flat
   * shading, no perspective correction.
   */
  private static PolygonMode polygonMode;
  private int count;
  private Mesh mesh;
  private int[] positions;
  private int[] colors;
  /**
   * Per-sprite full sizes, or null to use the uniform half-size in scale for all sprites.
   */
  private int[] scales;
  private float scale;
  private byte blendType;
  
  public SpriteMesh(int textureSize, int u0, int v0, int u1, int v1, int size, int count, byte blendType)
  {
    this.blendType = blendType;
    this.appearance = new Appearance();
    CompositingMode compositingMode = new CompositingMode();
    // 2 blends additively and 1 or 3 alpha-blend, without depth writes; 0 replaces and writes
    // depth; other values keep the defaults.
    switch (blendType)
    {
    case 2: 
      compositingMode.setBlending(CompositingMode.ALPHA_ADD);
      compositingMode.setDepthWriteEnable(false);
      compositingMode.setDepthTestEnable(true);
      break;
    case 3: 
    case 1: 
      compositingMode.setBlending(CompositingMode.ALPHA);
      compositingMode.setDepthWriteEnable(false);
      compositingMode.setDepthTestEnable(true);
      break;
    case 0: 
      compositingMode.setBlending(CompositingMode.REPLACE);
      compositingMode.setDepthWriteEnable(true);
      compositingMode.setDepthTestEnable(true);
    }
    this.appearance.setCompositingMode(compositingMode);
    if (polygonMode == null)
    {
      polygonMode = new PolygonMode();
      polygonMode.setCulling(PolygonMode.CULL_BACK);
      polygonMode.setShading(PolygonMode.SHADE_FLAT);
      polygonMode.setPerspectiveCorrectionEnable(false);
    }
    this.appearance.setPolygonMode(polygonMode);
    this.count = count;
    this.positions = new int[count * 3];
    this.colors = new int[count];
    for (int m = 0; m < this.colors.length; m++) {
      this.colors[m] = -1;
    }
    VertexBuffer vertexBuffer = new VertexBuffer();
    VertexArray positionArray = new VertexArray(4, 3, 1);
    VertexArray texCoordArray = new VertexArray(4, 2, 2);
    // A square from -1 to 1 at z = 0, so scaling by half the sprite size gives its full width.
    positionArray.set(0, 4, new byte[] { -1, 1, 0, 1, 1, 0, 1, -1, 0, -1, -1, 0 });
    texCoordArray.set(0, 4, new short[] { (short)u0, (short)v0, (short)u1, (short)v0, (short)u1, (short)v1, (short)u0, (short)v1 });
    vertexBuffer.setPositions(positionArray, 1.0F, new float[] { 0.0F, 0.0F, 0.0F });
    // Texture coordinates are texel offsets divided by textureSize: with textureSize 64, u1 = 32
    // becomes 0.5.
    vertexBuffer.setTexCoords(0, texCoordArray, 1.0F / textureSize, new float[] { 0.0F, 0.0F });
    // Triangles (0,2,1) and (3,2,0) both wind counter-clockwise seen from +z, the front face M3G
    // keeps under CULL_BACK; reordering can cull one.
    int[] stripIndices = { 0, 2, 1, 3, 2, 0 };
    int[] stripLengths = { 3, 3 };
    TriangleStripArray triangleStrip = new TriangleStripArray(stripIndices, stripLengths);
    this.mesh = new Mesh(vertexBuffer, triangleStrip, this.appearance);
    this.boundsRadius = (size >> 1);
    this.scale = (size >> 1);
    this.scales = null;
  }
  
  /**
   * Copies positions, colours and scales, but shares mesh and appearance, so applyTextures on
   * either instance changes both.
   */
  private SpriteMesh(SpriteMesh source)
  {
    this.count = source.count;
    this.positions = new int[this.count * 3];
    this.colors = new int[this.count];
    System.arraycopy(source.colors, 0, this.colors, 0, this.colors.length);
    System.arraycopy(source.positions, 0, this.positions, 0, this.positions.length);
    this.mesh = source.mesh;
    this.boundsRadius = source.boundsRadius;
    this.scale = source.scale;
    this.visible = source.visible;
    this.flags = source.flags;
    this.blendType = source.blendType;
    this.appearance = source.appearance;
    if (source.scales != null)
    {
      this.scales = new int[this.count];
      System.arraycopy(source.scales, 0, this.scales, 0, this.scales.length);
    }
  }
  
  public final SceneNode copy()
  {
    return new SpriteMesh(this);
  }
  
  public final void dispose()
  {
    super.dispose();
    this.appearance = null;
    this.mesh = null;
    this.positions = null;
    this.colors = null;
    this.scales = null;
  }
  
  public final void render(FrustumCamera camera, Renderer renderer)
  {
    if (this.visible)
    {
      // The camera's inverted world transform times this node's worldTransform maps the sprites'
      // points into camera space.
      this.viewTransform = camera.worldTransform.invertInto(this.viewTransform);
      this.viewTransform.multiply(this.worldTransform);
      renderer.addToLayer(this.flags, this);
    }
  }
  
  public final void draw()
  {
    float f1;
    float f2;
    float f3;
    if (this.blendType == 0)
    {
      int n = 0;
      for (int m = 0; m < this.count; m++)
      {
        tmpPoint.set(this.positions[n], this.positions[(n + 1)], this.positions[(n + 2)]);
        tmpPoint = this.viewTransform.transformPoint(tmpPoint);
        tmpTransform.setIdentity();
        // Only translation and scale are applied, so the quad stays parallel to the view plane
        // whatever the node or camera rotation.
        tmpTransform.postTranslate(tmpPoint.x, tmpPoint.y, tmpPoint.z);
        if (this.scales != null)
        {
          f1 = this.scales[m] >> 1;
          f2 = this.scales[m] >> 1;
          f3 = this.scales[m] >> 1;
        }
        else
        {
          f1 = f2 = f3 = this.scale;
        }
        tmpTransform.postScale(f1, f2, f3);
        // The vertex buffer is shared by every sprite and copy, so its colour must be set right
        // before each render.
        this.mesh.getVertexBuffer().setDefaultColor(this.colors[m]);
        Renderer3D.graphics3D.render(this.mesh, tmpTransform);
        n += 3;
      }
    }
  }
  
  public final void drawBlended()
  {
    float f1;
    float f2;
    float f3;
    if (this.blendType != 0)
    {
      int n = 0;
      for (int m = 0; m < this.count; m++)
      {
        tmpPoint.set(this.positions[n], this.positions[(n + 1)], this.positions[(n + 2)]);
        tmpPoint = this.viewTransform.transformPoint(tmpPoint);
        tmpTransform.setIdentity();
        tmpTransform.postTranslate(tmpPoint.x, tmpPoint.y, tmpPoint.z);
        if (this.scales != null)
        {
          f1 = this.scales[m] >> 1;
          f2 = this.scales[m] >> 1;
          f3 = this.scales[m] >> 1;
        }
        else
        {
          f1 = f2 = f3 = this.scale;
        }
        tmpTransform.postScale(f1, f2, f3);
        this.mesh.getVertexBuffer().setDefaultColor(this.colors[m]);
        Renderer3D.graphics3D.render(this.mesh, tmpTransform);
        n += 3;
      }
    }
  }
  
  public final void applyTextures(TextureProvider source)
  {
    // Only the first image of the TextureArray is used; a new Texture2D goes onto the shared
    // appearance.
    Texture2D texture = new Texture2D(((TextureArray)source).textures[0].getImage());
    this.appearance.setTexture(0, texture);
  }
  
  public final int[] getPositions()
  {
    return this.positions;
  }
  
  public final int[] getColors()
  {
    return this.colors;
  }
  
  /**
   * Creates the per-sprite array on first call, filled with scale << 1, after which draw uses it;
   * size 11 gives scale 5 and entries of 10.
   */
  public final int[] getScales()
  {
    if (this.scales == null)
    {
      this.scales = new int[this.count];
      for (int m = 0; m < this.scales.length; m++) {
        this.scales[m] = ((int)this.scale) << 1;
      }
    }
    return this.scales;
  }
}
