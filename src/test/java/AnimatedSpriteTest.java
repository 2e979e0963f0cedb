/*
 * Checks AnimatedSprite by drawing sprites into blank 320 by 240 images and reading single pixels
 * back, and by reading its fields after moves. The helpers drawn and pixel give each drawing test
 * the same path: a fresh image, one call to draw, then one ARGB value at a point. A sprite keeps
 * frame, tick and animFinished across calls, so each test builds its own sprite and counts its
 * draws.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

/** AnimatedSprite: its types, animation, drawing, moves and boxes. */
@RunWith(InEmulator.class)
public class AnimatedSpriteTest
{
    static Image drawn(AnimatedSprite sprite)
    {
        // A new mutable image starts all white, so any pixel the sprite does not cover reads as
        // TileMapDrawTest.WHITE.
        Image frame = Image.createImage(320, 240);
        sprite.draw(frame.getGraphics());
        return frame;
    }

    static int pixel(Image image, int x, int y)
    {
        return TileMapDrawTest.pixel(image, x, y);
    }

    @Test
    public void everyTypeIsMadeFromItsFiles()
    {
        // Types 0 through 22 are each built; the check passes only if the first drawn frame covers
        // the sprite's anchor on screen, screenX and screenY.
        for (int type = 0; type <= 22; type++)
        {
            AnimatedSprite sprite = new AnimatedSprite(type);
            sprite.setPosition(100, 100);
            assertNotEquals("type " + type, TileMapDrawTest.WHITE, pixel(drawn(sprite), sprite.screenX, sprite.screenY));
        }
    }

    @Test
    public void drawAdvancesFramesByTheirTicksAndWraps()
    {
        // Animation 0: frame 0 for 2 draws, frame 1 for 1, frame 2 for 3.
        AnimatedSprite sprite = new AnimatedSprite(1);
        // One Graphics is reused so that each draw advances the same sprite; what it draws is not
        // checked here.
        Graphics g = Image.createImage(320, 240).getGraphics();
        // The frame expected before each draw: ticks of 2, 1 and 3 give frame 0 twice, frame 1
        // once and frame 2 three times, six draws in all.
        int[] frames = {0, 0, 1, 2, 2, 2};
        for (int i = 0; i < frames.length; i++)
        {
            assertEquals("draw " + i, frames[i], sprite.frame);
            // For this type the test expects getAttackBox(0) to equal the frame index, so the box
            // is read from the current frame.
            assertEquals(frames[i], sprite.getAttackBox(0));
            assertFalse(sprite.animFinished);
            sprite.draw(g);
        }
        // After the sixth draw the animation has wrapped to frame 0 and animFinished is set; it
        // stayed false through the whole first pass.
        assertEquals(0, sprite.frame);
        assertTrue(sprite.animFinished);
    }

    @Test
    public void setAnimationKeepsARunningAnimationAndResetRestarts()
    {
        AnimatedSprite sprite = new AnimatedSprite(1);
        sprite.setAnimation(1);
        assertEquals(3, sprite.getAttackBox(0));
        sprite.draw(Image.createImage(1, 1).getGraphics());
        // Setting the animation that is already running keeps it: tick is still 1 from the one
        // draw.
        sprite.setAnimation(1);
        assertEquals(1, sprite.tick);
        // resetAnimation restarts even an unchanged animation: tick goes back to 0 and the first
        // frame's box is read again.
        sprite.resetAnimation(1);
        assertEquals(0, sprite.tick);
        assertEquals(3, sprite.getAttackBox(0));
    }

