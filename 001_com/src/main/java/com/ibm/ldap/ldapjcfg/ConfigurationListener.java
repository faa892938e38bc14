/*
 * Callback interface receiving one message string per configure event.
 */
package com.ibm.ldap.ldapjcfg;

interface ConfigurationListener {
   public void configureEvent(String message);
}
