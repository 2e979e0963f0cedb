/*
 * Wraps one Mobile Media API Player built from a bundled resource, offering play, stop and
 * release, and maps a 0 to 6 volume setting onto the player's VolumeControl. When construction
 * fails the player stays null, and play and stop then do nothing.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer {
	public int volume = 0;
	boolean muted;
	public final void applyVolume()
	{
		if (volumeControl == null)
		{
			return;
		}
		// Levels run from 0 to 100. Settings 0 to 5 become 0, 16, ..., 80, and setting 6 is sent
		// as 100 rather than 96.
		if (volume == 6)
		{
			volumeControl.setLevel(100);
		}
		else
		{
			volumeControl.setLevel(volume << 4);
		}
		
	}
	
	 /**
	 * Initialize a sound player.
	 * @param source
	 * Name of sound file.
	 * @param type
	 * The type of sound, 0 = midi, 2 = mp3, anything else = wav.
	 */
	 
	    public SoundPlayer(String source, int type) 
	    {
	    	
	    	try
	    	{
	    		stream = getClass().getResourceAsStream(source);
	    	
	    		if (type == 0)
	    		{
	    		player = Manager.createPlayer(stream, "audio/midi");	
	    		}
	    		else if (type == 2)
	    		{
	    		player = Manager.createPlayer(stream, "audio/mpeg");	
	    		}
	    		else
	    		{
	    		player = Manager.createPlayer(stream, "audio/wav");
	    		}
	            if (player != null)
	            {
	            	if (type == 0)
	            	{
	            		// MIDI sources loop without end, while other types play once.
	            		player.setLoopCount(-1);
	            	}
	                // The player is realized before getControl so that the VolumeControl is
	                // available; the control is null if the player has none, and applyVolume
	                // tolerates that.
	                player.realize();
	            	volumeControl = (VolumeControl) player.getControl("VolumeControl");
            		
	            	
	            }
	    	}
	    	catch(Exception e) {e.printStackTrace();} }
	   
	    
	    /**
	     * Stop the sound.
	     */
	    public final void stop()
	    { 
	        if (player != null)
	        {        
	        	try
	        	{  
	        		muted = true;
	        	    player.stop(); 
	        	}
	        	catch(Exception e) {e.printStackTrace();}
	        	}
	    }
	    
	    /**
		 * Play the sound.
		 */
	    public final void play() 
	    {
	        if (player != null) 
	        {
	        	try
	        	{
	        		muted = false;
	        		// Volume is applied on every start, so a change to volume takes effect at the
	        		// next play.
	        		applyVolume();
	        		player.start();	            
	        	}
	        	catch(MediaException e) {e.printStackTrace();}
	        }
	    }
	   
	    
	    /**
		 * Remove resources associated with the sound.
		 */
	  
	    public final void release() 
	    {	        	
	        if (player != null) 
	        {
	            // Closing frees the player's resources, and nulling it makes later play, stop and
	            // release calls skip it.
	            player.close();
	            player = null;
	        }

	        if (stream != null) 
	        {
	            try 
	            {
	                stream.close();
	                stream = null;
	            } 
	            catch (Exception e){e.printStackTrace();}
	        }
	        System.gc();
	    }
	    private Player player;
	    private InputStream stream;
	    private VolumeControl volumeControl;
}
