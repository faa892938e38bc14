package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.mdr.DrListener;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** 
 * Listen for property changes
 * on the model 
 *
 */
        
public class DrPropertyChangeListener extends DrListener implements PropertyChangeListener
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

    private static final String CLAS = "DrPropertyChangeListener";
     

    /**
     * Construct a DrPropertyChangeListener for the given element and component.
     * @param elem data element the listener belongs to
     * @param renderer Renderer
     * @param com WComponent the listener belongs to
     */
    public DrPropertyChangeListener(CmDataElement elem, DrRenderer renderer, WComponent com)
    {
        super(elem, renderer, com);
    }
     
    /**
     * Logs the element and the property change event.
     * @param evt the property change event
     */
    public void propertyChange(PropertyChangeEvent evt)
    {       
       
        // The listener only logs at level 5 and does not change the model or the component.
        DrLog.log(IDrDefines.LVERBOSE, null, "DrPropertyChangeListener.propertyChange() Element=" +
            ((CmElement)this.element).getName());         
        DrLog.log(IDrDefines.LVERBOSE, null, "DrPropertyChangeListener.propertyChange() Event=" +
            evt);   
    }

    /**
     * Used to remove the listener from the component
     */
    public void destroy()
    {
        // A listener without a component has nothing to detach, but it still runs the base
        // cleanup.
        if (this.component!=null)
            this.component.removePropertyChangeListener(this);
        super.destroy();
    }


}
