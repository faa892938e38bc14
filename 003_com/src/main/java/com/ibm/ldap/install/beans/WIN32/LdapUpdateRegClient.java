/*
 * Writes the LDAP client's registry entries at product install time: the IBM and LDAP keys, then
 * the 4.1 and Client subkeys, with version strings and an LDAPHome taken from the install
 * location. build declares the registry service that install looks up by the same name.
 */
package com.ibm.ldap.install.beans.WIN32;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

public class LdapUpdateRegClient extends ProductAction
{
    public void install(ProductActionSupport support) throws ProductException
    {
	// The first failure skips every later write but is only printed and logged, so install returns
	// normally.
	try 
        {
            Win32RegistryService win32Service = (Win32RegistryService)getService("win32RegistryService");

            // root 4: HKEY_LOCAL_MACHINE
            System.out.println("Adding registry entry for IBM");
            // Parents come before children: SOFTWARE\IBM must exist before LDAP is added beneath
            // it, and LDAP before its subkeys and values.
            win32Service.createKey(4,"SOFTWARE","IBM");
	    

            System.out.println("Adding registry entry for LDAP");
            win32Service.createKey(4,"SOFTWARE\\IBM","LDAP");

            System.out.println("Adding registry entry for ClientMajor");
            win32Service.setStringValue(4,"SOFTWARE\\IBM\\LDAP","ClientMajorVersion",false,"4.1");


	    win32Service.createKey(4,"SOFTWARE\\IBM\\LDAP","4.1");

	    win32Service.createKey(4,"SOFTWARE\\IBM\\LDAP","Client");

            win32Service.setStringValue(4,"SOFTWARE\\IBM\\LDAP\\Client","ClientMinorVersion",false,"1.0");


            // The $P expression is resolved when install runs, so LDAPHome holds the product's
            // install location at that moment.
            win32Service.setStringValue(4,"SOFTWARE\\IBM\\LDAP\\Client","LDAPHome",false,resolveString("$P(product.installLocation)"));

            win32Service.setStringValue(4,"SOFTWARE\\IBM\\LDAP\\Client","LDAPJava",false,"1.3");



	}
        catch (ServiceException e) 
        {
            e.printStackTrace();
            logEvent(this,"err",e);
        }


    }

    public void build(ProductBuilderSupport support) 
    {
        super.build(support);
        support.putRequiredService("win32RegistryService");
    }
}
