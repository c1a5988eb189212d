import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays MIDI tracks through the MIDP media API, with one player at a time.
 */
public final class MusicPlayer
{
	// Current MIDI player instance
	private Player player;
	// Track paths relative to the resource root
	private static final String[] trackPaths;
	// Volume control for the player
	private VolumeControl volumeControl;

	static
	{
		trackPaths = new String[]
		{
			"/contentTankRaid/sound/menu_marsch-style.mid",
			"/contentTankRaid/sound/boss.mid"
		};
		// These local arrays are built and dropped without being used.
		long[] delays = {
			210L,
			1500L,
			500L,
			3500L,
			1500L,
			900L,
			1300L
		};
		short[] levels = {
			50,
			50,
			30,
			100,
			50,
			50,
			50
		};
	}

	public final void stop()
	{
		try
		{
			// Throws inside the try when no player exists, so the call is silently ignored.
			player.stop();
		}
		catch (Exception e)
		{
		}
	}

	public final boolean play()
	{
		// In this mode only a short tone is played
		if (SaveData.screenManager.current == SaveData.appScreens[0])
		{
			try
			{
				// Tone: note 69, duration 1 ms, volume 100
				Manager.playTone(69, 1, 100);
				return true;
			}
			catch (Exception e)
			{
				return false;
			}
		}
		// Try to resume a previously stopped player
		if (player != null)
		{
			try
			{
				player.start();
				return true;
			}
			catch (Exception e)
			{
			}
			/*
			 * The player could not be started, attempt cleanup...
			 */
			if (player != null)
			{
				// A player that cannot restart is released so the next play builds a new one.
				player.deallocate();
				player.close();
				player = null;
			}
			return false;
		}

		// No player exists — start a new track
		return this.playMenuTrack();
	}

	public final boolean playMenuTrack()
	{
		return this.playTrack(MusicPlayer.trackPaths[0]);
	}

	private boolean playTrack(String path)
	{
		// A loop count of -1 loops the track forever.
		return this.startPlayer(path, ((byte) -1));
	}

	private boolean startPlayer(String path, byte loopCount)
	{
		try
		{
			// Load the track as a MIDI audio stream
			player = Manager.createPlayer(this.getClass().getResourceAsStream(path), "audio/midi");
			// Set loop count and begin playback
			player.setLoopCount(loopCount);
			player.start();
			// Grab the volume control from the player
			volumeControl = (VolumeControl)player.getControl("VolumeControl");
			// Default volume level
			volumeControl.setLevel(60);
			return true;
		}
		catch (Exception e)
		{
		}
		/*
		 * Shut down a player that crashed during init...
		 */
		if (player != null)
		{
			player.deallocate();
			player.close();
			player = null;
		}

		return false;
	}

	public final void closePlayer()
	{
		try
		{
			// State 400 = STARTED
			if (player.getState() == Player.STARTED)
			{
				player.stop();
			}
			player.deallocate();
			player.close();
			player = null;
		}
		catch (Exception e)
		{
		}
	}

	public final boolean isPlaying()
	{
		try
		{
			// 400 is Player.STARTED.
			if (player != null && player.getState() == Player.STARTED)
			{
				return true;
			}
			return false;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
