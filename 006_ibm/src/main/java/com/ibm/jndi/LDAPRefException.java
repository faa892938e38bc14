/*
 * Presents a referral from the LDAP layer as a JNDI LdapReferralException. It keeps the referral
 * URLs plus a cursor idx into them. getReferralInfo reports the URL at the cursor,
 * getReferralContext opens an LDAPCtx on it and moves the cursor forward, skipReferral also moves
 * forward, and retryReferral steps back one.
 */
package com.ibm.jndi;

import com.ibm.ldap.LDAPReferralException;
import com.ibm.ldap.LDAPURLParser;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapReferralException;

public class LDAPRefException extends LdapReferralException
{
private Vector     urls = null;
private Properties prop;
private int        idx = 0;

protected LDAPRefException(LDAPReferralException ref, Properties prop)
    {
    super(ref.getMessage());
    urls = ref.getReferralVector();
    // Cloned so the no-argument getReferralContext uses the environment as it stood when the
    // referral was raised.
    this.prop = (Properties) prop.clone();
    }

public Context getReferralContext() throws NamingException
    {
    return getReferralContext(prop, null);
    }

public Context getReferralContext(Hashtable env) throws NamingException
    {
    return getReferralContext(env, null);
    }

public Context getReferralContext(Hashtable env, Control[] c) throws NamingException
    {
    // Once the cursor passes the last URL, no context is made and null is returned.
    if (idx >= urls.size())
        return null;
    Properties prop;
    if (env == null)
        {
        prop = new Properties();
        // With no environment, the new context gets only the URL package setting and none of the
        // saved properties.
        prop.put("java.naming.factory.url.pkgs", "com.ibm.jndi");
        }
    else 
        prop = LDAPCtxFactory.getProp(env);
    // Any connect controls from the environment are replaced by c, or dropped when c is null.
    prop.remove("java.naming.ldap.control.connect");
    if (c != null)
        prop.put("java.naming.ldap.control.connect", c);
    prop.remove("java.naming.provider.url");
    prop.put("java.naming.provider.url", ((LDAPURLParser)urls.elementAt(idx)).getURLString());
    idx++;
    return new LDAPCtx(prop);
    }

public Object getReferralInfo()
    {
    if (idx >= urls.size())
        return null;
    return ((LDAPURLParser) urls.elementAt(idx)).getURLString();
    }

public void retryReferral()
    {
    // Cannot go below zero, so retrying before any context was made has no effect.
    if (idx > 0)
        idx--;
    }

public boolean skipReferral()
    {
    // Example: with two URLs, the first call moves idx to 1 and returns true, and the second moves
    // it to 2 and returns false.
    if (++idx >= urls.size())
        return false;
    else
        return true;
    }
}
