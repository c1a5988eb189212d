/*
 * Checks NameEditor over 8 cells: A steps down to 9 and Z up to 0, an empty cell increments to A,
 * a cleared cell reads back as a space, and the cursor stops at cell 7.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NameEditorTest {

    @Test
    public void cellsCycleLettersAndDigitsAndReadBack() {
        NameEditor editor = new NameEditor((byte) 8);
        editor.setText("AZ");
        editor.decrementCell();
        assertEquals('9', editor.charAt((byte) 0));
        editor.incrementCell();
        assertEquals('A', editor.charAt((byte) 0));
        editor.moveRight();
        editor.incrementCell();
        assertEquals('0', editor.charAt((byte) 1));
        editor.moveRight();
        editor.incrementCell();
        editor.moveLeft();
        editor.clearCell();
        assertEquals("A A", editor.getText());
        for (int i = 0; i < 10; i++) {
            editor.moveRight();
        }
        editor.incrementCell();
        assertEquals('A', editor.charAt((byte) 7));
    }
}
