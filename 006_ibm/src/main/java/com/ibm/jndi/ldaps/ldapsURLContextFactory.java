/*
 * Builds the context the same way as the plain ldap factory: the reference cast to String and the
 * getProp(env) properties go into a new LDAPCtx, and name and ctx are unused.
 */
package com.ibm.jndi.ldaps;

import com.ibm.jndi.LDAPCtx;
import com.ibm.jndi.LDAPCtxFactory;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

public class ldapsURLContextFactory implements ObjectFactory {

    public Object getObjectInstance(Object ref,
				   Name name,
                                   Context ctx,
				   Hashtable env)
	throws Exception
    {
	return new LDAPCtx( LDAPCtxFactory.getProp( env ), (String) ref );
    }
}
