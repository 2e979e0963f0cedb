/*
 * Checks the screen the MIDlet built at start: painting it gives the sky colour at the top and
 * stage 1's ground colour in cell row 13, with stage still 1.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InEmulator.class)
public class GameTest
{
    @Test
    public void startPaintsStageOne()
    {
        // The GameState that Game.startApp made when InEmulator's host started the MIDlet.
        GameState screen = ((Game) InEmulator.midlet).gameState;
        Image frame = Image.createImage(320, 240);
        screen.paint(frame.getGraphics());
        int[] pixel = new int[1];
        frame.getRGB(pixel, 0, 1, 5, 5, 1, 1);
        assertEquals(GameState.SKY_COLOR, pixel[0]);
        frame.getRGB(pixel, 0, 1, 5, 13 * 16 + 5, 1, 1);
        assertEquals(0xFFC84C0C, pixel[0]);
        assertEquals(1, Game.stage);
    }
}
