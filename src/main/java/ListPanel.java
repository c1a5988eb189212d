public final class ListPanel extends MessageBox
{
    private static final byte padding = (byte) ScreenScale.scaleWidth(6);
    private static final byte margin = (byte) ScreenScale.scaleHeight(4);
    private static final short minHeight = (short) (SaveData.screenHeight * 1 / 5);
    private static final short maxHeight = (short) (SaveData.screenHeight * 1 / 2);
    private static final short panelWidth = (short) (SaveData.screenWidth * 3 / 4);
    public static final short innerWidth = (short) (panelWidth - 2 * padding);

    public ListPanel()
    {
        super(
                (SaveData.screenWidth - panelWidth) >> 1,
                SaveData.screenHeight * 1 / 3,
                innerWidth + 2 * padding,
                minHeight,
                padding,
                margin);
    }

    public final void setLines(String[] lines)
    {
        super.setLines(lines);
        
        // calculate height, grown up to maxHeight when above minHeight
        int heightBuff = (lines.length * TextRenderer.getFontHeight()) + 2 * margin;
        // A list too short for minHeight snaps to minHeight, as in ChoicePanel.
        boxHeight = heightBuff > minHeight ? (heightBuff > maxHeight ? maxHeight : heightBuff) : minHeight;
        // calculate max lines
        pageLines = (short) ((boxHeight - 2 * margin) / TextRenderer.getFontHeight());
        // the scroll offset stays unchanged
    }

    /**
     * Scrolls one line at a time, not a page.
     */
    public final void scrollUp()
    {
        if (textOffset > 0)
            textOffset--;
    }

    public final void scrollDown()
    {
        // scrolling available?
        if (textOffset < lines.length - pageLines)
            textOffset++;
    }
}
