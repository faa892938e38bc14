package com.ibm.ldap.dirEntry;

import java.util.Enumeration;
import java.util.Hashtable;

/**
* Base building block for generic container classes.  Must not be confused with
* the DIT*Node classes.  
*/
public class AttributeContainerNode	extends SchemaNode {
	Hashtable syntaxVectors = new Hashtable();

	/**
	 * Construct a named node.
	 * @param nodename The name of the new node
	 */
	public AttributeContainerNode (String nodename) {
		super(nodename);
		// A container node's value is its own name.
		this.value = this.name;
	}

	/*
	 * add a attr to the local attr table
	 */
	public void addAttributeNode (AttributeDefNode attrNode) {
		super.addAttributeNode(attrNode);
	}

	/**
	* Delete an Attribute by name
	*/
	public void deleteAttribute(String name) {
		// Table keys are lower case, so deletion ignores case; an unknown name removes nothing.
		name = name.toLowerCase();
		AttributeDefNode attr = (AttributeDefNode)attrs.get(name);
		if (alphaAttrNodes != null)
			alphaAttrNodes.removeElement(attr);
		if (stringAlphaAttrNodes != null && attr != null)
			stringAlphaAttrNodes.removeElement(attr.toString());
		attrs.remove(name);
	}

	/**
	 * Used to find the Attribute (with name) in this object's list of Attributes..
	 * 	case insensitive. also does not like quoted string
	 * 
	 * @param name The attribute to find
	 * @return AttributeDefNode The AttributeDefNode which was found, otherwise null
	 */
	public AttributeDefNode getAttributeDefNode (String name) {

    	// strip the leading quote
    	if ( name.startsWith("'") )
    		name= name.substring( 1 );
    	
    	// strip the trailing quote
    	if ( name.endsWith("'") )
    		name= name.substring(0, name.length() - 1);
    	
		AttributeDefNode node = (AttributeDefNode)getFromHashtable(name);
		if (node != null)
			return node;
		else {
			// Fallback: search every attribute's NAME value for a quoted alias equal to the
			// trimmed name, ignoring case; a blank name returns null.
			String findName= name.trim();
			if ( findName.length() > 0 ) {
			
				// case when there are multiple names in the attribute
			    String strLowerCaseNames = null;
			    String newLowerCaseNames = null;
			    AttributeNode attrNode = null;
			    
			    Enumeration en = getAttributeHashtable().elements();
			    while ( en.hasMoreElements() ) {
			    	AttributeDefNode theNodes = (AttributeDefNode)en.nextElement();
		    		Hashtable at = theNodes.getAttributeHashtable();
			    	attrNode = (AttributeNode)at.get(SchemaStrings.nameStr);
			    	
			    	if (attrNode != null) {
			    		strLowerCaseNames = attrNode.get();		    		
			    		// Only NAME values longer than the node's own name plus two quotes can
			    		// hold another name; for "cn", the value "'cn'" (4 characters) is skipped.
			    		if ( strLowerCaseNames.length() > theNodes.name.length() + 2 ) {
			    			newLowerCaseNames= strLowerCaseNames;
			    			
			    			int idx1= -1, idx2= -1;
			    			idx1= newLowerCaseNames.indexOf('\'');
			    			while (idx1 > -1 && idx1 < newLowerCaseNames.length() ) {
			    				// idx2 counts from just after the opening quote, so each pass
			    				// reads one quoted name and then drops it along with its closing
			    				// quote.
			    				idx2= newLowerCaseNames.substring(idx1 + 1).indexOf('\'');
			    				if ( findName.equalsIgnoreCase(newLowerCaseNames.substring(idx1 + 1, idx1 + 1 + idx2)))
			    					return theNodes;
			    				
			    				newLowerCaseNames= newLowerCaseNames.substring(idx1 + 1 + idx2 + 1);		    			
			    				idx1= newLowerCaseNames.indexOf('\'');
			    			}
			    		}
			    	}
			    }
		    }
		}
		return null;
	}

	 
}
