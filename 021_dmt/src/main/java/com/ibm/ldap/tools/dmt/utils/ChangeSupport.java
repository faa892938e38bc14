package com.ibm.ldap.tools.dmt.utils;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Holds the ChangeListeners for one source object and fires a shared ChangeEvent to them.
 * Listeners are stored in an EventListenerList, keyed by the ChangeListener class.
 */
public class ChangeSupport
{
   private EventListenerList listeners;
   private Object            source;
   /**
    * Resolved the first time add, remove or fire runs, then reused. All three must use the same
    * Class object, because fireChangeEvent matches list entries by identity (==).
    */
   static Class              ChangeListenerClass;
/**
 *  Constructs an object with the source of the event firings.
 *  @param source      The source of the event.
 */
   public ChangeSupport ( Object source )
   {
      this.source = source;
      listeners = new EventListenerList();
   }
/**
 *  Adds a ChangeListener to receive events.
 *  @param   listener    The change listener to add.
 */
   public void  addChangeListener ( ChangeListener listener )
   {
      listeners.add(ChangeListenerClass != null ?
                       ChangeListenerClass :
                       ( ChangeListenerClass = loadClass("javax.swing.event.ChangeListener")),
                    listener);
   }
/**
 *  Loads the named class.
 *  @param   classFile    The name of the class to be loaded.
 *  @return  cl  The Class object loaded
 */
   static Class    loadClass ( String    classFile )
   {
      Class    cl;
      try
      {
         cl = Class.forName( classFile );
      }
      catch (ClassNotFoundException cnfe)
      {
         throw new NoClassDefFoundError(cnfe.getMessage());
      }
      return  cl;
   }
/**
 *  Fires a ChangeEvent to every registered ChangeListener.
 */
   public void  fireChangeEvent ()
   {
      ChangeEvent  ce = null;
      Object[]     listenerList  = listeners.getListenerList();
// The list holds (class, listener) pairs; notify the ChangeListener ones,
// last registered first.
      for ( int i = listenerList.length-2; i >= 0; i -= 2 )
      {
         if (listenerList[i]  == ( ChangeListenerClass != null ?
                                      ChangeListenerClass :
                                      ( ChangeListenerClass = loadClass("javax.swing.event.ChangeListener"))))
         {
            // The event is created only when a matching listener is found. Firing with no
            // listeners therefore creates nothing, and every listener receives the same event
            // instance.
            if ( ce == null )
               ce = new ChangeEvent(source);
            ((ChangeListener)listenerList[i+1]).stateChanged(ce);
         }
      }
   }
/**
 *  Returns the listener list.
 *  @return  listeners  The listener list.
 */
   public EventListenerList  getListener ()
   {
      // Returns the live list, not a copy, so changes made through it change who is notified.
      return  (listeners);
   }
/**
 *  Removes a ChangeListener from receiving events.
 *  If the listener is not currently listening to this event source, nothing happens
 *  and the method returns.
 *  @param   listener      The change listener to remove.
 */
   public void  removeChangeListener ( ChangeListener  listener )
   {
      listeners.remove( ChangeListenerClass != null ?
                           ChangeListenerClass :
                           (ChangeListenerClass = loadClass("javax.swing.event.ChangeListener")),
                        listener);
   }
}
