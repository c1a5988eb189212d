/*
 * Builds one tile of a track from a level segment and maps a time along that segment's path to a
 * camera pose. The first constructor starts a track at the origin. The second picks a segment
 * whose entry boundary matches the previous tile's exit boundary, then turns the new tile and
 * shifts it 4096 units so it joins that exit. Each tile owns a scene Context holding the segment's
 * models and spawned effects, which updateTransform places in the world. resolveTrackPosition
 * interpolates the 9-int path records, rotates them by the tile heading and writes the result to
 * the camera through four static scratch vectors that every tile shares.
 */
import java.util.Random;

public final class TrackTile
{
	/**
	 * World offset of the tile before GameWorld's origin is added; each chained tile sits 4096
	 * units from the previous one along x or z.
	 */
	public long posX;
	public long posZ;
	/**
	 * True when the path's first-to-last direction matches the exit side; set by computeForward
	 * and left true when there is no exit side.
	 */
	private boolean forward = true;
	private TrackPiece segment;
	/**
	 * Effects spawned for this segment; release clears and drops them.
	 */
	public ActorList effects;
	public Context scene;
	/**
	 * Yaw in 4096-per-turn units; always 0, 1024, 2048 or 3072, since it is built from quarter
	 * turns masked with 4095.
	 */
	private int heading;
	/**
	 * Side that leads on: 1 up, 2 right, 3 down, 4 left, matching exit bits 0x10, 0x20, 0x40 and
	 * 0x80; 0 if none was found.
	 */
	private int exitSide;
	/**
	 * Boundary value of the exit side; the next tile's entry side must carry the same value.
	 */
	private int boundary;
	
	/**
	 * Shared by all tiles and overwritten by every resolveTrackPosition call, so their contents
	 * hold only until the next call.
	 */
	private static Vector3D tmpPosition;
	private static Vector3D tmpTangent;
	private static Vector3D tmpUp;
	private static Vector3D tmpTransform;
	
	/**
	 * Starts a track: the tile keeps heading 0 and offset 0, so no angles are set on its scene.
	 */
	public TrackTile(Random random, Level levelPart, long currentTime)
	{
		scene = new Context();
		effects = new ActorList();
		
		// A start time of zero always uses segment 0; otherwise any segment may be picked.
		if(currentTime == 0)
			segment = levelPart.getSegments()[0];
		else
			segment = levelPart.getSegments()[random.nextInt(levelPart.getSegments().length)];
		
		addSceneObjects(currentTime);
		
		// bits 0x10-0x80 mark the side that leads on to the next segment
		if((segment.getLinks() & 0x10) != 0)
		{
			exitSide = 1;
			boundary = segment.getUpBoundary();
		}
		else if((segment.getLinks() & 0x20) != 0)
		{
			exitSide = 2;
			boundary = segment.getRightBoundary();
		}
		else if((segment.getLinks() & 0x40) != 0)
		{
			exitSide = 3;
			boundary = segment.getDownBoundary();
		}
		else if((segment.getLinks() & 0x80) != 0)
		{
			exitSide = 4;
			boundary = segment.getLeftBoundary();
		}
		
		// Must follow the exit-side choice, since computeForward switches on exitSide.
		computeForward();
		initTemps();
	}
	
	/**
	 * Builds the tile that follows prev, joined at prev's exit side.
	 */
	public TrackTile(Random random, Level levelPart, TrackTile prev, long currentTime)
	{
		scene = new Context();
		effects = new ActorList();
		
		// Sets segment, exitSide, boundary, heading and posX/posZ; it has to run before
		// addSceneObjects, which reads segment.
		chooseStartSegment(random, levelPart, prev);
		
		addSceneObjects(currentTime);
		
		// Turns the scene so the models follow the same heading that resolveTrackPosition applies
		// to the path.
		scene.setAngles(0, heading, 0);
		
		computeForward();
		initTemps();
	}
	
	public final void updateTransform()
	{
		// GameWorld.originY is added to z, not y; the tile always sits at height 0.
		scene.setLocation((int)(posX + GameWorld.originX), 0, (int)(posZ + GameWorld.originY));
		scene.updateWorld(false);
	}
	
