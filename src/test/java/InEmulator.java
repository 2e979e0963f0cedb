import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.Statement;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;

/**
 * Runs a test class as MIDlet code: the game is started once in MicroEmulator's Headless host, and
 * the test class is loaded again through the MIDlet's class loader, where the game's resources are
 * found and package-private members are seen. Each test runs on the display's event thread, between
 * two of the game's paints, as the game's own code does.
 */
public class InEmulator extends BlockJUnit4ClassRunner
{
    /** The MIDlet the host started. */
    public static MIDlet midlet;

    public InEmulator(Class<?> testClass) throws Exception
    {
        // The test class is loaded again through the MIDlet's class loader, not the one JUnit
        // found it with.
        super(load(testClass.getName()));
    }

    /**
     * Synchronized, and starts the host only while midlet is null, so every test class shares one
     * MIDlet in the JVM.
     */
    private static synchronized Class<?> load(String name) throws Exception
    {
        if (midlet == null)
        {
            // Keeps record stores in memory and makes a 320 by 240 device running the MIDlet class
            // Game.
            Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "320", "240", "Game"});
            midlet = MIDletBridge.getCurrentMIDlet();
            // JUnit's annotations and this class stay the runner's own, so that the runner finds the
            // tests and the tests find the MIDlet.
            MIDletClassLoader loader = (MIDletClassLoader) midlet.getClass().getClassLoader();
            loader.disableClassPreporcessing("org.junit.Test");
            loader.disableClassPreporcessing("org.junit.runner.RunWith");
            loader.disableClassPreporcessing("InEmulator");
        }
        // Runs on every call, so each test class gets its own load even after the host is up.
        return midlet.getClass().getClassLoader().loadClass(name);
    }

    @Override
    protected Statement methodInvoker(FrameworkMethod method, Object test)
    {
        final Statement call = super.methodInvoker(method, test);
        return new Statement()
        {
            @Override
            public void evaluate() throws Throwable
            {
                // One-element arrays let the anonymous Runnable hand its result back to the
                // runner's thread.
                final Throwable[] failure = new Throwable[1];
                final boolean[] done = new boolean[1];
                // callSerially runs the test on the event thread once pending paints are served.
                Display.getDisplay(midlet).callSerially(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            call.evaluate();
                        }
                        catch (Throwable t)
                        {
                            failure[0] = t;
                        }
                        // done is set under the lock before notify, and the waiter loops on it.
                        // This still works if the test finishes before wait is reached.
                        synchronized (done)
                        {
                            done[0] = true;
                            done.notify();
                        }
                    }
                });
                synchronized (done)
                {
                    while (!done[0])
                    {
                        done.wait();
                    }
                }
                if (failure[0] != null)
                {
                    // Rethrown on the runner's thread so that JUnit reports the failure.
                    throw failure[0];
                }
            }
        };
    }
}
