package com.ibm.jndi;

import com.ibm.ldap.LDAPException;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InvalidAttributesException;
import javax.naming.directory.InvalidSearchFilterException;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

/**
 * LDAPSchemaCtx represents an LDAP-based schema context.
 */

public class LDAPSchemaCtx implements DirContext
{
    protected String root;
    /**
     * top is a Node with an empty name. Its hash maps upper-cased category keys such as
     * "ATTRIBUTEDEFINITION" to category nodes, whose hash maps upper-cased definition names to
     * leaves whose hash is null. Every lookup upper-cases the name first, so keys must stay upper
     * case.
     */
    protected Node top;
    protected Hashtable env;
    protected LDAPSchemaNameParser parser;
    /**
     * A non-null ctxProperties makes modify write each change to subschemasubentry on the server
     * through ctx, which is opened from these properties on first use. With null, changes stay in
     * the local tree only.
     */
    protected String subschemasubentry;
    protected Properties ctxProperties;
    protected LDAPCtx ctx = null;
    public static boolean DEBUG = false;
    static final String IBM_1997 = "Licensed Materials - Property of Example Systems. " +
        "(C) Copyright Example Systems 1997. " +
        "All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Systems.";


    /**
     * Constructs a new instance of an empty LDAPSchemaCtx object.
     *
     * @param fileName Contains the path to the schema file.
     */
    public LDAPSchemaCtx(String fileName) throws NamingException, IOException
    {
        root = "";
        top = new Node("", new BasicAttributes(true), new Hashtable());
        env = new Hashtable();
        parser = new LDAPSchemaNameParser();
        subschemasubentry = null;
        ctxProperties = null;
        ctx = null;
        parseFile(fileName);
    }


    /**
     * Constructs a new instance of a LDAPSchemaCtx object.
     *
     * @param   name A string containing the name of the new LDAPSchemaCtx object.
     * @param   source A LDAPSchemaCtx object representing the source tree.
     */
    protected LDAPSchemaCtx(String name,
                            LDAPSchemaCtx source) throws NamingException
    {
        // Setup the inherited values
        env = (Hashtable) source.env.clone();
        parser = new LDAPSchemaNameParser();
        subschemasubentry = source.subschemasubentry;
        ctxProperties = source.ctxProperties==null?null:
            (Properties) source.ctxProperties.clone();
        // The new context never shares source's server connection; modify opens its own when
        // needed.
        ctx = null;

        // If this is the root, clone it
        if (name.equals(""))
        {
            // Setup the object with the source object
            root = new String(source.root);
            // The Hashtable clone is shallow, so the category Node objects under top are shared
            // with source. A definition added under a category through this copy also appears in
            // source.
            top = new Node(source.top.name,
                           (Attributes) source.top.attrs.clone(),
                           (Hashtable) source.top.hash.clone());
            return;
        }

        // Determine the new object's DN
        if (source.root.equals("")) {
            // root is stored upper-cased. getDN and getPrefix depend on this, because getDN does
            // not upper-case root again. Example: source root "" and name "classdefinition" give
            // "CLASSDEFINITION". Source root "CLASSDEFINITION" and name "top" give
            // "CLASSDEFINITION/TOP".
            root = new String(name.toUpperCase());
        } else {
            root = new StringBuffer(String.valueOf(source.root)).append("/").append(name.toUpperCase()).toString();
        }

        // Locate the new object node
        Node node = source.locateNode(name.toUpperCase(), source.top);

        // Build the new tree
        if (node != null) {
            // The new top gets an empty name, so paths in this context start below it. Looking up
            // a single definition copies its null hash, giving a context with no children.
            top = new Node("",
                           (Attributes) node.attrs.clone(),
                           node.hash==null?null:(Hashtable) node.hash.clone());
            return;
        }

        // The new node was not found
        throw new NameNotFoundException(name);
    }


    /**
     * Constructs a new instance of a schema tree.
     *
     * @param   attrs A list of the schema mapping entry's attributes.
     * @param   subschemaName The name of the subschema object.
     * @param   env The associated JNDI environment.
     */
    protected LDAPSchemaCtx(Attributes attrs,
                            String subschemaName,
                            Properties env) throws NamingException
    {
        Attribute attr;
        NamingEnumeration attrEnum;

        // Setup the internal defaults
        root = "";
        top = new Node("", new BasicAttributes(true), new Hashtable());
        this.env = new Hashtable();
        parser = new LDAPSchemaNameParser();
        subschemasubentry = subschemaName;
        // env must not be null. A non-null ctxProperties here switches modify to writing through
        // to the server.
        ctxProperties = (Properties) env.clone();
        ctx = null;

        // Convert the attributes
        for ( attrEnum = attrs.getAll(); attrEnum.hasMoreElements(); )
        {
            // Get the attribute
            attr = (Attribute) attrEnum.next();

            // Determine how to process the attribute
            if (attr.getID().equalsIgnoreCase("objectclasses")) {
                putClassDefinition(attr.getAll());
            } else if (attr.getID().equalsIgnoreCase("attributetypes")) {
                putAttributeDefinition(attr.getAll());
            } else if (attr.getID().equalsIgnoreCase("ibmattributetypes")) {
                putIBMAttributeDefinition(attr.getAll());
            } else if (attr.getID().equalsIgnoreCase("ldapsyntaxes")) {
                putSyntaxDefinitions(attr.getAll());
            } else if (attr.getID().equalsIgnoreCase("matchingrules")
                    || attr.getID().equalsIgnoreCase("matchingrulesuse")) {
                putMatchingRules(attr.getAll());
            } else if (attr.getID().equalsIgnoreCase("cn")) {
                // Drop the attribute on the floor
            } else if (attr.getID().equalsIgnoreCase("objectclass")) {
                // Drop the attribute on the floor
            } else {
                if (DEBUG)
                    System.out.println(new StringBuffer("storing: ").append(attr.getID()).toString());
                // Any other attribute becomes a leaf directly under top, keyed by its upper-cased
                // ID. Its objectclass value is the ID itself, and the attribute is held unchanged,
                // so dumpSchema writes its values back one line each.
                Attributes attrs2 = new BasicAttributes("objectclass", attr.getID(), true);
                attrs2.put(attr);
                top.hash.put(attr.getID().toUpperCase(),new Node(attr.getID(),attrs2,null));
            }
        }
    }


    /**
     * Constructs a new instance of an empty LDAPSchemaCtx object.
     *
     * @param fileNames Contains a array of paths to the schema files.
     */
    public LDAPSchemaCtx(String fileNames[]) throws NamingException, IOException
    {
        root = "";
        top = new Node("", new BasicAttributes(true), new Hashtable());
        env = new Hashtable();
        parser = new LDAPSchemaNameParser();
        subschemasubentry = null;
        ctxProperties = null;
        ctx = null;
        // Files are read in order into one tree. A later definition with the same upper-cased key
        // replaces an earlier one, and matching rules with the same oid are merged.
        for (int i=0; i<fileNames.length; i++)
            parseFile(fileNames[i]);
    }


    /**
     * Adds a property to the environment of this context.
     *
     * @param   propName The name of the property.
     * @param   propValue The value of the property.
     *
     * @return  The previous value of the property, or null.
     */
    public Object addToEnvironment(String propName, Object propValue)
    throws NamingException
    {
        // Only this context's table changes. Child contexts cloned earlier keep their own copy.
        return env.put(propName,propValue);
    }


    /**
     * Binds a name to an object.
     *
     * @param   name A string containing the new name to bind. All but the last
     *          component of the name must be bound.
     * @param   obj The object to bind.
     *
     * @exception NameAlreadyBoundException Indicates that the name is already bound in the directory.
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception NamingException An error occurred when this method was called.
     */
    public void bind(String name, Object obj) throws NamingException
    {
        bind(name, obj, (Attributes) null);
    }


    /**
     * Binds a name to an object.
     *
     * @param   name A string containing the new name to bind.
     * @param   obj The object to bind.
     * @param   attrs The attributes to associate with the new entry.
     *
     * @exception NameAlreadyBoundException Indicates that the name is already bound in the directory.
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception NamingException An error occurred when this method was called.
     */
    public void bind(String name, Object obj, Attributes attrs) throws NamingException
    {
        // Check to see if the entry already exists
        if (locateNode(name.toUpperCase(), top) != null)
            throw new NameAlreadyBoundException(name);

        // Determine the attribute list
        if (attrs==null && obj instanceof DirContext) {
            // Without explicit attributes, a DirContext object supplies its own root attributes,
            // such as a context returned by lookup. Any other object is ignored.
            attrs = ((DirContext)obj).getAttributes("");
        }

        // Check is there is any attributes
        if (attrs == null) {
            // Neither attributes nor a DirContext to take them from.
            throw new InvalidAttributesException(LDAPException.getDescription((1<<6)|33));
        }

        // Add the object to the schema
        modify(name,DirContext.ADD_ATTRIBUTE,attrs);
    }


    /**
     * Binds a name to an object.
     *
     * @param   name A string containing the new name to bind.
     * @param   obj The object to bind.
     *
     * @exception NameAlreadyBoundException Indicates that the name is already bound in the directory.
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception NamingException An error occurred when this method was called.
     */
    public void bind(Name name, Object obj) throws NamingException
    {
        bind(name.toString(),obj,(Attributes) null);
    }


    /**
     * Binds a name to an object.
     *
     * @param   name A string containing the new name to bind.
     * @param   obj The object to bind.
     * @param   attrs The attributes to associate with the new entry.
     *
     * @exception NameAlreadyBoundException Indicates that the name is already bound in the directory.
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception NamingException An error occurred when this method was called.
     */
    public void bind(Name name, Object obj, Attributes attrs) throws NamingException
    {
        bind(name.toString(),obj,attrs);
    }


    /**
     * Gathers a modified set of attributes.
     *
     * This method builds a new set of attributes based on the list of attribute
     * IDs provided and the original set of attributes.
     *
     * @param   src A list of the original attributes.
     * @param   attrIDs A list of attribute identifiers of the sought attributes.
     * @param   dest The new list of attributes.
     */
    protected Attributes buildAttributes(Attributes src,
                                         String[] attrIDs,
                                         Attributes dest)
    {
        Attribute attr;
        int cnt;

        // Determine if something can be done
        if (src == null) return dest;

        // Gather only the requested attributes
        if (attrIDs != null)
        {
            for (cnt=0; cnt<attrIDs.length; cnt++)
            {
                attr = src.get(attrIDs[cnt]);
                if (attr != null)
                {
                    dest.put((Attribute)attr.clone());
                }
            }
        }

        // Gather all of the attributes
        else
        {
            dest = (Attributes) src.clone();
        }

        // Return the list
        return dest;
    }


    /**
     * Builds the search filter list based on the provided list of attributes.
     *
     * @param attrs The attributes that the search filter must match.
     */
    protected Vector buildFilter(Attributes attrs) throws NamingException
    {
        // Builds the token form expressionMatch reads. {NAME: "cn", SUP: "name"} gives "&", "=",
        // "NAME", "cn", "=", "SUP", "name", "&END". Each value is its own "=" term, so an
        // attribute with two values must match both.
        Vector filter = new Vector();
        Attribute attr;
        NamingEnumeration attrID;
        Enumeration attrValues;

        // If there are no values to match, abort
        if (attrs == null) return filter;

        // An empty attribute set matches everything
        if (attrs.size() == 0) return filter;

        // Gather all of the possible expressions
        filter.addElement("&");
        for ( attrID = attrs.getAll(); attrID.hasMoreElements(); )
        {
            attr = (Attribute) attrID.next();

            // Scan through all of the values
            for ( attrValues = attr.getAll(); attrValues.hasMoreElements(); )
            {
                filter.addElement("=");
                filter.addElement(attr.getID());
                // Values must be Strings, or the cast throws ClassCastException.
                filter.addElement((String) attrValues.nextElement());
            }
        }

        // Return the filter expressions
        filter.addElement("&END");
        return filter;
    }


    /**
     * Closes context.
     *
     * @exception NamingException An error occurred when this method was called.
     */
    public void close() throws NamingException
    {
        // After close, env, root and top are null. getNameInNamespace still copes and returns "".
        if (ctx != null) ctx.close();
        ctx = null;
        env = null;
        root = null;
        top = null;
    }


    /**
     * Combines sub-context and context.
     *
     * @param name The name of an object found in the sub-context.
     */
    public String composeName(String name, String prefix) throws NamingException
    {
        // Both parts are trimmed. An empty name returns the prefix alone and an empty prefix
        // returns the name alone: " top " with "CLASSDEFINITION" gives "CLASSDEFINITION/top".
        String fullname = new String(prefix.trim());

        // Determine the full name of the object
        if (name.trim().length() != 0) {
            if (fullname.length() != 0) {
                fullname = new StringBuffer(String.valueOf(fullname)).append("/").append(name.trim()).toString();
            } else {
                fullname = new String(name.trim());
            }
        }

        // Return the composed name
        return fullname;
    }


