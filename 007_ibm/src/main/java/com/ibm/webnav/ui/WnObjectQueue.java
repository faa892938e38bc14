package com.ibm.webnav.ui;

import java.util.ArrayList;

/**
 * Idle instances of one class name, plus how many times create or createOnly ran.
 */
final class WnObjectQueue extends ArrayList
{
	private String objectType=null;
	private long creationCount = 0;	
	
	private static String getCopyright()
	{
		return "(C)Copyright Sample Company 2000, 2001";
	}	
	
	public WnObjectQueue(String objectType)
	{		
		this.objectType=objectType; 
		this.creationCount = 0;
	}
	
	public long getCreationCount()
	{
		return creationCount;
	}
	
	public void incCreationCount()
	{
		this.creationCount++;
	}
	
	public String getObjectType()
	{
		return objectType;
	}
	
	public WnPoolable create(WnCreatorThread cThread)
	{
		// Counts calls, not objects. The new count is what goes to generateCount.
		creationCount += 1;
		// Create new object of the type this queue holds, and return the object
		WnPoolable o=null;
		WnPoolable ip = null;
        
		try
		{
			o = (WnPoolable)Class.forName(objectType).newInstance();
			if(o != null) {
				o.setIsPooled(false); // not in the pool, we are about to give it away...
				o.setCreatedByPool(true);
			}		

			// now create some more to keep in the pool
			for (int i = 1; i < WnCreatorThread.generateCount(creationCount); i++)
			{
				ip = (WnPoolable)Class.forName(objectType).newInstance();
				ip.setIsPooled(true);
				ip.setCreatedByPool(true);
				// the newly created objects are flagged to be pooled before adding them
				add(ip);   	
			}
			cThread.addRequest(this);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}     
		return o;
	}
	
	public void createOnly(int count)
	{
		creationCount += 1;
		// Fill the queue with count new objects of the type this queue holds
		WnPoolable ip = null;
        
		try
		{
			for (int i = 0; i < count; i++)
			{
				ip = (WnPoolable)Class.forName(objectType).newInstance();
				if(ip != null) {
					ip.setIsPooled(true);
					ip.setCreatedByPool(true);
					// the newly created objects are flagged to be pooled before adding them
					add(ip);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return; 
		}
	}
	
	public void returnObject(String objectType, WnPoolable o)
	{
		// Keep this function very simple....
		if((objectType == null) || (objectType.length() < 1))
			return;
			
		if(o == null) return;
		    		   
		// Type names are compared after trimming. An object of another type is dropped, not
		// queued.
		if(!objectType.trim().equals(this.objectType.trim()))
		{
			o = null;
			return;
		}
	    
	    o.setIsPooled(true);
	    this.add(o);
	}
}
