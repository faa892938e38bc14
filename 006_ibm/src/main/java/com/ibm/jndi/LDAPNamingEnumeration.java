/*
 * Wraps an LDAP search enumeration and turns each raw result into a NameClassPair, Binding or
 * SearchResult, chosen by returnType. The owner builds it, calls getSearchAttributes to decide
 * which attributes the search requests, and then attaches the search with putSearchEnumeration.
 * Until that call, hasMore reports false and next throws NoSuchElementException. When objects are
 * returned, bound objects are rebuilt either as a new LDAPCtx or by reading a javaSerializedObject
 * value. Errors go to LDAPCtx.generateNamingException, and if that returns without throwing, the
 * call is retried.
 */
package com.ibm.jndi;

import com.ibm.ldap.LDAPSearchEnumeration;
import com.ibm.ldap.LDAPSearchResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;

import javax.naming.Binding;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;

class LDAPNamingEnumeration implements NamingEnumeration, Serializable
{
static final byte           NAME_CLASS_PAIR     = 0;
static final byte           BINDING             = 1;
static final byte           SEARCH_RESULT       = 2;
/**
 * Allows only java.lang and java.util classes and rejects everything else. next combines it with
 * the bound class name.
 */
static final ObjectInputFilter VALUE_CLASSES    = ObjectInputFilter.Config.createFilter("java.lang.*;java.util.*;!*");

private String[]          returnAttrs        = null;
private Properties        ctxProperties      = null;
private boolean           ignoreReferral     = false;
private Name              baseDN;
private boolean           returningObjFlag;
private LDAPSearchEnumeration searchEnum         = null;
private byte              returnType         = SEARCH_RESULT;

LDAPNamingEnumeration(Name baseDN, byte returnType,
                      boolean returningObjFlag, String[] returnAttrs,
                      Properties ctxProperties, boolean ignoreReferral)
    {
    this.baseDN = baseDN;
    this.returnType = returnType;
    this.returningObjFlag = returningObjFlag;
    this.returnAttrs = returnAttrs;
    this.ctxProperties = ctxProperties;
    this.ignoreReferral = ignoreReferral;
    }

public void close() throws NamingException
    {
    if (searchEnum == null)
        return;
    try
        {
        searchEnum.close();
        }
    catch(Exception ex)
        {
        LDAPCtx.generateNamingException(ex, ignoreReferral, ctxProperties);
        }
    // Cleared only after a close that succeeded or whose error was absorbed, so that later hasMore
    // calls report false.
    searchEnum = null;
    }

String[] getSearchAttributes()
    {
    String[] INTERNAL_RETURN_ATTRS = 
        {"objectclass", "javaClassName"};
    String[] INTERNAL_RETURN_ATTRS2 = 
        {"objectclass", "javaClassName", "javaSerializedObject"};

    // Listing and binding modes always ask for their own fixed attributes and ignore returnAttrs.
    if(returnType == NAME_CLASS_PAIR)
        return INTERNAL_RETURN_ATTRS;
    else if(returnType == BINDING)
        return INTERNAL_RETURN_ATTRS2;	
    else if(!returningObjFlag)
        return returnAttrs;

    // A null attribute list is passed through unchanged, with nothing appended.
    if(returnAttrs == null)
        return null;
	
    // Check the object related attributes, add if necessary
    int found = INTERNAL_RETURN_ATTRS2.length;
    boolean[] notFound = new boolean[INTERNAL_RETURN_ATTRS2.length];
    for(int i=0; i<notFound.length; i++)
        notFound[i] = true;
    for(int i=0; i<returnAttrs.length; i++) {
        for(int j=0; j<notFound.length; j++) {
            // The notFound check makes a name listed twice in returnAttrs count only once.
            // Matching ignores case.
            if(notFound[j] && returnAttrs[i].equalsIgnoreCase(INTERNAL_RETURN_ATTRS2[j])) {
                notFound[j] = false;
                found--;
            }
        }
    }
    if(found==0)
        return returnAttrs;

    // Example: for {"cn","objectClass"}, found ends at 2, so the result is {cn, objectClass,
    // javaClassName, javaSerializedObject}.
    String[] attrs = new String[returnAttrs.length+found];
    found = returnAttrs.length;
    System.arraycopy(returnAttrs, 0, attrs, 0, returnAttrs.length);
    for(int i=0; i<notFound.length; i++)
        if(notFound[i])
            attrs[found++] = INTERNAL_RETURN_ATTRS2[i];
    return attrs;
    }

public boolean hasMore() throws NamingException
    {
    try
        {
        if (searchEnum == null)
            return false;
        return searchEnum.hasMore();
        }
    catch(Exception ex)
        {
        LDAPCtx.generateNamingException(ex, ignoreReferral, ctxProperties);
        // Reached only when generateNamingException returns normally, in which case the same
        // question is asked again.
        return hasMore();
        }
    }

public boolean hasMoreElements()
    {
    try
        {
        return hasMore();
        }
    catch (NamingException se)
        {
        return false;
        }
    }

public Object next() throws NamingException
    {
    String name;
    Name relativeName;
    boolean isRelative;
    LDAPSearchResult result;

    if (searchEnum == null)
        throw new NoSuchElementException();

    try
        {
        result = (LDAPSearchResult) searchEnum.next();
        }
    catch(Exception ex)
        {
        LDAPCtx.generateNamingException(ex, ignoreReferral, ctxProperties);
        return next();		// do it again, referral following
        }

    // The parsed DN is right-to-left, so startsWith compares from the root side.
    relativeName = new LDAPNameParser().parse(result.getDN());
    if (result.isReferral())
        {
        isRelative = false;
        // Referral entries are named by their URL in quotes and are never relative.
        name = "\"" + result.getURL() + "\"";
        }
    else
        {
        // Example: with base "o=b" and entry "cn=a,o=b", the suffix after one component gives the
        // name "cn=a". An entry outside the base falls back to its quoted URL.
        isRelative = relativeName.startsWith(baseDN);
        if (isRelative)
            name = relativeName.getSuffix(baseDN.size()).toString();
        else
            name = "\"" + result.getURL() + "\"";
        }

    Attributes attrs = result.getAttributes();
    String classname = null;
    Object obj = null;
    if (returningObjFlag || returnType == NAME_CLASS_PAIR)
        {
        // This default stays in place unless an objectclass value equals "javaObject", and then
        // javaClassName replaces it.
        classname = "com.ibm.jndi.ldap.LDAPCtx"; // default class name
        Attribute objectClass = attrs.get("objectclass");
        if (objectClass != null)
            {
            for (Enumeration values=objectClass.getAll();values.hasMoreElements();)
                {
                String cls = (String)values.nextElement();
                if (cls.equalsIgnoreCase("javaObject"))
                    {
                    classname = (String) attrs.get("javaClassName").get();
                    break;
                    }
                }
            }
        }

    if (returningObjFlag)
        {
        if (classname.equals("com.ibm.jndi.ldap.LDAPCtx"))
            {
            // Each returned context gets its own copy of the properties and is rooted at the full
            // DN of the entry.
            obj = new LDAPCtx((Properties)ctxProperties.clone());
            ((LDAPCtx) obj).rootDN = relativeName.toString();
            }
        else
            {
            Attribute objAttr = attrs.get("javaSerializedObject");
            ByteArrayInputStream bis = new ByteArrayInputStream((byte[]) objAttr.get());
            final String boundClass = classname;

            try
                {
                ObjectInputStream ois = new ObjectInputStream(bis);
                // Only the class bound (javaClassName) and the classes of java.lang and java.util
                // are read; any other class fails the read as an InvalidClassException.
                ois.setObjectInputFilter(info -> info.serialClass() != null && info.serialClass().getName().equals(boundClass)
                    ? ObjectInputFilter.Status.ALLOWED : VALUE_CLASSES.checkInput(info));
                obj = ois.readObject();
                }
            catch (ClassNotFoundException ce)
                {
                throw new NamingException(ce.toString());
                }
            catch (IOException ie)
                {
                throw new NamingException(ie.toString());
                }
            }
        }
	    
    if (returnType == NAME_CLASS_PAIR)
        return new NameClassPair(name, classname, isRelative);
    else if (returnType == BINDING)
        return new Binding(name, classname, obj, isRelative);

    // Must be SEARCH_RESULT
    // remove unnecessary attributes (since internal attributes may have been requested)
    if (returningObjFlag && returnAttrs != null)
        {
        // Only the attributes the caller listed are copied into a case-insensitive set. This drops
        // the internal ones that getSearchAttributes added.
        Attributes preAttrs = attrs;
        attrs = new BasicAttributes(true);
        for(int i=0; i<returnAttrs.length; i++)
            {
            Attribute attr = preAttrs.get(returnAttrs[i]);
            if (attr != null)
                attrs.put(attr);
            }
        }
    return new SearchResult(name, classname, obj, attrs, isRelative);
    }

public Object nextElement()
    {
    try
        {
        return next();
        }
    catch (NamingException ne)
        {
        // Iteration through Enumeration cannot throw checked exceptions, so the naming error is
        // carried in the message instead.
        throw new NoSuchElementException(ne.toString());
        }
    }

/**
 * Must be called before iteration, since hasMore, next and close all treat a null search as having
 * no results.
 */
void putSearchEnumeration(LDAPSearchEnumeration searchEnum)
    {
    this.searchEnum = searchEnum;
    }
}
