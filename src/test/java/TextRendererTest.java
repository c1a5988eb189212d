/*
 * Gives TextRenderer a 176x220 offscreen graphics and one bitmap font, height 12 and spacing 0,
 * once for the class, then checks string widths and word wrapping.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextRendererTest {

    @BeforeClass
    public static void font() {
        Device.start();
        TextRenderer.setGraphics(Image.createImage(176, 220).getGraphics());
        TextRenderer.addFont("/contentTankRaid/interface/tr_silkscreen_8_outline.png");
        TextRenderer.setFontHeight(12, 0);
        TextRenderer.setFontSpacing(0, 0);
    }

    @Test
    public void measuresEachGlyphAndTheSpace() {
        int letter = TextRenderer.stringWidth("A");
        assertTrue(letter > 1);
        // With spacing 0 the space is 3 pixels wide and adds no gap, so "A A" is two letters plus
        // 3.
        assertEquals(3, TextRenderer.stringWidth(" "));
        assertEquals(2 * letter + 3, TextRenderer.stringWidth("A A"));
        assertEquals(12, TextRenderer.getFontHeight());
    }

    @Test
    public void wrapsAtSpacesWithinTheWidth() {
        String text = "AAAA BBBB CCCC DDDD EEEE\nFF";
        int width = TextRenderer.stringWidth("AAAA BBBB ") + 2;
        String[] lines = TextRenderer.wrapLines(text, width);
        assertEquals("AAAA", lines[0]);
        assertEquals("BBBB", lines[1]);
        assertEquals("EEEE", lines[4]);
        assertEquals("FF", lines[5]);
        assertEquals(6, lines.length);
        for (int i = 0; i < lines.length; i++) {
            assertTrue(TextRenderer.stringWidth(lines[i]) < width);
        }
    }
}