	/**
	 * Returns the input time minus one while it lies within the path and writes the pose to
	 * camera; past either end it returns total length minus input minus one and leaves camera
	 * untouched. With a total of 1000, input 400 returns 399 and input 1200 returns -201.
	 * lateralPos[0] is clamped in place to the side limits, and lateralPos[1] raises the height.
	 */
	public final int resolveTrackPosition(NodeTransform camera, int[] lateralPos, int currentTime, boolean movingForward)
	{
		// Each record is 9 ints: time, position x y z, direction x y z and two side limits;
		// path[path.length - 9] is the last record's time, the path's total length.
		int[] path = segment.getPath();
		// Equals movingForward XOR forward; when set, time is counted back from the path's end.
		boolean mirrored = movingForward ? !forward : forward;
		if(mirrored)
			currentTime = path[path.length - 9] - currentTime;
		
		if(currentTime < 0 || currentTime >= path[path.length - 9])
			return mirrored ? currentTime - 1 : path[path.length - 9] - currentTime - 1;
		
		int i = 0;
		long t = 0;
		int delta = 0;
		int lower = 0;
		int upper = 0;
		
		// Each case is a quarter turn of the local path: 1024 maps (x, z) to (z, -x), 2048 to (-x,
		// -z) and 3072 to (-z, x), before the tile offset is added.
		switch(heading)
		{
		case 0:
			// Finds the first record whose time exceeds currentTime and reads the record before
			// it, so currentTime is expected to be at least path[0].
			for(; i < path.length; i += 9)
			{
				if(currentTime < path[i])
				{
					delta = path[i - 9] - path[i];
					// Fraction of the way from the previous record to this one in 12-bit fixed
					// point: with times 100 and 200 and currentTime 150, (-50 << 12) / -100 =
					// 2048, half of 4096.
					t = ((path[i - 9] - currentTime) << 12) / delta;
					
					// Each field blends as prev + t * (next - prev) >> 12; position also gets the
					// tile's world offset.
					tmpPosition.x = path[i - 8] + ((int)t * (path[i + 1] - path[i - 8]) >> 12) + (int)(posX + GameWorld.originX);
					tmpPosition.y = path[i - 7] + ((int)t * (path[i + 2] - path[i - 7]) >> 12);
					tmpPosition.z = path[i - 6] + ((int)t * (path[i + 3] - path[i - 6]) >> 12) + (int)(posZ + GameWorld.originY);
					
					tmpTangent.x = path[i - 5] + ((int)t * (path[i + 4] - path[i - 5]) >> 12);
					tmpTangent.y = path[i - 4] + ((int)t * (path[i + 5] - path[i - 4]) >> 12);
					tmpTangent.z = path[i - 3] + ((int)t * (path[i + 6] - path[i - 3]) >> 12);
					lower = path[i - 2] + ((int)t * (path[i + 7] - path[i - 2]) >> 12);
					upper = path[i - 1] + ((int)t * (path[i + 8] - path[i - 1]) >> 12);
					
					// The limits may come in either order, so the smaller one is used as the
					// floor.
					if(lower <= upper)
					{
						if(lateralPos[0] < lower)
							lateralPos[0] = lower;
						else if(lateralPos[0] > upper)
							lateralPos[0] = upper;
					}
					else
					{
						if(lateralPos[0] < upper)
							lateralPos[0] = upper;
						else if(lateralPos[0] > lower)
							lateralPos[0] = lower;
					}
					break;
				}
			}
			break;
		case 1024:
			for(; i < path.length; i += 9)
			{
				if(currentTime < path[i])
				{
					delta = path[i - 9] - path[i];
					t = ((path[i - 9] - currentTime) << 12) / delta;
					
					tmpPosition.z = -(path[i - 8] + ((int)t * (path[i + 1] - path[i - 8]) >> 12)) + (int)(posZ + GameWorld.originY);
					tmpPosition.y = path[i - 7] + ((int)t * (path[i + 2] - path[i - 7]) >> 12);
					tmpPosition.x = path[i - 6] + ((int)t * (path[i + 3] - path[i - 6]) >> 12) + (int)(posX + GameWorld.originX);
					
					tmpTangent.z = -(path[i - 5] + ((int)t * (path[i + 4] - path[i - 5]) >> 12));
					tmpTangent.y = path[i - 4] + ((int)t * (path[i + 5] - path[i - 4]) >> 12);
					tmpTangent.x = path[i - 3] + ((int)t * (path[i + 6] - path[i - 3]) >> 12);
					lower = path[i - 2] + ((int)t * (path[i + 7] - path[i - 2]) >> 12);
					upper = path[i - 1] + ((int)t * (path[i + 8] - path[i - 1]) >> 12);
					
					if(lower <= upper)
					{
						if(lateralPos[0] < lower)
							lateralPos[0] = lower;
						else if(lateralPos[0] > upper)
							lateralPos[0] = upper;
					}
					else
					{
						if(lateralPos[0] < upper)
							lateralPos[0] = upper;
						else if(lateralPos[0] > lower)
							lateralPos[0] = lower;
					}
					break;
				}
			}
			break;
		case 2048:
			for(; i < path.length; i += 9)
			{
				if(currentTime < path[i])
				{
					delta = path[i - 9] - path[i];
					t = ((path[i - 9] - currentTime) << 12) / delta;
					
					tmpPosition.x = -(path[i - 8] + ((int)t * (path[i + 1] - path[i - 8]) >> 12)) + (int)(posX + GameWorld.originX);
					tmpPosition.y = path[i - 7] + ((int)t * (path[i + 2] - path[i - 7]) >> 12);
					tmpPosition.z = -(path[i - 6] + ((int)t * (path[i + 3] - path[i - 6]) >> 12)) + (int)(posZ + GameWorld.originY);
					
					tmpTangent.x = -(path[i - 5] + ((int)t * (path[i + 4] - path[i - 5]) >> 12));
					tmpTangent.y = path[i - 4] + ((int)t * (path[i + 5] - path[i - 4]) >> 12);
					tmpTangent.z = -(path[i - 3] + ((int)t * (path[i + 6] - path[i - 3]) >> 12));
					lower = path[i - 2] + ((int)t * (path[i + 7] - path[i - 2]) >> 12);
					upper = path[i - 1] + ((int)t * (path[i + 8] - path[i - 1]) >> 12);
					
					if(lower <= upper)
					{
						if(lateralPos[0] < lower)
							lateralPos[0] = lower;
						else if(lateralPos[0] > upper)
							lateralPos[0] = upper;
					}
					else
					{
						if(lateralPos[0] < upper)
							lateralPos[0] = upper;
						else if(lateralPos[0] > lower)
							lateralPos[0] = lower;
					}
					break;
				}
			}
			break;
		case 3072:
			for(; i < path.length; i += 9)
			{
				if(currentTime < path[i])
				{
					delta = path[i - 9] - path[i];
					t = ((path[i - 9] - currentTime) << 12) / delta;
					
					tmpPosition.z = path[i - 8] + ((int)t * (path[i + 1] - path[i - 8]) >> 12) + (int)(posZ + GameWorld.originY);
					tmpPosition.y = path[i - 7] + ((int)t * (path[i + 2] - path[i - 7]) >> 12);
					tmpPosition.x = -(path[i - 6] + ((int)t * (path[i + 3] - path[i - 6]) >> 12)) + (int)(posX + GameWorld.originX);
					
					tmpTangent.z = path[i - 5] + ((int)t * (path[i + 4] - path[i - 5]) >> 12);
					tmpTangent.y = path[i - 4] + ((int)t * (path[i + 5] - path[i - 4]) >> 12);
					tmpTangent.x = -(path[i - 3] + ((int)t * (path[i + 6] - path[i - 3]) >> 12));
					lower = path[i - 2] + ((int)t * (path[i + 7] - path[i - 2]) >> 12);
					upper = path[i - 1] + ((int)t * (path[i + 8] - path[i - 1]) >> 12);
					
					if(lower <= upper)
					{
						if(lateralPos[0] < lower)
							lateralPos[0] = lower;
						else if(lateralPos[0] > upper)
							lateralPos[0] = upper;
					}
					else
					{
						if(lateralPos[0] < upper)
							lateralPos[0] = upper;
						else if(lateralPos[0] > lower)
							lateralPos[0] = lower;
					}
			
					break;
				}
			}
			break;
		}
		
		tmpPosition.y += lateralPos[1];
		
		tmpTangent.normalize();
		
		if(mirrored)
		{
			// Moves the point by lateralPos[0] along the direction; the sign flips when mirrored,
			// since the path is then walked from its end.
			tmpPosition.x -= (lateralPos[0] * tmpTangent.x) >> 12;
			tmpPosition.y -= (lateralPos[0] * tmpTangent.y) >> 12;
			tmpPosition.z -= (lateralPos[0] * tmpTangent.z) >> 12;
		}
		else
		{
			tmpPosition.x += (lateralPos[0] * tmpTangent.x) >> 12;
			tmpPosition.y += (lateralPos[0] * tmpTangent.y) >> 12;
			tmpPosition.z += (lateralPos[0] * tmpTangent.z) >> 12;
		}
		
		// The basis is built from the tangent and world up (0, 4096, 0). tmpTransform is the side
		// axis, tangent x up, and tmpUp is the recomputed up, side x tangent. A tangent
		// parallel to up would make the cross product zero.
		tmpUp.set(0, 4096, 0);
		
		tmpTransform.copyFrom(tmpTangent);
		tmpTransform.crossAssign(tmpUp);
		tmpTransform.normalize();
		tmpUp.copyFrom(tmpTransform);
		tmpUp.crossAssign(tmpTangent);
		
		// When not mirrored, the direction and side axes are negated; tmpUp is left as computed.
		if(!mirrored)
		{
			tmpTransform.x = -tmpTransform.x;
			tmpTransform.y = -tmpTransform.y;
			tmpTransform.z = -tmpTransform.z;
			tmpTangent.x = -tmpTangent.x;
			tmpTangent.y = -tmpTangent.y;
			tmpTangent.z = -tmpTangent.z;
		}
		
		camera.setAxes(tmpTangent, tmpUp, tmpTransform);
		camera.setTranslation(tmpPosition);
		
		return mirrored ? path[path.length - 9] - currentTime - 1 : currentTime - 1;
	}
	
