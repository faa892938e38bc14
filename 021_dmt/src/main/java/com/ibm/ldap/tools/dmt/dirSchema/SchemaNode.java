/*
 * Base node for schema parts. It keeps child entries in attrs, keyed by lower-cased toString(),
 * plus two lazily built sorted caches: one of the nodes and one of their strings. Once the caches
 * exist, addAttributeNode keeps them in step, and expandVector turns entries into tree children.
 * Helper methods cut OIDs, quoted values and parentheses out of schema definition text.
 */
package com.ibm.ldap.tools.dmt.dirSchema;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.util.Hashtable;
import java.util.Vector;

/**
 * node representing a Schema component
 */
public class SchemaNode extends AttributeNode
{
	String oid = null;
	/**
	 * addAttributeNode and getFromHashtable lower-case keys, but parseOID and SyntaxNode.parse put
	 * some keys in directly.
	 */
	Hashtable attrs = new Hashtable();
	/**
	 * Null until getAlphaNodes builds it; the flag marks it as built.
	 */
	Vector alphaAttrNodes = null;
	boolean haveAlphaNodes = false;
	Vector stringAlphaAttrNodes = null;
	boolean haveStringAlphaNodes = false;

	public SchemaNode(String name)
	{
		super(name);
		this.setAllowsChildren(true);
		value = this.name;
	}

	/**
	 * add attribute node
	 * @param node attribute node
	 */
	public void addAttributeNode(AttributeNode node)
	{
		String key = node.toString();
		attrs.put(key.toLowerCase(), node);
		// The caches are only updated once built; before that, the next getAlphaNodes sorts attrs
		// afresh, so nothing is lost.
		if (alphaAttrNodes != null && haveAlphaNodes)
			LDAPUtilities.insertAlphaObject(alphaAttrNodes, node);
		if (stringAlphaAttrNodes != null && haveStringAlphaNodes)
		{
        	LDAPUtilities.insertAlphaObject(stringAlphaAttrNodes, node.toString());
		}
	}
	/**
	 * expand schema hashtable
	 * @param attrs hashtable of SchemaNodes
	 * @param	firstLevel whether the added nodes allow children
	 */
	public void expandVector(Hashtable attrs, boolean firstLevel)
	{
		

		Vector attrvec = LDAPUtilities.alphabetizeHashtable(attrs);
		expandVector(attrvec, firstLevel);
		// Only the temporary sorted copy is emptied; the nodes stay added as children.
		attrvec.removeAllElements();
	}

	/**
	 * expand schema vector
	 * @param vec vector of SchemaNodes
	 * @param	firstLevel whether the added nodes allow children
	 */
	public void expandVector(Vector vec, boolean firstLevel)
	{
		// An element that is not an AttributeNode throws ClassCastException; message 431 is
		// logged, the rest are skipped, and the ones already added stay.
		setExpanded(true);
		try
		{
			AttributeNode node = null;
			for (int i = 0, j = vec.size(); i < j; i++)
			{
				node = (AttributeNode) vec.elementAt(i);
				addEnd(node);
				node.setAllowsChildren(firstLevel);
				
			}
		}
		catch (Exception e)
		{
			MsgConsole.writeMsg(MsgConsole.msgString(431, this.toString(), e.toString()), MsgConsole.ERROR);
		}
	}
	public void finalize()
	{
		oid = null;
	    if (attrs != null) 
		{
		    attrs.clear();
			attrs = null;
		}

		if (alphaAttrNodes != null)
		{
		    alphaAttrNodes.removeAllElements();
			alphaAttrNodes = null;	
			haveAlphaNodes = false;
		}	

		if (stringAlphaAttrNodes != null)
		{
		    stringAlphaAttrNodes.removeAllElements();
			stringAlphaAttrNodes = null;	
			haveStringAlphaNodes = false;
		}	

		super.finalize();
	}	

