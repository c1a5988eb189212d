/*
 * Draws a splash image and a logo centred across the screen and moves them with a short bounce
 * before the screen may start. prepare sets the offset to 100 while bouncing is on. Each canStart
 * call advances the motion one step and returns true once the second landing is done. drawFrame
 * subtracts the full offset from the splash position but only half of it from the logo position.
 * The images are static and are replaced each time the constructor runs.
 */
import javax.microedition.lcdui.Image;

public final class SplashScreen extends ActionHooks {
    private static int splashHeight;
    private boolean bouncing = true;
    private int bounceY;
    private int previousY;
    private boolean hasBounced;
    private static Image splashImage;
    private static Image logoImage;

    public SplashScreen() {
        splashImage = ScreenScale.loadScaledImage("/contentTankRaid/interface/splash_metal.png");
        logoImage = ScreenScale.loadScaledImage("/contentTankRaid/interface/splash_logo.png");
        // splashHeight is the splash image height less a scaled 8, and both images are centred on
        // it.
        splashHeight = splashImage.getHeight() - ScreenScale.scaleHeight(8);
    }

    public final void drawFrame() {
        // Anchor 3 is HCENTER | VCENTER in MIDP, so the images are centred on the given point.
        SaveData.graphics.drawImage(splashImage, SaveData.screenWidth >> 1, splashHeight - bounceY, 3);
        SaveData.graphics.drawImage(logoImage, SaveData.screenWidth >> 1, splashHeight - (bounceY >> 1), 3);
    }

    public final void prepare() {
        if (bouncing) {
            previousY = 100;
            bounceY = 100;
            hasBounced = false;
        } else {
            previousY = 0;
            bounceY = 0;
            return;
        }
    }

    public final boolean canStart() {
        int earlierY;
        if (!bouncing) {
            return true;
        }
        earlierY = previousY;
        previousY = bounceY;
        // Each step repeats the last change minus 1. For example, with previousY 5 and bounceY 2,
        // the result is 2 + 2 - 5 - 1 = -2. bounceY is then clamped to 0, previousY becomes -2,
        // and the next call gives 1.
        bounceY = (bounceY + bounceY) - earlierY - 1;
        // finished after the second landing
        if (bounceY < 0) {
            bounceY = 0;
            previousY = -previousY;
            if (hasBounced) {
                bouncing = false;
                return true;
            }
            hasBounced = true;
        }
        return false;
    }

    public final boolean canEnd() {
        return true;
    }

}
