/**
 * Base menu item with permissive defaults; tick starts the item's action only when one is set.
 */
public class Component
{
	// The action that tick starts; may be null
	public Activatable action;

	public int itemX;
	public int itemY;
	public int itemHeight;

	public Component(Activatable action) {
		this.action = action;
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

	// Starts the action
	public void tick() {
		if (action != null) {
			action.start();
		}
	}

	public boolean isLeavingDone() {
		return true;
	}

	public void prepare() {
	}
}
