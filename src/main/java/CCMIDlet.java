/*
 * Runs the game as a MIDlet. The constructor loads save data, builds the engine canvas and one
 * game thread. startApp shows the canvas and starts that thread once. The thread polls state every
 * 40 ms to update, pause, resume or draw a continue prompt. pause and resume only set state, and
 * destroyApp ends the loop through the static destroyed flag.
 */
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class CCMIDlet extends MIDlet implements Runnable {
	private GameEngine engine;
	private Display display;
	private boolean started = false;
	/**
	 * Static, so once destroyApp sets it, the loop in run exits for every instance, and a thread
	 * started later by createThread returns at once.
	 */
	private static boolean destroyed = false;
	public int state;
	private Thread thread;

	public CCMIDlet() {
		new Vector();
		SaveData.loadData();
		this.display = Display.getDisplay(this);
		SaveData.display = this.display;
		this.engine = new GameEngine(this);
		this.thread = new Thread(this);
		this.state = 1;
	}

	public void startApp() {
		this.display.setCurrent(this.engine);
		// startApp runs again after each pause, and a Thread may be started only once, so a second
		// start() without this guard would throw IllegalThreadStateException.
		if (!this.started) {
			this.thread.start();
			this.started = true;
		}
	}

	public void pauseApp() {
		pause();
	}

	public void destroyApp(boolean paramBoolean) {
		destroyed = true;
		if (this.engine != null) {
			GameEngine.shutdownGame();
		}
		notifyDestroyed();
	}

	/**
	 * join() blocks until run returns, which happens only after destroyed is set or an exception
	 * leaves the loop; the field is cleared so createThread can build a new thread.
	 */
	public void shutDownThread() {
		if (this.thread != null) {
			try {
				this.thread.join();
				this.thread = null;
			} catch (InterruptedException localInterruptedException) {
				localInterruptedException.printStackTrace();
			}
		}
	}

	/**
	 * Starts a thread only when the field is null, that is, before construction's thread exists or
	 * after shutDownThread cleared it.
	 */
	public void createThread() {
		if (this.thread == null) {
			this.thread = new Thread(this);
			this.thread.start();
		}
	}

	public void run() {
		try {
			while (!destroyed) {
				// 1: running, 2: resuming, 3: paused, 4: pausing
				switch (this.state) {
				case 1:
					this.engine.update();
					break;
				case 2:
					this.engine.resumeGame();
					this.state = 1;
					break;
				case 3:
					this.engine.drawContinuePrompt();
					break;
				// A pause request runs pauseGame exactly once, then state 3 keeps drawing the
				// prompt each tick until resume sets 2.
				case 4:
					this.engine.pauseGame();
					this.state = 3;
				}

				try {
					// The 40 ms sleep yields the CPU between ticks, so other threads get time to
					// run, and paces the ticks: the screens' timers assume frames of about 40 ms.
					Thread.sleep(40L);
				} catch (InterruptedException localInterruptedException) {
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	public void quit() {
		destroyApp(false);
	}

	public void resume() {
		this.state = 2;
	}

	/**
	 * Uses 4 rather than 3 so the loop calls pauseGame once before it settles in the paused state.
	 */
	public void pause() {
		this.state = 4;
	}
}
