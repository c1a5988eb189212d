public final class TimedScreen extends StateMachine
{
	public final void start()
	{
		if (this.childB != null) {
			((CountdownScreen)this.childB).startTimer();
		}
		super.start();
	}
}
