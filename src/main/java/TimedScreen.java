/**
 * Starts the CountdownScreen in rightLabel, when one is set, before the StateMachine start runs.
 */
public final class TimedScreen extends StateMachine
{
	public final void start()
	{
		if (this.rightLabel != null) {
			((CountdownScreen)this.rightLabel).startTimer();
		}
		super.start();
	}
}
