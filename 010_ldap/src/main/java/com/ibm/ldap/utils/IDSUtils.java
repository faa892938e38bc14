package com.ibm.ldap.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * DN helpers of the console tasks.
 */
public class IDSUtils
{
   /**
    * True if the DN is not empty and the server's name parser accepts it.
    */
   public static boolean isValidDN(String dn, NameParser parser)
   {
      if ((dn == null) || (dn.trim().length() == 0))
         return false;
      try
      {
         parser.parse(dn.trim());
         return true;
      }
      catch (NamingException e)
      {
         return false;
      }
   }

   /**
    * The DN in a form that compares equal for equal DNs: attribute types in lower case, no blanks
    * around ',', '=' and '+', values escaped alike, the attribute-value pairs of a multi-valued RDN
    * in sorted order. Values keep their case, so compare the result ignoring case where the values
    * do too. A string that is not a DN is returned trimmed.
    */
   public static String normalizeDN(String dn)
   {
      if (dn == null)
         return null;
      LdapName name;
      try
      {
         name = new LdapName(dn.trim());
      }
      catch (Exception e)
      {
         return dn.trim();
      }
      StringBuffer sb = new StringBuffer();
      // LdapName numbers its RDNs from the right
      for (int i = name.size() - 1; i >= 0; i--)
      {
         Rdn rdn = name.getRdn(i);
         List pairs = new ArrayList();
         try
         {
            NamingEnumeration attrs = rdn.toAttributes().getAll();
            while (attrs.hasMore())
            {
               Attribute attr = (Attribute) attrs.next();
               NamingEnumeration values = attr.getAll();
               while (values.hasMore())
                  pairs.add(attr.getID().toLowerCase() + "=" + Rdn.escapeValue(values.next()));
            }
         }
         catch (NamingException e)
         {
            pairs.add(rdn.toString());
         }
         Collections.sort(pairs);
         if (sb.length() > 0)
            sb.append(',');
         for (int j = 0; j < pairs.size(); j++)
         {
            if (j > 0)
               sb.append('+');
            sb.append((String) pairs.get(j));
         }
      }
      return sb.toString();
   }
}