   /**
 	* Return vector of alphabetized nodes
	*/
	public Vector getAlphaNodes()
	{
        // Built once from attrs; later removals from attrs do not refresh it, so callers such as
        // deleteObjectclass edit it directly.
        if (haveAlphaNodes)
            return alphaAttrNodes;

		alphaAttrNodes = LDAPUtilities.alphabetizeHashtable(attrs);

		haveAlphaNodes = true;
		return alphaAttrNodes;
	}


	public Hashtable getAttributeHashtable()
	{
		return attrs;
	}
	/**
	 * retrieve attribute node from hashtable from key
	 * @param key key for attribute
	 * @return attribute node
	 */
	public AttributeNode getFromHashtable(String key)
	{
		key = key.toLowerCase();
		return (AttributeNode) attrs.get(key);
	}

	
	public String getOID()
	{
		// oid is set by parseOID or a subclass parse, and the trim drops the leading space
		// parseOID leaves.
		return oid.trim();
	}

	public Vector getStringAlphaNodes()
	{

		if (haveStringAlphaNodes)
		{
			return stringAlphaAttrNodes;
		}
		// Holds the strings of the sorted nodes in the same order; 1000 is only an initial
		// capacity.
		stringAlphaAttrNodes = new Vector(1000);
		synchronized(stringAlphaAttrNodes)
		{
			int i = getAlphaNodes().size();

			for (int j = 0; j < i; j++)
			{
				stringAlphaAttrNodes.addElement(alphaAttrNodes.elementAt(j).toString());
			}
			haveStringAlphaNodes = true;
		}
		return stringAlphaAttrNodes;
	}


	public  void  parseOID()
	{
		String tmp = name;

		oid = tmp.substring(1, tmp.indexOf(SchemaStrings.nameSpaceStr));
		attrs.put(SchemaStrings.oidStr.toLowerCase(), new AttributeNode(SchemaStrings.oidStr + " :" + oid));
	}


	/**
	 * Without "(", returns the quoted text. With it, keeps only the part before the next quote: "(
	 * 'a' 'b' )" becomes "a' 'b" after stripQuotes and then "a".
	 */
	public String singleVal(String tmp)
	{
		String rc = null;
		int ix1 = tmp.indexOf('(');
		
		if (ix1 < 0)
		{
			rc = stripQuotes(tmp);
		}
		else
		{
			rc = stripQuotes(tmp);
			ix1 = rc.indexOf('\'');
			if (ix1 < 0)
			{
				rc = rc.trim();
			}
			else
			{
				rc = rc.substring(0,ix1);
				rc = rc.trim();
			}
		}
		return rc;
	}
	/**
	 * remove single quotes
	 * @param in input string
	 * @return	output string
	 */
	public String stripQuotes(String in)
	{
		// No quote returns the whole string (first becomes 0, last -1); one quote returns the text
		// after it; two or more return the text between the first and last. "'cn'" gives "cn" and
		// "''" gives an empty string.
		String out = null;
		int firstQuote = in.indexOf('\'');
		firstQuote++;
		int lastQuote = in.lastIndexOf('\'');
			
		if (lastQuote < firstQuote)
		{
			out = in.substring(firstQuote);	
		}
		else if ((lastQuote == firstQuote) &&
			(lastQuote == 1))
		{
			out = new String();
		}
		else
		{
			out = in.substring(firstQuote, lastQuote);	
			
		}
		
			
		return out;
	}

	/**
	 * Strips one leading "(" and up to two trailing ")" around whitespace: "( 1.2 DESC 'x' )"
	 * gives "1.2 DESC 'x'".
	 */
	public String trimParen(String in)
	{
		String tmp = in.trim();
		
		if (tmp.startsWith("("))
		{
			tmp = tmp.substring(1);
		}
		
		if (tmp.endsWith(")"))
		{
			tmp = tmp.substring(0, tmp.length()-1);
		}

		tmp = tmp.trim();
		if (tmp.endsWith(")"))
		{
			tmp = tmp.substring(0, tmp.length()-1).trim();
		}
		
		return tmp;
	}



}
