package com.ibm.ldap.IDSCSAUserManagement;

import com.ibm.webnav.ui.WnUser;

import java.util.Locale;

/**
 * The WebNav user that IDSCSAUserManager makes for a console session; its name is the unique key
 * the manager keeps it under.
 */
public class IDSCSAUser extends WnUser
{
   public IDSCSAUser(Locale locale, String uniqueName)
   {
      super(locale, uniqueName);
   }
}
