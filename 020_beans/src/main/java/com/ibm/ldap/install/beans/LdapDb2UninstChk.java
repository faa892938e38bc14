/*
 * Gates the DB2 uninstall step: evaluateTrueCondition returns true only when DB2Feature's active
 * and activeForUninstall properties both resolve to exactly "true". It reports the outcome both to
 * standard output and to the wizard log. build declares the system utility service as required.
 */
package com.ibm.ldap.install.beans;

import com.installshield.util.Log;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.system.SystemUtilService;

public class LdapDb2UninstChk extends WizardBeanCondition 
{
    public boolean evaluateTrueCondition()
    {
        logEvent( this, Log.DBG, "Entering LdapDb2Chk" );
        
        String activeForUninstallValue;
        String activeValue;
        int    compareReturnCode;
        int    DB2ReturnCode;
                
        //The DB2Feature is active for uninstall if on from the ui in the uninstall section
        activeForUninstallValue = getWizardBean().getServices().resolveString("$P(DB2Feature.activeForUninstall)");                                                                            
        activeValue             = getWizardBean().getServices().resolveString("$P(DB2Feature.active)");
        
        // compareTo gives 0 only on an exact match; "TRUE" or a padded value gives a nonzero code.
        compareReturnCode = activeValue.compareTo("true");
        DB2ReturnCode     = activeForUninstallValue.compareTo("true");

        // For example, active "true" and activeForUninstall "false" give 0 and a nonzero code, so
        // the else branch returns false.
        if ((compareReturnCode == 0) && (DB2ReturnCode == 0))
        {
          // The result is reported twice, to the console and to the wizard log at debug level.
          System.out.println("Exiting LdapDb2UninstChk, returning TRUE.");
          logEvent( this, Log.DBG, "Exiting LdapDb2UninstChk, returning TRUE." );
         
          return true;
        }
        else
        {
          System.out.println("Exiting LdapDb2UninstChk, returning FALSE.");
          logEvent( this, Log.DBG, "Exiting LdapDb2UninstChk, returning FALSE" );
         
          return false;
        }
    }
    
    public String defaultName() 
    {
        return "DB2 Uninstall Feature checking";
    }
    
    public String describe() 
    {
        return "Returns true if DB2 Feature was selected for Uninstall";
    }
    
    public void build( WizardBuilderSupport support ) 
    {
        super.build( support );
        support.putRequiredService( SystemUtilService.NAME );
    }

} // class