    /**
     * Composes sub-context and context.
     *
     * @param name The name of an object found in the sub-context.
     */
    public Name composeName(Name name, Name prefix) throws NamingException
    {
        // Always a CompositeName, with the prefix components first, whatever the input Name types
        // are.
        CompositeName fullname = new CompositeName();
        fullname.addAll(prefix);
        fullname.addAll(name);
        return fullname;
    }


    /**
     * Creates a sub-context.
     *
     * @param   name The name of the subcontext to create.
     *
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception NamingException An error occurred when this method was called.
     */
    public Context createSubcontext(String name) throws NamingException
    {
        // With no attributes there is nothing to store, so this always fails, as bind does without
        // attributes.
        throw new InvalidAttributesException(LDAPException.getDescription((1<<6)|33));
    }


    /**
     * Creates a sub-context.
     *
     * @param   name The name of the subcontext to create.
     * @param   attrs The attributes to associate with the new entry.
     *
     * @exception NameAlreadyBoundException Indicates that the name is already bound in the directory.
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception NamingException An error occurred when this method was called.
     */
    public DirContext createSubcontext(String name, Attributes attrs) throws NamingException
    {
        // Add the object to the directory
        bind(name,(Object)null,attrs);

        // Return the new context
        return (new LDAPSchemaCtx(name,this));
    }


    /**
     * Creates a sub-context.
     *
     * @param   name The name of the subcontext to create.
     *
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception NamingException An error occurred when this method was called.
     */
    public Context createSubcontext(Name name) throws NamingException
    {
        throw new InvalidAttributesException(LDAPException.getDescription((1<<6)|33));
    }


    /**
     * Creates a sub-context.
     *
     * @param   name The name of the subcontext to create.
     * @param   attrs The attributes to associate with the new entry.
     *
     * @exception NameAlreadyBoundException Indicates that the name is already bound in the directory.
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception NamingException An error occurred when this method was called.
     */
    public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException
    {
        return createSubcontext(name.toString(),attrs);
    }


    /**
     * Destroys a sub-context.
     *
     * @exception NamingException An error occurred when this method was called.
     */
    public void destroySubcontext(String name) throws NamingException
    {
        unbind(name);
    }


    /**
     * Destroys a sub-context.
     *
     * @exception NamingException An error occurred when this method was called.
     */
    public void destroySubcontext(Name name) throws NamingException
    {
        unbind(name.toString());
    }


    /**
     * Dumps the schema to a file.
     *
     * @param   fileName The name of the schema file.
     */
    public void dumpSchema(String fileName) throws NamingException, IOException
    {
        PrintWriter writer = null;

        // Build the schema file from all of the entries
        try {
            // FileOutputStream truncates an existing file. PrintWriter does not throw IOException
            // on write errors, so failed writes are not reported here.
            writer = new PrintWriter(new FileOutputStream(fileName));
            // After the root entry is removed, top is null and an empty file is written.
            if (top != null)
                dumpSchema("", top, writer);
        } finally {
            if (writer != null)
                writer.close();
        }
    }


    /**
     * Dumps a single schema entry to a stream.
     *
     * @param   pos The current position in the directory tree.
     * @param   node The node that might contain the schema entry.
     * @param   writer The stream to recieve the definitions.
     */
    protected void dumpSchema(String pos, Node node, PrintWriter writer) throws NamingException
    {
        String fullPath;
        Enumeration en;
        String prefix, suffix;
        String dn;

        // Determine the prefix path
        fullPath = (pos.length()==0)?node.name:(new StringBuffer(String.valueOf(pos))).append("/").append(node.name).toString();

        // Determine if the next node is itself a directory
        if (node.hash == null)
        {
            // getDN adds root and upper-cases, so prefix is the category key and suffix the
            // definition key. In a context with root "ATTRIBUTEDEFINITION", leaf path "CN" gives
            // "ATTRIBUTEDEFINITION/CN".
            dn = getDN(fullPath);
            prefix = getPrefix(dn);
            suffix = getSuffix2(dn);

            // Determine if this is a null entry
            if (prefix == null)
            {
                for (en=node.attrs.get(suffix).getAll(); en.hasMoreElements(); )
                {
                    writer.println((new StringBuffer(String.valueOf(node.name))).append("=").append(en.nextElement()).toString());
                }
                return;
            }

            // Dump the entry to the writer
            writer.println(new StringBuffer(String.valueOf(getAttributeName(prefix))).append("=").append(getEntry(suffix,prefix,node.attrs)).toString());
            // APPLIES merged in from matchingrulesuse is written as a separate line, so both parts
            // survive a dump and reload.
            if (prefix.equals("MATCHINGRULE")
                    && node.attrs.get("APPLIES") != null) {
                writer.println(new StringBuffer(String.valueOf(getAttributeName("MATCHINGRULEUSE"))).append("=").append(getEntry(suffix,"MATCHINGRULEUSE",node.attrs)).toString());
            }
        }

        // Gather data from the next level
        else
        {
            for ( en = node.hash.elements(); en.hasMoreElements(); )
            {
                // Recurse down to the next level
                dumpSchema(fullPath,(Node)en.nextElement(),writer);
            }
        }
    }


    /**
     * Determines if a simple expression matches any of the attributes.
     *
     * This method tests of all of the values stored in the attribute to see if
     * it is consistent with the search filter expression.
     *
     * @param   attrs The attributes to test.
     * @param   op The filter operator to apply.
     * @param   filter The remaining filter tokens.
     *
     * @return  true is returned if any of the values match the filter
     *          expression.  If none of the values match false is returned.
     */
    protected boolean expressionMatch(Attributes attrs,String op,Enumeration filter)
        throws NamingException
    {
        boolean result = false;
        String id;
        String value;
        Enumeration attrEnum;
        Attribute attr;
        String attrVal;

        // Check for a simple expression
        if (op.equals("=") || op.equals("~=")) {

            // Get the attribute information
            id = (String) filter.nextElement();
            value = (String) filter.nextElement();
            value = value.toUpperCase();
            attr = attrs.get(id);
            if (attr == null) return false;

            // Check for an approximate match
            if (op.equals("~=")) {
                // "~=" is turned into a contains test: the value "cn" becomes "*CN*", which
                // matches "ACN1".
                value = new StringBuffer("*").append(value).append("*").toString();
            }

            // Check for * or a sub-string expression
            if (value.equals("*")) {
                result = true;
            } else if (value.indexOf('*') >= 0) {
                // Substring match: value is split at '*'. vpos is the start of the current piece
                // in value, spos the next '*', and lpos the position in attrVal just after the
                // last matched piece. Example: "A*B*C" against "AXBYC" gives startsWith "A" so
                // lpos=1, then "B" is found at 2 so lpos=3, then the remainder "YC" must end with
                // "C", which is a match.
                for (attrEnum=attr.getAll(); (!result)&&attrEnum.hasMoreElements(); ) {
                    int vpos, spos, lpos;

                    // Get the next id and value
                    attrVal = ((String)attrEnum.nextElement()).toUpperCase();

                    // Determine if the first charactor is a star
                    if (value.charAt(0) == '*') {
                        vpos = 1;
                        spos = value.indexOf('*',1);
                        lpos = 0;
                    } else {
                        vpos = 0;
                        spos = value.indexOf('*',1);
                        lpos = 0;
                    }

                    // Determine the length to match
                    while (true) {

                        // Determine if no more sub-strings to test
                        if (spos < 0) {
                            // The last piece must be a suffix of what is left. A value ending in
                            // '*' leaves an empty last piece, and endsWith("") is true, so any
                            // remainder matches.
                            result = attrVal.substring(lpos).endsWith(value.substring(vpos));
                            break;
                        }

                        // Test for the initial string first
                        else if (vpos == 0) {
                            if (attrVal.startsWith(value.substring(0,spos))) {
                                // For the leading piece the matched length equals spos, so spos is
                                // also the next search position in attrVal.
                                lpos = spos;
                            } else {
                                break;
                            }
                        }

                        // Itterate though the remaining values
                        else {
                            if ((lpos=attrVal.indexOf(value.substring(vpos,spos),lpos))>=0) {
                                // spos-vpos is the length of the piece just found, so lpos moves
                                // past it and the next piece must occur after it.
                                lpos += (spos-vpos);
                            } else {
                                break;
                            }
                        }

                        // Inspect the remainder of the value
                        vpos = spos+1;
                        spos = value.indexOf('*',vpos);
                    }
                }
            } else {
                for (attrEnum=attr.getAll(); (!result)&&attrEnum.hasMoreElements(); ) {
                    attrVal = (String) attrEnum.nextElement();
                    attrVal = attrVal.toUpperCase();
                    if (attrVal.compareTo(value) == 0) {
                        result = true;
                    }
                }
            }
        }

        // Check for a ">=" expression
        else if (op.equals(">=")) {

            // Get the attribute information
            id = (String) filter.nextElement();
            value = (String) filter.nextElement();
            value = value.toUpperCase();
            attr = attrs.get(id);
            if (attr == null) return false;

            // Check for some value comes after 'value
            for (attrEnum=attr.getAll(); (!result)&&attrEnum.hasMoreElements(); ) {
                attrVal = (String) attrEnum.nextElement();
                attrVal = attrVal.toUpperCase();
                // Ordering is String.compareTo on upper-cased text, not numeric: "9" >= "10" is
                // true. One value that satisfies the test is enough.
                if (attrVal.compareTo(value) >= 0) {
                    result = true;
                }
            }
        }

        // Check for a "<=" expression
        else if (op.equals("<=")) {

            // Get the attribute information
            id = (String) filter.nextElement();
            value = (String) filter.nextElement();
            value = value.toUpperCase();
            attr = attrs.get(id);
            if (attr == null) return false;

            // Check for some value comes before 'value
            for (attrEnum=attr.getAll(); (!result)&&attrEnum.hasMoreElements(); ) {
                attrVal = (String) attrEnum.nextElement();
                attrVal = attrVal.toUpperCase();
                if (attrVal.compareTo(value) <= 0) {
                    result = true;
                }
            }
        }

        // Check for an AND (&) operator
        else if (op.equals("&")) {
            // An AND with no operands before "&END" is true. It stops at the first false operand.
            String expr = "";
            result = true;
            while (true) {
                expr = (String) filter.nextElement();
                if (expr.equals("&END")) break;
                if (expressionMatch(attrs,expr,filter)) {
                    result = true;
                } else {
                    result = false;
                    break;
                }
            }
        }

        // Check for an OR (|) operator
        else if (op.equals("|")) {
            String expr = "";
            // The OR loop never stops early on a true operand, because the tokens of every
            // remaining operand must be read up to "|END" for the enumeration to stay in step.
            while (true) {
                expr = (String) filter.nextElement();
                if (expr.equals("|END")) break;
                if (expressionMatch(attrs,expr,filter)) {
                    result = true;
                }
            }
        }

        // Check for a not (!) operator
        else if (op.equals("!")) {
            // "!" has no terminator token. It negates exactly one following expression and reads
            // its tokens.
            result = !expressionMatch(attrs,(String) filter.nextElement(), filter);
        }

        // Check for an unknown filter
        else {
            // Any other token in operator position, including a stray "&END" or "|END", is
            // rejected.
            throw new InvalidSearchFilterException();
        }

        // Return the result
        return (result);
    }


    /**
     * Determines if the search filter matches any of the object's  values.
     */
    protected boolean filterMatch(Attributes attrs, Enumeration filter)
        throws NamingException
    {
        // If nothing defined, abort
        if (attrs == null) return false;

        // Scan through the list of filter expressions
        while (filter.hasMoreElements()) {

            // Test for wild-card entry
            if (!expressionMatch(attrs,(String)filter.nextElement(),filter)) {
                return false;
            }
        }

        // Return the result
        return true;
    }

    // Formats the values of the attribute as an oid or a "$"-separated oid list
    private String generate_oids(Attribute attr) throws NamingException
    {
        // One value gives the bare oid. Several give "( top $ person )". No values give "",
        // leaving the keyword with nothing after it.
        String value = "";
        String tempenum = "";

        // determine if only one value in the attribute
        if (attr.size() == 1)
            value = (String)attr.get();

        // else there are more than one value in the attribute
        else if (attr.size() > 1)
        {
            tempenum = "(";
            Enumeration values = attr.getAll();
            for(int i=0; values.hasMoreElements(); i++)
            {
                if (i > 0)
                    tempenum = tempenum + " $";
                tempenum = tempenum + " " + values.nextElement();
            }
            value = tempenum + " )";
        }
        return (value);
    }

