/*
 * Install-time product action that writes the LDAP server's registry entries. It stores
 * ServerMajorVersion under SOFTWARE\IBM\LDAP, then creates a Server subkey holding the minor
 * version and the install location. Unlike LdapUpdateRegClient, it does not create SOFTWARE\IBM or
 * SOFTWARE\IBM\LDAP itself. build registers the registry service that install fetches by name.
 */
package com.ibm.ldap.install.beans.WIN32;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

public class LdapUpdateRegServer extends ProductAction 
{    
	/**
	 *  ctor
	 */
	public LdapUpdateRegServer()
	{
	
	}
	
	
    /**
     * The first ServiceException skips the remaining writes. It is printed and logged, and install
     * returns without throwing.
     */
    public void install(ProductActionSupport productactionsupport) throws ProductException 
    {                    
        try                      
        {
        	// retrieve registry service
        	 Win32RegistryService win32registryservice = (Win32RegistryService) getService("win32RegistryService");

        	// save the major version
        	 win32registryservice.setStringValue(4,"SOFTWARE\\IBM\\LDAP", "ServerMajorVersion", false, "5.1");    

        	// now add our entry to the windows registry
        	win32registryservice.createKey(4, "SOFTWARE\\IBM\\LDAP", "Server");    	                
	    	win32registryservice.setStringValue(4, "SOFTWARE\\IBM\\LDAP\\Server", "ServerMinorVersion", false, "0.102");    
	    	// LDAPHome is the product install location, resolved when install runs.
	    	win32registryservice.setStringValue(4, "SOFTWARE\\IBM\\LDAP\\Server", "LDAPHome", false, resolveString("$P(product.installLocation)"));    
        }
        catch ( ServiceException serviceException )
        {
        	serviceException.printStackTrace();  	
        	logEvent(this, "err", serviceException );
        }        
    }


    public void build(ProductBuilderSupport productbuildersupport) 
    {
        super.build(productbuildersupport);                
        productbuildersupport.putRequiredService("win32RegistryService");
    }
}
