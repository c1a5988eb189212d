/**
 * Abstract base whose hooks do nothing and whose entering and leaving checks report done at once
 * unless overridden.
 */
public abstract class Behavior
{
	public int boxX;
	public int boxY;
	public int boxWidth;
	public int boxHeight;

	public void prepare()
	{
	}

	public boolean isLeavingDone()
	{
		return true;
	}

	public void scrollUp()
	{
	}

	public boolean isEnteringDone()
	{
		return true;
	}

	public void drawFrame()
	{
	}

	public void scrollDown()
	{
	}
}
