/*
 * An abstract render, update and release surface; createRenderer always returns a new Renderer3D.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Scene {
	public abstract void render(Graphics paramGraphics);

	public abstract void release();

	public abstract void update();

	public static Scene createRenderer() {
		return new Renderer3D();
	}
}
