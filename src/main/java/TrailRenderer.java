import java.util.Random;

/**
 * Ring-buffer trail of recent positions drawn as one sprite mesh.
 */
public final class TrailRenderer
{
	private long[] history;
	private Animation surface;
	// Current write index in history array
	private int writeIndex;
	private int[] jitter;
	private static short trailLength;
	private static short trailWidth;
	private boolean ready;

	public TrailRenderer(byte trailType, short width, short length)
	{
		// Width and length are static, so a new renderer changes them for all renderers.
		TrailRenderer.trailLength = length;
		TrailRenderer.trailWidth = width;
		this.surface = Animation.create(
			128,
			24,
			104,
			48,
			127,
			TrailRenderer.trailWidth,
			TrailRenderer.trailLength,
			trailType
		);
		this.surface.flags = 1;
		// mode 1 is set on the surface before its texture is assigned.
		this.surface.applyTextures(ResourceRegistry.getTextures(2));
		this.writeIndex = 0;
		this.jitter = new int[TrailRenderer.trailLength];
		Random rand = new Random();
		/*
		* Pre-compute per-segment jitter offset
		*/
		for (int i = 0; i < this.jitter.length; ++i)
		{
			// Random jitter of 1 or 2 per segment
			this.jitter[i] = rand.nextInt(2) + 1;
		}
		this.history = new long[TrailRenderer.trailLength * 3];
		// Fill with sentinel values (32767 marks an empty slot)
		for (int i = 0; i < this.history.length; ++i)
		{
			// 32767 marks an empty slot.
			this.history[i] = 32767;
		}
		this.ready = true;
	}

	public final void resetHistory()
	{
		for (int i = 0; i < this.history.length; ++i)
		{
			this.history[i] = 32767;
		}
	}

	/**
	 * Three values per point; the index wraps to 0 at the end of the array.
	 */
	public final void pushPoint(long x, long y, long z)
	{
		// Store latest position and advance the ring write index
		this.history[this.writeIndex] = x;
		this.history[this.writeIndex + 1] = y;
		this.history[this.writeIndex + 2] = z;
		// Move the write index forward
		this.writeIndex += 3;
		if (this.writeIndex >= this.history.length)
		{
			this.writeIndex = 0;
		}
		// Marks that a point was pushed this frame, so render does not clear a slot.
		this.ready = false;
	}

	public final void render()
	{

		int[] positions = ((SpriteMesh) this.surface).getPositions();
		// The mesh must hold at least as many positions as history.
		for (int i = 0; i < positions.length; i += 3)
		{
			// Offset world position by the origin
			positions[i] = (int) (this.history[i] + GameWorld.originX);
			positions[i + 1] = (int) this.history[i + 1];
			positions[i + 2] = (int) (this.history[i + 2] + GameWorld.originY);
		}

		// Set current newest point scale, then jitter all segments
		int[] scales = ((SpriteMesh) this.surface).getScales();
		// The newest slot gets the base width, then every scale grows by its jitter each frame.
		scales[this.writeIndex / 3] = TrailRenderer.trailWidth;
		for (int i = 0; i < scales.length; ++i)
		{
			scales[i] += this.jitter[i];
		}

		// Fade alpha from transparent (oldest) to opaque (newest)
		int[] colors = ((SpriteMesh) this.surface).getColors();
		int offset = this.writeIndex / 3;
		for (int i = 0; i < colors.length; ++i)
		{
			// Alpha rises from 0 at the write slot to near 255 just before it; example, length 10
			// gives 0, 25, 51, ...
			colors[offset] = 255 * i / colors.length << 24 | 0xFFFFFF;
			++offset;
			if (offset >= colors.length)
			{
				offset = 0;
			}
		}

		// Render the surface
		SaveData.sceneRenderer.renderNode(this.surface);

		// If no point was pushed since the last frame, clear the next slot
		if (this.ready)
		{
			// With no new point, the oldest slot is blanked so the trail shortens by one each
			// frame.
			this.history[this.writeIndex] = 32767;
			this.history[this.writeIndex + 1] = 32767;
			this.history[this.writeIndex + 2] = 32767;
			// Advance the write index for the next frame
			this.writeIndex += 3;
			if (this.writeIndex >= this.history.length)
			{
				this.writeIndex = 0;
			}
		}
		this.ready = true;
	}

	public final void release()
	{
		this.history = null;
		this.surface = null;
		this.jitter = null;
	}
}
