/**
 * Base behaviour whose hooks all default to allowing entry and exit.
 */
public abstract class Behavior
{
	public int countA;
	public int countB;
	public int countC;
	public int countD;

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
