/*
 * Parses names for this provider. A string that has "://" right after its first colon is read as a
 * URL split on "?", and every other string is read as an LDAP distinguished name.
 */
package com.ibm.jndi;

import java.util.Properties;

import javax.naming.CompoundName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

class LDAPNameParser implements NameParser
{
private CompoundName createDNName(String name) throws NamingException
    {
    Properties syntax = new Properties();

    // With right_to_left direction, component 0 is the rightmost RDN. So "cn=a,o=b" gives [o=b,
    // cn=a], which lets a base DN be matched with startsWith.
    syntax.put("jndi.syntax.direction",     "right_to_left");
    syntax.put("jndi.syntax.separator",     ",");
    syntax.put("jndi.syntax.ignorecase",    "true");
    syntax.put("jndi.syntax.separator.ava", "+");
    syntax.put("jndi.syntax.separator.typeval", "=");
    syntax.put("jndi.syntax.escape",        "\\");
    syntax.put("jndi.syntax.trimblanks",    "true");

    return new CompoundName(name, syntax);
    }

private CompoundName createURLName(String name) throws NamingException
    {
    Properties syntax = new Properties();

    syntax.put("jndi.syntax.direction",     "left_to_right");
    syntax.put("jndi.syntax.separator",     "?");
    syntax.put("jndi.syntax.ignorecase",    "true");
    syntax.put("jndi.syntax.trimblanks",    "true");

    return new CompoundName(name, syntax);
    }

/**
 * The parser holds no state, so any two instances are interchangeable.
 */
public boolean equals(Object obj)
    {
    return (obj instanceof LDAPNameParser);
    }

LDAPNameParser()
    {
    }

public Name parse(String name) throws NamingException
    {
    int index = name.indexOf(':');
    
    // No colon at all means a plain DN. For example "cn=a,o=b" takes this branch.
    if (index == -1)
        return createDNName(name);

    if (!name.regionMatches(index, "://", 0, 3))
        return createDNName(name);

    return createURLName(name);
    }
}