	/**
	 * Creates each scratch vector once; later constructors find them set and reuse them.
	 */
	private static void initTemps()
	{
		if(tmpPosition == null)
			tmpPosition = new Vector3D();
		if(tmpTangent == null)
			tmpTangent = new Vector3D();
		if(tmpUp == null)
			tmpUp = new Vector3D();
		if(tmpTransform == null)
			tmpTransform = new Vector3D();
	}
	
	/**
	 * Decides whether the path runs forward by comparing the first and last record's x (path[1])
	 * or z (path[3]) along the exit side. If exitSide was never set, forward keeps its previous
	 * value.
	 */
	private void computeForward()
	{
		switch(exitSide)
		{
		case 1:
			if(segment.getPath()[1] < segment.getPath()[segment.getPath().length - 8])
				forward = true;
			else
				forward = false;
			break;
		case 2:
			if(segment.getPath()[3] < segment.getPath()[segment.getPath().length - 6])
				forward = true;
			else
				forward = false;
			break;
		case 3:
			if(segment.getPath()[1] > segment.getPath()[segment.getPath().length - 8])
				forward = true;
			else
				forward = false;
			break;
		case 4:
			if(segment.getPath()[3] > segment.getPath()[segment.getPath().length - 6])
				forward = true;
			else
				forward = false;
			break;
		}
	}
	
