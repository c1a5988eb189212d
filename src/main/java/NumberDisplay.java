/*
 * Draws integers as rows of digit images. loadDigits loads number_0 to number_9 once,
 * drawNumberAligned pads the text with zeros and draws each digit's image while moving a cursor,
 * and unloadDigits drops them. The images and cursor are static and shared, so drawing must follow
 * loadDigits.
 */
import javax.microedition.lcdui.Image;

public final class NumberDisplay {

    private static Image[] digitImages;
    private static String pendingText = "";
    private static int cursorX;
    private static Image currentDigit;

    private NumberDisplay() {
    }

    /**
     * The size of digit 1 stands for every digit; 0 while no images are loaded.
     */
    public static int getDigitHeight() {
        return digitImages != null?digitImages[1].getHeight() : 0;
    }

    public static int getDigitWidth() {
        return digitImages != null?digitImages[1].getWidth() : 0;
    }

    public static void loadDigits() {
        // Repeated calls keep the images already loaded.
        if(digitImages == null) {
            digitImages = new Image[10];

            for(int i = 0; i < digitImages.length; ++i) {
                digitImages[i] = ScreenScale.loadScaledImage((new StringBuffer()).append("/contentTankRaid/interface/numbers/number_").append(i).append(".png").toString());
            }
        }

    }

    public static void unloadDigits() {
        for(int i = 0; i < digitImages.length; ++i) {
            digitImages[i] = null;
        }

        digitImages = null;
        currentDigit = null;
    }

    public static void drawNumber(int value, int x, int y) {
        drawNumberAligned(value, x, y, 0, true);
    }

    public static void drawNumberAligned(int value, int x, int y, int minDigits, boolean leftAligned) {
        pendingText = Integer.toString(value);
        NumberDisplay.cursorX = x;


        // Pads on the left: value 7 with minDigits 3 becomes "007".
        while(pendingText.length() < minDigits) {
            pendingText = (new StringBuffer()).append("0").append(pendingText).toString();
        }

        // Left-aligned text runs right from x with anchor 0; otherwise digits go from last to
        // first, each anchored TOP|RIGHT (24) at the cursor, which then moves left by that digit's
        // width.
        if(leftAligned) {
            for(int i = 0; i < pendingText.length(); ++i) {
                currentDigit = digitImages[Character.digit(pendingText.charAt(i), 10)];
                SaveData.graphics.drawImage(currentDigit, NumberDisplay.cursorX, y, 0);
                NumberDisplay.cursorX += currentDigit.getWidth();
            }
        } else {
            for(int i = pendingText.length() - 1; i >= 0; --i) {
                currentDigit = digitImages[Character.digit(pendingText.charAt(i), 10)];
                SaveData.graphics.drawImage(currentDigit, NumberDisplay.cursorX, y, 24);
                NumberDisplay.cursorX -= currentDigit.getWidth();
            }
        }

    }

}
