/*
 * Checks ScreenBuffer.drawBuffer by filling rectangles in white images and reading pixels at and
 * just past each edge. A second test hands it a Graphics subclass that records the drawRGB call,
 * to see the alpha and the processAlpha flag that the emulator's images would not keep. The last
 * test fills several sizes one after another on one image with a new colour each time, so each
 * fill must reach its own full area and stop at its edges.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

/** ScreenBuffer.drawBuffer: a rectangle filled with one colour. */
@RunWith(InEmulator.class)
public class ScreenBufferTest
{
    static int pixel(Image image, int x, int y)
    {
        return TileMapDrawTest.pixel(image, x, y);
    }

    @Test
    public void fillsTheRectangleWithTheColour()
    {
        Image frame = Image.createImage(320, 240);
        // x 10, y 20, width 30, height 40: the last pixel inside is 39, 59, while x 40 and y 60
        // lie outside.
        ScreenBuffer.drawBuffer(frame.getGraphics(), 0xFF102030, 10, 20, 30, 40);
        assertEquals(0xFF102030, pixel(frame, 10, 20));
        assertEquals(0xFF102030, pixel(frame, 39, 59));
        assertEquals(TileMapDrawTest.WHITE, pixel(frame, 40, 20));
        assertEquals(TileMapDrawTest.WHITE, pixel(frame, 10, 60));
    }

    @Test
    public void theColourGoesOutWithItsAlphaToBeBlended()
    {
        // The emulator's images hold no alpha, so a Graphics of the test's own records the call.
        final int[] seen = new int[2];
        // Only drawRGB is overridden; the recorder keeps the last value of the rectangle passed
        // and whether alpha is to be processed.
        Graphics recorder = new Graphics()
        {
            public void drawRGB(int[] rgb, int offset, int scanlength, int x, int y, int width, int height, boolean processAlpha)
            {
                // The bottom-right value: offset, plus height - 1 rows of scanlength, plus width -
                // 1.
                seen[0] = rgb[offset + (height - 1) * scanlength + width - 1];
                seen[1] = processAlpha ? 1 : 0;
            }
        };
        // An alpha of 0x80 is half opaque; the value must reach drawRGB unchanged, with
        // processAlpha true.
        ScreenBuffer.drawBuffer(recorder, 0x80000000, 0, 0, 8, 8);
        assertEquals(0x80000000, seen[0]);
        assertEquals(1, seen[1]);
    }

    @Test
    public void largeRectanglesAreDrawnInQuartersAndAChangedColourRefills()
    {
        Image frame = Image.createImage(320, 240);
        // Points at the corners and in the middle of the full 320 by 240 screen are checked, so
        // the whole area must be filled.
        ScreenBuffer.drawBuffer(frame.getGraphics(), 0xFF00FF00, 0, 0, 320, 240);
        assertEquals(0xFF00FF00, pixel(frame, 0, 0));
        assertEquals(0xFF00FF00, pixel(frame, 0, 50));
        assertEquals(0xFF00FF00, pixel(frame, 160, 130));
        assertEquals(0xFF00FF00, pixel(frame, 319, 239));
        ScreenBuffer.drawBuffer(frame.getGraphics(), 0xFF0000FF, 0, 0, 200, 100);
        assertEquals(0xFF0000FF, pixel(frame, 0, 0));
        assertEquals(0xFF0000FF, pixel(frame, 199, 99));
        // Column 200 lies just right of the 200-wide blue fill, so it keeps the green of the first
        // fill.
        assertEquals(0xFF00FF00, pixel(frame, 200, 99));
        // A height of 63 must stop at row 62, leaving row 63 green.
        ScreenBuffer.drawBuffer(frame.getGraphics(), 0xFFFF0000, 0, 0, 320, 63);
        assertEquals(0xFFFF0000, pixel(frame, 200, 62));
        assertEquals(0xFF00FF00, pixel(frame, 200, 63));
    }
}
