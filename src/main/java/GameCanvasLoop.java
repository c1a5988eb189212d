/*
 * Runs update and flushes the canvas about five times a second on its own thread until stop clears
 * the flag. Subclasses override update to draw each frame.
 */
import javax.microedition.lcdui.game.GameCanvas;

public class GameCanvasLoop implements Runnable {

    /*
     *  The "thread" object is a Thread that executes this Runnable. 
     */
    private volatile boolean running = false;
    private Thread thread;
    public GameCanvas canvas;

    public void run() {
        while (running) {
            update();
            if (canvas != null) {
                canvas.flushGraphics();
            }
            try {
                // 200 ms pause; an interrupt or any other exception here ends the loop.
                Thread.sleep(40 * 5);
            } catch (Exception e) {
                running = false;
            }
        }
    }

    public void update() {
        
        System.out.println("loading thread ..." + System.currentTimeMillis());
    }

    public final void stop() {
        running = false;
    }

    public final void start() {
        running = true;
        thread = new Thread(this);
        thread.start();
    }
}
