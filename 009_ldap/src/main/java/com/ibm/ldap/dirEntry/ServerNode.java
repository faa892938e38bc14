package com.ibm.ldap.dirEntry;

import com.ibm.ldap.debug.MsgConsole;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Holds what is known about one connected server: its root DSE properties, its naming contexts and
 * a schema tree that is loaded only on demand.
 */
public class ServerNode 
{
    /** 
     * LDAP subschemasubentry value
     */
    String schemaDn = null;
    
    /** 
     * javax.naming.Name of the schemaDn.  
     */ 
    Name schemaDnName = null;
    
    /** 
     * The schema DN node in the server that contains all schema nodes.
     */
    SchemaDnNode schemaDnNode = null;
    
     /** 
      * Contains a list of all the naming context.
      */ 
     Vector suffixes = new Vector();
     
     /** 
      * LDAP version to use.  Default to 3.
      */ 
     int version = 3;
     
     /** 
      * Have we grabbed the schema from this server yet. 
      */ 
     boolean haveSchema = false;
     
     /** 
      * Attributes of the root DSE of the server we are connected to. 
      */ 
     Attributes rootDSEAttrs = null;
     
     /** 
      * LDAP connection handle. 
      */ 
     javax.naming.directory.DirContext ctx = null;
    
     /**
      *  Parse a JNDI name with LDAP syntax so it can be used in 
      *  package javax.naming. 
      *  Example:
      *      ctx.list(ldapParser.parse("ou=Staff,ou=London,c=UK"));
      *
      */ 
     javax.naming.NameParser ldapParser = null; // The parser will parse to an LdapName.
     
     /**
      *  Hashtable of the server properties.
      */ 
     Hashtable serverProps = new Hashtable();
     
    
    
    /** Creates new ServerNode
     */
    public ServerNode(DirContext contxt) 
    {	
        // Hook up to the server
        AttributeNode node = null;
        // The context must be set first, because the parser lookup and getRootDSE both use it.
        ctx = contxt;
        
        try
        {
            // The parser comes from the server root, the empty name. Suffixes and the schema DN
            // are parsed with it, so they compare as LDAP names rather than as plain strings.
            ldapParser = ctx.getNameParser("");
        }
        catch (NamingException e)
        {
            MsgConsole.showMessage("exception");
        }
        
        // This must run before setRootDSEAttributes, which returns early when rootDSEAttrs is
        // null. Its return code is ignored here; a failure shows up only as the messages printed.
        getRootDSE();
	    setRootDSEAttributes();

	    node = (AttributeNode)getServerProps().get("ibm-servertype");
    }
    
    
    /** 
     * Adds the schemaDN node.  Read the schema on demand.  Do not do it by default.
     */ 
    public void addSchemaDn()
    {
	    // "cn=schema" is used only when the root DSE gave no subschemasubentry. Otherwise the
	    // lowercased value read there is kept.
	    if (schemaDn == null)
	    {
	        try
	        {
	            schemaDn = "cn=schema";
		        schemaDnName = ldapParser.parse(schemaDn);
	        }
	        catch (NamingException e)
	        {
	        }
	    }
	    
        // Each call replaces any existing schema node with a new, empty one.
        schemaDnNode = new SchemaDnNode(schemaDn);
    }
    
    /** 
     * get the naming contexts for this server.  This is not needed at the moment.  The
     * suffixes are added when getting the root dse.
     */
    public Vector addSuffixes()
    {
        return null;
    }
    
    /**
     * Clean out the variables.
     */
    public void finalize()
    {
        // The shared Vector and Hashtable are only dropped, not emptied, so callers still
        // holding them from getSuffixes or getServerProps keep their contents.
        schemaDn = null;
        schemaDnName =null;
        schemaDnNode = null;
        
        suffixes = null;
        rootDSEAttrs = null;
        serverProps = null;
    }
    
    /**
     *  Retrieve the rootDSE attributes from the server we are connected to.
     */
    public int getRootDSE()
    {
        // Returns 0 on success. Returns 1 when there is no context, when the server returns no
        // attributes, or when any exception occurs.
        int ret = 0;
        
        if (ctx == null)
        {
            MsgConsole.showMessage("DirContext_null");
            return 1;
        }
        try
        {
            // The empty name addresses the root DSE itself.
            rootDSEAttrs = ctx.getAttributes("");  // get root dse attributes
            if (rootDSEAttrs == null)
            {
                ret = 1;
            }
        }
        catch(Exception e)
        {
            MsgConsole.showMessage("exception", e);
            ret = 1;
        }
        return ret;  
    }
    
