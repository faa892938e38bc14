/*
 * Builds JNDI contexts for this LDAP provider: getInitialContext turns the caller's environment
 * into a Properties object through getProp and passes it to a new LDAPCtx. getProp is public and
 * static, so referral handling reuses it.
 */
package com.ibm.jndi;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class LDAPCtxFactory implements InitialContextFactory
{
public LDAPCtxFactory()
    {
    }

public Context getInitialContext(Hashtable environment) throws NamingException
    {
    // Change Hashtable to properties
    return new LDAPCtx(getProp(environment));
    }

public static Properties getProp(Hashtable environment)
    {
    Properties prop;
    // A Properties environment is cloned so the context never shares the caller's table; any other
    // Hashtable is copied entry by entry.
    if (environment instanceof Properties)
        prop = (Properties) environment.clone();
    else
        {
        prop = new Properties();
        for (Enumeration e=environment.keys();e.hasMoreElements();)
            {
            Object key = e.nextElement();
            prop.put(key, environment.get(key));
            }
        }
    return prop;
    }
}
