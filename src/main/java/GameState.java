import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's full-screen canvas and the state that the map and the fill share. It loads the
 * stage's map and music, then paints itself on its own thread about 20 times a second.
 */
public final class GameState extends Canvas implements Runnable
{
    /**
     * The alpha byte is FF, so the sky fill comes out opaque when drawBuffer blends it.
     */
    static final int SKY_COLOR = 0xFF5C94FC;

    public static int offsetX;
    public static int offsetY;
    public static int lastFillColor;
    public static boolean goalPlaced;
    public static boolean bossLevel;
    public static int levelNumber;
    public static Image specialImage;
    public static AnimatedSprite effectSprite;
    public static int flagX;
    public static int flagY;
    public static int castleX;
    public static int castleY;
    public static int pipeX;
    public static int pipeY;

    TileMap map = new TileMap();
    SoundPlayer music;

    public GameState()
    {
        setFullScreenMode(true);
        // levelNumber is set before map.load, which picks the goal tile from it. effectSprite is
        // made first as well, because the map's effect tiles draw with it.
        Game.stage = 1;
        levelNumber = 1;
        effectSprite = new AnimatedSprite(1);
        try
        {
            // If the image fails to load, the trace is printed and specialImage stays as it was.
            specialImage = Image.createImage("/special.png");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        map.load("/stage1.map");
        music = new SoundPlayer("/stage1.mid", 0);
    }

    public final void start()
    {
        music.play();
        // The paint thread starts after the music and loops for the life of the MIDlet.
        new Thread(this).start();
    }

    public void run()
    {
        while (true)
        {
            repaint();
            // Waits for each paint to finish, so paints never queue up. With the 50 ms sleep that
            // is at most 20 paints a second.
            serviceRepaints();
            try
            {
                Thread.sleep(50);
            }
            catch (InterruptedException e) {}
        }
    }

    protected void paint(Graphics graphics)
    {
        // The sky covers the whole 320 by 240 screen first; the map draws over it.
        ScreenBuffer.drawBuffer(graphics, SKY_COLOR, 0, 0, 320, 240);
        map.draw(graphics, offsetX, offsetY, 0);
    }

    /**
     * Places the object that buildObjects has just added for the cell at row, column: the last
     * of map.objects, of the given type.
     */
    public static void addTileObject(TileMap map, int type, int x, int y, int value, int row, int column)
    {
        // Relies on the object for this cell having just been appended, so it is the last element.
        AnimatedSprite object = (AnimatedSprite)map.objects.lastElement();
        object.setPosition(x, y);
        object.setState(value);
    }
}
