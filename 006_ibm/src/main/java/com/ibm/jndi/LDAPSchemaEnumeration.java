package com.ibm.jndi;

import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Enumeration over schema entries, returned as name-class pairs,
 * bindings or search results depending on the returning type.
 * <p>
 * Instances should not be shared among threads without proper
 * synchronization.
 */

class LDAPSchemaEnumeration implements NamingEnumeration, Serializable {
    
    
    // Returned object types
    final static byte NAME_CLASS_PAIR = 0;
    final static byte BINDING = 1;
    final static byte SEARCH_RESULT = 2;

    // Search result
    private Vector elements;
    /**
     * Index of the next element to return. Only next advances it, and only close resets it.
     */
    private int position = 0;
    
    // Protocol fields
    private boolean returningObjFlag;
    private byte returningType; 

    /**
     * The base DN; its size gives the split point used to compute
     * the relative names of the entries.
     */
    private Name dn;


    static final String IBM_1998 =
    "Licensed Materials - Property of Acme Systems. (C) Copyright Acme Systems 1998. " +
    "All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or" +
	" disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

    /**
     * Constructs an empty enumeration that returns search results.
     * Only the returningObjFlag of the supplied search controls is used.
     *
     * Add entries with addSchema.
     *
     * @param  control    the search controls
     * @param   dn        the base DN of the enumerated context
     */
    LDAPSchemaEnumeration(SearchControls control, Name dn) {
        elements = new Vector();
	
        // Used to compute the suffix of the added names.
	
        this.dn = dn;

        // The default type. putReturningType may switch it to name-class pairs or bindings.
        this.returningType = SEARCH_RESULT;   
        this.returningObjFlag = 
            control.getReturningObjFlag();
    }

    /** 
     * Adds an entry to the search results.  The name of the
     * search result is the part of the parsed path that follows
     * the first dn.size() components.
     * 
     * @param   ctx           the context used to enumerate
     * @param   partial_path  the path of the entry
     * @param   attrs         the attributes to include
     * @exception       NamingException if the path cannot be parsed
     */
    void addSchema(LDAPSchemaCtx ctx,
                      String partial_path,
		      Attributes attrs)
	throws NamingException {        
        
        // The entry name is relative to the base DN: the parsed path minus its first dn.size()
        // components. With a 2-component base and a 4-component path, the name holds the last 2
        // components. A path that cannot be parsed throws before anything is added.
        String name = ctx.parser.parse(partial_path).
	                getSuffix(this.dn.size()).
	                toString();
        
        // The class name is always that of the given context. The object is a new LDAPSchemaCtx
        // only when the controls set returningObjFlag; otherwise it is null.
        SearchResult result = 
            new SearchResult ( name,
                               ctx.getClass().getName(),  // classname
                               this.returningObjFlag ? new LDAPSchemaCtx(partial_path, ctx) : null, // object
                               attrs );
        this.elements.addElement(result);
    }

    /** 
     * From the NamingEnumeration interface
     */
    public void close() throws NamingException {
        // After close, hasMore is false. Entries added later are returned from the start.
        this.elements.removeAllElements();
        this.position=0;
    }


    byte getReturningType() {
        return this.returningType;
    }
    
    
    
    /** 
     * From the NamingEnumeration interface.
     */
    public boolean hasMore() {
        return (this.elements.size() > this.position);
    }

    /**
     * From the Enumeration interface.
     */
    public boolean hasMoreElements() {
        return this.hasMore();
    }

    /**
     * From the NamingEnumeration interface.
     * <p>
     * Creates a NameClassPair, a Binding or a SearchResult from
     * the next stored SearchResult, depending on the returning type.
     *
     * If there are no more elements  in the enumeration,
     * throws NoSuchElementException.
     */
    public Object next() throws NamingException {
        Object result = null;
        if( !this.hasMore() ) {
            throw new NoSuchElementException();
        }
        SearchResult result1 = (SearchResult)this.elements.
                                          elementAt(this.position++);
        
        // Results are stored once as SearchResult and rewrapped on each call. The type is read at
        // call time, so putReturningType affects only elements not yet returned.
        if ( this.returningType == NAME_CLASS_PAIR ) {
            result = new NameClassPair(result1.getName(),
                                    result1.getClassName(),
                                    result1.isRelative());
        }
       
        else if ( this.returningType == BINDING ) {
            result = new Binding(result1.getName(),
                                 result1.getClassName(),
                                 result1.getObject(),
                                 result1.isRelative());
        }
        else 
        {
            Attributes attributes = result1.getAttributes(); 
            // In search-result mode, the class name is dropped unless returningObjFlag was set.
            result = new SearchResult(result1.getName(),
                                    this.returningObjFlag ? result1.getClassName() : null, 
                                    result1.getObject(),
                                    attributes,
                                    result1.isRelative());
        }
        return result;
    }

    /**
     * From the Enumeration interface.
     */
    public Object nextElement() {
        try {
            return this.next();
        }
        catch (NamingException e)
        {
            // Enumeration.nextElement cannot declare NamingException, so such a failure is
            // rethrown unchecked with its text.
            throw new NoSuchElementException(e.toString());
        }
    }

    
    
    /**
     * Sets the kind of object returned by next().
     *
     * pre(returningType == NAME_CLASS_PAIR or returningType == BINDING)
     */
    void putReturningType(byte returningType) {
        this.returningType = returningType;
    }
    
}
