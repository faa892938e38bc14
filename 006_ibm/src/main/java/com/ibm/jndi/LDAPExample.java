package com.ibm.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Example of the provider: binds to a directory server through LDAPCtxFactory, searches the
 * persons below the base DN of the URL, then adds an entry there, modifies, renames and deletes
 * it, and prints each step.
 *
 * Usage: LDAPExample <ldap URL with the base DN> <bind DN> <password>
 */
public class LDAPExample
{
public static void main(String[] args) throws NamingException
    {
    if (args.length != 3)
        {
        System.err.println("usage: LDAPExample <ldap URL with the base DN> <bind DN> <password>");
        System.exit(1);
        }

    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory");
    env.put(Context.PROVIDER_URL, args[0]);
    env.put(Context.SECURITY_PRINCIPAL, args[1]);
    env.put(Context.SECURITY_CREDENTIALS, args[2]);
    DirContext ctx = new InitialDirContext(env);
    System.out.println("bound to " + args[0] + " as " + args[1]);

    // names are relative to the base DN of the URL
    SearchControls sc = new SearchControls();
    sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
    sc.setReturningAttributes(new String[] { "cn" });
    NamingEnumeration results = ctx.search("", "(objectclass=person)", sc);
    while (results.hasMore())
        {
        SearchResult result = (SearchResult) results.next();
        System.out.println("found " + result.getName() + " (" + result.getAttributes().get("cn") + ")");
        }

    Attributes attrs = new BasicAttributes(true);
    Attribute objectclass = new BasicAttribute("objectclass");
    objectclass.add("top");
    objectclass.add("person");
    attrs.put(objectclass);
    attrs.put("cn", "Example Person");
    attrs.put("sn", "Person");
    ctx.createSubcontext("cn=Example Person", attrs);
    System.out.println("added cn=Example Person");

    ctx.modifyAttributes("cn=Example Person", DirContext.ADD_ATTRIBUTE,
                         new BasicAttributes("description", "added by the example", true));
    System.out.println("modified cn=Example Person: "
                       + ctx.getAttributes("cn=Example Person", new String[] { "description" }).get("description"));

    ctx.rename("cn=Example Person", "cn=Renamed Person");
    System.out.println("renamed cn=Example Person to cn=Renamed Person: "
                       + ctx.getAttributes("cn=Renamed Person", new String[] { "cn" }).get("cn"));

    ctx.destroySubcontext("cn=Renamed Person");
    System.out.println("deleted cn=Renamed Person");

    ctx.close();
    }
}