    /**
     * Gets the schema from the server and adds it to the schema node in the browser.
     * If the schema has already been brought back, then do not send the search again.
     */
    private void getSchema()
    {      
        Vector entries = null, alphaNodes = null;
        Enumeration enumeration = null;
        String schemaStr = null;
        AttributeDefNode attrDefNode = null;
        IbmAttributeDefNode ibmAttrDefNode = null;
        SyntaxContainerNode syntaxesNode = null;
        MatchingRulesContainerNode mRulesNode = null;
    
        //if it does not have the schema.
	    if (haveSchema == false)
	    {
	        // Always get the final version at first.
	        version = 3;
	        // Start clean by clearing the objects.
	        schemaDnNode.resetAll();
	        
	        // For ldapsyntaxes; the definition is the second element of each entry
	        entries = getSchemaEntries("ldapsyntaxes");
	        // Syntaxes are loaded first, because matching rules and attribute types below are
	        // built against getSyntaxesNode().
	        if (entries != null)
	        {
	            enumeration = entries.elements();
	            while (enumeration.hasMoreElements())
	            {
	                // Each entry must be a Vector with a String at index 1. Anything else throws
	                // here, and nothing in this method catches it.
	                schemaStr = (String)((Vector)enumeration.nextElement()).elementAt(1);
	                schemaDnNode.addNode(new SyntaxNode(schemaStr));
	            }
	        }
	        
	        // Non-IBM servers get the default syntaxes if none were returned.
	        if (!isIBMServer())
	        {
	            alphaNodes = null;
	            syntaxesNode = schemaDnNode.getSyntaxesNode();
	            if (syntaxesNode != null)
	                alphaNodes = syntaxesNode.getAlphaNodes();
	            // Defaults are added only when the server supplied no syntaxes, so they never mix
	            // with server definitions.
	            if (syntaxesNode != null && (alphaNodes == null || alphaNodes.isEmpty()))
	                syntaxesNode.setDefaults();
	        }

	        // For matchingrules
	        entries = getSchemaEntries("matchingrules");
	        if (entries != null)
	        {
	            enumeration = entries.elements();
	            while (enumeration.hasMoreElements())
	            {
	                schemaStr = (String)((Vector)enumeration.nextElement()).elementAt(1);
	                // This runs after the syntax defaults, so the defaults are already in the
	                // syntaxes node the rules are built against.
	                schemaDnNode.addNode(new MatchingRulesNode(schemaStr, schemaDnNode.getSyntaxesNode()));
	            }
	        }
	        
	        // Non-IBM servers get the default matching rules if none were returned.
	        if (!isIBMServer())
	        {
	            alphaNodes = null;
	            mRulesNode = schemaDnNode.getMRulesNode();
	            if (mRulesNode != null)
	                alphaNodes = mRulesNode.getAlphaNodes();
	            // This needs the syntaxes node, so it must stay after the syntax step above.
	            if (mRulesNode != null && (alphaNodes == null || alphaNodes.isEmpty()))
	                mRulesNode.setDefaults(schemaDnNode.getSyntaxesNode());
	        }
	        
	        // For attributetypes
	        entries = getSchemaEntries("attributetypes");
	        if (entries != null)
	        {
	            enumeration = entries.elements();
	            while (enumeration.hasMoreElements())
	            {
	                schemaStr = (String)((Vector)enumeration.nextElement()).elementAt(1);
	                attrDefNode = new AttributeDefNode(schemaStr, schemaDnNode.getSyntaxesNode());
	                // Only standard attribute definitions get a back reference to the schema node;
	                // the IBM variants below do not.
	                attrDefNode.setSchemaDnNode(schemaDnNode);
	                schemaDnNode.addNode(attrDefNode);
	            }
	        }
	        
	        // For ibmattributetypes
	        entries = getSchemaEntries("ibmattributetypes");
	        if (entries != null)
	        {
	            enumeration = entries.elements();
	            while (enumeration.hasMoreElements())
	            {
	                schemaStr = (String)((Vector)enumeration.nextElement()).elementAt(1);
	                ibmAttrDefNode = new IbmAttributeDefNode(schemaStr, schemaDnNode.getSyntaxesNode());
	                schemaDnNode.addNode(ibmAttrDefNode);
	            }
	        }
	        
	        // For objectclasses
	        entries = getSchemaEntries("objectclasses");
	        if (entries != null)
	        {
	            enumeration = entries.elements();
	            while (enumeration.hasMoreElements())
	            {
	                schemaStr = (String)((Vector)enumeration.nextElement()).elementAt(1);
	                schemaDnNode.addNode(new ObjectClassNode(schemaStr));
	            }
	        }
	        
	        // sort the array list with the .toString method.
	        schemaDnNode.getStringAlphaObjectClassNodes();
	        
	        // The flag is set even when some searches returned nothing. A partial schema is
	        // therefore not fetched again until setHaveSchema(false) is called.
	        haveSchema = true;
	    }
    }
    