	/**
	 * Heading follows ((entrySide - prev.exitSide + 2) & 3) * 1024: entering on side 1 from prev
	 * exit 3 gives 0, and entering on the same side as prev's exit gives 2048.
	 */
	private void chooseStartSegment(Random random, Level levelPart, TrackTile prev)
	{
		int connection = findConnectedSegment(random, levelPart, prev);
		
		// With connection 0 no case matches, so the heading ends up equal to prev.heading.
		switch(connection)
		{
		case 1:
			switch(prev.exitSide)
			{
			case 1:
				heading = 2048;
				break;
			case 2:
				heading = 1024;
				break;
			case 3:
				heading = 0;
				break;
			case 4:
				heading = 3072;
				break;
			}
			break;
		case 2:
			switch(prev.exitSide)
			{
			case 1:
				heading = 3072;
				break;
			case 2:
				heading = 2048;
				break;
			case 3:
				heading = 1024;
				break;
			case 4:
				heading = 0;
				break;
			}
			break;
		case 3:
			switch(prev.exitSide)
			{
			case 1:
				heading = 0;
				break;
			case 2:
				heading = 3072;
				break;
			case 3:
				heading = 2048;
				break;
			case 4:
				heading = 1024;
				break;
			}
			break;
		case 4:
			switch(prev.exitSide)
			{
			case 1:
				heading = 1024;
				break;
			case 2:
				heading = 0;
				break;
			case 3:
				heading = 3072;
				break;
			case 4:
				heading = 2048;
				break;
			}
			break;
		}
		
		// Adds prev's yaw and wraps at a full turn: 3072 + 2048 gives 1024.
		heading = ((heading + prev.heading) & 4095);
		
		// Steps 4096 units off prev toward its exit. At heading 0 the step for exit sides 1 to 4
		// is -x, -z, +x, +z, and each quarter turn of prev rotates it the same way as the path. If
		// prev has no exit side, posX and posZ stay 0.
		switch(prev.exitSide)
		{
		case 1:
			switch(prev.heading)
			{
			case 0:
				posX = prev.posX - 4096;
				posZ = prev.posZ;
				break;
			case 1024:
				posX = prev.posX;
				posZ = prev.posZ + 4096;
				break;
			case 2048:
				posX = prev.posX + 4096;
				posZ = prev.posZ;
				break;
			case 3072:
				posX = prev.posX;
				posZ = prev.posZ - 4096;
				break;
			}
			break;
		case 2:
			switch(prev.heading)
			{
			case 0:
				posX = prev.posX;
				posZ = prev.posZ - 4096;
				break;
			case 1024:
				posX = prev.posX - 4096;
				posZ = prev.posZ;
				break;
			case 2048:
				posX = prev.posX;
				posZ = prev.posZ + 4096;
				break;
			case 3072:
				posX = prev.posX + 4096;
				posZ = prev.posZ;
				break;
			}
			break;
		case 3:
			switch(prev.heading)
			{
			case 0:
				posX = prev.posX + 4096;
				posZ = prev.posZ;
				break;
			case 1024:
				posX = prev.posX;
				posZ = prev.posZ - 4096;
				break;
			case 2048:
				posX = prev.posX - 4096;
				posZ = prev.posZ;
				break;
			case 3072:
				posX = prev.posX;
				posZ = prev.posZ + 4096;
				break;
			}
			break;
		case 4:
			switch(prev.heading)
			{
			case 0:
				posX = prev.posX;
				posZ = prev.posZ + 4096;
				break;
			case 1024:
				posX = prev.posX + 4096;
				posZ = prev.posZ;
				break;
			case 2048:
				posX = prev.posX;
				posZ = prev.posZ - 4096;
				break;
			case 3072:
				posX = prev.posX - 4096;
				posZ = prev.posZ;
				break;
			}
			break;
		}
	}
	