    // Formats the values of the attribute as a quoted descriptor or descriptor list
    private String generate_qdescrs(Attribute attr) throws NamingException
    {
        // One value gives "'cn'". Several give "( 'cn' 'commonName' )", separated by spaces
        // without "$". No values give "".
        String value = "";
        String tempenum = "";

        // determine if only one value in the attribute
        if (attr.size() == 1)
            value = "'" + attr.get() + "'";

        // else there are more than one value in the attribute
        else if (attr.size() > 1)
        {
            tempenum = "(";
            Enumeration values = attr.getAll();
            while(values.hasMoreElements())
                tempenum = tempenum + " '" + values.nextElement() + "'";
            value = tempenum + " )";
        }
        return (value);
    }


    /**
     *  Translates the internal schema key into the appropriate attribute type.
     *
     *  This method returns the appropriate attribute type (in lower-case characters) for the
     *  provided <b>type</b> in upper-case characters.
     *
     *  @param  type The upper-case schema definition type.
     */
    private String getAttributeName(String type) throws NamingException
    {
        // Determine the appropriate attribute name
        if (type.equals("ATTRIBUTEDEFINITION")) {
            type = "attributetypes";
        } else if (type.equals("IBMATTRIBUTEDEFINITION")) {
            type = "ibmattributetypes";
        } else if (type.equals("CLASSDEFINITION")) {
            type = "objectclasses";
        } else if (type.equals("SYNTAXDEFINITION")) {
            type = "ldapsyntaxes";
        } else if (type.equals("MATCHINGRULE")) {
            type = "matchingrules";
        } else if (type.equals("MATCHINGRULEUSE")) {
            type = "matchingrulesuse";
        }

        // Signal that the definition type is undefined
        else {
            throw new InvalidNameException(
                new StringBuffer(String.valueOf(LDAPException.getDescription((1<<6)|29))).append(type).toString());
        }

        // Return the result
        return type;
    }


    /**
     * Retrieves the named object.
     *
     * @param   name The name of the object to look up.
     *
     * @exception NameNotFoundException Indicates that parts of the name cannot be resolved.
     * @exception NamingException An error occurred when this method was called.
     */
    public Attributes getAttributes(String name) throws NamingException
    {
        return getAttributes(name,(String[])null);
    }


    /**
     * Retrieves the named object.
     *
     * @param   name The name of the object to look up.
     *
     * @exception NameNotFoundException Indicates that parts of the name cannot be resolved.
     * @exception NamingException An error occurred when this method was called.
     */
    public Attributes getAttributes(String name, String[] attrIDs) throws NamingException
    {
        Node node;

        // Attempt to locate the object
        if ((node = locateNode(name.toUpperCase(),top)) == null)
        {
            throw new NameNotFoundException(name);
        }

        // Return the list of attributes
        return buildAttributes(node.attrs,attrIDs,new BasicAttributes(true));
    }


    /**
     * Retrieves the named object.
     *
     * @param   name The name of the object to look up.
     *
     * @exception NameNotFoundException Indicates that parts of the name cannot be resolved.
     * @exception NamingException An error occurred when this method was called.
     */
    public Attributes getAttributes(Name name) throws NamingException
    {
        return getAttributes(name.toString(),(String[])null);
    }


    /**
     * Retrieves the named object.
     *
     * @param   name The name of the object to look up.
     *
     * @exception NameNotFoundException Indicates that parts of the name cannot be resolved.
     * @exception NamingException An error occurred when this method was called.
     */
    public Attributes getAttributes(Name name, String[] attrIDs) throws NamingException
    {
        return getAttributes(name.toString(),attrIDs);
    }


    /**
     * Determines the distinguished name of the schema entry.
     *
     * @param  name The name of an object in the schema tree to lookup.
     *
     * @return The full distinguished name of the schema object.
     */
    private String getDN(String name)
    {
        // Adds root so a name relative to this context yields the full category path that
        // getPrefix and getSuffix split. Examples: root "" and "classdefinition/top" give
        // "CLASSDEFINITION/TOP". Root "CLASSDEFINITION" and "top" give "CLASSDEFINITION/TOP". Root
        // "CLASSDEFINITION" and "" give "CLASSDEFINITION".
        if (root.length() == 0) {
            // Return the distinquished name without a root
            return (name.toUpperCase());
        } else if (name.length() == 0) {
            // Return the distinquished name of the root
            return (new String(root));
        } else {
            // Return the distinquished name
            return (new StringBuffer(String.valueOf(root))).append("/").append(name.toUpperCase()).toString();
        }
    }

    // Formats the attributes as the schema definition string of the given type
    private String getEntry(String suffix, String prefix, Attributes attrs) throws NamingException
    {
        // Builds one definition in the text form the put methods parse, with a fixed keyword order
        // for each type. The validators compare IDs exactly, so attrs must use the upper-case IDs
        // the parsers produce; a lower-case "name" or an objectclass attribute is rejected.
        StringBuffer output = new StringBuffer();
        Attribute attr;
        Enumeration values;

        // Check for an attribute definition
        if (prefix.equals("ATTRIBUTEDEFINITION")) {
            // Check for missing attribute descriptions
            validAttributeDefinition(attrs);

            // NUMERICOID
            if ((attr = attrs.get("NUMERICOID")) == null) {
                throw new InvalidAttributesException(LDAPException.getDescription((1<<6)|30));
            }
            output.append(new StringBuffer("( ").append(attr.get()).toString());

            // NAME
            if ((attr = attrs.get("NAME")) != null) {
                output.append(new StringBuffer(" NAME ").append(generate_qdescrs(attr)).toString());
            }

            // DESC
            if ((attr = attrs.get("DESC")) != null) {
                output.append(new StringBuffer(" DESC '").append(attr.get()).append("'").toString());
            }

            // OBSOLETE
            if ((attr = attrs.get("OBSOLETE")) != null) {
                // Presence alone writes the keyword. The stored value, which the parsers set to
                // "true", is not read.
                output.append(" OBSOLETE");
            }

            // SUP
            if ((attr = attrs.get("SUP")) != null) {
                output.append(new StringBuffer(" SUP ").append(attr.get()).toString());
            }

            // EQUALITY
            if ((attr = attrs.get("EQUALITY")) != null){
                output.append(new StringBuffer(" EQUALITY ").append(attr.get()).toString());
            }

            // ORDERING
            if ((attr = attrs.get("ORDERING")) != null){
                output.append(new StringBuffer(" ORDERING ").append(attr.get()).toString());
            }

            // SUBSTR
            if ((attr = attrs.get("SUBSTR")) != null){
                output.append(new StringBuffer(" SUBSTR ").append(attr.get()).toString());
            }

            // SYNTAX
            if ((attr = attrs.get("SYNTAX")) != null){
                output.append(new StringBuffer(" SYNTAX ").append(attr.get()).toString());
                // A second SYNTAX value is written as a bound in braces: "1.2.3" and "32" give
                // "SYNTAX 1.2.3{32}".
                if (attr.size() > 1) {
                    values = attr.getAll();
                    values.nextElement();
                    output.append(new StringBuffer("{").append(values.nextElement()).append("}").toString());
                }
            }

            // SINGLE-VALUE
            if ((attr = attrs.get("SINGLE-VALUE")) != null) {
                output.append(" SINGLE-VALUE");
            }

            // COLLECTIVE
            if ((attr = attrs.get("COLLECTIVE")) != null) {
                output.append(" COLLECTIVE");
            }

            // NO-USER-MODIFICATION
            if ((attr = attrs.get("NO-USER-MODIFICATION")) != null) {
                output.append(" NO-USER-MODIFICATION");
            }

            // USAGE
            if ((attr = attrs.get("USAGE")) != null){
                output.append(new StringBuffer(" USAGE ").append(attr.get()).toString());
            }
            output.append(" )");
        }

        // Check for an IBM attribute definition
        else if (prefix.equals("IBMATTRIBUTEDEFINITION")) {
            // Check for missing attribute descriptions
            validIBMAttributeDefinition(attrs);

            // NUMERICOID
            if ((attr = attrs.get("NUMERICOID")) == null) {
                throw new InvalidAttributesException(LDAPException.getDescription((1<<6)|30));
            }
            output.append(new StringBuffer("( ").append(attr.get()).toString());

            // DBNAME
            if ((attr = attrs.get("DBNAME")) != null) {
                output.append(new StringBuffer(" DBNAME ").append(generate_qdescrs(attr)).toString());
            }

            // ACCESS-CLASS
            if ((attr = attrs.get("ACCESS-CLASS")) != null){
                output.append(new StringBuffer(" ACCESS-CLASS ").append(attr.get()).toString());
            }

            // LENGTH
            if ((attr = attrs.get("LENGTH")) != null){
                output.append(new StringBuffer(" LENGTH ").append(attr.get()).toString());
            }

            // EQUALITY
            if ((attr = attrs.get("EQUALITY")) != null){
                // These keywords may be stored with no value (see putIBMAttributeDefinition), in
                // which case only the keyword is written.
                output.append(" EQUALITY");
                if (attr.size() > 0) {
                    output.append(new StringBuffer(" ").append(attr.get()).toString());
                }
            }

            // ORDERING
            if ((attr = attrs.get("ORDERING")) != null){
                output.append(" ORDERING");
                if (attr.size() > 0) {
                    output.append(new StringBuffer(" ").append(attr.get()).toString());
                }
            }

            // APPROX
            if ((attr = attrs.get("APPROX")) != null){
                output.append(" APPROX");
                if (attr.size() > 0) {
                    output.append(new StringBuffer(" ").append(attr.get()).toString());
                }
            }

            // SUBSTR
            if ((attr = attrs.get("SUBSTR")) != null){
                output.append(" SUBSTR");
                if (attr.size() > 0) {
                    output.append(new StringBuffer(" ").append(attr.get()).toString());
                }
            }


            // REVERSE
            if ((attr = attrs.get("REVERSE")) != null){
                output.append(" REVERSE");
                if (attr.size() > 0) {
                    output.append(new StringBuffer(" ").append(attr.get()).toString());
                }
            }

            output.append(" )");
        }

        // Check for an class definition
        else if (prefix.equals("CLASSDEFINITION")) {

            // Check for missing attribute descriptions
            validClassDefinition(attrs);

            // NUMERICOID
            if ((attr = attrs.get("NUMERICOID")) == null) {
                throw new InvalidAttributesException(LDAPException.getDescription((1<<6)|30));
            }
            output.append(new StringBuffer("( ").append(attr.get()).toString());

            // NAME
            if ((attr = attrs.get("NAME")) != null) {
                output.append(new StringBuffer(" NAME ").append(generate_qdescrs(attr)).toString());
            }

            // DESC
            if ((attr = attrs.get("DESC")) != null) {
                output.append(new StringBuffer(" DESC '").append(attr.get()).append("'").toString());
            }

            // OBSOLETE
            if ((attr = attrs.get("OBSOLETE")) != null) {
                output.append(" OBSOLETE");
            }

            // SUP
            if ((attr = attrs.get("SUP")) != null) {
                output.append(new StringBuffer(" SUP ").append(generate_oids(attr)).toString());
            }

            // ABSTRACT
            if ((attr = attrs.get("ABSTRACT")) != null) {
                // ABSTRACT, STRUCTURAL and AUXILIARY are exclusive in the output: only the first
                // one present, in this order, is written.
                output.append(" ABSTRACT");
            }

            // STRUCTURAL
            else if ((attr = attrs.get("STRUCTURAL")) != null) {
                output.append(" STRUCTURAL");
            }

            // AUXILIARY
            else if ((attr = attrs.get("AUXILIARY")) != null) {
                output.append(" AUXILIARY");
            }

            // MUST
            if ((attr = attrs.get("MUST")) != null){
                output.append(new StringBuffer(" MUST ").append(generate_oids(attr)).toString());
            }

            // MAY
            if ((attr = attrs.get("MAY")) != null) {
                output.append(new StringBuffer(" MAY ").append(generate_oids(attr)).toString());
            }
            output.append(" )");
        }

        // Check for an syntex definition
        else if (prefix.equals("SYNTAXDEFINITION")) {

            // Check for missing attribute descriptions
            validSyntaxDefinition(attrs);

            // NUMERICOID
            if ((attr = attrs.get("NUMERICOID")) == null) {
                throw new InvalidAttributesException(LDAPException.getDescription((1<<6)|30));
            }
            output.append(new StringBuffer("( ").append(attr.get()).toString());

            // DESC
            if ((attr = attrs.get("DESC")) != null) {
                output.append(new StringBuffer(" DESC '").append(attr.get()).append("'").toString());
            }
            output.append(" )");
        }

        // Check for a matching rule
        else if (prefix.equals("MATCHINGRULE")) {

            // Check for missing attribute descriptions
            validMatchingRule(attrs);

            // NUMERICOID
            if ((attr = attrs.get("NUMERICOID")) == null) {
                throw new InvalidAttributesException(LDAPException.getDescription((1<<6)|30));
            }
            output.append(new StringBuffer("( ").append(attr.get()).toString());

            // NAME
            if ((attr = attrs.get("NAME")) != null) {
                output.append(new StringBuffer(" NAME ").append(generate_qdescrs(attr)).toString());
            }

            // DESC
            if ((attr = attrs.get("DESC")) != null) {
                output.append(new StringBuffer(" DESC '").append(attr.get()).append("'").toString());
            }

            // OBSOLETE
            if ((attr = attrs.get("OBSOLETE")) != null) {
                output.append(" OBSOLETE");
            }

            // SYNTAX
            if ((attr = attrs.get("SYNTAX")) == null){
                throw new InvalidAttributesException(LDAPException.getDescription((1<<6)|31));
            }
            output.append(new StringBuffer(" SYNTAX ").append(attr.get()).toString());
            output.append(" )");
        }

        // Check for a matching rule use
        else if (prefix.equals("MATCHINGRULEUSE")) {

            // Check for missing attribute descriptions
            validMatchingRule(attrs);

            // NUMERICOID
            if ((attr = attrs.get("NUMERICOID")) == null) {
                throw new InvalidAttributesException(LDAPException.getDescription((1<<6)|30));
            }
            output.append(new StringBuffer("( ").append(attr.get()).toString());

            // NAME
            if ((attr = attrs.get("NAME")) != null){
                output.append(new StringBuffer(" NAME ").append(generate_qdescrs(attr)).toString());
            }

            // OBSOLETE
            if ((attr = attrs.get("OBSOLETE")) != null){
                output.append(" OBSOLETE");
            }

            // APPLIES
            if ((attr = attrs.get("APPLIES")) == null){
                throw new InvalidAttributesException(LDAPException.getDescription((1<<6)|32));
            }
            output.append(new StringBuffer(" APPLIES ").append(generate_oids(attr)).toString());
            output.append(" )");
        }

        // Signal that the definition type is undefined
        else {
            throw new InvalidNameException(
                new StringBuffer(String.valueOf(LDAPException.getDescription((1<<6)|29))).append(prefix).toString());
        }

        // Return the result
        return output.toString();
    }


