/*
 * Shows a centred dialog panel with a heading, a page of text lines and an animated portrait
 * beside it: a general when the side is friendly, a dictator otherwise. setLines or
 * setOptionsForSide fixes the page size and returns to the first page, and drawFrame redraws the
 * panel each frame. The scroll methods move textOffset a whole page at a time. The portrait images
 * and arrow are static, so they are shared by all panels: each constructor reloads them and
 * clearLines releases them.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ChoicePanel extends MessageBox
{
	/**
	 * These sizes are fixed once, when the class loads, from the screen size, for example a
	 * 320-pixel screen height gives minHeight 64 and maxHeight 160.
	 */
	private static final byte padding = (byte) ScreenScale.scaleWidth(6);
	private static final byte margin = (byte) ScreenScale.scaleHeight(6);
	private static final byte headingHeight = (byte) (margin + TextRenderer.getFontHeight());
	private static final short minHeight = (short) (SaveData.screenHeight * 1 / 5);
	private static final short maxHeight = (short) (SaveData.screenHeight * 1 / 2);
	private static final short panelWidth = (short) (SaveData.screenWidth * 3 / 4);
	public static final short innerWidth = (short) (panelWidth - 2 * padding);
	
	private boolean friendly;
	private short frameIndex = 0;
	
	/**
	 * The fixed seed makes the portrait frames follow the same random sequence on every run.
	 */
	private static Random random = new Random(0);
	private static Image[] generalImages;
	private static Image[] dictatorImages;
	private static Sprite arrowSprite;

	public ChoicePanel()
	{
		// Centres the panel across the screen and starts it a third of the way down, at minHeight.
		super(
				(SaveData.screenWidth - panelWidth) >> 1,
				SaveData.screenHeight * 1 / 3,
				innerWidth + 2 * padding,
				minHeight,
				padding,
				headingHeight);
		
		// The image arrays and the arrow are static and rebuilt by every constructor. Once
		// clearLines nulls them, drawFrame needs a new panel first.
		generalImages = new Image[3];
		// drawFrame uses entries 0 and 1 on most stages and entries 2 and 3 only when stageIndex
		// is 8.
		dictatorImages = new Image[4];
		
		for (int i = 0; i < generalImages.length; i++)
			generalImages[i] = ScreenScale.loadScaledImage("/contentTankRaid/interface/display_general0" + (i + 1) + ".png");
		
		for (int i = 0; i < dictatorImages.length; i++)
			dictatorImages[i] = ScreenScale.loadScaledImage("/contentTankRaid/interface/display_dictator0" + (i + 1) + ".png");
		
		arrowSprite = new Sprite(ImageCache.arrowYellow);
		arrowSprite.setTransform(Sprite.TRANS_ROT270);
	}

	public final void setLines(String[] lines)
	{
		super.setLines(lines);
		
		// calculate height, clamped between minHeight and maxHeight
		int lineCount = lines.length;
		// With line height 12 and margin 6, headingHeight is 18, so five lines need 60 + 18 + 6 = 84
		// pixels before clamping.
		int heightBuff = (lineCount * TextRenderer.getFontHeight()) + headingHeight + margin;
		// A count of 84 lies between 64 and 160, so it stands; one line of text gives 36 and is
		// raised to minHeight.
		super.boxHeight = heightBuff > minHeight ? (heightBuff > maxHeight ? maxHeight : heightBuff) : minHeight;
		// With an 84-pixel box, (84 - 24) / 12 gives a page of 5 lines.
		pageLines = (short) ((super.boxHeight - (headingHeight + margin)) / TextRenderer.getFontHeight());
		// avoid a last page holding a single line
		if (lineCount % pageLines == 1)
			pageLines--;
		
		super.textOffset = 0;
	}
	
	public final void setOptionsForSide(String[] lines, boolean friendly)
	{
		setLines(lines);
		this.friendly = friendly;
		frameIndex = 0;
	}

	/**
	 * The height counts only the lines from textOffset on, so later pages can draw a smaller box
	 * than the first.
	 */
	public final void drawFrame()
	{
		// calculate height, clamped between minHeight and maxHeight
		int heightBuff = ((lines.length - textOffset) * TextRenderer.getFontHeight()) + headingHeight + margin;
		boxHeight = heightBuff > minHeight ? (heightBuff > maxHeight ? maxHeight : heightBuff) : minHeight;
		
		super.drawFrame();
		
		// draw text
		String heading = "";
		// Only the first page gets the side's heading; later pages show dots.
		if (textOffset == 0)
			heading = friendly ? Language.getString(51) + "!" : Language.getString(103) + "!";
		else
			heading = ". . .";
		TextRenderer.drawText(heading, boxX + padding, boxY + (margin >> 1));
		
		if (friendly)
		{
			// The frame changes only while the clock's millisecond remainder mod 50 is 0 to 5, so
			// the portrait flickers in bursts, not every frame.
			if (System.currentTimeMillis() % 50 <= 5)
				frameIndex = (short) random.nextInt(3);
			// The portrait's bottom edge sits on the heading line, and a third of its width
			// extends past the right edge of the box.
			SaveData.graphics.drawImage(generalImages[frameIndex], boxX + boxWidth - (generalImages[0].getWidth() * 2 / 3), boxY + headingHeight, Graphics.BOTTOM | Graphics.LEFT);
		}
		else
		{
			if (System.currentTimeMillis() % 50 <= 5)
				frameIndex = (short) (SaveData.stageIndex == 8 ? random.nextInt(2) + 2 : random.nextInt(2));
			SaveData.graphics.drawImage(dictatorImages[frameIndex], boxX + boxWidth - (generalImages[0].getWidth() * 2 / 3), boxY + headingHeight, Graphics.BOTTOM | Graphics.LEFT);
		}

		// draw additional arrow sign
		if (hasMoreBelow())
		{
			arrowSprite.setRefPixelPosition(0, 0);
			// The arrow is placed from panelWidth and maxHeight, not from the current box height,
			// so it always sits at the corner of the tallest box.
			arrowSprite.setPosition(boxX + panelWidth - arrowSprite.getWidth() - 2, boxY + maxHeight - arrowSprite.getHeight() - 2);
			arrowSprite.paint(SaveData.graphics);
		}
	}
	
	public final void scrollUp()
	{
		super.textOffset -= pageLines;
		super.textOffset = super.textOffset < 0 ? 0 : super.textOffset;
	}

	public final void scrollDown()
	{
		// scroll down one page if there is more text
		if (hasMoreBelow())
			super.textOffset += pageLines;
	}

	/**
	 * With a 4-line page, 6 lines and textOffset 0, 0 + 4 < 6 holds, so a second page exists.
	 */
	public final boolean hasMoreBelow()
	{
		if (textOffset + pageLines < lines.length)
			return true;
		return false;
	}
	
	/**
	 * Releases the static images shared by every panel, not only this one's.
	 */
	public final void clearLines() 
	{
		super.clearLines();
		
		for (int i = 0; i < generalImages.length; i++)
			generalImages[i] = null;
		generalImages = null;
		for (int i = 0; i < dictatorImages.length; i++)
			dictatorImages[i] = null;
		dictatorImages = null;

		arrowSprite = null;
	}
}
