/*
 * Runs a menu strip along the bottom of the screen, either as a list of items stacked upward above
 * the bar or as a single controller that does its own layout. reset lays out and deselects;
 * isReady is polled until every item has finished entering and then selects the first selectable
 * one; isComplete is polled until all have left. Navigation is accepted only between a true
 * isReady and the next reset or isComplete, and each step lights the matching arrow under the bar
 * for a while.
 */
import javax.microedition.lcdui.Graphics;

public final class BottomBar extends Widget {
	private static final int itemRightX;
	private int nextY;
	private boolean ready;
	private int rightBlink;
	private int leftBlink;

	public final void reset() {
		if (controller == null) {
			this.currentIndex = 0;
			if (items == null) {
				return;
			}
			// Items are stacked from the last one upward, starting 28 pixels above the bottom
			// edge: with heights 20 and 30, the last item gets y = H-58 and the first y = H-78.
			nextY = SaveData.screenHeight - 28;
			int n = items.length - 1;
			while (true) {
				while (n >= 0) {
					items[n].itemX = itemRightX;
					items[n].prepare();
					items[n].itemY = nextY - items[n].itemHeight;
					nextY -= items[n].itemHeight;
					items[n].onDeselected();
					--n;
				}
				nextY -= 4;
				break;
			}
		} else {
			controller.prepare();
		}
		ready = false;
	}

	public final boolean isReady() {
		if (controller == null) {
			boolean b = true;
			int n = 0;
			// Stops at the first item still entering; only when all are done does the first
			// selectable item get onSelected and become currentIndex.
			while (items != null && n < items.length && b) {
				b &= items[n].isEnteringDone();
				++n;
			}
			if (b && items != null) {
				int i = 0;
				while (i < items.length) {
					if (items[i].isSelectable()) {
						items[i].onSelected();
						this.currentIndex = i;
						break;
					} else {
						++i;
					}
				}
			}
			ready = b;
			return b;
		} else {
			ready = controller.isEnteringDone();
			return ready;
		}
	}

	public final boolean isComplete() {
		ready = false;
		if (controller == null) {
			if (items == null) {
				return true;
			}
			boolean b = true;
			int i = items.length - 1;
			while (i >= 0 && b) {
				b &= items[i].isLeavingDone();
				--i;
			}
			return b;
		} else {
			return controller.isLeavingDone();
		}
	}

	public static void drawBar(boolean bottom) {
		if (bottom) {
			// A 14-pixel band with two one-pixel lines on its inner edge: the bottom variant puts
			// them above the band, the top variant below it.
			final int barTop = SaveData.screenHeight - 14;
			SaveData.graphics.setColor(-10910425);
			SaveData.graphics.fillRect(0, barTop, SaveData.screenWidth, 14);
			SaveData.graphics.setColor(-5450893);
			SaveData.graphics.drawLine(0, barTop - 1, SaveData.screenWidth, barTop - 1);
			SaveData.graphics.setColor(0);
			SaveData.graphics.drawLine(0, barTop - 2, SaveData.screenWidth, barTop - 2);
		} else {
			SaveData.graphics.setColor(-10910425);
			SaveData.graphics.fillRect(0, 0, SaveData.screenWidth, 14);
			SaveData.graphics.setColor(-5450893);
			SaveData.graphics.drawLine(0, 14, SaveData.screenWidth, 14);
			SaveData.graphics.setColor(0);
			SaveData.graphics.drawLine(0, 15, SaveData.screenWidth, 15);
		}
	}

	public final void drawAll() {
		super.drawAll();
		drawBar(true);
		if (items != null || controller != null) {
			// Each blink counter drops by ImageCache.counter per drawn frame and shows the yellow
			// arrow while positive, so 100 with a counter of 25 lasts four frames. The drawRegion
			// arrow is turned 180 degrees (transform 3) and starts at mid-screen, while the
			// drawImage arrow ends there.
			if (rightBlink > 0) {
				SaveData.graphics.drawRegion(ImageCache.arrowYellow, 0, 0, ImageCache.arrowYellow.getWidth(),
						ImageCache.arrowYellow.getHeight(), 3, SaveData.screenWidth >> 1, SaveData.screenHeight - 7, 6);
				rightBlink -= ImageCache.counter;
			} else {
				SaveData.graphics.drawRegion(ImageCache.arrowGrey, 0, 0, ImageCache.arrowGrey.getWidth(),
						ImageCache.arrowGrey.getHeight(), 3, SaveData.screenWidth >> 1, SaveData.screenHeight - 7, 6);
			}
			if (leftBlink > 0) {
				SaveData.graphics.drawImage(ImageCache.arrowYellow,
						(SaveData.screenWidth >> 1) - ImageCache.arrowYellow.getWidth(), SaveData.screenHeight - 7, 6);
				leftBlink -= ImageCache.counter;
			} else {
				SaveData.graphics.drawImage(ImageCache.arrowGrey,
						(SaveData.screenWidth >> 1) - ImageCache.arrowGrey.getWidth(), SaveData.screenHeight - 7, 6);
			}
		}
	}

	public final void selectNext() {
		if (ready) {
			super.selectNext();
			leftBlink = 100;
		}
	}

	public final void selectPrevious() {
		if (ready) {
			super.selectPrevious();
			rightBlink = 100;
		}
	}

	public final void activateCurrent() {
		super.activateCurrent();
	}

	static {
		// Computed once at class load as 10 scaled units left of the right screen edge.
		itemRightX = SaveData.screenWidth - ScreenScale.scaleWidth(10);
	}

}
