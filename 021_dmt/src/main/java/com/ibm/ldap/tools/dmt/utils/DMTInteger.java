package com.ibm.ldap.tools.dmt.utils;

/**
 * A counter that can be passed down a recursion and counted up on the way, unlike an
 * Integer: ObjectNode.isTreeOwner counts the entries of a subtree in it.
 */
public class DMTInteger
{
   private int value;

   public DMTInteger ( int value )
   {
      this.value = value;
   }

   public void increment ()
   {
      value++;
   }

   public int getValue ()
   {
      return value;
   }

   public String toString ()
   {
      return Integer.toString(value);
   }
}
