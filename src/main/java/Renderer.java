public final class Renderer
{

  /**
   * Starts with one visible layer; more are added with addLayer.
   */
  public Renderer(Scene scene)
  {
    layers = new FrameList[1];
    layers[0] = new FrameList();
    layerVisible = new boolean[1];
    layerVisible[0] = true;
    callback = scene;
  }

  public final void setCamera(FrustumCamera camera)
  {
    this.camera = camera;
    // The camera is initialised before its topmost ancestor is cached for renderNode.
    this.camera.applyCamera();
    for(cameraRoot = this.camera; cameraRoot.group != null; cameraRoot = cameraRoot.group)
      ;
  }

  public final void renderNode(SceneNode n)
  {
    try
    {
      if(n != null && layers != null && camera != null)
      {
        // Node and camera top get their world transforms updated before rendering; errors are
        // printed and swallowed so one bad node does not stop the frame.
        n.updateWorld(false);
        if(cameraRoot != null)
          cameraRoot.updateWorld(false);
        else
          camera.updateWorld(false);
        n.render(camera, this);
      }
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
  }
    public final void renderLayers(long timeOut)
    {
        for(int idx = 0; idx < layers.length; idx++)
        {
            // Each layer updates, ticks and draws, then optionally calls back, and is emptied so
            // animations must be re-added every frame.
            layers[idx].updateAll(timeOut);
            layers[idx].renderAll();
            if(layerVisible[idx])
                callback.update();
            layers[idx].clear();
        }

    }

    public final void addLayer(boolean visible)
    {
        // layers and layerVisible always grow together so indexes stay paired.
        FrameList[] tmpLayers = new FrameList[layers.length + 1];
        System.arraycopy(layers, 0, tmpLayers, 0, layers.length);
        tmpLayers[layers.length] = new FrameList();
        layers = tmpLayers;
        boolean[] tmpLayerVisible = new boolean[layerVisible.length + 1];
        System.arraycopy(layerVisible, 0, tmpLayerVisible, 0, layerVisible.length);
        tmpLayerVisible[layerVisible.length] = visible;
        layerVisible = tmpLayerVisible;
    }

    public final void addToLayer(int layerIndex, Animation anim)
    {
        // layerIndex must be an existing layer or this throws.
        layers[layerIndex].add(anim);
    }

    public final boolean contains(Vector3D testPos)
    {
        // Requires setCamera to have been called first.
        return camera.projectToScreen(testPos);
    }

    private SceneNode cameraRoot;
    private FrameList layers[];
    private boolean layerVisible[];
    private Scene callback;
    private FrustumCamera camera = null;

}
