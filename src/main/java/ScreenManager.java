/*
 * Runs one AppScreen at a time through three states advanced by update. requestScreen stores the
 * next screen, clears its state and sets state 1; the next update starts the loading loop, calls
 * onLeave on the old screen, swaps in the new one and sets state 2. State 2 calls loadScreen until
 * it returns 0 or less, then stops the loading loop, starts the timer and sets state 0, where each
 * update ticks, draws and flushes the canvas. Key events reach the screen only in state 0.
 */
import javax.microedition.lcdui.game.GameCanvas;

public final class ScreenManager
{
	private GameCanvas canvas;
	private GameCanvasLoop loadingLoop;
	public AppScreen current;
	private AppScreen next;
	private short state = 2;
  
	public ScreenManager(GameCanvas canvas, GameCanvasLoop loadingLoop)
	{
		this.canvas = canvas;
		this.loadingLoop = loadingLoop;
		if (this.loadingLoop != null) {
			this.loadingLoop.canvas = canvas;
		}
	}

	public final void requestScreen(AppScreen screen)
	{
		this.next = screen;
		this.state = 1;
		if (this.next != null) {
			this.next.clearState();
		}
	}

	public final void keyPressed(int keyCode)
	{
		if ((this.current != null) && (this.state == 0)) {
			this.current.pressKey(keyCode);
		}
	}

	public final void keyReleased(int keyCode)
	{
		if ((this.current != null) && (this.state == 0)) {
			this.current.releaseKey(keyCode);
		}
	}

	public final void update()
	{
		try
		{
			switch (this.state)
			{
			case 2: 
				if ((this.current == null) || (this.current.loadScreen() > 0)) {
					break;
				}
				if (this.loadingLoop != null) {
					this.loadingLoop.stop();
				}
				this.state = 0;
				this.current.startTimer();
				break;
			case 1: 
				if (this.current != null)
				{
					if (this.loadingLoop != null) {
						this.loadingLoop.start();
					}
					this.current.onLeave();
				}
				this.current = this.next;
				if (this.current != null) {
					this.current.clearKeyFlags();
				}
				this.state = 2;
				break;
			case 0: 
				if (this.current != null)
				{
					this.current.tickTimer();
					this.current.onTick();
					this.current.onDrawScene();
					this.current.onUpdate();
					this.canvas.flushGraphics();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void suspendCurrent()
	{
		if (this.current != null)
		{
			this.current.clearKeyFlags();
			this.current.updateState(2L, 0L);
		}
	}

	public final void resumeCurrent()
	{
		if (this.current != null)
		{
			this.current.clearKeyFlags();
			this.current.updateState(0L, 2L);
		}
	}

	public final void stopCurrent()
	{
		if (this.current != null) {
			this.current.clearKeyFlags();
		}
	}
}
