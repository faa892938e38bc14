package com.ibm.webnav.ui;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static pool keyed by class name, with one WnObjectQueue per registered class. The static
 * initializer builds the single master instance.
 */
public class WnObjectPool
{	
	private static WnCleanerThread		cleanerThread					= null;
	private static WnCreatorThread 		creatorThread					= null;
	private static boolean bFireEvents		= true;
	
	private static long					cleanInterval					= 30000;
	private static long					createInterval					= 100;
	
	protected static HashMap		objQueues						= null;
	protected static WnObjectPool	objPool							= null;
	protected static ArrayList		listeners						= new ArrayList();
	
	private static String getCopyright()
	{
		return "(C)Copyright Sample Company 2000, 2001";
	}
	
// Static methods
	static
	{	
		// Create the master pool, which starts its creator and cleaner threads
		if (WnObjectPool.objPool == null)
			WnObjectPool.objPool = new WnObjectPool("MasterPool", cleanInterval, createInterval);		
		
	}
	
	/**
	 * Sets the factor for the rate at which the object pool manager
	 * increases the number of instances of a given class in the pool.
	 * @param factorVal int representing factor (min is 1).
	 */	
	public static void setFactor(int factorVal)
	{
		// Values below 1 are raised to 1, so 0 or a negative value gives factor 1.
		if(factorVal < 1) factorVal = 1;
		WnCreatorThread.setFactor(factorVal);
	}
		
	/**
	 * Tell object pool cleaner thread to run every x seconds. The default is 30 seconds
	 * and it can be changed during runtime.
	 */	
	public static void setCleanInterval(long seconds)
	{
		// Takes seconds and stores milliseconds: 30 becomes 30000. A running cleaner picks up the
		// new value.
		cleanInterval = seconds * 1000;
		if(cleanerThread != null) cleanerThread.setInterval(cleanInterval);
	}

	/**
	 * Tell object pool creator thread to run every x seconds. It can be
	 * changed during runtime.
	 */	
	public static void setCreateInterval(long seconds)
	{
		// Whole seconds only: 1 gives 1000 ms, so the 100 ms default cannot be set again.
		createInterval = seconds * 1000;
		if(creatorThread != null) creatorThread.setInterval(createInterval);
	}
	
	public static boolean isRegisteredClass(String className)	{
		// A null map, as after destroy, counts as nothing registered.
		if(objQueues == null) return false;
		if(objQueues.size() < 1) return false;

		return objQueues.containsKey(className);	
	}	
	
	/******************************************************/
	/* registerClass                                      */
	/*		registers with object pool so that required   */
	/*		init steps can be completed on this queue     */
	/******************************************************/	
	public static void registerClass(String className)	{
		if(className == null) return;
		if(className.length() < 1) return;
		// Duplicate names are ignored, so each queue is built and pre-filled only once.
		if(objQueues == null || isRegisteredClass(className)) return;
	
		WnObjectQueue oq = new WnObjectQueue(className);
		objQueues.put(className, oq);
	    // The queue is pre-filled before listeners are told, so the object count they receive
	    // includes these objects.
	    oq.createOnly(WnCreatorThread.generateCount(0));

		if(listeners != null && listeners.size() > 0 && bFireEvents)	{
			for(int i = 0; i < listeners.size(); i++)	{
		 		((WnObjectPoolStatusListener)listeners.get(i)).classAdded(className);
				((WnObjectPoolStatusListener)listeners.get(i)).updateObjectCount(oq.getObjectType(), oq.size());	
				((WnObjectPoolStatusListener)listeners.get(i)).updateCreationCount(oq.getObjectType(), oq.getCreationCount());																							
			}
		}	
		
	}	
	
	/******************************************************/
	/* registerListener                                   */
	/*		adds new Object Pool event listener           */
	/******************************************************/	
	public static void registerListener(WnObjectPoolStatusListener theListener)	{
		if(listeners != null)	
			listeners.add(theListener);
	}	
	
	/******************************************************/
	/* unregisterListener                                 */
	/*		removes Object Pool event listener            */
	/******************************************************/	
	public static void unregisterListener(WnObjectPoolStatusListener theListener)	{
		if(listeners != null)	
			listeners.remove(theListener);
	}			

	/******************************************************/
	/* setEventFiringmode                                 */
	/*		turn object pool event firing on or off       */
	/******************************************************/	
	public static void setEventFiringMode(boolean enable)	{
		// Listeners are shown or hidden to match the mode. One that throws is skipped and the rest
		// are still updated.
		bFireEvents = enable;
		if(listeners != null)	{
			for(int i = 0; i < listeners.size(); i++)	{
				try {
					if(bFireEvents)
						((WnObjectPoolStatusListener)listeners.get(i)).setVisible(true);
					else
						((WnObjectPoolStatusListener)listeners.get(i)).setVisible(false);				
				}
				catch(Exception e) {}
			}
		}
	}	
	
