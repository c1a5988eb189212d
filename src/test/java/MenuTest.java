/*
 * Drives menu screens through a PhaseList, one stepCurrent call per frame, after a class-wide
 * setup gives TextRenderer a 176x220 offscreen graphics, a font and the loaded language and
 * images. Menu items carry Activatables from action that count their starts in runs, so the tests
 * can check which item a key sequence selects and runs, how the bottom labels act, and how far a
 * text page scrolls.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    /**
     * Start counts by action id; static, so they would carry over between tests, and only
     * keysMoveSelectAndGoBack uses them.
     */
    static int[] runs = new int[5];

    @BeforeClass
    public static void screen() {
        Device.start();
        SaveData.graphics = Image.createImage(176, 220).getGraphics();
        SaveData.screenWidth = 176;
        SaveData.screenHeight = 220;
        TextRenderer.setGraphics(SaveData.graphics);
        TextRenderer.addFont("/contentTankRaid/interface/tr_silkscreen_8_outline.png");
        TextRenderer.setFontHeight(12, 0);
        TextRenderer.setFontSpacing(0, 0);
        ScreenScale.setScreenSize(176, 220);
        new Language().loadLanguage(0);
        ImageCache.load();
        ImageCache.counter = 40;
    }

    static Activatable action(final int id, final boolean enabled) {
        return new Activatable() {
            public void start() {
                runs[id]++;
            }

            public boolean isEnabled() {
                return enabled;
            }
        };
    }

    static void frames(PhaseList list, int n) {
        for (int i = 0; i < n; i++) {
            list.stepCurrent();
        }
    }

    @Test
    public void keysMoveSelectAndGoBack() {
        PhaseList list = new PhaseList();
        StateMachine scene = new TimedScreen();
        Widget menu = new BottomBar();
        menu.addItem(new FadingText(action(0, false), "PROMPT"));
        menu.addItem(new FadingText(action(1, true), "PLAY"));
        menu.addItem(new FadingText(action(2, true), "HELP"));
        menu.addItem(new FadingText(action(3, true), "EXIT"));
        scene.visual = menu;
        scene.rightLabel = new CountdownScreen(action(4, true), true);
        scene.leftLabel = new CountdownScreen(null, false);
        list.add(scene);
        frames(list, 40);
        assertEquals(3, scene.state);
        assertEquals(1, menu.currentIndex);
        // The disabled item 0 is never selected: from 2, two steps back give 1 then 3, and two
        // steps on give 1 then 2.
        list.nextInCurrent();
        assertEquals(2, menu.currentIndex);
        list.previousInCurrent();
        list.previousInCurrent();
        assertEquals(3, menu.currentIndex);
        list.nextInCurrent();
        list.nextInCurrent();
        assertEquals(2, menu.currentIndex);
        list.chooseInCurrent();
        frames(list, 40);
        assertEquals(1, runs[2]);
        assertEquals(0, runs[0] + runs[1] + runs[3] + runs[4]);
        assertEquals(3, scene.state);
        // Action 4 belongs to the right label: 5 frames after stopCurrent it has not run, and by
        // 15 it has run once.
        list.stopCurrent();
        frames(list, 5);
        assertEquals(0, runs[4]);
        frames(list, 10);
        assertEquals(1, runs[4]);
        assertEquals(1, runs[2]);
    }

    @Test
    public void textPageScrollsByLine() {
        PhaseList list = new PhaseList();
        StateMachine page = new TimedScreen();
        Widget menu = new BottomBar();
        ListPanel text = new ListPanel();
        text.setLines(new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"});
        // With the panel as controller, next and previous scroll its text by one line each.
        menu.controller = text;
        page.visual = menu;
        list.add(page);
        frames(list, 2);
        assertEquals(3, page.state);
        list.nextInCurrent();
        list.nextInCurrent();
        assertEquals(2, text.textOffset);
        list.previousInCurrent();
        assertEquals(1, text.textOffset);
        // Ten more steps from offset 1 would reach 11, but the offset is held at 12 minus
        // pageLines.
        for (int i = 0; i < 10; i++) {
            list.nextInCurrent();
        }
        assertEquals(12 - text.pageLines, text.textOffset);
    }
}
