/*
 * Loads one texture per path, adding .png to each name, with replace blending and repeat wrapping
 * in both directions, into textures in the same order. A null path array leaves textures itself
 * null.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Texture2D;

public final class TextureArray
    extends TextureProvider
{
        public Texture2D[] textures;
	public TextureArray(String[] strings)
	{
		if (strings != null)
		{
			textures = new Texture2D[strings.length];
			for (int i = 0; i < strings.length; i++)
			{
				try
				{
					Image img = Image.createImage(strings[i] + ".png");
					Image2D texImage = new Image2D(Image2D.RGBA, img);
					textures[i] = new Texture2D(texImage);
					textures[i].setBlending(Texture2D.FUNC_REPLACE);
					textures[i].setWrapping(Texture2D.WRAP_REPEAT, Texture2D.WRAP_REPEAT);
				}
				catch (Exception exception)
				{
					// A failed image leaves only its own slot empty.
					exception.printStackTrace();
				}
			}
		}
	}
}
