/*
 * Draws text from a bitmap font sheet, an image split into a grid of 16 columns by 9 rows of equal
 * cells with one glyph per cell. The constructor loads the image, works out each cell's top-left
 * corner and measures each glyph's visible width from its alpha channel. charIndex turns a
 * character into a cell index, and the measuring and drawing methods add up glyph widths plus
 * spacing along the string. All drawing goes through one static Graphics shared by every instance
 * and set by the most recent constructor call. If the image fails to load, image is left null.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Glyph metrics sit in parallel arrays indexed by cell number, column + 16 * row. A character that
 * charIndex does not recognise gets cell 0, so it is measured and drawn like a space.
 */
public final class BitmapFont {

    private Image           image;
    private int[]           glyphX;
    private int[]           glyphY;
    private int[]           glyphWidth;
    /**
     * Both heights start equal. charHeight is the source height used by the draw methods, and both
     * fields are public, so callers can change them after construction.
     */
    public int           cellHeight;
    public int           charHeight;
    private int           cellWidth;
    /**
     * Static, so it is shared by all instances: constructing a second font with another Graphics
     * redirects drawing for every existing font too.
     */
    private static Graphics g;
    /**
     * Extra pixels added after each glyph. It is set to 1 only when loading succeeds, otherwise it
     * stays 0.
     */
    public int           spacing;

    public BitmapFont(String path, Graphics g2) {
        g = g2;
        try {
            image = Image.createImage(path);

            // The nested loops below fill indices 0 to 143 (16 × 9 cells).
            glyphX = new int[160];
            glyphY = new int[160];
            glyphWidth = new int[160];

            // Integer division drops any leftover pixels. Example: a 128 × 90 sheet gives cells 8
            // wide and 10 high.
            charHeight = cellHeight = image.getHeight() / 9;
            cellWidth = image.getWidth() / 16;

            // getRGB with scanlength equal to the image width stores ARGB ints row by row, so
            // pixel (px, py) sits at px + py * width, the layout measureGlyphWidth indexes.
            int[] pixelData = new int[image.getWidth() * image.getHeight()];

            image.getRGB(pixelData, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());

            for (int i = 0; i < 16; i++) {
                for (int j = 0; j < 9; j++) {
                    // Example: column i = 1, row j = 2 fills index 33 with corner (cellWidth, 2 *
                    // cellHeight), the cell charIndex gives to 'A' and 'a'.
                    glyphX[i + 16 * j] = i * cellWidth;
                    glyphY[i + 16 * j] = j * cellHeight;
                    glyphWidth[i + 16 * j] = measureGlyphWidth (i * cellWidth, j * cellHeight, pixelData);
                }
            }
            spacing = 1;
            // Must come after the loop, because it overrides the measured width of cell 0, the
            // space and fallback cell. A cell with no opaque pixel would otherwise measure as the
            // full cellWidth.
            glyphWidth[0] = 3;

        } catch (Exception e) {
            // Any exception, such as the image resource not being found, ends loading here with
            // image null. Arrays already allocated keep whatever was filled so far.
            image = null;
        }
        // pixelData holds width × height ints and is out of scope here; gc asks the VM to reclaim
        // memory before drawing starts.
        System.gc();
    }

    // Glyph width: the last column of the cell that holds an opaque pixel, plus one
    private int measureGlyphWidth(int x, int y, int[] pixelData) {
        // Fallback for a cell with no opaque pixel, which after the final +1 gives a width of
        // cellWidth.
        int result = cellWidth - 1;

        // Columns are scanned left to right and result is overwritten for each column holding ink,
        // so the rightmost one wins. Example: cellWidth 8 with ink in columns 1 to 4 ends with
        // result 4 and width 5. Blank columns on the left are still counted.
        for (int i = 0; i < cellWidth; i++) {
            for (int j = 0; j < cellHeight; j++) {
                // Alpha is bits 24 to 31 of the ARGB value, and any nonzero alpha counts as ink.
                int alpha = (pixelData[i + x + (j + y) * image.getWidth()] >> 24) & 0x000000ff;
                if (alpha > 0) {
                    result = i;
                    // Leaves only the row loop, so scanning moves on to the next column.
                    break;
                }
            }
        }
        return result + 1;
    }

    /**
     * Each character adds its glyph width plus spacing, so the total includes one trailing
     * spacing. Example: "AB" with widths 5 and 6 and spacing 1 gives 13, which is also how far
     * drawText advances. An empty string gives 0.
     */
    public final int measureWidth(String s) {
            int result = 0;

            for (int i = 0; i < s.length(); i++) {
                int a = charIndex(s.charAt(i));
                result += glyphWidth[a] + spacing;
            }
            return  result;
    }