    /**
     * Retrieves the environment in effect for this context.
     *
     * @exception NamingException A general directory error occurred.
     */
    public Hashtable getEnvironment() throws NamingException
    {
        // A copy, so changes by the caller do not affect this context.
        return ((Hashtable)env.clone());
    }


    /**
     * Retreives the full name of this context within its own namespace.
     *
     * @exception NamingException An error occurred while retrieving the directory name.
     */
    public String getNameInNamespace() throws NamingException
    {
        // Return the root value
        return (new String((root==null)?"":root));
    }


    /**
     * Retrieves the name parser for the name space.
     */
    public NameParser getNameParser(String name) throws NamingException
    {
        // Return the parser
        return (new LDAPSchemaNameParser());
    }


    /**
     * Retrieves the name parser for the name space.
     */
    public NameParser getNameParser(Name name) throws NamingException
    {
        // Return the parser
        return (new LDAPSchemaNameParser());
    }


    /**
     * Retrieves the prefix of the provided name.
     */
    private String getPrefix(String name)
    {
        // Everything before the last '/': "A/B/C" gives "A/B". Null when there is no '/'.
        int pos;

        // Determine if a prefix exists
        if ((pos=name.lastIndexOf('/')) < 0) return null;

        // Return the prefix
        return name.substring(0,pos);
    }


    /**
     * Retrieves the schema for the named object.
     *
     * @exception OperationNotSupportedException The operation is not supported.
     */
    public DirContext getSchema(String name) throws NamingException
    {
        // Inidicate that the operation is not supported
        throw new OperationNotSupportedException();
    }


    /**
     * Retrieves the schema for the named object.
     *
     * @exception OperationNotSupportedException The operation is not supported.
     */
    public DirContext getSchema(Name name) throws NamingException
    {
        // Inidicate that the operation is not supported
        throw new OperationNotSupportedException();
    }


    /**
     * Retrieves the definition of the named schema class.
     *
     * @exception OperationNotSupportedException The operation is not supported.
     */
    public DirContext getSchemaClassDefinition(String name) throws NamingException
    {
        // Inidicate that the operation is not supported
        throw new OperationNotSupportedException();
    }


    /**
     * Retrieves the definition of the named schema class.
     *
     * @exception OperationNotSupportedException The operation is not supported.
     */
    public DirContext getSchemaClassDefinition(Name name) throws NamingException
    {
        // Inidicate that the operation is not supported
        throw new OperationNotSupportedException();
    }


    /**
     * Retrieves the suffix of the provided name.
     */
    private String getSuffix(String name)
    {
        // Null when there is no '/'. "A/" gives "", which modify rejects.
        int pos;

        // Determine if a suffix exists
        if ((pos=name.lastIndexOf('/')) < 0) return null;

        // Return the suffix
        return name.substring(pos+1);
    }


    /**
     * Retrieves the last piece of the name.
     */
    private String getSuffix2(String name)
    {
        // Unlike getSuffix, a name without '/' is returned whole: "top" gives "top".
        int pos;

        // Without a separator the whole name is the last piece
        if ((pos=name.lastIndexOf('/')) < 0) return new String(name);

        // Return the suffix
        return name.substring(pos+1);
    }


    /**
     * Enumerates the names bound in the provided named context, along with their class names.
     *
     * @param   name The name of the object to list the contents for.
     *
     * @exception NamingException An error occurred when this method was called.
     */
    public NamingEnumeration list(String name) throws NamingException
    {
        // Setup the list of elements
        SearchControls sc = new SearchControls();
        // Scope 1 is one-level. searchTree skips the starting node and tests only its children,
        // and the empty filter vector matches every child.
        sc.setSearchScope(1);
        LDAPSchemaEnumeration sce = new LDAPSchemaEnumeration(sc,parser.parse(name));
        sce.putReturningType((byte) 0);

        // Attempt to locate the node
        Node node = locateNode(name.toUpperCase(),top);
        // A missing name gives an empty enumeration, not NameNotFoundException.
        if (node == null) {
            return sce;
        }

        // Locate the next set of items
        searchTree("",node,new Vector(),sc,sce);

        // Return the enumeration
        return sce;
    }


    /**
     * Enumerates the names bound in the provided named context, along with their class names.
     *
     * @param   name The name of the object to list the contents for.
     *
     * @exception NamingException An error occurred when this method was called.
     */
    public NamingEnumeration list(Name name) throws NamingException
    {
        // Return the listing
        return list(name.toString());
    }


    /**
     * Enumerates the names bound in the provided named context.
     *
     * @param name The name of the object to list the contents for.
     *
     * @exception NamingException An error occurred when this method was called.
     */
    public NamingEnumeration listBindings(String name) throws NamingException
    {
        // Setup the list of elements
        SearchControls sc = new SearchControls();
        sc.setReturningObjFlag(true);
        sc.setSearchScope(1);
        LDAPSchemaEnumeration sce = new LDAPSchemaEnumeration(sc,parser.parse(name));
        sce.putReturningType((byte) 1);

        // Attempt to locate the node
        Node node = locateNode(name.toUpperCase(),top);
        if (node == null) {
            return sce;
        }

        // Locate the next set of items
        searchTree("",node,new Vector(),sc,sce);

        // Return the enumeration
        return sce;
    }


    /**
     * Enumerates the names bound in the provided named context.
     *
     * @param name The name of the object to list the contents for.
     *
     * @exception NamingException An error occurred when this method was called.
     */
    public NamingEnumeration listBindings(Name name) throws NamingException
    {
        // Return the listing
        return listBindings(name.toString());
    }


    /**
     * Locates the node that contains the entry.
     *
     * @param  pos The current position in the directory tree.
     * @param  node The node that might contain the schema entry.
     *
     * @return The node that contains the entry.
     */
    protected Node locateNode(String pos, Node node)
    {
        // Walks one '/'-separated component per level. Components must already be upper case. An
        // empty pos returns the node itself, so "" names this context's top.
        String nextPos;

        // Determine if the end has been reached
        if (pos.length() == 0)
        {
            return node;
        }

        // Determine where we are located in the name
        if (node == null)
        {
            return null;
        }

        // Gather the next search location
        int spos = pos.indexOf('/');
        if (spos >= 0)
        {
            nextPos = pos.substring(0,spos);
            pos = pos.substring(spos+1);
            if (pos.length() == 0)
            {
                // A trailing '/', as in "CLASSDEFINITION/", matches nothing.
                return null;
            }
        }
        else
        {
            nextPos = pos;
        }

        // Attempt to locate the next position
        Node nextObj = (node.hash==null)?null:(Node)node.hash.get(nextPos);
        if (nextObj == null)
        {
            return null;
        }

        // Determine if this is the end of the road
        if (spos < 0)
        {
            return nextObj;
        }

        // Continue walking down the tree
        return locateNode(pos,nextObj);
    }


    /**
     * Resolves a name to an object.
     *
     * @param   name A string containing the name of the object to lookup.
     *
     * @exception NameNotFoundException The name does not exist or is invalid.
     * @exception NamingException An error occurred when this method was called.
     */
    public Object lookup(String name) throws NamingException
    {
        // Returns a new context rooted at the named node, never a bound object. A missing name
        // throws NameNotFoundException from the constructor, and "" copies this context.
        return (new LDAPSchemaCtx(name,this));
    }


    /**
     * Resolves a name to an object.
     *
     * @param   name A name containing the name of the object to lookup.
     *
     * @exception NameNotFoundException The name does not exist or is invalid.
     * @exception NamingException An error occurred when this method was called.
     */
    public Object lookup(Name name) throws NamingException
    {
        return lookup(name.toString());
    }


    /**
     * Resolves a name to an object.
     *
     * @param   name A string containing the name of the object to lookup.
     *
     * @exception NameNotFoundException The name does not exist or is invalid.
     * @exception NamingException An error occurred when this method was called.
     */
    public Object lookupLink(String name) throws NamingException
    {
        return lookup(name);
    }


    /**
     * Resolves a name to an object.
     *
     * @param   name A string containing the name of the object to lookup.
     *
     * @exception NameNotFoundException The name does not exist or is invalid.
     * @exception NamingException An error occurred when this method was called.
     */
    public Object lookupLink(Name name) throws NamingException
    {
        return lookup(name.toString());
    }


