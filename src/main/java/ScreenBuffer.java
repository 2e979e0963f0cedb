/*
 * Draws solid rectangles by filling a shared int buffer with one ARGB color and blitting it with
 * drawRGB. The buffer holds 320 x 60 pixels, a quarter of a 320 x 240 screen, so larger rectangles
 * are drawn as four strips that reread the same entries. The fill is skipped when
 * GameState.lastFillColor already equals the requested color, so that field has to match what the
 * buffer currently holds; drawBuffer sets it after each refill.
 */
import javax.microedition.lcdui.Graphics;

public final class ScreenBuffer
{
    private static int screenWidth  = 320;
    private static int screenHeight = 240;
    /**
     * 320 * (240 >> 2) = 19200 entries. Each drawRGB call reads width * height entries starting at
     * offset 0, so that product, or a strip's share of it, must not exceed 19200.
     */
    private static int[] buffer = new int[(screenWidth * (screenHeight >> 2))];

    public static void drawBuffer(final Graphics graphics, final int color, final int x, final int y, final int width, final int height)
    {
        boolean drawInQuarters = false;

        // A full-width rect taller than 60 rows, or any rect larger than the buffer, is drawn as
        // four strips that reuse the same buffer rows; their heights are quarters of height,
        // rounded so that the four add up to it.
        if ((height > (screenHeight >> 2) && width == screenWidth) || (width * height > buffer.length))
        {
            // Example: a 200 x 100 rectangle needs 20000 entries, more than 19200, so it is drawn
            // as four strips of 25 rows, each using 5000 entries.
            drawInQuarters = true;
        }

        if (GameState.lastFillColor != color)
        {
            // Fill the buffer in unrolled blocks of 1000, 100, 10 and 1 entries.
            int total = screenWidth * (screenHeight >> 2);
            // With the current sizes total is 19200 and thousandsEnd is 19000. The block loop runs
            // 19 times, two more spans bring hundredsEnd to 19200, and the tens and singles loops
            // do nothing.
            int thousandsEnd = total / 1000 * 1000;

            // Each pass calls fillSpan ten times, with nine increments inside the body and the
            // loop's own increment as the tenth. index therefore advances 1000 per pass and stays
            // a multiple of 100.
            for (int index = 0; index < thousandsEnd; index += 100)
            {
                fillSpan(index, color);
                index += 100;
                fillSpan(index, color);
                index += 100;
                fillSpan(index, color);
                index += 100;
                fillSpan(index, color);
                index += 100;
                fillSpan(index, color);
                index += 100;
                fillSpan(index, color);
                index += 100;
                fillSpan(index, color);
                index += 100;
                fillSpan(index, color);
                index += 100;
                fillSpan(index, color);
                index += 100;
                fillSpan(index, color);
            }

            int hundredsEnd = thousandsEnd + (total - thousandsEnd) / 100 * 100;
            for (int index = thousandsEnd; index < hundredsEnd; index += 100)
            {
                fillSpan(index, color);
            }

            int tensEnd = hundredsEnd + (total - hundredsEnd) / 10 * 10;
            for (int index = hundredsEnd; index < tensEnd; index += 10)
            {
                int position = index;
                buffer[position++] = color;
                buffer[position++] = color;
                buffer[position++] = color;
                buffer[position++] = color;
                buffer[position++] = color;
                buffer[position++] = color;
                buffer[position++] = color;
                buffer[position++] = color;
                buffer[position++] = color;
                buffer[position] = color;
            }

            for (int index = tensEnd; index < total; ++index)
            {
                buffer[index] = color;
            }

            // Remembered so that the next call with the same color skips the refill entirely.
            GameState.lastFillColor = color;
        }

        if (drawInQuarters)
        {
            for (int quarter = 0; quarter < 4; ++quarter)
            {
                // Strip q starts at y + height*q/4, and its height is the difference between
                // consecutive floored quarter points. For height 130 the starts are 0, 32, 65 and
                // 97, and the heights are 32, 33, 32 and 33. Every strip reads from offset 0 with
                // scan length width, and the reuse cannot be seen because all entries hold one
                // color. processAlpha is true, so the color's top byte acts as its alpha.
                graphics.drawRGB(buffer, 0, width, x, y + (height * quarter >> 2), width, (height * (quarter + 1) >> 2) - (height * quarter >> 2), true);
            }
        }
        else
        {
            // Reaching this branch means width * height fits in the buffer, so one blit covers the
            // whole rectangle.
            graphics.drawRGB(buffer, 0, width, x, y, width, height, true);
        }
    }

    /**
     * Fill 100 consecutive buffer entries with a color.
     */
    private static void fillSpan(int start, int color)
    {
        // Writes entries start through start + 99. Callers pass multiples of 100 no higher than
        // 19100, so the span stays inside the buffer.
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;

        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;

        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;

        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;

        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;

        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;

        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;

        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;

        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;

        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start++] = color;
        buffer[start] = color;
    }
}
