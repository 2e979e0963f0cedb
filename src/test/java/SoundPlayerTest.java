/*
 * Checks SoundPlayer's player lifecycle and volume through its private fields, reached with
 * reflection, since play, stop and release show nothing except in the state of the media Player
 * they hold. Level takes the place of the volume control so that the level applyVolume sets can be
 * read back. The last test covers sounds for which no player or no volume control is made: play,
 * stop and release on them must run without throwing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.Test;
import org.junit.runner.RunWith;

/** SoundPlayer, with MicroEmulator's MIDI player on the ALSA stand-in (stubs/asound.conf). */
@RunWith(InEmulator.class)
public class SoundPlayerTest
{
    /** Records the level set: the emulator's MIDI VolumeControl keeps none. */
    static class Level implements VolumeControl
    {
        /**
         * -1 until setLevel is called, so an unset level is told apart from 0.
         */
        int level = -1;

        public int setLevel(int level)
        {
            // Returns the level it set, as VolumeControl.setLevel must.
            return this.level = level;
        }

        public int getLevel()
        {
            return level;
        }

        public boolean isMuted()
        {
            return false;
        }

        public void setMute(boolean mute)
        {
        }
    }

    static Field field(String name) throws Exception
    {
        // getDeclaredField finds SoundPlayer's own private fields; setAccessible lets get and set
        // reach them.
        Field field = SoundPlayer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void aMidiSoundPlaysStopsAndIsReleased() throws Exception
    {
        SoundPlayer sound = new SoundPlayer("/stage1.mid", 0);
        // The Player is read before release, so its state can still be checked after the field is
        // cleared.
        Player player = (Player) field("player").get(sound);
        sound.play();
        assertEquals(Player.STARTED, player.getState());
        // stop sets muted and takes the player back to PREFETCHED, where a stopped JSR 135 player
        // goes.
        sound.stop();
        assertTrue(sound.muted);
        assertEquals(Player.PREFETCHED, player.getState());
        sound.release();
        // release clears the field and closes the player it held.
        assertNull(field("player").get(sound));
        assertEquals(Player.CLOSED, player.getState());
    }

    @Test
    public void volumeStepsGiveLevelsAndStepSixGivesTheFullHundred() throws Exception
    {
        SoundPlayer sound = new SoundPlayer("/stage1.mid", 0);
        Level level = new Level();
        field("volumeControl").set(sound, level);
        // Step 5 gives level 80; step 6 must give exactly 100.
        sound.volume = 5;
        sound.applyVolume();
        assertEquals(80, level.level);
        sound.volume = 6;
        sound.applyVolume();
        assertEquals(100, level.level);
        sound.release();
    }

    @Test
    public void aSoundThatCannotBeMadeStaysSilent() throws Exception
    {
        SoundPlayer missing = new SoundPlayer("/missing.mid", 0);
        // A resource that cannot be opened, and the MIDI file with 1 as the second argument, both
        // leave player null.
        SoundPlayer wav = new SoundPlayer("/stage1.mid", 1);
        assertNull(field("player").get(missing));
        assertNull(field("player").get(wav));
        missing.play();
        missing.stop();
        // stop on a sound without a player leaves muted false.
        assertFalse(missing.muted);
        missing.release();
        // The emulator's mpeg player offers no VolumeControl.
        SoundPlayer mp3 = new SoundPlayer("/stage1.mid", 2);
        // play and release must still run while volumeControl is null.
        assertNull(field("volumeControl").get(mp3));
        mp3.play();
        mp3.release();
    }
}
