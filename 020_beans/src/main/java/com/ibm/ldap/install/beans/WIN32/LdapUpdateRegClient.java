/*
 * Install-time product action that writes the LDAP client's registry entries. install creates
 * SOFTWARE\IBM and SOFTWARE\IBM\LDAP, and stores ClientMajorVersion there; this is the value the
 * remove steps look for. It creates the 5.1 and Client subkeys, then fills Client with the minor
 * version, the install location and LDAPJava. build registers the registry service that install
 * fetches by name.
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
	
	public LdapUpdateRegClient()
	{
	
	}
	
	
    /**
     * The steps run in order, and the first ServiceException skips every later write. That
     * exception is printed and logged, and install returns normally without throwing
     * ProductException.
     */
    public void install(ProductActionSupport productactionsupport) throws ProductException 
    {                    
        try                      
        {
        	 Win32RegistryService win32registryservice = (Win32RegistryService) getService("win32RegistryService");
        
        	// create the IBM and LDAP keys
        	System.out.println("Adding registry entry for IBM");        	
        	// Keys are created parent first: SOFTWARE\IBM, then LDAP beneath it, then Client
        	// before its values are written.
        	win32registryservice.createKey(4, "SOFTWARE", "IBM");
        	
        	System.out.println("Adding registry entry for LDAP");                	
        	win32registryservice.createKey(4, "SOFTWARE\\IBM", "LDAP");
        	
        	// save the major version
        	System.out.println("Adding registry entry for ClientMajor");                	
        	win32registryservice.setStringValue(4,"SOFTWARE\\IBM\\LDAP", "ClientMajorVersion", false, "5.1");    

        	// create key for this major version
        	win32registryservice.createKey(4, "SOFTWARE\\IBM\\LDAP", "5.1");

        	// now add our entry to the windows registry
        	win32registryservice.createKey(4, "SOFTWARE\\IBM\\LDAP", "Client");    	                
	    	win32registryservice.setStringValue(4, "SOFTWARE\\IBM\\LDAP\\Client", "ClientMinorVersion", false, "0.102");    
	    	// LDAPHome holds the product install location, resolved from the product property when
	    	// install runs.
	    	win32registryservice.setStringValue(4, "SOFTWARE\\IBM\\LDAP\\Client", "LDAPHome", false, resolveString("$P(product.installLocation)"));    
	    	win32registryservice.setStringValue(4, "SOFTWARE\\IBM\\LDAP\\Client", "LDAPJava", false, "1.3");
        }
        catch ( ServiceException serviceException )
        {
        	serviceException.printStackTrace();  	
        	logEvent(this, "err", serviceException );
        }        
    }


    /**
     * Registers the service that install fetches by the same name; super.build runs first.
     */
    public void build(ProductBuilderSupport productbuildersupport) 
    {
        super.build(productbuildersupport);                
        productbuildersupport.putRequiredService("win32RegistryService");
    }
}
