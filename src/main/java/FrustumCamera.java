/**
 * Camera with six clip planes (near, far and four sides) in fixed point, where 4096 is 1.0.
 */
public abstract class FrustumCamera extends RenderNode {
	
	public int nearClip, farClip;

	
	
	// Frustum plane normals in local coordinates
	public Vector3D[] viewDirs  = new Vector3D[6];
	
	// Frustum plane normals in world coordinates
	public Vector3D[] worldDirs = new Vector3D[6];
	
	// Offset of each frustum clip plane along its normal in world coordinates
	public int[] clipOffsets;
	
	
	// Temporary buffers
	public static Vector3D tmpPosition = new Vector3D(),
								  tmpNear  = new Vector3D(),
								  tmpFar    = new Vector3D();
	
	
	
	// Screen size and internal scale values 
	public int screenWidth, screenHeight,
			   focalScale, scaleX;
	
	

	
	
	
	public FrustumCamera(int width, int height, int fov, int near, int far) {
		super();
		
		// transformNormals copies into entries that already exist, so every slot must be allocated
		// before the first updateWorld.
		for (int i = worldDirs.length-1; i >= 0; i--)
			worldDirs[i] = new Vector3D();

		clipOffsets = new int[6];

		// Near plane normal points along -Z and far along +Z, both unit length.
		viewDirs[0] = new Vector3D(0,0,-4096);
		viewDirs[1] = new Vector3D(0,0,4096);
		// setProjection fills these slots in place, so they must exist before it is called below.
		viewDirs[2] = new Vector3D();
		viewDirs[3] = new Vector3D();
		viewDirs[4] = new Vector3D();
		viewDirs[5] = new Vector3D();
		
		
		
		// Set the screen size before calling setProjection, because it divides by screenHeight; a
		// height of 0 would throw.
		screenWidth = width;
		screenHeight = height;


		setProjection(fov, near, far);
		
		
	}


	
	public final void updateWorld(boolean parentDirty) {
		
		// parentDirty forces a rebuild when an ancestor has moved, even if this node's own flag is
		// clear.
		if (dirty || parentDirty) {
			
			if (group != null)
				worldTransform = group.worldTransform.combine(transform, worldTransform);
			else
				worldTransform.setFrom(transform);
			
			// Plane normals and offsets are rebuilt only when this node or a parent is dirty.
			worldDirs = worldTransform.transformNormals(viewDirs, worldDirs);
			tmpPosition = worldTransform.getTranslation(tmpPosition);
			tmpNear = worldTransform.getAxisZ(tmpNear);
			// tmpFar copies the unit Z axis before tmpNear is scaled, so both plane points lie
			// along the same direction.
			tmpFar.copyFrom(tmpNear);
			
			// points on the near and far clipping planes
			tmpNear.scale(-nearClip);
			tmpFar.scale(-farClip);
			tmpNear.addAssign(tmpPosition);
			tmpFar.addAssign(tmpPosition);
			
			// Each offset is the dot product of a point on the plane with its normal; the four
			// side planes pass through the camera position.
			clipOffsets[0] = tmpNear.dot(worldDirs[0]);
			clipOffsets[1] = tmpFar.dot(worldDirs[1]);
			clipOffsets[2] = tmpPosition.dot(worldDirs[2]);
			clipOffsets[3] = tmpPosition.dot(worldDirs[3]);
			clipOffsets[4] = tmpPosition.dot(worldDirs[4]);
			clipOffsets[5] = tmpPosition.dot(worldDirs[5]);
			
			dirty = false;
			changed = false;
		}
	}
	
	

	// calculates the frustum from the given projection parameters
	public void setProjection(int fov, int near, int far)
	{

		// scaleX below is focalScale times the aspect ratio. For example, a 320x240 screen gives
		// (320 << 12) / 240 = 5461, and 2364 * 5461 >> 12 = 3151.
		nearClip = near;
		farClip  = far;
		
		// normals of the four side clipping planes
	        int sin2 = MathUtil.sin(fov >> 1);
	        int cos2 = MathUtil.cos(fov >> 1);
	        // Each side normal has length 4096, since sin2² + cos2² = 4096².
	        viewDirs[2].set(cos2, 0, -sin2);
	        
	        viewDirs[3].set(-cos2, 0, -sin2);
		 
	        viewDirs[4].set(0, -cos2, -sin2);
	        
	        viewDirs[5].set(0, cos2, -sin2);

	        
	        // Tangent of half the FOV in fixed point, e.g. sin2 2048 and cos2 3547 give 2364; cos2
	        // must not be 0.
	        focalScale = (sin2 << 12) / cos2;

	        // scaleX = focalScale(fixed point) * aspect ratio(fixed point) in fixed point representation
	        scaleX = (focalScale * ((screenWidth << 12) / screenHeight)) >> 12;
	        
	}

	
	
	
	// Projects a position onto screen coordinates. Returns true if it lands inside the screen.
	public final boolean projectToScreen(Vector3D result)
	{
		// transforming given input to camera local coordinates
		result = worldTransform.toLocalSpace(result);
		
		int sx, sy;
		
		// the camera looks along -Z, so the point must lie at least nearClip in front of it
		if (result.z > -nearClip) return false;

		

		// Half extents of the view at this depth.
		sx = (scaleX * result.z) >> 12;
		// When nearClip is positive, z is below -nearClip here, so sx and sy are both negative.
		sy = (focalScale * result.z) >> 12;

		// Guards the divisions below.
		if (sx == 0 || sy == 0) return false;

		

		// X is mirrored about the screen centre; result is modified even when the method then
		// returns false.
		result.x = -((((result.x << 11) / sx) * screenWidth) >> 12) + (screenWidth >> 1);
		// (y << 11) / sy maps the half extent to 2048. For example, with height 240 and y equal to
		// sy, this gives 120 + 120 = 240, which fails the bounds check below.
		result.y = ((((result.y << 11) / sy) * screenHeight) >> 12) + (screenHeight >> 1);

		
		// On screen means 0 <= x < screenWidth and 0 <= y < screenHeight.
		if (result.x < 0 || result.y < 0)
			return false;

		
		if (result.x < screenWidth && result.y < screenHeight)
			return true;
		
		else
			return false;
		
	}
	
	
	
	
	
	
	
	public final boolean isInsideFrustum(BoundingSphere sphere)
	{

		// A sphere is rejected only when it lies wholly behind some plane by more than its radius,
		// so touching counts as inside.
		for (int i = 5; i >= 0; i--)
			if (sphere.center.dot(worldDirs[i]) - clipOffsets[i] < -sphere.radius)
				return false;
		
		return true;
	}
	
	
	
	
	
	public abstract void applyCamera();
	
	/**
	 * A camera draws nothing itself.
	 */
	@Override
	public final void render(FrustumCamera camera, Renderer renderer) {}
	
	
	/**
	 * Builds a CameraSetup with the given screen size and projection.
	 */
	public static FrustumCamera create(int width, int height, int fov, int near, int far)
	{
		return new CameraSetup(width, height, fov, near, far);	
	}
	
	
	
	
	public final void dispose()
	{
		super.dispose();
		
		// The camera cannot be used after dispose().
		viewDirs = null;
		worldDirs = null;
		clipOffsets = null;
	}
	
}
