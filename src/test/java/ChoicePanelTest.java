/*
 * Checks that ChoicePanel pages through fifteen option lines six at a time and stops at the last
 * page, after MenuTest.screen prepares the screen it draws on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChoicePanelTest {

    @BeforeClass
    public static void screen() {
        MenuTest.screen();
    }

    @Test
    public void pagesThroughLongText() {
        ChoicePanel dialog = new ChoicePanel();
        // 15 lines: a page holds 7, but 15 % 7 == 1, so pages of 6 keep the last page from one line.
        String[] lines = new String[15];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = "LINE " + i;
        }
        dialog.setOptionsForSide(lines, true);
        dialog.drawFrame();
        assertTrue(dialog.hasMoreBelow());
        dialog.scrollDown();
        assertEquals(6, dialog.textOffset);
        dialog.scrollDown();
        assertEquals(12, dialog.textOffset);
        assertFalse(dialog.hasMoreBelow());
        dialog.scrollDown();
        assertEquals(12, dialog.textOffset);
        dialog.drawFrame();
        dialog.scrollUp();
        assertEquals(6, dialog.textOffset);
    }
}