    /**
     * Modifiy the attribute entry.
     *
     * This method modifies the provided name using the supplied list of
     * attributes.  The <B>modCode</B> affects how the modification is
     * performed.  It may have the following values:
     *
     * <OL>
     * <LI>DirContext.ADD_ATTRIBUTE<BR>
     * This mode adds the list of attributes as new entries to the named
     * schema entry.
     * <LI>DirContext.REPLACE_ATTRIBUTE<BR>
     * This mode replace's the existing entries with the supplied attribute
     * list.  In order for this mode to work, an entry for the object must
     * already exist.
     * <LI>DirContext.REMOVE_ATTRIBUTE<BR>
     * This mode does not use the provided attribute list.  Instead, the
     * named entry is deleted from the schema.
     * </ol>
     *
     * @param   name The name of the schema entry to modify.
     * @param modCode The modification code to affect.
     * @param   attrs The attributes that will be included in the entry.
     *
     * @exception InvalidAttributeIdentifierException
     *          Indicates that an attribute identifier is invalid.
     * @exception InvalidAttributeValueException
     *          Indicates that an attribute value is invalid.
     * @exception InvalidAttributesException
     *          Indicates that entry has a invalid objectClass attribute.
     * @exception MissingAttributeException
     *          Indicates that a required attribute is missing.
     * @exception InvalidNameException
     *          Indicates that the layout of the supplied name is invalid.
     * @exception NoSuchAttributeException
     *          Indicates that an attribute specified for replacement does not exist.
     * @exception NameNotFoundException
     *          Indicates that parts of the name cannot be resolved.
     * @exception NamingException
     *          An error occurred when this method was called.
     */
    private void modify(String name,
                        int modCode,
                        Attributes attrs)
    throws NamingException
    {
        // Order matters here. The name is checked and the definition text is built (getEntry also
        // validates the attributes) before anything changes, then the server is written, and only
        // then the local tree. A rejected definition or a failing server call therefore leaves the
        // local tree untouched.
        String newName, suffix;
        String prefix;
        String dn;
        Node node;

        // Determine the distinquished name of the object
        dn = getDN(name);
        prefix = getPrefix(dn);

        // Check that this is not the top level of the schema
        if (prefix == null)
        {
            throw new InvalidNameException(name);
        }

        // Check that the definition is in the form <data>=<definition>
        suffix = getSuffix(dn);
        if (suffix==null || suffix.length()==0)
        {
            throw new InvalidNameException(name);
        }

        // Check with the server to add the data
        String entry = getEntry(suffix,prefix,attrs);
        String attrName = getAttributeName(prefix);
        if (ctxProperties != null)
        {
            if (ctx == null)
            {
                ctx = new LDAPCtx(ctxProperties);
            }
            // Modify the entry on the server
            ctx.modifyAttributes(subschemasubentry,modCode,new BasicAttributes(attrName,entry));

            // Stream and update the matching rule if there is an applies
            if (prefix.equals("MATCHINGRULE")
                    && attrs.get("APPLIES") != null) {
                entry = getEntry(suffix,"MATCHINGRULEUSE",attrs);
                attrName = getAttributeName("MATCHINGRULEUSE");
                ctx.modifyAttributes(subschemasubentry,modCode,new BasicAttributes(attrName,entry));
            }
        }

        // Handle the add and replace components
        if ((modCode==DirContext.ADD_ATTRIBUTE)||(modCode==DirContext.REPLACE_ATTRIBUTE))
        {
            // Determine if the object is being added to the root
            if (name.length() == 0)
            {
                top.attrs = attrs;
            }
            else
            {
                // Determine the prefix of the entry
                if (getPrefix(name.toUpperCase()) != null)
                {
                    node = locateNode(getPrefix(name.toUpperCase()),top);
                }
                else
                {
                    node = top;
                }
                if (node == null)
                {
                    node = new Node(getPrefix(name),
                                    new BasicAttributes("objectclass",getPrefix(name),true),
                                    new Hashtable());
                    top.hash.put(getPrefix(name.toUpperCase()),node);
                }

                // Replace the existing node
                newName = getSuffix2(name);
                // The key is upper-cased to match locateNode lookups, while the node keeps the
                // caller's spelling of the last component for paths and dumps.
                node.hash.put(newName.toUpperCase(),new Node(newName,attrs,null));
            }
        }

        // Handle the delete component
        else if (modCode == DirContext.REMOVE_ATTRIBUTE)
        {
            if (name.length() == 0)
            {
                top = null;
                root = "";
            }
            else
            {
                if (getPrefix(name.toUpperCase()) != null)
                {
                    node = locateNode(getPrefix(name.toUpperCase()),top);
                }
                else
                {
                    node = top;
                }
                node.hash.remove(getSuffix2(name).toUpperCase());
            }
        }
    }


    /**
     * Modifies a list of named attributes.
     *
     * @param   name A string containing the name of the object to modify.
     * @param att The set of attributes to included in the modification.
     * @param modCode The way in which the attributes are to be modified.
     *
     * @exception InvalidAttributeIdentifierException Indicates that an attribute identifier is invalid.
     * @exception InvalidAttributeValueException Indicates that an attribute value is invalid.
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception MissingAttributeException Indicates that a required attribute is missing.
     * @exception NameNotFoundException Indicates that parts of the name cannot be resolved.
     * @exception NoSuchAttributeException Indicates that an attribute specified for replacement does not exist.
     * @exception NamingException An error occurred when this method was called.
     */
    public void modifyAttributes(String name, int modCode, Attributes att) throws NamingException
    {
        Enumeration attfEnum;
        ModificationItem[] modList;
        int ModX;

        // Convert the attributes into a modification item
        for (attfEnum=att.getAll(),ModX=0,modList=new ModificationItem[att.size()];
                attfEnum.hasMoreElements();
                ModX++)
            modList[ModX] = new ModificationItem(modCode,(Attribute) attfEnum.nextElement());

        // Determine if the attribute is to be used
        modifyAttributes(name,modList);
    }


    /**
     * Modifies a list of named attributes.
     *
     * @param   name A string containing the name of the object to modify.
     * @param modList The list of modifications.
     *
     * @exception InvalidAttributeIdentifierException Indicates that an attribute identifier is invalid.
     * @exception InvalidAttributeValueException Indicates that an attribute value is invalid.
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception MissingAttributeException Indicates that a required attribute is missing.
     * @exception NameNotFoundException Indicates that parts of the name cannot be resolved.
     * @exception NoSuchAttributeException Indicates that an attribute specified for replacement does not exist.
     * @exception NamingException An error occurred when this method was called.
     */
    public void modifyAttributes(String name, ModificationItem[] modList) throws NamingException
    {
        // Works on a copy read through getAttributes, which throws NameNotFoundException for a
        // missing name, and writes the whole definition back with REPLACE_ATTRIBUTE.
        int cnt;

        // Get a list of all of the items in the list
        Attributes attrs = getAttributes(name);

        // Process each of the attributes
        for ( cnt=0; cnt<modList.length; cnt++ )
        {
            if (modList[cnt].getModificationOp() == DirContext.ADD_ATTRIBUTE)
            {
                // ADD replaces any attribute with the same ID instead of appending values.
                attrs.put(modList[cnt].getAttribute());
            }
            else if (modList[cnt].getModificationOp() == DirContext.REPLACE_ATTRIBUTE)
            {
                attrs.put(modList[cnt].getAttribute());
            }
            else if (modList[cnt].getModificationOp() == DirContext.REMOVE_ATTRIBUTE)
            {
                // REMOVE drops the whole attribute by ID. Any values listed in the item are not
                // looked at. Other operation codes are ignored.
                attrs.remove(modList[cnt].getAttribute().getID());
            }
        }

        // Modify the attributes
        modify(name,DirContext.REPLACE_ATTRIBUTE,attrs);
    }


    /**
     * Modifies a list of named attributes.
     *
     * @param   name A Name containing the name of the object to modify.
     * @param att The set of attributes to included in the modification.
     * @param modCode The way in which the attributes are to be modified.
     *
     * @exception InvalidAttributeIdentifierException Indicates that an attribute identifier is invalid.
     * @exception InvalidAttributeValueException Indicates that an attribute value is invalid.
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception InvalidNameException Indicates that the format of the supplied name is invalid.
     * @exception MissingAttributeException Indicates that a required attribute is missing.
     * @exception NameNotFoundException Indicates that parts of the name cannot be resolved.
     * @exception NoSuchAttributeException Indicates that an attribute specified for replacement does not exist.
     * @exception NamingException An error occurred when this method was called.
     */
    public void modifyAttributes(Name name, int modCode, Attributes att) throws NamingException
    {
        modifyAttributes(name.toString(),modCode,att);
    }


    /**
     * Modifies a list of named attributes.
     *
     * @param   name A Name containing the name of the object to modify.
     * @param modList The list of modifications.
     *
     * @exception InvalidAttributeIdentifierException Indicates that an attribute identifier is invalid.
     * @exception InvalidAttributeValueException Indicates that an attribute value is invalid.
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception InvalidNameException Indicates that the format of the supplied name is invalid.
     * @exception MissingAttributeException Indicates that a required attribute is missing.
     * @exception NameNotFoundException Indicates that parts of the name cannot be resolved.
     * @exception NoSuchAttributeException Indicates that an attribute specified for replacement does not exist.
     * @exception NamingException An error occurred when this method was called.
     */
    public void modifyAttributes(Name name, ModificationItem[] modList) throws NamingException
    {
        modifyAttributes(name.toString(),modList);
    }


    /**
     * Parse the schema file into the ASN.1 definitions.
     *
     * @param   name The file name of the schema file.
     */
    protected void parseFile(String name) throws IOException, NamingException
    {
        int idx, type;
        String item, text;
        Node node;
        BufferedReader in = null;

        // Read the file line by line
        try {
            in = new BufferedReader(new FileReader(name));

            // Parse the schema information
            for (;(item=in.readLine())!=null; )
            {
                // Parse the line
                if ((idx=item.indexOf('=')) == -1) continue;
                // Only the first '=' splits the line, so the definition may contain '='. Lines
                // without '=' or with an empty side are skipped.
                text = item.substring(0,idx).trim();
                item = item.substring(idx+1).trim();
                if (text.length()==0 || item.length()==0) continue;

                // Determine the type of schema entry
                if (text.equalsIgnoreCase("attributetypes")) {
                    text = "AttributeDefinition";
                    type = 1;
                } else if (text.equalsIgnoreCase("objectclasses")) {
                    text = "ClassDefinition";
                    type = 2;
                } else if (text.equalsIgnoreCase("ldapsyntaxes")) {
                    text = "SyntaxDefinition";
                    type = 3;
                } else if (text.equalsIgnoreCase("matchingrules")
                        || text.equalsIgnoreCase("matchingrulesuse")) {
                    text = "MatchingRule";
                    type = 4;
                } else if (text.equalsIgnoreCase("ibmattributetypes")) {
                    text = "IBMAttributeDefinition";
                    type = 5;
                } else {
                    // Any other key becomes a top-level leaf that gathers every value seen for it,
                    // in file order.
                    type = 9;
                }

                // Locate the schema node
                node = locateNode(text.toUpperCase(),top);

                // Check if the schema object node must be created
                if (node == null) {
                    Attributes attrs = new BasicAttributes("objectclass",text,true);
                    node = new Node(text,attrs,(type==9)?null:new Hashtable());
                    top.hash.put(text.toUpperCase(),node);
                }

                // Add the data to the appropriate node
                if (type == 1) {
                    putAttributeDefinition(node.hash,item);
                } else if (type == 2) {
                    putClassDefinition(node.hash,item);
                } else if (type == 3) {
                    putSyntaxDefinition(node.hash,item);
                } else if (type == 4) {
                    putMatchingRule(node.hash,item);
                } else if (type == 5) {
                    putIBMAttributeDefinition(node.hash, item);
                } else {
                    if (DEBUG)
                        System.out.println(new StringBuffer("storing: ").append(item).toString());
                    Attribute attr = node.attrs.get(text);
                    if (attr == null) {
                        node.attrs.put(text,item);
                    } else {
                        attr.add(item);
                    }
                }
            }
        } finally {
            // A failure on close is ignored, so an exception thrown while parsing is the one that
            // propagates.
            try {if (in != null) in.close();} catch(IOException ignore) {}
        }
    }


    /**
     *  Parse the filter expressions.
     *
     *  This method walks through the filter expression list String, parsing the
     *  expressions into a sequential list of tokens.
     *
     *  @param  expr The expression string to parse.
     *  @param  tokens The list that receives the tokens.
     */
    protected Vector parseFilter(String expr,Vector tokens)
        throws NamingException
    {
        // Turns a parenthesised filter string into the prefix token list expressionMatch reads.
        // Example: "(&(cn=a*)(!(sup=top)))" gives "&", "=", "cn", "a*", "!", "=", "sup", "top",
        // "&END".
        int cnt;

        // Trim the expression
        expr = expr.trim();

        // Check for a simple filter expression
        if (!expr.startsWith("(") || !expr.endsWith(")")) {
            throw new InvalidSearchFilterException();
        }

        // Strip the outer ()
        expr = expr.substring(1,expr.length()-1).trim();

        // Determine if this is a complex expression
        String op = expr.substring(0,1);
        if (op.equals("&") || op.equals("|") || op.equals("!")) {
            tokens.addElement(op);

            // Walk through the expressions until there are no more elements
            expr = expr.substring(1);
            for (cnt=0; expr.length()>0; ) {

                // Each sub-expression must be enclosed in ()
                if (expr.charAt(0) != '(') {
                    throw new InvalidSearchFilterException();
                }

                // Strip off each expressions
                int parLevel = 1;
                int pos = 1;
                // Counts nesting to find the ')' that closes this sub-expression. Parentheses
                // inside values count toward the level as well.
                while (parLevel > 0) {
                    char ch = expr.charAt(pos);
                    if (ch == '(') parLevel += 1;
                    else if (ch == ')') parLevel -= 1;
                    pos += 1;
                }

                // Parse the resultant expression
                parseFilter(expr.substring(0,pos),tokens);
                expr = expr.substring(pos).trim();
                cnt++;
            }

            // Add the termination members
            if (op.equals("&") || op.equals("|")) {
                // "&" and "|" need at least two operands, and get an "&END" or "|END" marker so
                // expressionMatch can find where the list ends without a count.
                if (cnt > 1) {
                    tokens.addElement(new StringBuffer(String.valueOf(op)).append("END").toString());
                } else {
                    throw new InvalidSearchFilterException();
                }
            }

            // Check for a not operator without and argument
            if (op.equals("!") && cnt!=1) {
                throw new InvalidSearchFilterException();
            }
        }

        // Check for a simple expression
        else {
            // The two-character operators are tried before "=", so "a<=b" is split at "<=" and not
            // at "=". The first operator in this list that occurs wins, not the leftmost one:
            // "a=b<=c" yields attribute "a=b" and value "c".
            String verbs[] = {"<=", ">=", "~=", "="};
            int pos;
            for (cnt=0,pos=-1; cnt<verbs.length; cnt++) {
                if ((pos=expr.indexOf(verbs[cnt]))>0) break;
            }
            // pos must be above 0, so an empty attribute name such as "(=x)" is rejected.
            if (pos > 0) {
                // Add each of the tokens
                tokens.addElement(verbs[cnt]);
                tokens.addElement(expr.substring(0,pos).trim());
                tokens.addElement(expr.substring(pos+verbs[cnt].length()).trim());
            } else {
                throw new InvalidSearchFilterException();
            }
        }

        // Return the tokens
        return tokens;
    }