    @Test
    public void drawsFromTheAlternateImagesAndAChosenFrame() throws Exception
    {
        AnimatedSprite turtle = new AnimatedSprite(9);
        turtle.setPosition(100, 100);
        // useAltImages picks which of type 9's two image sets draw uses, told apart by each file's
        // top-left colour.
        turtle.useAltImages = true;
        // The same point as screenX and screenY, computed from posX and posY and the type's
        // offsets.
        int x = turtle.posX + turtle.offsetX;
        int y = turtle.posY - turtle.offsetY;
        assertEquals(TileMapDrawTest.colourOf("/spr_wugui2.png"), pixel(drawn(turtle), x, y));
        turtle.useAltImages = false;
        assertEquals(TileMapDrawTest.colourOf("/spr_wugui.png"), pixel(drawn(turtle), x, y));
        Image frame = Image.createImage(320, 240);
        int drawnFrame = turtle.frame;
        turtle.useAltImages = true;
        // With useAltImages still true, drawFrame for 1 is expected to give spr_wugui.png's colour
        // at the anchor and to leave frame as it was.
        turtle.drawFrame(frame.getGraphics(), 1);
        assertEquals(TileMapDrawTest.colourOf("/spr_wugui.png"), pixel(frame, x, y));
        assertEquals(drawnFrame, turtle.frame);
    }

    @Test
    public void movesKeepTheScreenPositionFromTheOffsets()
    {
        // Type 2: offsetX 8, offsetY -8.
        AnimatedSprite sprite = new AnimatedSprite(2);
        sprite.setPosition(100, 100);
        // posY goes from 100 to 97; screenY is posY - offsetY = 97 + 8 = 105, and screenX is 105 +
        // 8 = 113.
        sprite.shift(5, -3);
        assertEquals(105, sprite.posX);
        assertEquals(113, sprite.screenX);
        assertEquals(105, sprite.screenY);
        // setX and setY refresh the screen position as well: 10 + 8 = 18 and 20 + 8 = 28.
        sprite.setX(10);
        sprite.setY(20);
        assertEquals(18, sprite.screenX);
        assertEquals(28, sprite.screenY);
        // Pending offsets add up, 2 + 2 and 3 + 3, and do not move posX.
        sprite.addPendingOffset(2, 3);
        sprite.addPendingOffset(2, 3);
        assertEquals(4, sprite.pendingDx);
        assertEquals(6, sprite.pendingDy);
        assertEquals(10, sprite.posX);
    }

    @Test
    public void boxesFollowTheTableThatSetFlippedPicksAndLieWhereTheFrameIsDrawn() throws Exception
    {
        // The boss draws boss.png left of its anchor and boss1.png right of it, mirrored when flipped.
        AnimatedSprite boss = new AnimatedSprite(21);
        boss.setPosition(100, 100);
        int boss0 = TileMapDrawTest.colourOf("/boss.png");
        int boss1 = TileMapDrawTest.colourOf("/boss1.png");
        for (int flip = 0; flip < 2; flip++)
        {
            // Flip 0 sets flipped true and flip 1 sets it false, so both box tables are checked
            // against the drawn frame.
            boss.setFlipped(flip == 0);
            boss.resetAnimation(0);
            Image frame = drawn(boss);
            // The body box's x and y are offsets from the screen anchor; its top-left pixel must
            // be drawn and the pixel just left of it white.
            int left = boss.screenX + boss.getBodyBox(0);
            int top = boss.screenY + boss.getBodyBox(1);
            // Flipped, boss1.png's piece lands at the box's left edge and boss.png's at its bottom
            // right; unflipped, the two swap.
            assertEquals(flip == 0 ? boss1 : boss0, pixel(frame, left, top));
            assertEquals(TileMapDrawTest.WHITE, pixel(frame, left - 1, top));
            assertEquals(flip == 0 ? boss0 : boss1, pixel(frame, left + boss.getBodyBox(2) - 1, top + boss.getBodyBox(3) - 1));
            // The pixel just past the right edge is white, so the box width matches the drawn
            // frame exactly.
            assertEquals(TileMapDrawTest.WHITE, pixel(frame, left + boss.getBodyBox(2), top));
        }
        AnimatedSprite sprite = new AnimatedSprite(1);
        assertEquals(0, sprite.getAttackBox(0));
        sprite.setFlipped(true);
        // Unflipped x 0 becomes -0 - width = -8, the mirror AnimData applies, which makes the
        // width 8; the height, 16, is unchanged.
        assertEquals(-8, sprite.getAttackBox(0));
        assertEquals(16, sprite.getAttackBox(3));
    }
}
