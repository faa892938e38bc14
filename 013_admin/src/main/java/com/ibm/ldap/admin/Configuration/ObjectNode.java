/*
 * Pairs a parsed entry name with the LDAP context it was parsed against, so the entry's attributes
 * can be read later from that same context.
 */
package com.ibm.ldap.admin.Configuration;

import javax.naming.Name;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.ldap.LdapContext;

public class ObjectNode
{
    int searchLevel = SearchControls.ONELEVEL_SCOPE;
    int childCheck = -1;
    Name compName = null;
    LdapContext ctx = null;

    public void finalize()
    {
    
    }

    public ObjectNode(Name compName, LdapContext ctx)
    {
        this.compName = compName;
        this.ctx = ctx;
    }

    public Name getName()
    {
        return compName;
    }

    public Attributes getObjectAttributes(int attrLevel)
    {
        
        Attributes attrs = null;

        try
        {
            // Fetches every attribute of the entry in one call. Any exception yields null, which
            // getResultHash logs as having no attributes.
            attrs = ctx.getAttributes(compName);   
        }
        catch(Exception ex)
        {
            // on failure the attributes stay null
        }

        return(attrs);

    }

}
