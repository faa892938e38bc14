package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.mdr.DrListener;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.CommandEvent;
import com.ibm.ps.wcl.core.ICommandListener;
import com.ibm.ps.wcl.core.WComponent;

/**
 *Listener for command events on a WCL component bound to a model element.
 *Command events are only logged for diagnostics.
 */
public class DrCommandListener extends DrListener
	implements ICommandListener
{
    private static String CLAS = "DrCommandListener";
    public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

  /**
   * The component is passed straight to the base listener, unlike in DrChoiceListener.
   */
  public DrCommandListener(CmDataElement element,
                           DrRenderer renderer,
                           WComponent component)
    {
       super(element,renderer,component);

    }
    /**
     * Called when a command is performed on the component. Only writes a
     * diagnostic message.
     **/
    public void commandPerformed(
        CommandEvent event)
    {
     //Diagnostic Section///////////////////////////////////////////////////
     if (IDrDefines.ISDIAGHON){
          // A command changes no model element. The event only appears in the log, and only when
          // diagnostics are on.
          DrLog.log(IDrDefines.LDIAGH,renderer.getUser(),CLAS+".commandPerformed() Element="+((CmElement)element).getName()+" Event="+event);
     }
     //Diagnostic Section///////////////////////////////////////////////////
    }

  public boolean doValidation()
  {
    // Always reports success; this listener has nothing to validate.
    return true;
  }

  public void destroy()
    {
       super.destroy();

    }


}
