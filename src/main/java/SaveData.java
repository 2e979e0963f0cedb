/*
 * Keeps a progress counter and its target, and persists the counter as a single one-byte record in
 * a named RMS record store. reset and advance change count and then rewrite the store, load reads
 * the counter back, and isComplete compares count with target.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SaveData
{
	byte count;
	byte target;
	private String storeName;
	String[] names;
	
	public SaveData(final String inputStoreName, byte targetCount, byte initialCount, String[] arrayNames)
	{
		names = arrayNames;
		target = targetCount;
		count = initialCount;
		storeName = inputStoreName;
	}
	
    public final void reset()
    {
    	count = 0;
    	// The store is deleted and recreated so that it holds exactly one record, and in a fresh
    	// store the first added record gets ID 1, the ID that load reads. When the store does not
    	// exist yet, the delete throws and the exception is ignored.
    	try
    	{
    		RecordStore.deleteRecordStore(storeName);
    	}
    	catch(RecordStoreException e) {}
    	 try
    	    {   
    		 RecordStore store = RecordStore.openRecordStore(storeName, true); 		
             byte[] recordData = new byte[1];
             
             recordData[0] = count;
             store.addRecord(recordData, 0, recordData.length);
             store.closeRecordStore();  
    	    }
    	    catch(RecordStoreException e) {}
    }
	public final boolean advance()
	{
		count++;
		try
    	{
    		RecordStore.deleteRecordStore(storeName);
    	}
    	catch(RecordStoreException e) {}
    	 try
    	    {   
    		 RecordStore store = RecordStore.openRecordStore(storeName, true); 		
             byte[] recordData = new byte[1];
             
             recordData[0] = count;
             store.addRecord(recordData, 0, recordData.length);
             store.closeRecordStore();  
    	    }
    	    catch(RecordStoreException e) {}
    	 if (count >= target)
    	 {
    		 return true;
    	 }
    	 else
    	 {
    		 return false;
    	 }
	}
	public final boolean isComplete()
	{
		if (count >= target)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public final void load()
    {
    	 try
 	    {
 		 RecordStore store = RecordStore.openRecordStore(storeName, false); 
 		// Any RecordStoreException, such as a missing store or a missing record 1, leaves count at
 		// 0.
 		this.count = store.getRecord(1)[0];
 		store.closeRecordStore();  
 	    }
 	    catch(RecordStoreException e) 
 	   {
 		  	count = 0; 		  
 	    }
    }
}
