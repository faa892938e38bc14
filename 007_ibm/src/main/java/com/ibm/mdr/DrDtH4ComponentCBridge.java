/*
 * Component customization bridge that keeps the inherited direct enabled and visible handling
 * unchanged.
 */
package com.ibm.mdr;

/*
 * component customization bridge
 */
public class DrDtH4ComponentCBridge extends DrDtH4CBridge {

   public DrDtH4ComponentCBridge() {
      super();
   }

}