    /**
     * Parses a single oid or a parenthesized "$"-separated oid list into the attribute.
     */
    protected void parse_oids(Attribute attr, StringTokenizer tokenizer) throws NamingException
    {
        // Using " $" as delimiters makes "$" separators disappear. "x", "(x)", "( x $ y )" and "(x
        // $ y)" are all accepted: a '(' joined to the first token and a ')' joined to the last are
        // stripped, as are single quotes. StringTokenizer keeps the delimiters of the last call,
        // so callers always pass their own.
        String next = tokenizer.nextToken(" $");
        if (next.startsWith("(")) {
            if (next.equals("(")) {
                next = tokenizer.nextToken(" $");
            } else {
                next = next.substring(1);
            }
            while (!next.endsWith(")")) {
                if (next.startsWith("'") && next.endsWith("'")) {
                    next = next.substring(1,next.length()-1);
                }
                attr.add(next);
                next = tokenizer.nextToken(" $");
            }
            if (!next.equals(")")) {
                next = next.substring(0,next.length()-1);
                if (next.startsWith("'") && next.endsWith("'")) {
                    next = next.substring(1,next.length()-1);
                }
                attr.add(next);
            }
        } else {
            if (next.startsWith("'") && next.endsWith("'")) {
                next = next.substring(1,next.length()-1);
            }
            attr.add(next);
        }
    }


    /**
     * Parses a quoted descriptor or descriptor list into the attribute.
     *
     * @return The first descriptor found.
     */
    protected String parse_qdescrs(Attribute attr, StringTokenizer tokenizer) throws NamingException
    {
        // Returns the first name so callers can key a definition by its first NAME. Values are
        // inserted by index to keep their order: "( 'cn' 'commonName' )" gives cn, then
        // commonName, and returns "cn".
        String rc = null;
        boolean first = true;
        int index = 0;
        String next = tokenizer.nextToken(" ");
        if (next.startsWith("(")) {
            if (next.equals("(")) {
                next = tokenizer.nextToken(" ");
            } else {
                next = next.substring(1);
            }
            while (!next.endsWith(")")) {
                if (next.startsWith("'") && next.endsWith("'")) {
                    next = next.substring(1,next.length()-1);
                }
                attr.add(index++,next);
                if (first) {
                    first = false;
                    rc = next;
                }
                next = tokenizer.nextToken(" ");
            }
            if (!next.equals(")")) {
                next = next.substring(0,next.length()-1);
                if (next.startsWith("'") && next.endsWith("'")) {
                    next = next.substring(1,next.length()-1);
                }
                attr.add(index++,next);
                // A parenthesised list holding a single name, such as "('cn')", never enters the
                // loop, so first is still true and rc is set here.
                if (first) {
                    rc = next;
                }
            }
        } else {
            if (next.startsWith("'") && next.endsWith("'")) {
                next = next.substring(1,next.length()-1);
            }
            attr.add(next);
            rc = next;
        }
        return rc;
    }


    /**
     * Stores a list of attribute definitions under the schema root.
     */
    protected void putAttributeDefinition(Enumeration en) throws NamingException
    {
        // A fresh table replaces any existing ATTRIBUTEDEFINITION node wholesale, unlike
        // putMatchingRules, which merges.
        Hashtable hash;
        Attributes attrs;

        // Update the hash table
        hash = new Hashtable();
        for ( ; en.hasMoreElements(); )
            putAttributeDefinition(hash,(String) en.nextElement());

        // Create the attributes entry
        attrs = new BasicAttributes("objectclass","AttributeDefinition",true);

        // Add the definition to the root
        top.hash.put("ATTRIBUTEDEFINITION",new Node("AttributeDefinition",attrs,hash));
    }


    /**
     *  Add definition for a new atribute.
     *
     *  @param  hash The table that receives the definition.
     *  @param  item A string containing the definition of the attribute.
     */
    protected void putAttributeDefinition(Hashtable hash, String item) throws NamingException
    {
        String tkn;

        // Walk through the attributes adding them to the class definition
        Attributes attrs;
        StringTokenizer tokenizer;

        // Parse the lone attribute definition
        if (DEBUG) System.out.println((new StringBuffer("processing: ")).append(item).toString());

        // Create a new attributes fields
        attrs = new BasicAttributes(true);

        // Create a tokenizer for the item
        tokenizer = new StringTokenizer(item);
        // The opening "(" must be a separate token; "(1.2.3 NAME ..." is rejected. A definition
        // that ends without ")" makes StringTokenizer throw NoSuchElementException.
        tkn = tokenizer.nextToken(" ");
        if (!tkn.equals("(")) {
            throw new NamingException(LDAPException.getDescription((1<<6)|24));
        }
        tkn = tokenizer.nextToken(" ");
        attrs.put(new BasicAttribute("NUMERICOID",tkn));
        String className = tkn;

        // Walk the definition adding attributes as they are gathered
        for (tkn=tokenizer.nextToken(" ").toUpperCase(); !tkn.equals(")"); tkn=tokenizer.nextToken(" ").toUpperCase()) {
            if (tkn.equals("NAME")) {
                BasicAttribute attr = new BasicAttribute(tkn);
                String className2 = parse_qdescrs(attr,tokenizer);
                if (className2 != null && className2.length() != 0) {
                    className = className2;
                }
                attrs.put(attr);
            } else if (tkn.equals("DESC")) {
                // DESC takes three reads. With "'" as delimiter the first read returns the space
                // before the opening quote, the second the quoted text, and the final read with "
                // " returns the closing quote, which is dropped.
                tkn = tokenizer.nextToken("'");
                String desc = tokenizer.nextToken("'");
                attrs.put(new BasicAttribute("DESC",desc));
                tkn = tokenizer.nextToken(" ");
            } else if (tkn.equals("OBSOLETE")
                       || tkn.equals("SINGLE-VALUE")
                       || tkn.equals("COLLECTIVE")
                       || tkn.equals("NO-USER-MODIFICATION")) {
                attrs.put(new BasicAttribute(tkn,"true"));
            } else if (tkn.equals("SUP")
                       || tkn.equals("SYNTAX")
                       || tkn.equals("EQUALITY")
                       || tkn.equals("ORDERING")
                       || tkn.equals("SUBSTR")) {
                BasicAttribute attr = new BasicAttribute(tkn);
                // Only one token is read, with surrounding quotes removed. A SYNTAX such as
                // "1.2.3{32}" is kept as one value.
                tkn = tokenizer.nextToken(" ");
                if (tkn.startsWith("'") && tkn.endsWith("'")) {
                    tkn = tkn.substring(1,tkn.length()-1);
                }
                attr.add(tkn);
                attrs.put(attr);
            } else if (tkn.equals("USAGE")) {
                tkn = tokenizer.nextToken(" ");
                attrs.put(new BasicAttribute("USAGE",tkn));
            } else {
                // Only the unknown keyword is skipped. A value following it is examined as the
                // next keyword.
                System.out.println(new StringBuffer("Unknown ID: ").append(tkn).toString());
            }
        }

        // Keyed by the first NAME, or by the oid when there is none. A later definition with the
        // same key replaces this one.
        hash.put(className.toUpperCase(),new Node(className,attrs,null));
    }


    /**
     * Stores a list of class definitions under the schema root.
     */
    protected void putClassDefinition(Enumeration en) throws NamingException
    {
        Hashtable hash;
        Attributes attrs;

        // Update the hash table
        hash = new Hashtable();
        for ( ; en.hasMoreElements(); )
            putClassDefinition(hash,(String) en.nextElement());

        // Create the attributes entry
        attrs = new BasicAttributes("objectclass","ClassDefinition",true);

        // Add the definition to the root
        top.hash.put("CLASSDEFINITION",new Node("ClassDefinition",attrs,hash));
    }


    /**
     * Add definition for a new class.
     *
     * @param   hash The table that receives the definition.
     * @param   item A string containing the definition of the class.
     */
    protected void putClassDefinition(Hashtable hash,String item) throws NamingException
    {
        String tkn;

        // Walk through the attributes adding them to the class definition
        Attributes attrs;
        StringTokenizer tokenizer;

        // Parse the lone class definition
        if (DEBUG) System.out.println((new StringBuffer("processing: ")).append(item).toString());

        // Create a new attributes fields
        attrs = new BasicAttributes(true);

        // Create a tokenizer for the item
        tokenizer = new StringTokenizer(item);
        tkn = tokenizer.nextToken(" ");
        if (!tkn.equals("(")) {
            throw new NamingException(LDAPException.getDescription((1<<6)|26));
        }
        tkn = tokenizer.nextToken(" ");
        attrs.put(new BasicAttribute("NUMERICOID",tkn));
        String className = tkn;

        // Walk the definition adding attributes as they are gathered
        for (tkn=tokenizer.nextToken(" ").toUpperCase(); !tkn.equals(")"); tkn=tokenizer.nextToken(" ").toUpperCase()) {
            if (tkn.equals("NAME")) {
                BasicAttribute attr = new BasicAttribute(tkn);
                String className2 = parse_qdescrs(attr,tokenizer);
                if (className2 != null && className2.length() != 0) {
                    className = className2;
                }
                attrs.put(attr);
            } else if (tkn.equals("DESC")) {
                tkn = tokenizer.nextToken("'");
                String desc = tokenizer.nextToken("'");
                attrs.put(new BasicAttribute("DESC",desc));
                tkn = tokenizer.nextToken(" ");
            } else if (tkn.equals("OBSOLETE")
                       || tkn.equals("ABSTRACT")
                       || tkn.equals("STRUCTURAL")
                       || tkn.equals("AUXILIARY")) {
                attrs.put(new BasicAttribute(tkn,"true"));
            } else if (tkn.equals("SUP")
                       || tkn.equals("MUST")
                       || tkn.equals("MAY")) {
                BasicAttribute attr = new BasicAttribute(tkn);
                parse_oids(attr,tokenizer);
                attrs.put(attr);
            } else {
                System.out.println(new StringBuffer("Unknown ID: ").append(tkn).toString());
            }
        }
        hash.put(className.toUpperCase(),new Node(className,attrs,null));
    }


    /**
     * Stores a list of IBM attribute definitions under the schema root.
     */
    protected void putIBMAttributeDefinition(Enumeration en) throws NamingException
    {
        Hashtable hash;
        Attributes attrs;

        // Update the hash table
        hash = new Hashtable();
        for ( ; en.hasMoreElements(); )
            putIBMAttributeDefinition(hash,(String) en.nextElement());

        // Create the attributes entry
        attrs = new BasicAttributes("objectclass","IBMAttributeDefinition",true);

        // Add the definition to the root
        top.hash.put("IBMATTRIBUTEDEFINITION",new Node("IBMAttributeDefinition",attrs,hash));
    }


