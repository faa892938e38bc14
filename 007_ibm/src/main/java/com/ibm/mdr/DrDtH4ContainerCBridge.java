/*
 * Container customization bridge that reuses the inherited direct enabled and visible handling
 * unchanged.
 */
package com.ibm.mdr;

/**
 * DrDtH4ContainerCBridge
 */
public class DrDtH4ContainerCBridge extends DrDtH4CBridge {
   public DrDtH4ContainerCBridge() {
      super();
   }

}