    /**
     * Returns the schema node with its children for this server.  If the schema has not been
     * read in yet then read it's attributes and add them to the schema node.
     * 
     * @return  The schema node that contains all schema's attributes.
     */   
    public SchemaDnNode getSchemaNode()
    {
        // The schema node is created when none exists yet, and the schema is fetched whenever
        // haveSchema is false.
        if (schemaDnNode == null)
        {
            addSchemaDn();
        }
        if (haveSchema == false)
            getSchema();
        if (haveSchema == false)
            return null;
       return schemaDnNode;
    }
    
    /**
     * @return The hashtable that contains all the server's properties.
     */
    public Hashtable getServerProps()
    {
        // This is the live table, not a copy. Changes made through it affect isIBMServer and
        // isCompatibleLevel.
        return serverProps;
    }
  
    /** 
     *  Accesses the vector of naming contexts used by the server.
     *
     *  @return Vector of suffixes
     */
    public Vector getSuffixes()
    {
        return suffixes; // returns the vector of suffixes
    }
    
    /**
     * Sets the bind dn into the serverProps hashtable.
     */
     public void setBindDn(String str)
     {
        // A later setRootDSEAttributes call clears serverProps, so this entry must be set again
        // after that.
        AttributeNode node = new AttributeNode("bind dn :" + str);
        serverProps.put("bindDn", node);
     }
    
    /** set the have schema boolean 
     */
    public void setHaveSchema()
    {
        haveSchema = true;
    } 
     
    /** set the have schema boolean
     */
    public void setHaveSchema(boolean haveSchema_)
    {
        haveSchema = haveSchema_;
    }    
	
