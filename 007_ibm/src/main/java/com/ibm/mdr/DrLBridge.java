package com.ibm.mdr;

/////////////////////////////////////////////////////////////////////////////////
//PUBLIC CLASS
/**
 * The <code>DrLBridge</code> is the base class
 * for all of the component bridges.</br>
 * Component bridges are the classes that render
 * a model into a specific HTML/UI component.</br>
 * This base class is a grouping mechanism so that when
 * knowing a model rendered into one type if bridge, you
 * know it can be rendered into the other bridges. 
 *
 */
public class DrLBridge extends DrBridge
{
}