	// Link bits 1-8 mark the side joining the previous segment, bits 0x10-0x80 the side leading on.
	private int findConnectedSegment(Random random, Level levelPart, TrackTile prev)
	{
		// Returns the entry side (1 up to 4 left) of the first fitting segment, or 0. Starting at
		// a random segment and side, it tries every segment once, wrapping the index, and four
		// sides per segment. The side counter is not reset, so each segment starts from the same
		// side. A fit needs the entry bit, an entry boundary equal to prev.boundary and a segment
		// object other than prev's. segment is overwritten while scanning, so on failure it holds
		// the last one tried.
		int segmentIndex = random.nextInt(levelPart.getSegments().length);
		int direction = random.nextInt(4) + 1;
		boolean match = false;
		
		for(int counter = 0; counter < levelPart.getSegments().length; counter++)
		{
			segment = levelPart.getSegments()[segmentIndex];
			
			for(int counter2 = 0; counter2 < 4; counter2++)
			{
				switch(direction)
				{
				case 1:
					if((segment.getLinks() & 1) != 0 && segment.getUpBoundary() == prev.boundary)
					{
						match = true;
						
						// Rejects the same piece object prev uses, so a segment never directly
						// follows itself.
						if(prev.segment == segment)
							match = false;
						
						if(match)
						{
							// Later checks overwrite earlier ones, so with several exit bits the
							// last in this order wins; if only the entry bit is set, exitSide and
							// boundary stay 0.
							if((segment.getLinks() & 0x20) != 0)
							{
								exitSide = 2;
								boundary = segment.getRightBoundary();
							}
							if((segment.getLinks() & 0x40) != 0)
							{
								exitSide = 3;
								boundary = segment.getDownBoundary();
							}
							if((segment.getLinks() & 0x80) != 0)
							{
								exitSide = 4;
								boundary = segment.getLeftBoundary();
							}
							
							return 1;
						}
					}
					break;
				case 2:
					if((segment.getLinks() & 2) != 0 && segment.getRightBoundary() == prev.boundary)
					{
						match = true;
						
						if(prev.segment == segment)
							match = false;
						
						if(match)
						{
							if((segment.getLinks() & 0x10) != 0)
							{
								exitSide = 1;
								boundary = segment.getUpBoundary();
							}
							if((segment.getLinks() & 0x40) != 0)
							{
								exitSide = 3;
								boundary = segment.getDownBoundary();
							}
							if((segment.getLinks() & 0x80) != 0)
							{
								exitSide = 4;
								boundary = segment.getLeftBoundary();
							}
							
							return 2;
						}
					}
					break;
				case 3:
					if((segment.getLinks() & 4) != 0 && segment.getDownBoundary() == prev.boundary)
					{
						match = true;
						
						if(prev.segment == segment)
							match = false;
						
						if(match)
						{
							if((segment.getLinks() & 0x20) != 0)
							{
								exitSide = 2;
								boundary = segment.getRightBoundary();
							}
							if((segment.getLinks() & 0x10) != 0)
							{
								exitSide = 1;
								boundary = segment.getUpBoundary();
							}
							if((segment.getLinks() & 0x80) != 0)
							{
								exitSide = 4;
								boundary = segment.getLeftBoundary();
							}
							
							return 3;
						}
					}
					break;
				case 4:
					if((segment.getLinks() & 8) != 0 && segment.getLeftBoundary() == prev.boundary)
					{
						match = true;
						
						if(prev.segment == segment)
							match = false;
						
						if(match)
						{
							if((segment.getLinks() & 0x20) != 0)
							{
								exitSide = 2;
								boundary = segment.getRightBoundary();
							}
							if((segment.getLinks() & 0x40) != 0)
							{
								exitSide = 3;
								boundary = segment.getDownBoundary();
							}
							if((segment.getLinks() & 0x10) != 0)
							{
								exitSide = 1;
								boundary = segment.getUpBoundary();
							}
							
							return 4;
						}
					}
					break;
				}
				
				// Next side, wrapping 4 back to 1.
				direction++;
				if(direction > 4)
					direction = 1;
			}
			
			segmentIndex++;
			if(segmentIndex >= levelPart.getSegments().length)
				segmentIndex = 0;
		}
		
		return 0;
	}
	
