/*
 * Container of syntax definitions. It stores SyntaxNodes through the inherited addAttributeNode,
 * lists them sorted for callers and can seed six standard syntaxes.
 */
package com.ibm.ldap.tools.dmt.dirSchema;

import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.util.Vector;

/**
 * node for Schema Syntaxes
 */
public class SyntaxContainerNode extends SchemaNode
{

	public SyntaxContainerNode(String name)
	{
		super(name);
		this.setAllowsChildren(true);
		value = this.name;
	}

	public void deleteSyntax(String name)
	{
		// The key must match exactly, and stored keys are lower-cased; the sorted caches are left
		// unchanged.
		attrs.remove(name);
	}
	
	/**
	 * expand one level deep, just children not all descendents
	 */
	public void expandlevel()
	{
		// Adds every stored syntax as a child on each call.
		expandVector(attrs, true);
	}

	public Vector getAlphaSyntaxes()
	{
		return this.getAlphaNodes();
	}

	
	public SyntaxNode getSyntaxNode(String name)
	{
		// The lookup lower-cases name.
		return (SyntaxNode) getFromHashtable(name);
	}


	/**
	 * add the default syntaxes
	 */
	public void setDefaults()
	{
		// Each entry has the form "( <oid> DESC '<text>' )", which SyntaxNode.parse splits into
		// the OID and the display name; the texts come from StaticVariables.
		SyntaxNode tempSyntax = new SyntaxNode("( " +
		"1.3.6.1.4.1.1466.115.121.1.5" + 
		" DESC '" + 
		StaticVariables.binaryString + "' )");
		
		addAttributeNode(tempSyntax);

		tempSyntax = new SyntaxNode("( " +
		"1.3.6.1.4.1.1466.115.121.1.12" + 
		" DESC '" + 
		 StaticVariables.dnString + "' )");
		 
		addAttributeNode(tempSyntax);

		tempSyntax = new SyntaxNode("( " +
		"1.3.6.1.4.1.1466.115.121.1.15" + 
		" DESC '" + 
		StaticVariables.caseInsensitiveString + "' )");
		 
		addAttributeNode(tempSyntax);

		tempSyntax = new SyntaxNode("( " +
		"1.3.6.1.4.1.1466.115.121.1.26" + 
		" DESC '" + 
		StaticVariables.caseIgnoreMatchString + "' )");
		 
		addAttributeNode(tempSyntax);

		tempSyntax = new SyntaxNode("( " +
		"1.3.6.1.4.1.1466.115.121.1.27" + 
		" DESC '" + 
		StaticVariables.integerString + "' )");
		 
		addAttributeNode(tempSyntax);

		tempSyntax = new SyntaxNode("( " +
		"1.3.6.1.4.1.1466.115.121.1.50" + 
		" DESC '" + 
		StaticVariables.telephoneString + "' )");
		 
		addAttributeNode(tempSyntax);
	}


}
