/**
 * Draws one corner label and counts down by ImageCache.counter, the frame delta that CreditsScene
 * stores.
 */
public final class CountdownScreen extends Component {

    /**
     * When true, the label is string 28 at the right edge with align code 6; otherwise it is
     * string 27 at the left edge with code 5. Both sides use the same baseline, screenHeight - 8.
     */
    private boolean alignRight;
    private int remainingTime;

    public CountdownScreen(Activatable onFinish, boolean alignRight) {
        super(onFinish);
        this.alignRight = alignRight;
    }

    public final void prepare() {
        // Zeroing here makes isLeavingDone true at once.
        remainingTime = 0;
    }

    public final void drawFrame() {
        TextRenderer.selectFont(0);
        String text;

        int align;
        int x, y;

        if (alignRight) {
            text = Language.getString(28);
            x = SaveData.screenWidth
                    - ScreenScale.scaleWidth(5);
            y = SaveData.screenHeight - 7 - 1;
            align = 6;

        } else {
            text = Language.getString(27);
            x = ScreenScale.scaleWidth(5);
            y = SaveData.screenHeight - 7 - 1;
            align = 5;
        }
        TextRenderer.drawString(text, x, y, align);
        // The subtraction comes after drawing, so each drawFrame call consumes one frame. With
        // startTimer's 300 and a counter of 40, the seventh frame leaves 20 and the eighth leaves
        // -20, which makes isLeavingDone true.
        remainingTime -= ImageCache.counter;
    }

    public final boolean isLeavingDone() {
        if (remainingTime <= 0)
            return true;
        else
            return false;
    }

    public final void startTimer() {
        // startTimer is the only method that gives a positive time, so without it the screen
        // counts as finished at once.
        remainingTime = 300;
    }
}