	/**
	 * Adds one child for each model id that resolves; positions, angles and scales are stored
	 * three ints per model, so model n uses entries 3n to 3n+2. Ids that resolve to null are
	 * skipped.
	 */
	private void addSceneObjects(long currentTime)
	{
		if(segment.getModelIds() != null)
		{
			SceneNode node = null;
			
			for(int counter = 0; counter < segment.getModelIds().length; counter++)
			{
				if((node = ResourceRegistry.getModel(segment.getModelIds()[counter])) != null)
				{
					node.setLocation(segment.getModelPositions()[counter * 3], segment.getModelPositions()[counter * 3 + 1], segment.getModelPositions()[counter * 3 + 2]);
					node.setAngles(segment.getModelAngles()[counter * 3], segment.getModelAngles()[counter * 3 + 1], segment.getModelAngles()[counter * 3 + 2]);
					node.setScaling(segment.getModelScales()[counter * 3], segment.getModelScales()[counter * 3 + 1], segment.getModelScales()[counter * 3 + 2]);
					scene.addChild(node);
				}
			}
		}
		
		// Spawn positions and params are also stored three per spawn. Each spawned effect adds its
		// body node and effect node to this scene.
		if(segment.getSpawnTypes() != null)
		{
			GameView effect = null;
			
			for(int counter = 0; counter < segment.getSpawnTypes().length; counter++)
			{
				// A null result skips the spawn, so effects may hold fewer entries than there are
				// spawn types.
				if((effect = Spawner.spawn(segment.getSpawnTypes()[counter], segment.getSpawnPositions()[counter * 3], segment.getSpawnPositions()[counter * 3 + 1], segment.getSpawnPositions()[counter * 3 + 2], segment.getSpawnAngles()[counter * 3], segment.getSpawnAngles()[counter * 3 + 1], segment.getSpawnAngles()[counter * 3 + 2], scene, currentTime)) != null)
				{
					effects.add(effect);
					scene.addChild(effect.getBodyNode());
					scene.addChild(effect.getEffectNode());
				}
			}
		}
	}
	
	/**
	 * Drops the segment and the effects but keeps the scene; after this, resolveTrackPosition
	 * cannot run, since it reads segment.
	 */
	public final void release()
	{
		segment = null;
		
		if(effects != null)
			effects.clear();
		effects = null;
	}
	
	/**
	 * Releases, then disposes the scene as well; a second call finds the fields null and does
	 * nothing more.
	 */
	public final void dispose()
	{
		release();
		
		if(scene != null)
			scene.dispose();
		scene = null;
	}
}
