/*
 * Checks TileMap drawing and its cell queries by drawing into white images and reading pixels of
 * 16 by 16 cells, where the cell at row r, column c starts at c * 16, r * 16. Several tests set
 * types or objectCodes cells by hand and draw again and again, since tile effects change types as
 * they are drawn. The tests share GameState's statics, such as offsetY and effectSprite, so
 * restoreStageOne puts offsetY back after each test.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** TileMap.draw, drawLayer, isBlocked and getTile. */
@RunWith(InEmulator.class)
public class TileMapDrawTest
{
    static final int WHITE = 0xFFFFFFFF;

    @After
    public void restoreStageOne()
    {
        // Loading a map sets offsetY from its height, and a changed offset would shift the drawing
        // in later tests.
        GameState.offsetY = 0;
    }

    static int pixel(Image image, int x, int y)
    {
        int[] argb = new int[1];
        image.getRGB(argb, 0, 1, x, y, 1, 1);
        return argb[0];
    }

    static int colourOf(String imageName) throws Exception
    {
        // Each resource image is known by its top-left pixel, the colour the tests look for.
        return pixel(Image.createImage(imageName), 0, 0);
    }

    static Image drawLayerOne(TileMap map)
    {
        // A fresh image on each call, so each result shows one draw only.
        Image frame = Image.createImage(320, 240);
        map.drawLayer(frame.getGraphics(), 1, 0, 0, 0);
        return frame;
    }

    @Test
    public void drawsTheVisibleTiles() throws Exception
    {
        TileMap map = TileMapTest.load("/stage1.map");
        Image frame = Image.createImage(320, 240);
        map.draw(frame.getGraphics(), 0, 0, 0);
        // Row 13 holds the ground tile; row 0 is empty, so its pixel stays white.
        assertEquals(colourOf("/tiles.png"), pixel(frame, 5, 13 * 16 + 5));
        assertEquals(WHITE, pixel(frame, 5, 5));
    }

    @Test
    public void aMapLoadedSecondDrawsFromTheImagesKept() throws Exception
    {
        TileMap map = TileMapTest.load("/stage1.map");
        // Loading again into the same map must still draw the tile images.
        map.load("/stage1.map");
        assertEquals(colourOf("/tiles.png"), pixel(drawLayerOne(map), 5, 13 * 16 + 5));
    }

    @Test
    public void flipBitsPickTheTransform()
    {
        // The tile's quarters are red, green / blue, white; cell c of the row has flag bits c.
        Image frame = drawLayerOne(TileMapTest.load("/flips.map"));
        // Flag 0 keeps red at top left; 1 gives blue there, a vertical flip; 2 gives green, a
        // horizontal flip; 3 gives white, both, with red at the bottom right.
        assertEquals(0xFFFF0000, pixel(frame, 4, 4));
        assertEquals(0xFF0000FF, pixel(frame, 16 + 4, 4));
        assertEquals(0xFF00FF00, pixel(frame, 32 + 4, 4));
        assertEquals(0xFFFFFFFF, pixel(frame, 48 + 4, 4));
        assertEquals(0xFFFF0000, pixel(frame, 48 + 12, 12));
    }

    @Test
    public void aBouncingTileDrawsTheEffectThenIsTypeFiveAgain() throws Exception
    {
        TileMap map = TileMapTest.load("/stage1.map");
        int effect = colourOf("/zhuang.png");
        // The first draw of a -4 cell shows the effect image in the cell; the second shows it
        // higher, white at 9 * 16 + 14 but drawn at 9 * 16 - 4; the third sets the cell to type 5.
        map.types[9][10] = -4;
        assertEquals(effect, pixel(drawLayerOne(map), 10 * 16 + 8, 9 * 16 + 14));
        Image raised = drawLayerOne(map);
        assertEquals(WHITE, pixel(raised, 10 * 16 + 8, 9 * 16 + 14));
        assertEquals(effect, pixel(raised, 10 * 16 + 8, 9 * 16 - 4));
        drawLayerOne(map);
        assertEquals(5, map.types[9][10]);
        assertEquals(colourOf("/tiles.png"), pixel(drawLayerOne(map), 10 * 16 + 8, 9 * 16 + 14));
    }

    @Test
    public void aBreakingTilePlaysTheEffectThenIsPassable() throws Exception
    {
        TileMap map = TileMapTest.load("/stage1.map");
        // A -2 cell is passable at once and shows the effect image on each draw until its
        // animation ends.
        map.types[9][12] = -2;
        assertEquals(0, map.isBlocked(1, 9, 12));
        // frameCounts[0] - 1 draws keep the cell at -2; the next one sets it to -3, still passable
        // and drawn as nothing.
        for (int frame = 0; frame < GameState.effectSprite.animData.frameCounts[0] - 1; frame++)
        {
            assertEquals(colourOf("/zhuang.png"), pixel(drawLayerOne(map), 12 * 16 + 8, 9 * 16 + 8));
            assertEquals(-2, map.types[9][12]);
        }
        drawLayerOne(map);
        assertEquals(-3, map.types[9][12]);
        assertEquals(0, map.isBlocked(1, 9, 12));
        assertEquals(WHITE, pixel(drawLayerOne(map), 12 * 16 + 8, 9 * 16 + 8));
    }

    @Test
    public void tileTwoWithObjectCodeMinusThreeDrawsTheSpecialImage() throws Exception
    {
        TileMap map = TileMapTest.load("/stage1.map");
        // Object code -3 on this cell shows special.png, while -2 on column 11 leaves it white.
        map.objectCodes[9][8] = -3;
        map.objectCodes[9][11] = -2;
        Image frame = drawLayerOne(map);
        assertEquals(colourOf("/special.png"), pixel(frame, 8 * 16 + 8, 9 * 16 + 8));
        assertEquals(WHITE, pixel(frame, 11 * 16 + 8, 9 * 16 + 8));
    }

    @Test
    public void asksTheMapForBlockedCellsAndTiles()
    {
        TileMap map = TileMapTest.load("/stage1.map");
        // The ground at row 13 is blocked and empty cells are not; row 15 lies past the 15 rows of
        // a 240-pixel-high map and also gives 0.
        assertEquals(1, map.isBlocked(1, 13, 0));
        assertEquals(0, map.isBlocked(1, 0, 0));
        assertEquals(0, map.isBlocked(1, 12, 3));
        assertEquals(0, map.isBlocked(1, 15, 0));
        // getTile gives 3 at row 12, column 3, a cell that is not blocked, and -1 for an empty
        // cell.
        assertEquals(3, map.getTile(1, 12, 3));
        assertEquals(-1, map.getTile(1, 0, 0));
    }
}
