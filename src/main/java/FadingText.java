/**
 * Text item that slides in from x 0 to its laid-out x. While selected it draws in font 0 with a
 * blinking marker image to its left; otherwise it draws in font 1. When leaving, it waits a fixed
 * delay. prepare must run after itemX is laid out and before the other calls, because it records
 * targetX and sets visibleChars. Every timed step advances by ImageCache.counter.
 */
public class FadingText extends Component {

    public String text;
    public int visibleChars;
    private int exitDelay;
    private int slideOffset = 0;
    private int targetX = 0;
    private int blinkTimer;
    private boolean shown;

    public FadingText(Activatable action, String t) {
        super(action);
        text = t;
    }

    public final void drawFrame() {
        if (shown) {
            TextRenderer.selectFont(0);
            if (blinkTimer > 0) {
                SaveData.graphics.drawImage(ImageCache.sternImage, itemX - TextRenderer.stringWidth(text) - ImageCache.sternImage.getWidth() - 1, itemY, 0);
            }
        } else {
            TextRenderer.selectFont(1);
        }

        TextRenderer.drawString(text.substring(0, visibleChars), itemX, itemY, 18);

        // blinkTimer runs down from 500 to below -500 and then restarts, so the marker shows only
        // while the timer is positive.
        blinkTimer -= ImageCache.counter;
        if (blinkTimer < -500) {
            blinkTimer = 500;
        }

    }

    public final void onSelected() {
        shown = true;
    }

    public final void onDeselected() {
        shown = false;
    }

    public final boolean isSelectable() {
        if (super.action != null && !super.action.isEnabled()) {
            return false;
        }
        return true;
    }

    public void prepare() {
        visibleChars = text.length();
        TextRenderer.stringWidth(text);
        itemHeight = TextRenderer.getFontHeight();
        exitDelay = 107;
        slideOffset = targetX = itemX;
        // itemX becomes 0 here, and isEnteringDone moves it back. Example: target 120 with counter
        // 50 gives 50, then 100, then 120 and true.
        itemX = targetX - slideOffset;
        blinkTimer = 500;
    }

    // Slides the text towards its target x position.
    public final boolean isEnteringDone() {
        slideOffset -= ImageCache.counter;
        slideOffset = slideOffset >= 0 ? slideOffset : 0;
        itemX = targetX - slideOffset;
        if (slideOffset == 0) {
            return true;
        }
        return false;
    }

    public final boolean isLeavingDone() {
        onDeselected();
        if (exitDelay > 0) {
            exitDelay -= ImageCache.counter;
        }
        exitDelay = exitDelay < 0 ? 0 : exitDelay;
        if (exitDelay == 0) {
            return true;
        }
        return false;
    }
}
