/*
 * Customization bridge that passes enabled and visible requests straight to the given WCL
 * component's own setters.
 */
package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.ps.wcl.core.WComponent;

public class DrDtH4CBridge extends DrCBridge implements IDrCBridge {

   public void setEnabled(WComponent wComponent, boolean becomeEnabled, CmDataElement node) {
      wComponent.setEnabled(becomeEnabled);
   }


   public void setVisible(WComponent wComponent, boolean becomeVisible, CmDataElement node) {
      wComponent.setVisible(becomeVisible);
   }

}
