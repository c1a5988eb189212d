/*
 * Draws text with a list of BitmapFont objects through one static Graphics. setGraphics must run
 * before addFont, and every draw and measure call uses the font at currentFont. wrapLines breaks
 * text to a pixel width by repeated calls to wrapLine, which adds up per-character widths from
 * measureChars.
 */
import javax.microedition.lcdui.Graphics;

public final class TextRenderer
{
  private static BitmapFont[] fonts;
  private static Graphics graphics;
  private static int currentFont;
  
  public static void setGraphics(Graphics paramGraphics)
  {
    graphics = paramGraphics;
  }
  
  public static void addFont(String paramString)
  {
    // Without a Graphics, the font is skipped, so later fonts take lower indices.
    if (graphics != null)
    {
      if (fonts == null)
      {
        fonts = new BitmapFont[1];
        fonts[0] = new BitmapFont(paramString, graphics);
      }
      else
      {
        // The array grows by one slot per font, so a font's index is its place among the
        // successful addFont calls.
        BitmapFont[] arrayOfBitmapFont = new BitmapFont[fonts.length + 1];
        System.arraycopy(fonts, 0, arrayOfBitmapFont, 0, fonts.length);
        arrayOfBitmapFont[fonts.length] = new BitmapFont(paramString, graphics);
        fonts = arrayOfBitmapFont;
      }
    }
  }
  
  public static void selectFont(int paramInt)
  {
    if (0 >= fonts.length) {
      return;
    }
    currentFont = 0;
  }
  
  public static void drawString(String paramString, int paramInt1, int paramInt2, int paramInt3)
  {
    // Bit 8 centres x on the string width; for example, a 60-pixel string at x 100 starts at 70.
    // Bit 4 centres y on the cell height, and bit 32 lifts y by one full cell instead; bit 4 wins
    // when both are set.
    if ((paramInt3 & 0x8) != 0) {
      paramInt1 -= fonts[currentFont].measureWidth(paramString) >> 1;
    }
    if ((paramInt3 & 0x4) != 0) {
      paramInt2 -= fonts[currentFont].cellHeight >> 1;
    } else if ((paramInt3 & 0x20) != 0) {
      paramInt2 -= fonts[currentFont].cellHeight;
    }
    // Bit 2 chooses drawTextReversed in place of drawText.
    if ((paramInt3 & 0x2) != 0) {
      fonts[currentFont].drawTextReversed(paramString, paramInt1, paramInt2);
    } else {
      fonts[currentFont].drawText(paramString, paramInt1, paramInt2);
    }
  }
  
  public static void drawText(String paramString, int paramInt1, int paramInt2)
  {
    fonts[currentFont].drawText(paramString, paramInt1, paramInt2);
  }
  
  public static void drawStringFont(String paramString, int paramInt1, int paramInt2, byte paramByte, int paramInt3)
  {
    if (0 >= fonts.length) {
      return;
    }
    currentFont = 0;
    drawString(paramString, paramInt1, paramInt2, paramInt3);
  }
  
  public static void drawLines(String[] paramArrayOfString, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // Always uses mode 1, so lines are left-aligned at x.
    drawLinesAt(paramArrayOfString, paramInt1, paramInt2, 1, paramInt3, paramInt4);
  }
  
  private static void drawLinesAt(String[] paramArrayOfString, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    // The last row is clamped to the array end, and the first row to the last. With 5 strings,
    // first 3 and last 10, rows 3 and 4 are drawn at y and y plus one font height.
    int i = paramInt5 <= paramArrayOfString.length - 1 ? paramInt5 : paramArrayOfString.length - 1;
    int j = paramInt4 <= i ? paramInt4 : i;
    switch (paramInt3)
    {
    case 1: 
      for (int k = j; k < i + 1; k++) {
        fonts[currentFont].drawText(paramArrayOfString[k], paramInt1, paramInt2 + (k - j) * getFontHeight());
      }
      break;
    case 2: 
      for (int k = j; k < i + 1; k++) {
        fonts[currentFont].drawTextRightAligned(paramArrayOfString[k], paramInt1, paramInt2 + (k - j) * getFontHeight());
      }
      break;
    case 3: 
      for (int k = j; k < i + 1; k++) {
        fonts[currentFont].drawText(paramArrayOfString[k], paramInt1 - (stringWidth(paramArrayOfString[k]) >> 1), paramInt2 + (k - j) * getFontHeight());
      }
    }
  }
  
