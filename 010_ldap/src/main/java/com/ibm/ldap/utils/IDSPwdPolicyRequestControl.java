package com.ibm.ldap.utils;

import javax.naming.ldap.Control;

/**
 * The password policy request control (OID 1.3.6.1.4.1.42.2.27.8.5.1, no value, not critical):
 * sent with a bind or an update, it asks the server to return the password policy response
 * control (IDSPwdPolicyResponseControl) with any warning or error about the password.
 */
public class IDSPwdPolicyRequestControl implements Control
{
   public static final String OID = "1.3.6.1.4.1.42.2.27.8.5.1";

   public IDSPwdPolicyRequestControl()
   {
   }

   public String getID()
   {
      return OID;
   }

   public boolean isCritical()
   {
      return false;
   }

   public byte[] getEncodedValue()
   {
      return null;
   }
}
