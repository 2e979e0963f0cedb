import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the host starts: it shows the game's screen, GameState, which runs itself.
 */
public final class Game extends MIDlet
{
    public static int stage;
    private static Random random = new Random();
    GameState gameState;

    /**
     * Returns a number from min up to but not including max; max must be above min.
     */
    public static int randomInt(int min, int max)
    {
        // min + nextInt(max - min): randomInt(2, 5) gives 2, 3 or 4. nextInt throws when max is
        // not above min.
        return min + random.nextInt(max - min);
    }

    protected void startApp()
    {
        // startApp runs again after a pause. Only the first call builds the screen; later calls
        // only resume the music.
        if (gameState == null)
        {
            gameState = new GameState();
            Display.getDisplay(this).setCurrent(gameState);
            gameState.start();
        }
        else
        {
            gameState.music.play();
        }
    }

    protected void pauseApp()
    {
        // Assumes startApp has already made gameState.
        gameState.music.stop();
    }

    protected void destroyApp(boolean unconditional)
    {
        gameState.music.release();
    }
}
