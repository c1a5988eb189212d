/**
 * Base screen state with permissive defaults; tick is forwarded to the host only when one is set.
 */
public class Component
{
	// Reference to the managing host
	public Activatable owner;

	public int itemX;
	public int itemY;
	public int itemHeight;

	public Component(Activatable host) {
		owner = host;
	}

	public boolean isSelectable() {
		return true;
	}

	public void drawFrame() {
	}

	public boolean isEnteringDone() {
		return true;
	}

	public void onSelected() {
	}

	public void onDeselected() {
	}

	// Forwards the tick to the host
	public void tick() {
		if (owner != null) {
			owner.start();
		}
	}

	public boolean isLeavingDone() {
		return true;
	}

	public void prepare() {
	}
}