	/**
	 * Get all the root DSE attributes
	 */
    public void setRootDSEAttributes()
    { 

        NamingEnumeration allAttrs = null;
        Attribute attr = null;
        int j=0;
        NamingEnumeration results = null;
        AttributeNode node = null;
        String str = null;
        String out_str = null;
        String attr_name = null;
        String value = null;
        Name name = null;

        if (rootDSEAttrs == null)
        {
            MsgConsole.showMessage("no_rootdse");
            return;
        }
        allAttrs = rootDSEAttrs.getAll();  // gives all root dse attributes 
        if (allAttrs == null)
        {
            MsgConsole.showMessage("enumarate_attr_error");
            return;
        }
        try
        {
            attr = null;
            attr_name = null;
            value = null;
            name = null;
            node = null;
    
            // Both collections are rebuilt from scratch on each call.
            serverProps.clear();
            suffixes.removeAllElements();
            while(allAttrs.hasMore())
            {
                attr = (Attribute) allAttrs.next();
                attr_name = attr.getID();
                results = attr.getAll();  // gives all values of this attribute
                str = null;
                if (attr_name.equalsIgnoreCase("namingcontexts"))
                {
                     j=0;
                     while (results.hasMore())
                     {
                        value = results.next().toString();
                        // Values are lowercased before parsing, so suffixes that differ only in
                        // case count as one. For example, "O=Sample,C=US" and "o=sample,c=us" add
                        // a single suffix.
                        name = ldapParser.parse(value.toLowerCase());  // parses name using LDAP syntax
                         
                         // add only one - guard against duplicates in servers
                         if (suffixes.contains(name) == false)
                             suffixes.addElement(name);
                 
                         out_str = attr_name + " : " + value;
                         node = new AttributeNode(out_str);
                         // Keys are the attribute name as the server returned it plus a running
                         // index from 0, such as namingContexts0 and namingContexts1. Values
                         // skipped as duplicate suffixes still get their own key.
                         if (j>0)
                                // tack on an int if we have more than one naming context
                             serverProps.put(attr_name+""+j, node);
                         else
                             serverProps.put(attr_name +""+j, node);
                     j++;
                    }
                }
                else if (attr_name.equalsIgnoreCase("subschemasubentry"))  // get the subschemasubentry dn from rootdse
                {
                    // Only the first value is used. It is lowercased so that it parses to the same
                    // form as the lowercased suffixes and can be removed from them below.
                    value = results.next().toString();
                    schemaDn = value.toLowerCase();  
                    out_str = attr_name + " : " + schemaDn;
                    node = new AttributeNode(out_str);
                    serverProps.put(attr_name, node);
                }
                else   // put all other attributes in the serverProps table
                {
                    str = null;
                    while (results.hasMore())
                    {
                        value = results.next().toString();
                        // Multiple values are joined with ", ". For example, values 2 and 3 give
                        // "supportedLDAPVersion : 2, 3". An attribute with no values is stored
                        // with the text "null".
                        if (str == null)
                            str = value;
                        else
                            str = str+ ", "+ value;
                    }
                    out_str = attr_name + " : " + str;
                    node = new AttributeNode(out_str);
                    // Keys keep the server's case, and Hashtable lookups are case sensitive. A
                    // lookup such as "ibmdirectoryversion" only matches if the server returned the
                    // name in that case.
                    serverProps.put(attr_name, node);
                }
            }
        }
        catch(Exception ex)
        {
            // The loop stops at the first exception; properties and suffixes read before it are
            // kept.
            MsgConsole.showMessage("rootdse_attr_error", ex);
        }
        
	    // Does the rootdse entry have the sub schema sub entry.
	    if (schemaDn != null) 
	    {
	        try
	        {
	            schemaDnName = ldapParser.parse(schemaDn);
	        }
	        catch (NamingException e)
	        {
	        }
	        
	        // schemaDn should not be in the suffix list.
	        suffixes.removeElement(schemaDnName);
	    } 
      
        // Are there any naming contexts?
	    if (suffixes.size() == 0)
	    {
	        MsgConsole.showMessage("no_naming_context");
	    }
	    if (schemaDn == null)
	    {   
	        MsgConsole.showMessage("rootdsesuberror");
	    }
                    
    }  // end of setRootDSEAttributes
    
    
    /**
     * Check if the server version is compatible.
     * 
     * @param tocheck the level to check against.
     * @return true if this server is compatible to the value given.
     */
    public boolean isCompatibleLevel(String tocheck)
    {
        AttributeNode node=null;
        String level=null;
        int dot = -1, dot2 =-1, tmpNum1=0, tmpNum2=0;
        boolean compatible = false;
        String tmp1 = "", tmp2 = "";
        
        String toCheck = tocheck;
        
        // Get the server version.
        node = (AttributeNode)serverProps.get("ibmdirectoryversion");
        if (node != null)
            level = node.get();
        
        if (level != null)
        {
            // A plain prefix match counts as compatible; for example, level "6.1.0" is compatible
            // with "6.1".
            if (level.startsWith(toCheck))
                compatible = true;
            else
            {
                // Each dot-separated part must parse as an int, or NumberFormatException leaves
                // this method.
                dot = toCheck.indexOf(".");
                dot2 = level.indexOf(".");
                tmp1 = "";
                tmp2 = "";
                tmpNum1=0;
                tmpNum2=0;
                // Check if to check version has digits after the first digit.
                if (dot > -1)
                {
                    tmp1 = toCheck.substring(0, dot);
                    tmpNum1 = Integer.valueOf(tmp1);
                    tmp1 = toCheck.substring(dot+1);
                    toCheck = tmp1;
                }
                else
                    tmpNum1 = Integer.valueOf(toCheck);
                
                if (dot2 > -1)
                {
                    tmp2 = level.substring(0, dot2);
                    tmpNum2 = Integer.valueOf(tmp2);
                    tmp2 = level.substring(dot2+1);
                    level = tmp2;
                }
                else
                    tmpNum2 = Integer.valueOf(level);
                
                // Compare the next numbers as long as the previous ones match.
                while (tmpNum1 == tmpNum2)
                {
                    // Parts are compared one by one while both strings still have more. For
                    // example, level "6.1.1" against "6.1.0" gets past 6 and 1, then 1 >= 0 gives
                    // true.
                    if (dot > -1 && dot2 >-1)
                    {
                        dot = toCheck.indexOf(".");
                        dot2 = level.indexOf(".");
                        // Check if to check version has digits after the first digit.
                        if (dot > -1)
                        {
                            tmp1 = toCheck.substring(0, dot);
                            tmpNum1 = Integer.valueOf(tmp1);
                            tmp1 = toCheck.substring(dot+1);
                            toCheck = tmp1;
                        }
                        else
                            tmpNum1 = Integer.valueOf(toCheck);
                        
                        if (dot2 > -1)
                        {
                            tmp2 = level.substring(0, dot2);
                            tmpNum2 = Integer.valueOf(tmp2);
                            tmp2 = level.substring(dot2+1);
                            level = tmp2;
                        }
                        else
                            tmpNum2 = Integer.valueOf(level);
                    }
                    else
                        break;
                }
                // When the server version runs out of parts first with all parts equal, the result
                // is false. For example, level "6.1" checked against "6.1.2" is not compatible.
                if (tmpNum2 > tmpNum1 || (tmpNum2 == tmpNum1 && (dot2 > -1 || dot == -1)))
                    compatible = true;
            }
        }
        return compatible;
    }
    
