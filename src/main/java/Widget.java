/**
 * Holds an array of Component items with one selected index and moves that selection with
 * wrap-around, calling onDeselected on the old item and onSelected on the new one. When controller
 * is set, navigation, drawing, reset and the readiness checks go to it instead. reset() puts
 * currentIndex on the first selectable item. activateCurrent and getCurrent use items even when
 * controller is set.
 */
public class Widget {

	public int currentIndex;
	public Component[] items;
	public Behavior controller;

	/**
	 * Deselects the current item, then walks forward with wrap-around. The first item whose
	 * isSelectable() is true gets onSelected().
	 */
	public void selectNext() {
		if (controller == null) {
			if (items == null) {
				return;
			}
			items[currentIndex].onDeselected();
			// Taking items.length + 1 steps lets a lone selectable current item be reached again.
			// With 3 items starting at 0 and none selectable, nothing is selected and currentIndex
			// ends at 1.
			for (int i = 0; i < items.length + 1; i++) {
				currentIndex++;
				if (currentIndex >= items.length) {
					currentIndex = 0;
				}
				if (items[currentIndex].isSelectable()) {
					items[currentIndex].onSelected();
					return;
				}
			}
		} else {
			controller.scrollDown();
		}
	}

	public void selectPrevious() {
		if (controller == null) {
			if (items == null) {
				return;
			}
			items[currentIndex].onDeselected();
			for (int i = 0; i < items.length + 1; i++) {
				// Mirror of selectNext: with 3 items starting at 0 and none selectable,
				// currentIndex ends at 2.
				currentIndex--;
				if (currentIndex < 0) {
					currentIndex = items.length - 1;
				}
				if (items[currentIndex].isSelectable()) {
					items[currentIndex].onSelected();
					return;
				}
			}
		} else {
			controller.scrollUp();
		}
	}

	public void activateCurrent() {
		if (items == null) {
			return;
		}
		// currentIndex must be in range.
		items[currentIndex].tick();
	}

	public final void addItem(Component item) {
		if (items == null) {
			items = new Component[1];
			items[0] = item;
			return;
		}
		// Each add copies the whole array into one a slot longer, so the new item always lands
		// last.
		Component[] buffer = new Component[items.length + 1];
		System.arraycopy(items, 0, buffer, 0, items.length);
		buffer[items.length] = item;
		items = buffer;
	}

	public void drawAll() {
		if (controller == null) {
			if (items == null) {
				return;
			}
			for (int i = 0; i < items.length; i++) {
				items[i].drawFrame();
			}
		} else {
			controller.drawFrame();
		}
	}

	/**
	 * Calls prepare and then onDeselected on every item, then selects the first selectable item. If
	 * none is, currentIndex stays 0.
	 */
	public void reset() {
		if (controller == null) {
			currentIndex = 0;
			if (items == null) {
				return;
			}
			for (int i = 0; i < items.length; i++) {
				items[i].prepare();
				items[i].onDeselected();
			}
			for (int i = 0; i < items.length; i++) {
				if (items[i].isSelectable()) {
					items[i].onSelected();
					currentIndex = i;
					return;
				}
			}
		} else {
			controller.prepare();
		}
	}

	public boolean isReady() {
		if (controller == null) {
			boolean ready = true;
			// With items null or empty the loop never runs and the result is true.
			for (int i = 0; items != null && i < items.length; i++) {
				ready &= items[i].isEnteringDone();
			}
			return ready;
		}
		return controller.isEnteringDone();
	}

	public boolean isComplete() {
		if (controller == null) {
			boolean complete = true;
			for (int i = 0; items != null && i < items.length; i++) {
				complete &= items[i].isLeavingDone();
			}
			return complete;
		}
		return controller.isLeavingDone();
	}

	public final Component getCurrent() {
		if (items == null) {
			return null;
		}
		return items[currentIndex];
	}

}
