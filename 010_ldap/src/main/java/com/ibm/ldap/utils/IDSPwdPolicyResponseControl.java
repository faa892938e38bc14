package com.ibm.ldap.utils;

import javax.naming.ldap.Control;

/**
 * Decodes the value of the password policy response control (OID 1.3.6.1.4.1.42.2.27.8.5.1):
 *
 * <pre>
 * PasswordPolicyResponseValue ::= SEQUENCE {
 *    warning [0] CHOICE {
 *       timeBeforeExpiration [0] INTEGER (0 .. maxInt),
 *       graceAuthNsRemaining [1] INTEGER (0 .. maxInt) } OPTIONAL,
 *    error   [1] ENUMERATED {
 *       passwordExpired (0), accountLocked (1), changeAfterReset (2),
 *       passwordModNotAllowed (3), mustSupplyOldPassword (4), insufficientPasswordQuality (5),
 *       passwordTooShort (6), passwordTooYoung (7), passwordInHistory (8) } OPTIONAL }
 * </pre>
 *
 * A control without a value throws NullPointerException; a value that is not this BER throws
 * IllegalArgumentException.
 */
public class IDSPwdPolicyResponseControl
{
   private boolean warning = false;
   private boolean error = false;
   private boolean graceLoginsRead = false;
   private boolean timeBeforeExpRead = false;
   private int warningValue = -1;
   private int errorValue = -1;

   // Read position in the value being decoded
   private byte[] ber;
   private int pos;

   public IDSPwdPolicyResponseControl(Control control)
   {
      ber = control.getEncodedValue();
      if (ber == null)
         throw new NullPointerException("The password policy response control has no value.");
      pos = 0;

      if (readTag() != 0x30)
         throw new IllegalArgumentException("The password policy response value is not a SEQUENCE.");
      int end = readLength();
      end += pos;
      while (pos < end)
      {
         int tag = readTag();
         int len = readLength();
         if (tag == 0xA0)
         {
            // warning: one of the two INTEGERs, by its context tag
            int choice = readTag();
            int choiceLen = readLength();
            warningValue = readInt(choiceLen);
            warning = true;
            if (choice == 0x80)
               timeBeforeExpRead = true;
            else if (choice == 0x81)
               graceLoginsRead = true;
            else
               throw new IllegalArgumentException("Unknown password policy warning " + choice);
         }
         else if (tag == 0x81)
         {
            errorValue = readInt(len);
            error = true;
         }
         else
         {
            pos += len;
         }
      }
   }

   private int readTag()
   {
      if (pos >= ber.length)
         throw new IllegalArgumentException("The password policy response value is cut short.");
      return ber[pos++] & 0xFF;
   }

   private int readLength()
   {
      int len = readTag();
      if (len < 0x80)
         return len;
      int count = len & 0x7F;
      len = 0;
      for (int i = 0; i < count; i++)
         len = (len << 8) | readTag();
      return len;
   }

   private int readInt(int len)
   {
      if ((len < 1) || (pos + len > ber.length))
         throw new IllegalArgumentException("Bad INTEGER in the password policy response value.");
      int value = ber[pos++]; // sign of the first byte
      for (int i = 1; i < len; i++)
         value = (value << 8) | (ber[pos++] & 0xFF);
      return value;
   }

   /** True if the server sent a warning (time before expiration or grace logins left). */
   public boolean isWarning()
   {
      return warning;
   }

   /** True if the server sent an error. */
   public boolean isError()
   {
      return error;
   }

   /** Seconds before the password expires, or the grace logins left; -1 without a warning. */
   public int getWarningValue()
   {
      return warningValue;
   }

   /** The error number (0 passwordExpired ... 8 passwordInHistory); -1 without an error. */
   public int getErrorValue()
   {
      return errorValue;
   }

   /** True if the warning is the number of grace logins left. */
   public boolean isGraceLoginsRead()
   {
      return graceLoginsRead;
   }

   /** True if the warning is the time before the password expires. */
   public boolean isTimeBeforeExpRead()
   {
      return timeBeforeExpRead;
   }
}
