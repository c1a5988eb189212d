/**
 * Framed text box at boxX, boxY, sized boxWidth by boxHeight.
 */
public class MessageBox extends Behavior {
    /**
     * padX and padY are static, so building any MessageBox replaces the padding used by every box.
     */
    public static byte padX = 5;
    public static byte padY = 5;
    public String[] lines;
    /**
     * pageLines is how many lines drawFrame shows, starting at textOffset.
     */
    public short pageLines = 1;
    public short textOffset = 0;

    /**
     * Position and width go to inherited fields, while the padding arguments overwrite the shared
     * static padding.
     */
    public MessageBox(int x, int y, int width, int height, byte paddingX, byte paddingY) {
        super.boxX = x;
        super.boxY = y;
        super.boxWidth = width;
        this.boxHeight = height;
        padX = paddingX;
        padY = paddingY;
    }

    /**
     * The array is kept by reference, so clearLines later nulls the caller's own entries.
     */
    public void setLines(String[] newLines) {
        lines = newLines;
    }

    public void scrollUp() {
    }

    public void scrollDown() {
    }

    public void drawFrame() {
        SaveData.graphics.setColor(0x93DB31);
        // In MIDP, drawRect covers width+1 by height+1 pixels and fillRect covers width by height.
        // The fill below therefore leaves the right and bottom edges of the dark rectangle
        // visible. With boxX 0 and boxWidth 100, the dark edge lies at column 99 and the fill ends
        // at column 98.
        SaveData.graphics.drawRect(super.boxX + 1, super.boxY + 1, super.boxWidth - 2, boxHeight - 2);
        SaveData.graphics.setColor(0x456E0E);
        SaveData.graphics.drawRect(super.boxX + 2, super.boxY + 2, super.boxWidth - 3, boxHeight - 3);
        SaveData.graphics.setColor(0x6EA720);
        SaveData.graphics.fillRect(super.boxX + 2, super.boxY + 2, super.boxWidth - 3, boxHeight - 3);
        SaveData.graphics.setColor(0);
        // The black rounded outline is drawn last, over the full box, so it sits on top of the
        // frame and fill.
        SaveData.graphics.drawRoundRect(super.boxX, super.boxY, super.boxWidth, boxHeight, 5, 5);
        // Draws lines from textOffset to textOffset + pageLines - 1 inclusive; pageLines is the
        // number of lines shown.
        TextRenderer.drawLines(lines, super.boxX + padX, super.boxY + padY, textOffset, pageLines + textOffset - 1);
    }

    /**
     * Each time the box is prepared, the view returns to the first line.
     */
    public final void prepare() {
        textOffset = 0;
    }

    public final boolean isEnteringDone() {
        return true;
    }

    public final boolean isLeavingDone() {
        return true;
    }

    /**
     * The entries of the shared array are nulled before the reference is dropped.
     */
    public void clearLines() {
        if (lines != null) {
            for (int i = 0; i < lines.length; i++) {
                lines[i] = null;
            }
        }
        lines = null;
    }

}
