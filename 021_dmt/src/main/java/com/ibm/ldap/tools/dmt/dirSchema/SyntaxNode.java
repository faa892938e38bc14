/*
 * One syntax definition, parsed at construction from its value text into an OID and an optional
 * description. Each part is stored in attrs as a display entry, and a description also becomes the
 * node's name.
 */
package com.ibm.ldap.tools.dmt.dirSchema;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;

/**
 * Node representing a syntax component
 */
public class SyntaxNode extends SchemaNode
{
	public SyntaxNode(String node)
	{
		super(node);
		this.parse();
	}

	/**
	 * expand one level deep, just children not all descendents
	 */
	public void expandlevel()
	{
		// Shows the OID and description entries as leaves.
		expandVector(attrs, false);
	}

	public void parse()
	{
		String tmp = this.value;
		String tmp2 = null;
		tmp = this.trimParen(tmp);
		tmp = tmp.trim();
		// For "( 1.2.3 DESC 'Binary' )", trimParen leaves "1.2.3 DESC 'Binary'", which gives oid
		// "1.2.3" and name "Binary". Without DESC the whole text is the OID and name stays
		// unchanged. These keys are not lower-cased.
		int firstSpace = tmp.indexOf(SchemaStrings.descSpaceStr);
		
		if (firstSpace == -1)
		{
			oid = tmp;
			attrs.put(SchemaStrings.oidStr, new AttributeNode(SchemaStrings.oidStr + ": " + tmp));
		}
		else
		{
			tmp2 = tmp.substring(0,firstSpace);
			tmp2 = tmp2.trim();
			oid = tmp2;
			attrs.put(SchemaStrings.oidStr, new AttributeNode(SchemaStrings.oidStr + ": " + tmp2));
			tmp2 = tmp.substring(firstSpace + SchemaStrings.descSpaceStr.length());		
		
			tmp2 = this.stripQuotes(tmp2);

			attrs.put(SchemaStrings.descStr, new AttributeNode(MsgConsole.msgString(157) + " " + tmp2));
			name = tmp2;
		}
	}

}
