/*
 * Holds four interface images in static fields so any class can reach them; load reads them from
 * resources and unload drops the references. One failing image ends load silently, leaving it and
 * the images after it unchanged.
 */
import javax.microedition.lcdui.Image;

public final class ImageCache {
  
public static Image sternImage;
public static Image arrowYellow;
public static Image arrowGrey;
public static Image sternGrey;
public static int counter;

public ImageCache() {
}

public final static void load() {
  try {
    sternImage = Image.createImage("/contentTankRaid/interface/stern.png");
    sternGrey = Image.createImage("/contentTankRaid/interface/stern_grey.png");
    arrowYellow = Image.createImage("/contentTankRaid/interface/arrow_yellow.png");
    arrowGrey = Image.createImage("/contentTankRaid/interface/arrow_grey.png");
  } catch (Exception exception) {}
}

public final static void unload() {
  sternImage = null;
  sternGrey = null;
  arrowYellow = null;
  arrowGrey = null;
}

}
