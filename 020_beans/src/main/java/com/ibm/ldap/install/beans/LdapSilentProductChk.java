package com.ibm.ldap.install.beans;

import com.installshield.product.ProductBeanCondition;
import com.installshield.product.ProductBuilderSupport;

/**
 * This product bean condition is used to check if this install is running 
 * in silent mode or not.
 * 
 * Condition evaluates to true if this is a Silent Install.
 *
 */
public class LdapSilentProductChk extends ProductBeanCondition
{

    /* Checking for a Silent Install */
	public boolean evaluateTrueCondition()
	{
        // Only the exact, case-sensitive value YES counts as silent; anything else, such as "yes",
        // takes the non-silent branch.
        if( getProductBean().getServices().resolveString("$J(SilentInstall)").equals("YES") )
        {
            System.out.println("In Product tree - Silent Install");
            return(true);
        }
        else
        {
            System.out.println("In Product tree - NOT a Silent Install");
            return(false);
        }
	}


	public String defaultName()
	{
		return("Silent install checking");
    }



	/**
	* describes this bean's purpose for the IS Setup Wizard build tool
	*/
	public String describe()
	{
	    return("Returns true if this is a silent install");
	}



    public void build(ProductBuilderSupport support)
    {
		super.build(support);
		support.putRequiredService( "systemUtilService" );
    }
}
