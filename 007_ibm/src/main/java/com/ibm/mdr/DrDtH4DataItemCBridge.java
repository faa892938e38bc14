/*
 * Data-item customization bridge with the inherited component behaviour, also typed as
 * IDrDataItemCBridge.
 */
package com.ibm.mdr;

/**
 * DrDtH4DataItemCBridge
 */
public class DrDtH4DataItemCBridge extends DrDtH4ComponentCBridge implements IDrDataItemCBridge {

   public DrDtH4DataItemCBridge() {
      super();
   }

}
