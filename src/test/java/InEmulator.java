import javax.microedition.midlet.MIDlet;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;

/**
 * Runs a test class as MIDlet code: the game is started once in MicroEmulator's Headless host, and
 * the test class is loaded again through the MIDlet's class loader, where the game's resources are
 * found and package-private members are seen.
 */
public class InEmulator extends BlockJUnit4ClassRunner
{
    /** The MIDlet the host started. */
    public static MIDlet midlet;

    public InEmulator(Class<?> testClass) throws Exception
    {
        super(load(testClass.getName()));
    }

    private static synchronized Class<?> load(String name) throws Exception
    {
        if (midlet == null)
        {
            Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "320", "240", "Game"});
            midlet = MIDletBridge.getCurrentMIDlet();
            // JUnit's annotations and this class stay the runner's own, so that the runner finds the
            // tests and the tests find the MIDlet.
            MIDletClassLoader loader = (MIDletClassLoader) midlet.getClass().getClassLoader();
            loader.disableClassPreporcessing("org.junit.Test");
            loader.disableClassPreporcessing("org.junit.runner.RunWith");
            loader.disableClassPreporcessing("InEmulator");
        }
        return midlet.getClass().getClassLoader().loadClass(name);
    }
}
