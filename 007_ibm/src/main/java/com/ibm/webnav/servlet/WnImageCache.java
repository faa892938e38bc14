/*
 * Keeps a per-user Hashtable that can be stored as a session attribute. The container calls
 * valueBound and valueUnbound as the table is added to or removed from a session. Unbinding calls
 * destroy, which drops the user reference and empties the table.
 */
package com.ibm.webnav.servlet;

import com.ibm.ui.util.UtTrace;
import com.ibm.webnav.ui.WnDebug;
import com.ibm.webnav.ui.WnDefines;
import com.ibm.webnav.ui.WnUser;

import java.util.Hashtable;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class WnImageCache extends Hashtable implements HttpSessionBindingListener,WnDefines
{
  private static String getCopyright()
  {
    return "(C)Copyright IBM Corp. 2000, 2001";
  }

 //##########################################################################################  
 private WnUser wnUser = null;

 //----------------------------------------------------------------------  
 public WnImageCache(WnUser user)
 {
   // The user is kept only to label log output and toString.
   wnUser = user;
   if (UtTrace.isDiagnosticTraceEnabled())
   {
    WnDebug.wnLog(2,wnUser, "WnImageCache:init");
   }
 }

 //----------------------------------------------------------------------  
 public void valueBound(HttpSessionBindingEvent event)
 {
   if (UtTrace.isDiagnosticTraceEnabled())
   {
    WnDebug.wnLog(2,wnUser, "WnImageCache:valueBound for "+wnUser);
   }
 }

 //----------------------------------------------------------------------  
 public void valueUnbound(HttpSessionBindingEvent event)
 {
   if (UtTrace.isDiagnosticTraceEnabled())
   {
    WnDebug.wnLog(2,wnUser, "WnImageCache:valueUnbound for "+wnUser);
   }
   // Clearing on unbind releases the cached entries when the session ends or the attribute is
   // removed.
   destroy();
 }
 
 //----------------------------------------------------------------------
 public void destroy()
 {
   if (UtTrace.isDiagnosticTraceEnabled())
   {
    WnDebug.wnLog(2,wnUser, "WnImageCache:destory");
   }
   // After destroy, toString and log messages report the user as null.
   wnUser = null;
   super.clear();
 }
 
 //----------------------------------------------------------------------  
  /**
  * Describes this cache by the user it belongs to.
  * 
  * @return string naming the user of this cache
  */
  public String toString()
  {
	  String sRet = "ImageCache for "+wnUser;
	  return sRet;
  }
 //##########################################################################################  
}