    /**
     *  Add IBM definition for a new atribute.
     *
     *  @param  hash The table that receives the definition.
     *  @param  item A string containing the definition of the attribute.
     */
    protected void putIBMAttributeDefinition(Hashtable hash,String item) throws NamingException
    {
        String tkn;
        boolean skipnext;

        // Walk through the attributes adding them to the class definition
        Attributes attrs;
        StringTokenizer tokenizer;

        // Parse the lone attribute definition
        if (DEBUG) System.out.println((new StringBuffer("processing: ")).append(item).toString());

        // Create a new attributes fields
        attrs = new BasicAttributes(true);

        // Create a tokenizer for the item
        tokenizer = new StringTokenizer(item);
        tkn = tokenizer.nextToken(" ");
        if (!tkn.equals("(")) {
            throw new NamingException(LDAPException.getDescription((1<<6)|25));
        }
        tkn = tokenizer.nextToken(" ");
        attrs.put(new BasicAttribute("NUMERICOID",tkn));
        String className = tkn;

        // Walk the definition adding attributes as they are gathered
        tkn=tokenizer.nextToken(" ").toUpperCase();
        while (!tkn.equals(")")) {
            skipnext = true;
            if (tkn.equals("DBNAME")) {
                BasicAttribute attr = new BasicAttribute(tkn);
                // The first name returned is not used as the key, so definitions here are always
                // keyed by their NUMERICOID.
                parse_qdescrs(attr,tokenizer);
                attrs.put(attr);
            } else if (tkn.equals("ACCESS-CLASS")) {
                tkn = tokenizer.nextToken(" ");
                attrs.put(new BasicAttribute("ACCESS-CLASS",tkn));
            } else if (tkn.equals("LENGTH")) {
                tkn = tokenizer.nextToken(" ");
                attrs.put(new BasicAttribute("LENGTH",tkn));
            } else if (tkn.equals("EQUALITY")
                       || tkn.equals("ORDERING")
                       || tkn.equals("APPROX")
                       || tkn.equals("SUBSTR")
                       || tkn.equals("REVERSE")) {
                BasicAttribute attr = new BasicAttribute(tkn);
                tkn = tokenizer.nextToken(" ");
                // A non-numeric value is the next keyword, not a value
                try {
                    Integer.parseInt(tkn);
                    attr.add(tkn);
                } catch (NumberFormatException err) {
                    skipnext = false;
                }
                attrs.put(attr);
            } else {
                System.out.println(new StringBuffer("Unknown ID: ").append(tkn).toString());
            }


            // Get the next token
            if (skipnext) {
                tkn=tokenizer.nextToken(" ").toUpperCase();
            }
        }

        hash.put(className.toUpperCase(),new Node(className,attrs,null));
    }


    /**
     * Add the definition for a matching rule.
     *
     * @param  hash The table that contains the matching rules.
     * @param  item The matching rule to store.
     */
    protected void putMatchingRule(Hashtable hash,String item) throws NamingException
    {
        String tkn;

        // Walk through the attributes adding them to the class definition
        Attributes attrs;
        StringTokenizer tokenizer;

        // Parse the lone matching rule definition
        if (DEBUG) System.out.println((new StringBuffer("processing: ")).append(item).toString());

        // Create a new attributes fields
        attrs = new BasicAttributes(true);

        // Create a tokenizer for the item
        tokenizer = new StringTokenizer(item);
        tkn = tokenizer.nextToken(" ");
        if (!tkn.equals("(")) {
            throw new NamingException(LDAPException.getDescription((1<<6)|28));
        }
        tkn = tokenizer.nextToken(" ");
        String tempiID = tkn;
        attrs.put(new BasicAttribute("NUMERICOID",tkn));
        String className = tkn;

        // Walk the definition adding attributes as they are gathered
        for (tkn=tokenizer.nextToken(" ").toUpperCase(); !tkn.equals(")"); tkn=tokenizer.nextToken(" ").toUpperCase()) {
            if (tkn.equals("NAME")) {
                BasicAttribute attr = new BasicAttribute(tkn);
                String className2 = parse_qdescrs(attr,tokenizer);
                if (className2 != null && className2.length() != 0) {
                    className = className2;
                }
                attrs.put(attr);
            } else if (tkn.equals("DESC")) {
                tkn = tokenizer.nextToken("'");
                String desc = tokenizer.nextToken("'");
                attrs.put(new BasicAttribute("DESC",desc));
                tkn = tokenizer.nextToken(" ");
            } else if (tkn.equals("OBSOLETE")) {
                attrs.put(new BasicAttribute(tkn,"true"));
            } else if (tkn.equals("SYNTAX")) {
                tkn = tokenizer.nextToken(" ");
                attrs.put(new BasicAttribute("SYNTAX",tkn));
            } else if (tkn.equals("APPLIES")) {
                BasicAttribute attr = new BasicAttribute(tkn);
                parse_oids(attr,tokenizer);
                attrs.put(attr);
            } else {
                System.out.println(new StringBuffer("Unknown ID: ").append(tkn).toString());
            }
        }

        // Store the matching rule, merging it into an existing rule with the same oid
        boolean matchOk = false;
        // Entries from matchingrules and matchingrulesuse that share an oid are merged into one
        // node. Example: "( 1.2.3 NAME 'x' SYNTAX 1.2.4 )" and then "( 1.2.3 APPLIES ( cn $ sn )
        // )" yield a single node keyed "X" that holds NUMERICOID, NAME, SYNTAX and APPLIES. Every
        // node in this table needs a NUMERICOID, which all the put methods store.
        Node matchNode;
        Enumeration rules = hash.elements();
        while (rules.hasMoreElements()) {
            matchNode = (Node)rules.nextElement();
            Attribute id = matchNode.attrs.get("NUMERICOID");
            if(( id.get()).equals(tempiID)) {
                String nn = matchNode.name;
                // The node is removed and put back because its key can change when the newer entry
                // brings a NAME.
                hash.remove(nn.toUpperCase());
                // When the new entry has no NAME, className is still the oid, so the existing node
                // keeps its name. Otherwise the node takes the new name.
                if (className.equals(tempiID)) {
                    className = matchNode.name;
                } else {
                    matchNode.name = new String(className);
                }
                for(Enumeration enum2=attrs.getAll(); enum2.hasMoreElements(); ) {
                    Attribute attrt = (Attribute)enum2.nextElement();
                    // Attributes from the newer entry replace attributes with the same ID in the
                    // existing node.
                    matchNode.attrs.put(attrt);
                }
                hash.put(className.toUpperCase(),matchNode);
                matchOk = true;
                break;
            }
        }

        // If not updating a previous rule, add the rule
        if (!matchOk) {
            hash.put(className.toUpperCase(),new Node(className,attrs,null));
        }
    }


    /**
     * Stores a list of matching rules under the schema root.
     */
    protected void putMatchingRules(Enumeration en) throws NamingException
    {
        Hashtable hash;
        Node node;
        Attributes attrs;

        // Check if the hashtable already exists
        if ((node=locateNode("MATCHINGRULE",top)) == null) {

            // Update the hash table
            hash = new Hashtable();

            // Create the attributes entry
            attrs = new BasicAttributes("objectclass","MatchingRule",true);

            // Add the definition to the root
            Node matchnd = new Node("MatchingRule",attrs,hash);
            top.hash.put("MATCHINGRULE",matchnd);

        } else {
            hash = node.hash;
        }

        // Process each of the entries
        for ( ; en.hasMoreElements(); )
            putMatchingRule(hash, (String) en.nextElement());
    }


    /**
     * Add the definition for a syntax.
     */
    protected void putSyntaxDefinition(Hashtable hash, String item) throws NamingException
    {
        String tkn;

        // Walk through the attributes adding them to the class definition
        Attributes attrs;
        StringTokenizer tokenizer;

        // Parse the lone attribute definition
        if (DEBUG) System.out.println((new StringBuffer("processing: ")).append(item).toString());

        // Create a new attributes fields
        attrs = new BasicAttributes(true);

        // Create a tokenizer for the item
        tokenizer = new StringTokenizer(item);
        tkn = tokenizer.nextToken(" ");
        if (!tkn.equals("(")) {
            throw new NamingException(LDAPException.getDescription((1<<6)|27));
        }
        tkn = tokenizer.nextToken(" ");
        attrs.put(new BasicAttribute("NUMERICOID",tkn));
        String className = tkn;

        // Walk the definition adding attributes as they are gathered
        for (tkn=tokenizer.nextToken(" ").toUpperCase(); !tkn.equals(")"); tkn=tokenizer.nextToken(" ").toUpperCase()) {
            // Syntax definitions have no NAME, so they are always keyed by their oid.
            if (tkn.equals("DESC")) {
                tkn = tokenizer.nextToken("'");
                String desc = tokenizer.nextToken("'");
                attrs.put(new BasicAttribute("DESC",desc));
                tkn = tokenizer.nextToken(" ");
            } else {
                System.out.println(new StringBuffer("Unknown ID: ").append(tkn).toString());
            }
        }

        hash.put(className.toUpperCase(),new Node(className,attrs,null));
    }


    /**
     * Stores a list of syntax definitions under the schema root.
     */
    protected void putSyntaxDefinitions(Enumeration en) throws NamingException
    {
        Hashtable hash;
        Attributes attrs;

        // Update the hash table
        hash = new Hashtable();
        for ( ; en.hasMoreElements(); )
            putSyntaxDefinition(hash,(String) en.nextElement());

        // Create the attributes entry
        attrs = new BasicAttributes("objectclass","SyntaxDefinition",true);

        // Add the definition to the root
        top.hash.put("SYNTAXDEFINITION",new Node("SyntaxDefinition",attrs,hash));
    }


    /**
     * Binds a name to an object.
     *
     * This method adds the provided name into the directory.  It overwrites
     * the existing schema entry if one exists.
     *
     * @param   name A string containing the new name to bind. All but the last
     *          component of the name must be bound.
     * @param   obj The object to bind.
     *
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception NamingException An error occurred when this method was called.
     */
    public void rebind(String name, Object obj)
    throws NamingException
    {
        rebind(name,obj,(Attributes)null);
    }


    /**
     * Binds a name to an object.
     *
     * This method adds the provided name into the directory.  It overwrites
     * the existing schema entry if one exists.
     *
     * @param   name A string containing the new name to bind.
     * @param   obj The object to bind.
     * @param   attrs The attributes to associate with the new entry.
     *
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception NamingException An error occurred when this method was called.
     */
    public void rebind(String name, Object obj, Attributes attrs)
    throws NamingException
    {
        // Determine the list of attributes to set through the handshack
        if (attrs==null && obj instanceof DirContext) {
            attrs = ((DirContext)obj).getAttributes("");
        }

        // Check is there is any attributes
        if (attrs == null) {
            throw new InvalidAttributesException(LDAPException.getDescription((1<<6)|33));
        }

        // Modify the object in the schema
        Node node = locateNode(name.toUpperCase(),top);
        modify(name,(node==null)?DirContext.ADD_ATTRIBUTE:
               DirContext.REPLACE_ATTRIBUTE,attrs);
    }


    /**
     * Binds a name to an object.
     *
     * This method adds the provided name into the directory.  It overwrites
     * the existing schema entry if one exists.
     *
     * @param   name A string containing the new name to bind. All but the last
     *          component of the name must be bound.
     * @param   obj The object to bind.
     *
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception NamingException An error occurred when this method was called.
     */
    public void rebind(Name name, Object obj)
    throws NamingException
    {
        rebind(name.toString(),obj,(Attributes)null);
    }


    /**
     * Binds a name to an object.
     *
     * This method adds the provided name into the directory.  It overwrites
     * the existing schema entry if one exists.
     *
     * @param   name A string containing the new name to bind.
     * @param   obj The object to bind.
     * @param   attrs The attributes to associate with the new entry.
     *
     * @exception InvalidAttributesException Indicates that entry has a invalid objectClass attribute.
     * @exception NamingException An error occurred when this method was called.
     */
    public void rebind(Name name, Object obj, Attributes attrs)
    throws NamingException
    {
        rebind(name.toString(),obj,attrs);
    }

    public Object removeFromEnvironment(String propName)
    throws NamingException
    {
        return env.remove(propName);
    }


    /**
     * Binds a new name to the object bound to an old name, and unbinds the old
     * name.
     *
     * @param   oldName A string containing the name of the existing binding. It
     *          cannot be empty.
     * @param   newName A string containing the new name for oldName. It must
     *          not be empty.
     *
     * @exception NameAlreadyBoundException Indicates that the name is already bound in the directory.
     * @exception NameNotFoundException Indicates that the name cannot be resolved.
     * @exception NamingException An error occurred when this method was called.
     */
    public void rename(String oldName, String newName) throws NamingException
    {
        Attributes attrs;
        String newPrefix;

        // Check that the new-name is simply a key
        if (getPrefix(newName) != null)
        {
            throw new InvalidNameException(new StringBuffer(String.valueOf(newName))
                        .append(": ").append(LDAPException.getDescription((1<<6)|34))
                        .toString());
        }

        // Determine the prefix of the old-name
        if ((newPrefix=getPrefix(oldName)) != null)
        {
            newPrefix = new StringBuffer(String.valueOf(newPrefix)).append("/").append(newName).toString();
        }
        else
        {
            newPrefix = newName;
        }

        // Check if the new-name is in use
        if (locateNode(newPrefix.toUpperCase(),top) != null)
        {
            throw new NameAlreadyBoundException(newName);
        }

        // Read the stored attributes
        attrs = getAttributes(oldName);

        // Clear the old-name
        unbind(oldName);

        // Add the updated attributes
        String category = getPrefix(getDN(oldName));
        if (!"SYNTAXDEFINITION".equals(category) && !"IBMATTRIBUTEDEFINITION".equals(category))
            attrs.put("NAME",newName);
        // The move goes through bind, so a configured server sees an add of the new definition
        // after the delete of the old one.
        bind(newPrefix,null,attrs);
    }


