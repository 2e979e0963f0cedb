/*
 * Checks SaveData against the emulator's record store, which InEmulator keeps in memory: two
 * objects with the same name share one stored count, and a store never written loads as zero.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/** SaveData: progress kept in the record store. */
@RunWith(InEmulator.class)
public class SaveDataTest
{
    @Test
    public void progressIsKeptInTheRecordStore()
    {
        // With 2 as the second argument, advance returns false at count 1 and true at count 2.
        SaveData save = new SaveData("progress", (byte) 2, (byte) 0, null);
        save.reset();
        assertFalse(save.advance());
        SaveData loaded = new SaveData("progress", (byte) 2, (byte) 0, null);
        loaded.load();
        assertEquals(1, loaded.count);
        assertFalse(loaded.isComplete());
        assertTrue(loaded.advance());
        assertTrue(loaded.isComplete());
        // save still held its own count; load rereads the store and sees the advance made through
        // loaded.
        save.load();
        assertEquals(2, save.count);
        save.reset();
        loaded.load();
        assertEquals(0, loaded.count);
    }

    @Test
    public void loadWithNoStoreGivesZero()
    {
        SaveData save = new SaveData("never saved", (byte) 1, (byte) 0, null);
        // count is set first, so that load is seen to overwrite it with 0.
        save.count = 5;
        save.load();
        assertEquals(0, save.count);
    }
}
