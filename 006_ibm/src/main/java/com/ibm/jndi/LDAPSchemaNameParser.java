package com.ibm.jndi;

import java.util.Properties;

import javax.naming.CompoundName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

/**
 * Parses the names of the schema context: components separated by "/", read
 * left to right and compared without case, as "ClassDefinition/person".
 */
class LDAPSchemaNameParser implements NameParser
{
LDAPSchemaNameParser()
    {
    }

public Name parse(String name) throws NamingException
    {
    Properties syntax = new Properties();

    syntax.put("jndi.syntax.direction",     "left_to_right");
    syntax.put("jndi.syntax.separator",     "/");
    syntax.put("jndi.syntax.ignorecase",    "true");
    syntax.put("jndi.syntax.trimblanks",    "true");

    return new CompoundName(name, syntax);
    }
}