    /**
     * Binds a new name to the object bound to an old name, and unbinds the old
     * name.
     *
     * @param   oldName A name containing the name of the existing binding. It
     *          cannot be empty.
     * @param   newName A name containing the new name for oldName. It must
     *          not be empty.
     *
     * @exception NameAlreadyBoundException Indicates that the name is already bound in the directory.
     * @exception NameNotFoundException Indicates that the name cannot be resolved.
     * @exception NamingException An error occurred when this method was called.
     */
    public void rename(Name oldName, Name newName) throws NamingException
    {
        rename(oldName.toString(),newName.toString());
    }


    /**
     * Searches in a single named context object using search filter
     * specified in "filterExpr".
     */
    public NamingEnumeration search(String name,
                                    String filterExpr,
                                    SearchControls cons)
    throws NamingException
    {
        // searchTree lowers a one-level scope to 0 on the controls object it is given, so the
        // caller's controls are copied field by field here; passing them straight through would
        // leave the caller's SearchControls changed after the call.
        SearchControls cons2;

        // Gather the request options
        if (cons == null) {
            // Default SearchControls use one-level scope.
            cons2 = new SearchControls();
        } else {
            cons2 = new SearchControls(cons.getSearchScope(),
                                       cons.getCountLimit(),
                                       cons.getTimeLimit(),
                                       cons.getReturningAttributes(),
                                       cons.getReturningObjFlag(),
                                       cons.getDerefLinkFlag());
        }
        LDAPSchemaEnumeration sce =
                new LDAPSchemaEnumeration(cons2,parser.parse(name));
        sce.putReturningType((byte) 2);

        // Gather the starting node
        Node node = locateNode(name.toUpperCase(),top);
        if (node == null) {
            return sce;
        }

        // Parse the filter expression
        if (DEBUG) System.out.println(filterExpr);
        Vector filterList = parseFilter(filterExpr,new Vector());
        if (DEBUG) {
            for (int i=0; i<filterList.size(); i++)
                System.out.println(filterList.elementAt(i));
        }

        // Locate the node
        searchTree("",node,filterList,cons2,sce);

        // Return the enumeration
        return sce;
    }


    /**
     * Searches in the named object using a filter expression and the matching
     * arguments.
     */
    public NamingEnumeration search(String name,
                                    String filterExpr,
                                    Object[] filterArgs,
                                    SearchControls cons)
    throws NamingException
    {
        throw new OperationNotSupportedException();
    }


    /**
     * Searches in the named object using matching attributes.
     */
    public NamingEnumeration search(String name, Attributes attrs)
    throws NamingException
    {
        return search(name,attrs,(String[])null);
    }


    /**
     * Searches in the named object using matching attributes.
     */
    public NamingEnumeration search(String name,
                                    Attributes attrs,
                                    String filter[])
    throws NamingException
    {
        // A fresh controls object, so the scope change made in searchTree does not leak. The
        // filter array here names the attributes to return, not a filter.
        SearchControls cons = new SearchControls();

        // Gather the request options
        if (filter != null) {
            cons.setReturningAttributes(filter);
        }
        LDAPSchemaEnumeration sce =
                new LDAPSchemaEnumeration(cons,parser.parse(name));
        sce.putReturningType((byte) 2);

        // Gather the starting node
        Node node = locateNode(name.toUpperCase(),top);
        if (node == null) {
            return sce;
        }

        // Build the filter list
        Vector filterList = buildFilter(attrs);
        if (DEBUG) {
            for (int i=0; i<filterList.size(); i++)
                System.out.println(filterList.elementAt(i));
        }

        // Locate the node
        searchTree("",node,filterList,cons,sce);

        // Return the list of objects
        return sce;
    }


    /**
     * Searches in a named object using a search filter specified in "filterExpr".
     */
    public NamingEnumeration search(Name name,
                                    String filterExpr,
                                    SearchControls cons)
    throws NamingException
    {
        return search(name.toString(),filterExpr,cons);
    }


    /**
     * Searches in the named object using matching arguments.
     */
    public NamingEnumeration search(Name name,
                                    String filterExpr,
                                    Object[] filterArgs,
                                    SearchControls cons)
    throws NamingException
    {
        throw new OperationNotSupportedException();
    }


    /**
     * Searches in the named object using matching attributes.
     */
    public NamingEnumeration search(Name name, Attributes attrs)
    throws NamingException
    {
        return search(name.toString(),attrs,(String[])null);
    }


    /**
     * Searches in the named object using matching attributes.
     */
    public NamingEnumeration search(Name name,
                                    Attributes attrs,
                                    String filter[])
    throws NamingException
    {
        return search(name.toString(),attrs,filter);
    }


    /**
     *  Walks through the directory tree locating all objects based on the
     *  search controls.
     *
     *  @param  pos The current position in the directory tree.
     *  @param  node The node to descend though.
     *  @param  filter The list of filter expressions to apply to the node.
     *  @param  controls The search controls.
     *  @param  list The enumeration list that will contain all of the entries in the search.
     */
    protected void searchTree(String pos,
                              Node node,
                              Vector filter,
                              SearchControls controls,
                              LDAPSchemaEnumeration list)
    throws NamingException
    {
        Attributes actualAttrs = null;
        String fullPos;

        // Determine the full position of the item
        fullPos = (pos.length()==0)?(new String(node.name))
                : (new StringBuffer(String.valueOf(pos))).append("/").append(node.name).toString();

        // Test if this node is a candidate for this search
        if (controls.getSearchScope() != 1) {
            if (filterMatch(node.attrs,filter.elements())) {
                // Attributes are built only for returning type 2. Other types pass null.
                if (list.getReturningType() == 2)
                    actualAttrs = buildAttributes(node.attrs,
                            controls.getReturningAttributes(),
                            new BasicAttributes(true));
                list.addSchema(this,fullPos,actualAttrs);
            }
        }

        // Test if only the current context is to be returned
        if (controls.getSearchScope() == 0) return;

        // Determine if for some reason there can be no children
        if (node.hash == null) return;

        // Change the search scope
        if (controls.getSearchScope() == 1) {
            // One-level is carried out by switching the shared controls to object scope before
            // recursing, so each child tests only itself and the walk stops there. This changes
            // the controls object, which is why every caller passes a fresh or copied one.
            controls.setSearchScope(0);
        }

        // Walk down the tree testing for candidates as we go
        for ( Enumeration en = node.hash.elements(); en.hasMoreElements(); )
        {
            // Recurse down to the next level
            searchTree(fullPos,(Node)en.nextElement(),filter,controls,list);
        }
    }


    /**
     * Unbinds the named object.
     *
     * If the entry exists, it is removed from the scheme.  If the entry does
     * not exist, the method succeeded.  An exception is thrown for errors
     * dealing with the target's parent.
     *
     * @param   name A string containing the name to unbind.
     *
     * @exception NameNotFoundException Indicates that the name cannot be resolved.
     * @exception NamingException An error occurred when this method was called.
     */
    public void unbind(String name) throws NamingException
    {
        // A missing entry counts as success when its parent exists. A missing parent gives
        // NameNotFoundException naming the parent.
        Attributes attrs;

        // Gather all of the attributes
        try {
            attrs = getAttributes(name);
        } catch (NameNotFoundException err) {
            String prefix = getPrefix(name);
            if (prefix != null && locateNode(prefix.toUpperCase(),top)==null) {
                throw new NameNotFoundException(prefix);
            }
            return;
        }

        // Remove the entry from the schema
        modify(name,DirContext.REMOVE_ATTRIBUTE,attrs);
    }


    /**
     * Unbinds the named object.
     *
     * @param   name A Name containing the name to unbind. It can be empty.
     *
     * @exception NameNotFoundException Indicates that the name cannot be resolved.
     * @exception NamingException An error occurred when this method was called.
     */
    public void unbind(Name name) throws NamingException
    {
        unbind(name.toString());
    }

    // Rejects attribute IDs that are not part of an attribute definition
    private void validAttributeDefinition(Attributes attrs) throws NamingException
    {
        Enumeration en = attrs.getAll();
        for (;en.hasMoreElements();)
        {
            String tempid = ((Attribute)en.nextElement()).getID();
            // IDs are compared exactly and must be upper case. The exception message is the
            // offending ID.
            if (!tempid.equals("NUMERICOID") && !tempid.equals("NAME") &&
                    !tempid.equals("DESC")     && !tempid.equals("OBSOLETE") &&
                    !tempid.equals("SUP")      && !tempid.equals("EQUALITY") &&
                    !tempid.equals("ORDERING") && !tempid.equals("SUBSTR") &&
                    !tempid.equals("SYNTAX")   && !tempid.equals("SINGLE-VALUE") &&
                    !tempid.equals("COLLECTIVE") && !tempid.equals("NO-USER-MODIFICATION") &&
                    !tempid.equals("USAGE"))
            {
                throw new InvalidAttributesException(tempid);
            }
        }
    }

    // Rejects attribute IDs that are not part of a class definition
    private void validClassDefinition(Attributes attrs) throws NamingException
    {
        Enumeration en = attrs.getAll();
        for (;en.hasMoreElements();)
        {
            String tempid = ((Attribute)en.nextElement()).getID();
            if (!tempid.equals("NUMERICOID") && !tempid.equals("NAME") &&
                    !tempid.equals("DESC")     && !tempid.equals("OBSOLETE") &&
                    !tempid.equals("SUP")      && !tempid.equals("ABSTRACT") &&
                    !tempid.equals("STRUCTURAL") && !tempid.equals("AUXILIARY") &&
                    !tempid.equals("MUST")     && !tempid.equals("MAY"))
            {
                throw new InvalidAttributesException(tempid);
            }
        }
    }


    // Rejects attribute IDs that are not part of an IBM attribute definition
    private void validIBMAttributeDefinition(Attributes attrs) throws NamingException
    {
        Enumeration en = attrs.getAll();
        for (;en.hasMoreElements();)
        {
            String tempid = ((Attribute)en.nextElement()).getID();
            if (!tempid.equals("NUMERICOID") && !tempid.equals("DBNAME") &&
                    !tempid.equals("ACCESS-CLASS") &&!tempid.equals("LENGTH") &&
                    !tempid.equals("EQUALITY")     && !tempid.equals("ORDERING") &&
                    !tempid.equals("APPROX")       && !tempid.equals("SUBSTR") &&
                    !tempid.equals("REVERSE"))
            {
                throw new InvalidAttributesException(tempid);
            }
        }
    }


    // Rejects attribute IDs that are not part of a matching rule
    private void validMatchingRule(Attributes attrs) throws NamingException
    {
        Enumeration en = attrs.getAll();
        for (;en.hasMoreElements();)
        {
            String tempid = ((Attribute)en.nextElement()).getID();
            if (!tempid.equals("NUMERICOID") && !tempid.equals("NAME") &&
                    !tempid.equals("DESC")     && !tempid.equals("OBSOLETE") &&
                    !tempid.equals("SYNTAX")   && !tempid.equals("APPLIES"))
            {
                throw new InvalidAttributesException(tempid);
            }
        }
    }


    // Rejects attribute IDs that are not part of a syntax definition
    private void validSyntaxDefinition(Attributes attrs) throws NamingException
    {
        Enumeration en = attrs.getAll();
        for (;en.hasMoreElements();)
        {
            String tempid = ((Attribute)en.nextElement()).getID();
            if (!tempid.equals("NUMERICOID") && !tempid.equals("DESC"))
            {
                throw new InvalidAttributesException(tempid);
            }
        }
    }

    /**
     * A Node with hash null is a leaf, holding one definition or a set of plain values. A non-null
     * hash maps upper-cased child names to child Nodes. name keeps the original spelling for paths
     * and dumps.
     */
    protected class Node
    {
        protected String name;
        protected Attributes attrs;
        protected Hashtable hash;

        public Node(String name, Attributes attrs, Hashtable hash)
        {
            this.name = new String(name);
            this.attrs = attrs;
            this.hash = hash;
        }
    }
}