	public static boolean getEventFiringMode()	{
		return bFireEvents;
	}

// Non-static methods
	public WnObjectPool(String poolName, long cleaningIntreval, long creationIntreval)
	{
		// Replaces the static queue map and threads, so another instance drops every registered
		// class.
		objQueues		= new HashMap();		
		creatorThread	= new WnCreatorThread(poolName, creationIntreval, listeners, 1);
		cleanerThread	= new WnCleanerThread(poolName, cleaningIntreval, objQueues, this);
		creatorThread.start();
		cleanerThread.start();
		bFireEvents		= true;
	}

	/******************************************************/
	/* Class Destructor                                   */
	/******************************************************/

	public static void destroy()
	{
		// Stops both threads and drops listeners and queues. Afterwards registerListener does
		// nothing, and the static initializer does not run again.
		while((listeners != null) && (listeners.size() > 0)) 
		{
			listeners.remove(0);
		}
		listeners = null;

		if(cleanerThread != null) cleanerThread.setRunning(false);
		if(creatorThread != null) creatorThread.setRunning(false);		
		
		cleanerThread = null;
		creatorThread = null;
		objQueues = null;

	}
		
	
	/* This method returns an object that is the type of className,
	 * if one does not exist, one is created
	 */	
	public static WnPoolable getObject(String className)
	{
		// Returns null for a class that was never registered.
		WnPoolable		retObj	 	= null;
		boolean			createdNew 	= false;	
		WnObjectQueue	curQ		= null;

		
		// Get the correct object list
		if (objQueues != null)
			curQ = (WnObjectQueue) objQueues.get(className);
		if (curQ == null)
		{			
			// Just in case they asked for an object type that has not been
			// registered with object pool yet, we should return null.
			// To prevent this error they should use registerClass
			// in the init steps.
			return null;
		}
		
		// At this point, curQ contains the correct queue; take an object
		// from it, or create one if it is empty
		synchronized (curQ)
		{
			// The check and the take share the queue's lock, so two callers cannot receive the
			// same instance.
			if (curQ.isEmpty())
			{
				// Nothing in Q, create and return
				createdNew = true;
				retObj=curQ.create(creatorThread);		
				if(listeners != null && listeners.size() > 0 && bFireEvents)	{
					for(int i = 0; i < listeners.size(); i++)	
		 				((WnObjectPoolStatusListener)listeners.get(i)).updateCreationCount(curQ.getObjectType(), curQ.getCreationCount());	
				}						
			}
			else
			{
				// something there, remove the first one and return it
				retObj = (WnPoolable) curQ.remove(0);		

				if(listeners != null && listeners.size() > 0 && bFireEvents)	{
					for(int i = 0; i < listeners.size(); i++)	{
				 		((WnObjectPoolStatusListener)listeners.get(i)).updateObjectCount(curQ.getObjectType(), curQ.size());	
					}
				}						
			}
		}
		if(retObj != null) {
			retObj.setIsPooled(false); // handed out, no longer in the pool
			// Every object handed out carries this flag, which returnObject requires.
			retObj.setCreatedByPool(true);
		}
		return retObj;
	}
	
	/******************************************************/
	/* returnObject                                       */
	/*		allows a process to return the objec to the   */
	/*      object pool                                   */
	/******************************************************/
	public static boolean returnObject(String objectType, WnPoolable obj)
	{	
		// Returns true only when the object was queued. Objects not made by the pool, whose reset
		// fails, or that are already pooled are refused.
		if((objectType == null) || (objectType.length() < 1))
			return false;
		
	    if(obj == null) return false;

	    // objects created by somebody else will not be collected
	    // by the pool, i.e. avoid a mingled pool
		if(!obj.getCreatedByPool()) return false;

	    if(!obj.reset()) return false;

	    // An object still flagged as pooled is already in a queue. Refusing it keeps one instance
	    // from being queued twice.
	    if(obj.getIsPooled()) return false;
		
	   	if(objQueues == null || objQueues.size() < 1 || (!isRegisteredClass(objectType))) return false;
	   	
		try
		{
			((WnObjectQueue) objQueues.get(objectType)).returnObject(objectType, obj);
			if(listeners != null && listeners.size() > 0 && bFireEvents)	{
				for(int i = 0; i < listeners.size(); i++)	{
			 		((WnObjectPoolStatusListener)listeners.get(i)).updateObjectCount(objectType, ((WnObjectQueue) objQueues.get(objectType)).size());	
				}
			}						
		}
		catch (Exception e)
		{ 
			// Failures are reported as false rather than thrown.
			e.printStackTrace();
			return false;
		}
		return true;
	}	
}
