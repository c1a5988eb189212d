/**
 * Base behaviour whose hooks all default to allowing entry and exit.
 */
public abstract class Behavior
{
	public int boxX;
	public int boxY;
	public int boxWidth;
	public int boxHeight;

	public void onPause()
	{
	}

	public boolean canExit()
	{
		return true;
	}

	public void tick()
	{
	}

	public boolean canEnter()
	{
		return true;
	}

	public void onHit()
	{
	}

	public void onExit()
	{
	}
}