    /**
     * Check if the server is an IBM server.
     */
    public boolean isIBMServer()
    {
        String toMatch = "ibmdirectoryversion";
        boolean result = false;
        // A server counts as IBM only when its root DSE produced a non-empty ibmdirectoryversion
        // entry under exactly that key.
        if ((AttributeNode)serverProps.get(toMatch) != null)
        {
            toMatch = ((AttributeNode)serverProps.get(toMatch)).get();
            if (toMatch != null && toMatch.length() > 0)
                result = true;
        }
        return result;
    }
    
    
    /**
     *  Method called to search and browse directories.
     */
    private DirectorySearchResults searchForDn(String baseName, String filter,
                    SearchControls searchControls)
    {
        NamingEnumeration results = null;
        NamingEnumeration attrs = null;
        DirectorySearchResults searchResult = null;
        SearchResult result = null;
        String fullname=null;
        
         // Without a connection there is nothing to search.
        if (ctx == null)
             return null;
        
        try
        {
            // If the search throws, results stays null and the method returns null after the
            // message.
            results = ctx.search(baseName,filter,searchControls);
        }
        catch(Exception ex)
        {
            MsgConsole.showMessage("null_ctx_error", ex);
        }
        result = null;
        fullname = null;
        if (results != null) 
        {
            try
            {
                while(results.hasMore()) 
                {
                    result = (SearchResult)results.next();
                    fullname = null;
                    if (result.getName() != null && result.getName().length() > 0)
                    {
                        // Result names are relative to the base. An empty name means the base
                        // entry itself, which is what an object-scope search returns.
                        fullname = result.getName() + "," + baseName;
                    } 
                    else 
                    {
                         fullname = baseName;
                    }
                    // Only the last result is returned. The caller here uses object scope, which
                    // yields at most one entry.
                    searchResult = new DirectorySearchResults(fullname);
               
                    attrs = result.getAttributes().getAll();
                    String key;
                    Attribute attribute;
                    Enumeration enumeration;
                    while(attrs.hasMore()) 
                    {
                        attribute = (Attribute)attrs.next();
                        enumeration = attribute.getAll();
                   
                         // loop through the enumeration
                        try
                        {
                            // A non-String value, such as a binary one, throws a
                            // ClassCastException. The catch below then skips the rest of that
                            // attribute's values.
                            while(enumeration.hasMoreElements()) 
                            {
                                key = attribute.getID();
                                searchResult.addValue(attribute.getID(),
                                (String)enumeration.nextElement());
                            }
                        }
                        catch(Exception ex)
                        {
                            // Do nothing
                        }
                    }
                }
            }
            catch(Exception e)
            {
               MsgConsole.showMessage("browsing_search_results",e);      
            }  
        }
        return searchResult;
     }    
    
    
    /**
     * Reads the values of one attribute of the schema entry with a base level search.
     *
     * @param attrName the schema attribute to return.
     * @return the attribute values found, or null if the search returned nothing.
     */
     private Vector getSchemaEntries(String attrName)
     {
         // This is a base-object search on the schema entry itself. Schema attributes are
         // operational, so they come back only when named in setReturningAttributes.
         String filterString = new String("(objectClass=*)");
         SearchControls searchctrls = new SearchControls();
         searchctrls.setSearchScope(SearchControls.OBJECT_SCOPE);
         DirectorySearchResults r = null;
         String a[] = new String[1];
         a[0] = attrName;
         searchctrls.setReturningAttributes(a);
         // schemaDn is either the root DSE subschemasubentry or the "cn=schema" fallback from
         // addSchemaDn.
         r = searchForDn(schemaDn, filterString, searchctrls);
         if (r != null)
             return r.getAttrVals();
         else
             return null;
     }
 }