    /**
     * Same sum over the half-open range [firstIndex, lastIndex), with the ends clamped to 0 and
     * the string length. Example: ("Hello", 1, 99) measures "ello"; a range with first >= last
     * returns 0.
     */
    public final int measureRange(String s, int firstIndex, int lastIndex) {
        int result = 0;

        int first = (firstIndex >= 0) ? firstIndex : 0;
        int last = (lastIndex <= s.length()) ? lastIndex : s.length();

        for (int i = first; i < last; i++) {
            int a = charIndex(s.charAt(i));
             result += glyphWidth[a] + spacing;
        }
        return result;
    }

    /**
     * Maps a character to its cell index. Upper and lower case share a cell, '(' and '{' share 8,
     * ')' and '}' share 9, and any character without a case falls through to 0.
     */
    private static int charIndex(char c) {
        int a = 0;
        switch (c) {
        // Printable ASCII from space (0x20) to '@' (0x40) maps to consecutive cells 0 to 32, that
        // is, index = code − 0x20.
        case 0x0020:
            a = 0;
            break;
        case 0x0021:
            a = 1;
            break;
        case 0x0022:
            a = 2;
            break;
        case 0x0023:
            a = 3;
            break;
        case 0x0024:
            a = 4;
            break;
        case 0x0025:
            a = 5;
            break;
        case 0x0026:
            a = 6;
            break;
        case 0x0027:
            a = 7;
            break;
        case 0x0028:
        case '{':
            a = 8;
            break;
        case 0x0029:
        case '}':
            a = 9;
            break;
        case 0x002A:
            a = 10;
            break;
        case 0x002B:
            a = 11;
            break;
        case 0x002C:
            a = 12;
            break;
        case 0x002D:
            a = 13;
            break;
        case 0x002E:
            a = 14;
            break;
        case 0x002F:
            a = 15;
            break;
        case 0x0030:
            a = 16;
            break;
        case 0x0031:
            a = 17;
            break;
        case 0x0032:
            a = 18;
            break;
        case 0x0033:
            a = 19;
            break;
        case 0x0034:
            a = 20;
            break;
        case 0x0035:
            a = 21;
            break;
        case 0x0036:
            a = 22;
            break;
        case 0x0037:
            a = 23;
            break;
        case 0x0038:
            a = 24;
            break;
        case 0x0039:
            a = 25;
            break;
        case 0x003A:
            a = 26;
            break;
        case 0x003B:
            a = 27;
            break;
        case 0x003C:
            a = 28;
            break;
        case 0x003D:
            a = 29;
            break;
        case 0x003E:
            a = 30;
            break;
        case 0x003F:
            a = 31;
            break;
        case 0x0040:
            a = 32;
            break;
        case 0x0041:
        case 0x0061:
        // Cyrillic letters with the same shape as a Latin letter reuse that Latin letter's cell;
        // the other Cyrillic letters get their own cells from 121 to 142.
        case 0x0410:
        case 0x0430:
            a = 33;
            break;
        case 0x0042:
        case 0x0062:
        case 0x0412:
        case 0x0432:
            a = 34;
            break;
        case 0x0043:
        case 0x0063:
        case 0x0421:
        case 0x0441:
            a = 35;
            break;
        case 0x0044:
        case 0x0064:
            a = 36;
            break;
        case 0x0045:
        case 0x0065:
        case 0x0415:
        case 0x0435:
            a = 37;
            break;
        case 0x0046:
        case 0x0066:
            a = 38;
            break;
        case 0x0047:
        case 0x0067:
            a = 39;
            break;
        case 0x0048:
        case 0x0068:
        case 0x041D:
        case 0x043D:
            a = 40;
            break;
        case 0x0049:
        case 0x0069:
            a = 41;
            break;
        case 0x004A:
        case 0x006A:
            a = 42;
            break;
        case 0x004B:
        case 0x006B:
        case 0x041A:
        case 0x043A:
            a = 43;
            break;
        case 0x004C:
        case 0x006C:
            a = 44;
            break;
        case 0x004D:
        case 0x006D:
        case 0x041C:
        case 0x043C:
            a = 45;
            break;
        case 0x004E:
        case 0x006E:
            a = 46;
            break;
        case 0x004F:
        case 0x006F:
            a = 47;
            break;
        case 0x0050:
        case 0x0070:
        case 0x0420:
        case 0x0440:
            a = 48;
            break;
        case 0x0051:
        case 0x0071:
            a = 49;
            break;
        case 0x0052:
        case 0x0072:
            a = 50;
            break;
        case 0x0053:
        case 0x0073:
            a = 51;
            break;
        case 0x0054:
        case 0x0074:
        case 0x0422:
        case 0x0442:
            a = 52;
            break;
        case 0x0055:
        case 0x0075:
            a = 53;
            break;
        case 0x0056:
        case 0x0076:
            a = 54;
            break;
        case 0x0057:
        case 0x0077:
            a = 55;
            break;
        case 0x0058:
        case 0x0078:
        case 0x0425:
        case 0x0445:
            a = 56;
            break;
        case 0x0059:
        case 0x0079:
            a = 57;
            break;
        case 0x005A:
        case 0x007A:
            a = 58;
            break;
        case 0x005B:
            a = 59;
            break;
        case 0x005C:
            a = 60;
            break;
        case 0x005D:
            a = 61;
            break;
        case 0x005E:
            a = 62;
            break;
        case 0x005F:
            a = 63;
            break;
        case 0x0060:
            a = 64;
            break;
        case 0x007C:
            a = 65;
            break;
        case 0x007E:
            a = 66;
            break;
        case 0x0099:
            case 0x2122:
                a = 100;
                break;
        case 0x00A1:
            a = 67;
            break;
        case 0x00A9:
            a = 99;
            break;
        case 0x00AB:
            a = 68;
            break;
        case 0x00AE:
            a = 98;
            break;
        case 0x00BB:
            a = 69;
            break;
        case 0x00BF:
            a = 70;
            break;
        case 0x00C0:
        case 0x00E0:
            a = 71;
            break;
        case 0x00C1:
        case 0x00E1:
            a = 72;
            break;
        case 0x00C2:
        case 0x00E2:
            a = 73;
            break;
        case 0x00C3:
        case 0x00E3:
            a = 101;
            break;
        case 0x00C4:
        case 0x00E4:
            a = 74;
            break;
        case 0x00C7:
        case 0x00E7:
            a = 75;
            break;
        case 0x00C8:
        case 0x00E8:
            a = 76;
            break;
        case 0x00C9:
        case 0x00E9:
            a = 77;
            break;
        case 0x00CA:
        case 0x00EA:
            a = 78;
            break;
        case 0x00CB:
        case 0x00EB:
            a = 79;
            break;
        case 0x00CC:
        case 0x00EC:
            a = 80;
            break;
        case 0x00CD:
        case 0x00ED:
            a = 81;
            break;
        case 0x00CE:
        case 0x00EE:
            a = 82;
            break;
        case 0x00CF:
        case 0x00EF:
            a = 83;
            break;
        case 0x00D1:
        case 0x00F1:
            a = 84;
            break;
        case 0x00D2:
        case 0x00F2:
            a = 85;
            break;
        case 0x00D3:
        case 0x00F3:
            a = 86;
            break;
        case 0x00D4:
        case 0x00F4:
            a = 87;
            break;
        case 0x00D5:
        case 0x00F5:
            a = 102;
            break;
        case 0x00D6:
        case 0x00F6:
            a = 88;
            break;
        case 0x00D9:
        case 0x00F9:
            a = 89;
            break;
        case 0x00DA:
        case 0x00FA:
            a = 90;
            break;
        case 0x00DB:
        case 0x00FB:
            a = 91;
            break;
        case 0x00DC:
        case 0x00FC:
            a = 92;
            break;
        case 0x00DD:
        case 0x00FD:
                a = 103;
            break;
        case 0x00DF:
            a = 93;
            break;
        case 0x0104:
        case 0x0105:
            a = 104;
            break;
        case 0x0106:
        case 0x0107:
            a = 105;
            break;
        case 0x010C:
        case 0x010D:
            a = 106;
            break;
        case 0x010E:
        case 0x010F:
            a = 107;
            break;
        case 0x0118:
        case 0x0119:
            a = 108;
            break;
        case 0x011A:
        case 0x011B:
            a = 109;
            break;
        case 0x011E:
        case 0x011F:
            a = 95;
            break;
        case 0x0130:
        case 0x0131:
            a = 97;
            break;
        case 0x0141:
        case 0x0142:
            a = 110;
            break;
        case 0x0143:
        case 0x0144:
            a = 111;
            break;
        case 0x0147:
        case 0x0148:
            a = 112;
            break;
        case 0x0152:
        case 0x0153:
            a = 94;
            break;
        case 0x0158:
        case 0x0159:
            a = 113;
            break;
        case 0x015A:
        case 0x015B:
            a = 114;
            break;
        case 0x015E:
        case 0x015F:
            a = 96;
            break;
        case 0x0160:
        case 0x0161:
            a = 115;
            break;
        case 0x0164:
        case 0x0165:
            a = 116;
            break;
        case 0x016E:
        case 0x016F:
            a = 117;
            break;
        case 0x0179:
        case 0x017A:
            a = 118;
            break;
        case 0x017B:
        case 0x017C:
            a = 119;
            break;
        case 0x017D:
        case 0x017E:
            a = 120;
            break;
        case 0x0411:
        case 0x0431:
            a = 121;
            break;
        case 0x0413:
        case 0x0433:
            a = 122;
            break;
        case 0x0414:
        case 0x0434:
            a = 123;
            break;
        case 0x0416:
        case 0x0436:
            a = 124;
            break;
        case 0x0417:
        case 0x0437:
            a = 125;
            break;
        case 0x0418:
        case 0x0438:
            a = 126;
            break;
        case 0x0419:
        case 0x0439:
            a = 127;
            break;
        case 0x041B:
        case 0x043B:
            a = 128;
            break;
        case 0x041E:
        case 0x043E:
            a = 129;
            break;
        case 0x041F:
        case 0x043F:
            a = 130;
            break;
        case 0x0423:
        case 0x0443:
            a = 131;
            break;
        case 0x0424:
        case 0x0444:
            a = 132;
            break;
        case 0x0426:
        case 0x0446:
            a = 133;
            break;
        case 0x0427:
        case 0x0447:
            a = 134;
            break;
        case 0x0428:
        case 0x0448:
            a = 135;
            break;
        case 0x0429:
        case 0x0449:
            a = 136;
            break;
        case 0x042A:
        case 0x044A:
            a = 137;
            break;
        case 0x042B:
        case 0x044B:
            a = 138;
            break;
        case 0x042C:
        case 0x044C:
            a = 139;
            break;
        case 0x042D:
        case 0x044D:
            a = 140;
            break;
        case 0x042E:
        case 0x044E:
            a = 141;
            break;
        case 0x042F:
        case 0x044F:
            a = 142;
            break;
        }
        return a;
    }

