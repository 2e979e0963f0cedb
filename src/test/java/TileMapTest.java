/*
 * Checks TileMap.load on stage 1 and small test maps: the sizes, layers and tile codes read, the
 * goal tile chosen from GameState's level flags, and the objects and GameState positions placed
 * from layer 2. load writes GameState statics such as offsetY, flagX and castleX, and the goal
 * tile depends on levelNumber, bossLevel and goalPlaced, so restoreStageOne resets these after
 * each test. objectAt searches map.objects by type and exact position and fails the test when none
 * matches.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** TileMap.load: stage 1's map, the goal tile, the objects of layer 2 and the errors. */
@RunWith(InEmulator.class)
public class TileMapTest
{
    @After
    public void restoreStageOne()
    {
        GameState.levelNumber = 1;
        GameState.bossLevel = false;
        GameState.goalPlaced = false;
        GameState.offsetY = 0;
    }

    static TileMap load(String name)
    {
        TileMap map = new TileMap();
        // load returns false when it fails, as for the truncated file, so the helper checks
        // success first.
        assertTrue(map.load(name));
        return map;
    }

    static AnimatedSprite objectAt(TileMap map, int type, int x, int y)
    {
        for (int i = 0; i < map.objects.size(); i++)
        {
            AnimatedSprite object = (AnimatedSprite) map.objects.elementAt(i);
            if (object.type == type && object.posX == x && object.posY == y)
            {
                return object;
            }
        }
        fail("no object of type " + type + " at " + x + ", " + y);
        return null;
    }

    @Test
    public void loadsStageOne()
    {
        TileMap map = load("/stage1.map");
        // 40 columns and 15 rows of 16 pixels; a map 240 pixels high gives offsetY 0.
        assertEquals(640, map.pixelWidth);
        assertEquals(240, map.pixelHeight);
        assertEquals(0, GameState.offsetY);
        assertEquals(2, map.lastLayer);
        // Row 13, column 0 of layer 1 holds 12, written as 1 << 3 | 4; an empty cell holds -1.
        assertEquals(1 << 3 | 4, map.tiles[1][13][0]);
        assertEquals(-1, map.tiles[1][0][0]);
        assertEquals(24, map.objects.size());
    }

    @Test
    public void goalTileByLevelGroupBossLevelAndGoalPlaced()
    {
        // Levels come in pairs, 5 and 6, 15 and 16, 25 and 26; each must put the goal tile at the
        // same index of goals into row 14, column 39, where -1 means no tile.
        int[] levels = {5, 6, 15, 16, 25, 26};
        int[] goals = {132, 46, 62, 54, 236, -1};
        for (int i = 0; i < levels.length; i++)
        {
            GameState.levelNumber = levels[i];
            assertEquals("level " + levels[i], goals[i], load("/stage1.map").tiles[0][14][39]);
        }
        GameState.levelNumber = 1;
        // bossLevel on level 1 gives tile 54; with goalPlaced set too the cell stays empty.
        GameState.bossLevel = true;
        assertEquals(54, load("/stage1.map").tiles[0][14][39]);
        GameState.goalPlaced = true;
        assertEquals(-1, load("/stage1.map").tiles[0][14][39]);
    }

    @Test
    public void objectsAndPlacementsFromLayerTwo()
    {
        TileMap map = load("/stage1.map");
        // Tile objects: value 6 on a passable cell, 0 on a blocked one, 2 for code 6.
        assertEquals(6, objectAt(map, 7, 10 * 16, 5 * 16).state);
        assertEquals(0, objectAt(map, 7, 8 * 16, 9 * 16).state);
        assertEquals(2, objectAt(map, 7, 12 * 16, 9 * 16).state);
        // Type 10 sits exactly on its cell, while type 15 lies 8 right and 20 down from its cell.
        objectAt(map, 10, 37 * 16, 13 * 16);
        objectAt(map, 15, 24 * 16 + 8, 12 * 16 + 20);
        // Spawned objects keep their cell in spawnX and spawnY; code 11 one row up.
        AnimatedSprite flyMonster = objectAt(map, 20, 0, 11 * 16);
        assertEquals(19 * 16, flyMonster.spawnX);
        AnimatedSprite solid = objectAt(map, 9, 0, 12 * 16);
        assertEquals(15 * 16, solid.spawnX);
        assertTrue(solid.useAltImages);
        // The object at 0, 0 with targetX -10000 is pinned and not solid.
        AnimatedSprite offscreen = objectAt(map, 9, 0, 0);
        assertEquals(-10000, offscreen.targetX);
        assertTrue(offscreen.pinned);
        assertFalse(offscreen.solid);
        // load also sets the flag, castle and pipe positions in pixels, the castle's x 48 past its
        // cell.
        assertEquals(36 * 16 + 8, GameState.flagX);
        assertEquals(4 * 16, GameState.flagY);
        assertEquals(38 * 16 + 48, GameState.castleX);
        assertEquals(12 * 16, GameState.castleY);
        assertEquals(28 * 16, GameState.pipeX);
        assertEquals(11 * 16, GameState.pipeY);
    }

    @Test
    public void offsetAnchorsTheMapBottomAndATruncatedFileFails()
    {
        TileMap map = load("/flips.map");
        // flips.map is one row high, so offsetY is 240 - 16 = 224, which puts its bottom at the
        // screen's bottom.
        assertEquals(240 - map.pixelHeight, GameState.offsetY);
        assertEquals(224, GameState.offsetY);
        // The next map's objects take its own offset, not the one left by the map before.
        objectAt(load("/stage1.map"), 10, 37 * 16, 13 * 16);
        // A truncated file makes load return false.
        assertFalse(new TileMap().load("/truncated.map"));
    }
}
