/*
 * Implements Scene with the M3G Graphics3D singleton. render binds it to a 2D Graphics, update
 * clears only the depth buffer through a shared Background, and release unbinds it, so the three
 * calls are meant to run in that order.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;

public final class Renderer3D extends Scene {
	public static Graphics3D graphics3D;
	private static Background background;
	
	public Renderer3D() {
	    graphics3D = Graphics3D.getInstance();
	    // background is static, so it is built once and shared by every instance. With colour
	    // clearing off, anything already drawn to the target stays under the 3D layer.
	    if (background == null) {
	    	background = new Background();
	    	background.setColorClearEnable(false);
	    	background.setDepthClearEnable(true);
	    }
	}

	public final void render(Graphics g) {
		try {
			graphics3D.bindTarget(g);
		} catch (Exception e) {
			// If binding fails, the target is released at once and render returns without a bound
			// target.
			graphics3D.releaseTarget();
			return;
		}
	}

	public final void update() {
		try {
			graphics3D.clear(background);
		} catch (Exception e) {
		}
	}

	public final void release() {
	    graphics3D.releaseTarget();
	}
}
