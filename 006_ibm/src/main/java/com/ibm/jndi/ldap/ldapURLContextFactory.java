/*
 * Turns a URL reference, which must be a String or the cast throws, into a new LDAPCtx configured
 * from LDAPCtxFactory.getProp(env); name and ctx are ignored.
 */
package com.ibm.jndi.ldap;

import com.ibm.jndi.LDAPCtx;
import com.ibm.jndi.LDAPCtxFactory;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

public class ldapURLContextFactory implements ObjectFactory {
    
    public Object getObjectInstance(Object ref,
				    Name name,
				    Context ctx,
				    Hashtable env)
	throws Exception
    {
	return new LDAPCtx( LDAPCtxFactory.getProp( env ), (String) ref );
    }
}
