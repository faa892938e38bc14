package com.ibm.mdr;

/**
 * The creator bridge of data items (string, number, date, time, boolean).
 */
public interface IDrDataItemCBridge extends IDrCBridge
{
}
