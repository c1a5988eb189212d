/*
 * Scales lengths and images from a 176x220 layout to the real screen size. setScreenSize must run
 * first, since the sizes and ratios start at zero. The scale methods then multiply by the stored
 * ratios, and loadScaledImage resizes each loaded image by nearest-neighbour sampling unless the
 * screen is exactly 176x220.
 */
import javax.microedition.lcdui.Image;

public final class ScreenScale {
    private static float scaleX;
    private static float scaleY;
    private static int screenWidth;
    private static int screenHeight;

    // Graphics are authored for a 176x220 screen and scaled to the actual size.
    public static void setScreenSize(int width, int height) {
        ScreenScale.screenWidth = width;
        ScreenScale.screenHeight = height;
        scaleX = ScreenScale.screenWidth / 176.0f;
        scaleY = ScreenScale.screenHeight / 220.0f;
    }

    /**
     * Truncates toward zero. On a 240-wide screen the ratio is about 1.364, so 10 becomes 13.
     */
    public static int scaleWidth(int value) {
        return (int)(scaleX * value);
    }

    public static int scaleHeight(int value) {
        return (int)(scaleY * value);
    }

    /**
     * Returns null if the image cannot be loaded. If resizing throws, it returns the unscaled
     * image, since image keeps the loaded one until createRGBImage succeeds.
     */
    public static Image loadScaledImage(String path) {
        Image image = null;

        try {
            image = loadImage(path);
            if (screenWidth != 176 || screenHeight != 220) {
                float fx = screenWidth / 176.0f;
                float fy = screenHeight / 220.0f;
                int width = image.getWidth();
                int height = image.getHeight();
                int[] pixels = new int[width * height];
                // The target size truncates each dimension; for example, a 40x30 image on a
                // 240x320 screen becomes 54x43.
                int[] scaled = new int[(int)(width * fx) * (int)(height * fy)];
                image.getRGB(pixels, 0, width, 0, 0, width, height);
                int[] scaledPixels;
                // Alpha processing is on, so transparent pixels stay transparent.
                image = Image.createRGBImage(scaledPixels = resampleNearest(pixels, scaled, width, (int)(width * fx)),
                      (int)(width * fx), (int)(height * fy), true);
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return image;
    }

    // Nearest-neighbour resampling of src into dst.
    private static int[] resampleNearest(int[] src, int[] dst, int srcWidth, int dstWidth) {
        int srcHeight = src.length / srcWidth;
        int dstHeight = dst.length / dstWidth;

        for (int x = 0; x < dstWidth; x++) {
            for (int y = 0; y < dstHeight; y++) {
                // Integer division occurs before floor, so floor has no effect. A destination
                // width or height of 1 reads the first column or row.
                dst[x + y * dstWidth] = src[(int)Math.floor(x * (srcWidth - 1) / Math.max(dstWidth - 1, 1)) + (int)Math.floor(y * (srcHeight - 1) / Math.max(dstHeight - 1, 1)) * srcWidth];
            }
        }

        return dst;
    }

    /**
     * Returns null on any failure, such as an absent resource.
     */
    public static Image loadImage(String path) {
        Image image = null;

        try {
            image = Image.createImage(path);
        } catch (Exception e) {
        }

        return image;
    }
}