    /**
     * Draws left to right with each glyph's top-left at (x + ctr, y). In MIDP, transform 0 means
     * no rotation and anchor 0 means top-left. Each glyph advances ctr by the same amount
     * measureWidth adds.
     */
    public final void drawText(String str, int x, int y) {
        int ctr = 0;

        for (int i = 0; i < str.length(); ++i) {
            int a = charIndex(str.charAt(i));

            g.drawRegion(
                    image,
                    glyphX[a], glyphY[a],
                    glyphWidth[a], charHeight,
                    0, x + ctr, y, 0);
            ctr += glyphWidth[a] + spacing;
        }
    }

    /**
     * Right-aligns the text at x while keeping reading order, walking from the last character
     * backwards. Example: "AB" with widths 5 and 6 and spacing 1 draws B at x − 6 and A at x − 12,
     * so the text ends at x.
     */
    public final void drawTextReversed(String str, int x, int y) {
        int ctr = 0;

        for (int i = str.length() - 1; i >= 0 ; --i) {
            int a = charIndex(str.charAt(i));
            // The width is added before drawing, so the glyph's right edge lands on the left edge
            // of the glyph drawn before it.
            ctr += glyphWidth[a];

            g.drawRegion(
                    image,
                    glyphX[a], glyphY[a],
                    glyphWidth[a], charHeight,
                    0, x - ctr, y, 0);

            // Spacing is added after drawing, so no spacing is left at the right edge, unlike the
            // total from measureWidth.
            ctr += spacing;
        }
    }

    /**
     * Same layout as drawTextReversed, but the right edge is g.getClipWidth() − x, so x is an
     * offset in from the clip width rather than a screen coordinate.
     */
    public final void drawTextRightAligned(String str, int x, int y) {
        int ctr = 0;

        for (int i = str.length() - 1; i >= 0 ; --i) {
            int a = charIndex(str.charAt(i));
            ctr += glyphWidth[a];

            g.drawRegion(
                    image,
                    glyphX[a], glyphY[a],
                    glyphWidth[a], charHeight,
                    0, g.getClipWidth() - x - ctr, y, 0);

            ctr += spacing;
        }
    }
}
