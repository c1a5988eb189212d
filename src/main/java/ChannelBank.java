/**
 * Holds eight parameter tables: six of one type, then one animation table and one preset.
 */
public final class ChannelBank implements Level
{
	// Array of parameter tables
	public TrackPiece[] channels;

	public ChannelBank()
	{
		// Initialize 8 default channels with parameter sets
		channels = new TrackPiece[]
		{
			new SoundParamsC(),
			new SoundParamsC(),
			new SoundParamsC(),
			new SoundParamsC(),
			new SoundParamsC(),
			new SoundParamsC(),
			new AnimationTable(),
			new SoundPresetA()
		};
	}

	public final TrackPiece[] getSegments()
	{
		return channels;
	}

	/**
	 * Each table is released once and its slot cleared, so calling twice is harmless.
	 */
	public final void reset() {
		// Release each table individually, then null the array
		if (channels != null)
		{
			for (int t = 0; t < channels.length; t++)
			{
				if (channels[t] != null)
				{
					channels[t].clear();
					channels[t] = null;
				}
			}
		}
		channels = null;
	}
}
