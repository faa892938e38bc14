package com.ibm.ldap.utils;

import java.io.UnsupportedEncodingException;

/**
 * The console's own reversible scheme for the secrets it stores in its files (the console
 * administrator's id and password in console_passwd, the key ring and trust store passwords in
 * IDSServersInfo.xml). It keeps them from being read at a glance; it is not encryption.
 *
 * encode: the UTF-8 bytes of the text, each XORed with the byte of KEY at the same position
 * (KEY repeated). decode reverses it. convertToASCI writes bytes as lower-case hexadecimal text,
 * two digits a byte, so that they fit on one line of a text file; convertToBinary reads it back.
 */
public class IDSSecurityHelper
{
   private static final byte[] KEY = { (byte) 0x5A, (byte) 0xC3, (byte) 0x17, (byte) 0x8E,
                                       (byte) 0x39, (byte) 0xF4, (byte) 0x62, (byte) 0xAD };

   private static final String HEX = "0123456789abcdef";

   public static byte[] encode(String text)
   {
      byte[] data;
      try
      {
         data = text.getBytes("UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
         throw new IllegalStateException(e.toString());
      }
      return xor(data);
   }

   public static String decode(byte[] data)
   {
      try
      {
         return new String(xor(data), "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
         throw new IllegalStateException(e.toString());
      }
   }

   private static byte[] xor(byte[] data)
   {
      byte[] out = new byte[data.length];
      for (int i = 0; i < data.length; i++)
         out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
      return out;
   }

   public static String convertToASCI(byte[] data)
   {
      StringBuffer sb = new StringBuffer(data.length * 2);
      for (int i = 0; i < data.length; i++)
      {
         sb.append(HEX.charAt((data[i] >> 4) & 0x0F));
         sb.append(HEX.charAt(data[i] & 0x0F));
      }
      return sb.toString();
   }

   /**
    * Reads the text of convertToASCI; text that is not an even number of hexadecimal digits throws
    * IllegalArgumentException.
    */
   public static byte[] convertToBinary(String text)
   {
      text = text.trim();
      if (text.length() % 2 != 0)
         throw new IllegalArgumentException("Odd number of hexadecimal digits.");
      byte[] data = new byte[text.length() / 2];
      for (int i = 0; i < data.length; i++)
      {
         int hi = Character.digit(text.charAt(2 * i), 16);
         int lo = Character.digit(text.charAt(2 * i + 1), 16);
         if ((hi < 0) || (lo < 0))
            throw new IllegalArgumentException("Not a hexadecimal digit in " + text);
         data[i] = (byte) ((hi << 4) | lo);
      }
      return data;
   }
}
