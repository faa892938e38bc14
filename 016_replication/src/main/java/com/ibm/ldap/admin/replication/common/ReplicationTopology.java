package com.ibm.ldap.admin.replication.common;

import com.ibm.ldap.utils.IDSTrace;

import java.util.Locale;
import java.util.Vector;

import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;

/**
 * The replication topology of a subtree as a supplier holds it: the replica group
 * ibm-replicaGroup=<group>,<subtree> and every entry below it (subentries, agreements, and the
 * credentials and schedules kept there), read once, each parent before its children. A
 * ConsumerOperation writes it to a server that cannot take the topology extended operation.
 */
public class ReplicationTopology
{
    /**
     * The DNs of the entries and their attributes, at the same positions.
     */
    private Vector vecDNs = new Vector();
    private Vector vecAttributes = new Vector();

    public ReplicationTopology(LdapContext ctx, String strSubtree, String strGroup, Locale locale)
    {
        String strGroupDN = "ibm-replicaGroup=" + strGroup + "," + strSubtree;
        SearchControls ctls = new SearchControls();
        ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        Vector vecResults = new Vector();
        try
        {
            for (NamingEnumeration results = ctx.search(strGroupDN, "(objectclass=*)", ctls); results.hasMore();)
                vecResults.addElement(results.next());
        }
        catch (NameNotFoundException ex)
        {
            // a subtree without the group has no topology to copy
        }
        catch (NamingException ex)
        {
            IDSTrace.logError("ReplicationTopology : unable to read " + strGroupDN, ex);
            throw new ReplicationException(ex);
        }
        // parents first: fewer RDNs come first
        for (int depth = 1; vecDNs.size() < vecResults.size(); depth++)
            for (int i = 0; i < vecResults.size(); i++)
            {
                SearchResult sr = (SearchResult) vecResults.elementAt(i);
                if (sr.getNameInNamespace().split("(?<!\\\\),").length == depth + strGroupDN.split("(?<!\\\\),").length - 1)
                {
                    vecDNs.addElement(sr.getNameInNamespace());
                    vecAttributes.addElement(sr.getAttributes());
                }
            }
    }

    int size()
    {
        return vecDNs.size();
    }

    String getDN(int i)
    {
        return (String) vecDNs.elementAt(i);
    }

    Attributes getAttributes(int i)
    {
        return (Attributes) vecAttributes.elementAt(i);
    }
}