  public static int stringWidth(String paramString)
  {
    return fonts[currentFont].measureWidth(paramString);
  }
  
  private static int measureChars(String paramString, int paramInt1, int paramInt2)
  {
    return fonts[currentFont].measureRange(paramString, paramInt1, paramInt2);
  }
  
  /**
   * The value comes first and the font index second; an index outside the array is ignored.
   */
  public static void setFontSpacing(int paramInt1, int paramInt2)
  {
    if ((paramInt2 < 0) || (paramInt2 >= fonts.length)) {
      return;
    }
    fonts[paramInt2].spacing = paramInt1;
  }
  
  public static int getFontHeight()
  {
    return fonts[currentFont].cellHeight;
  }
  
  private static int getFontBaseline()
  {
    return fonts[currentFont].charHeight;
  }
  
  public static void setFontHeight(int paramInt1, int paramInt2)
  {
    if ((paramInt2 < 0) || (paramInt2 >= fonts.length)) {
      return;
    }
    fonts[paramInt2].cellHeight = paramInt1;
  }
  
  public static String[] wrapLines(String paramString, int paramInt)
  {
    int j = 0;
    String line = null;
    // The added newline ends the text, so the last wrapLine call stops on a break character and
    // returns the rest.
    paramString = paramString + '\n';
    // First pass counts the lines, second pass fills them in.
    for (int i = 0; i < paramString.length(); j++)
    {
      line = wrapLine(paramString.substring(i, paramString.length()), paramInt, false);
      i += line.length();
    }
    String[] arrayOfString = new String[j];
    int i = 0;
    for (j = 0; j < arrayOfString.length; j++)
    {
      arrayOfString[j] = wrapLine(paramString.substring(i, paramString.length()), paramInt, false);
      i += arrayOfString[j].length();
      // The offset above counts the untrimmed line; the entry keeps it without spaces and line
      // breaks at its ends.
      arrayOfString[j] = arrayOfString[j].trim();
    }
    return arrayOfString;
  }
  
  public static String wrapLine(String paramString, int paramInt, boolean paramBoolean)
  {
    if (paramString == null) {
      return null;
    }
    int i = 0;
    // Width starts at half the character height. With height 8, chars 6 pixels wide and width 30,
    // the text "ab cd\n" reaches 34 at 'd'. The last space is at 2, so the line is "ab ".
    int j = getFontBaseline() >> 1;
    for (int k = 0; k < paramString.length(); k++)
    {
      // With the boolean set, every position counts as a break point, so lines can split inside
      // words. A space at index 0 is never used, because the test below needs i above 0.
      if ((paramBoolean) || (paramString.charAt(k) == ' ')) {
        i = k;
      }
      // The width test runs before the newline test, so a line that overflows on its break
      // character is cut by width.
      if ((j += measureChars(paramString, k, k + 1)) >= paramInt)
      {
        if (i > 0) {
          return paramString.substring(0, i + 1);
        }
        return paramString.substring(0, k + 1);
      }
      if ((paramString.charAt(k) == '\n') || (paramString.charAt(k) == '\r')) {
        return paramString.substring(0, k + 1);
      }
    }
    // A leftover string of one character gives an empty line.
    if (0 < paramString.length() - 1) {
      return paramString.substring(0, paramString.length());
    }
    return "";
  }
}
