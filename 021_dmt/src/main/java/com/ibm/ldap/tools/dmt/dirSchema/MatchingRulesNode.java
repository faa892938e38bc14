/*
 * Turns a matching-rule definition string into labelled child nodes. The constructor runs parseOID
 * and then parse, which peels SYNTAX, description and name off the right end of the text in that
 * order, each search limited to what the previous cut left.
 */
package com.ibm.ldap.tools.dmt.dirSchema;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

public class MatchingRulesNode extends SchemaNode {
	public MatchingRulesNode(String value) {
		super(value);
		parseOID();
		parse();
	}

	public void expandlevel() {
		expandVector(attrs, false);
	}

	public void parse() {
		String nastyStr = null;
		String temp = value;
		int index = 0;

		// trim off ( & )
		nastyStr = trimParen(temp);
		nastyStr.trim();
		// look for SYNTAX
		index = nastyStr.lastIndexOf(SchemaStrings.syntaxStr);
		// Example: if the text after the keyword is x{32}, then 32 is stored as the syntax length
		// and x is kept, unquoted and mapped through oidToSyntax. A '{' needs a later '}', or
		// substring throws.
		if (index != -1) {
			String syntaxStr =  nastyStr.substring(index + SchemaStrings.syntaxStr.length());
			int lenIndex = syntaxStr.lastIndexOf("{");
			if (lenIndex > 0) {
				String syntaxLenStr = syntaxStr.substring(lenIndex + 1,
														syntaxStr.lastIndexOf("}"));
				syntaxStr = syntaxStr.substring(0, lenIndex);
				AttributeNode n = new AttributeNode(SchemaStrings.syntaxLenStr + ": " + syntaxLenStr);
				attrs.put(SchemaStrings.syntaxLenStr, n);
			}
			String finalSyntax = LDAPUtilities.oidToSyntax(stripQuotes(syntaxStr));
			AttributeNode n = new AttributeNode(
							MsgConsole.msgString(159)
								+ " " + finalSyntax);
			attrs.put(SchemaStrings.syntaxStr, n);
			nastyStr = nastyStr.substring(0, index);
		}
		// look for Description
		index = nastyStr.lastIndexOf(SchemaStrings.descSpaceStr);
		if (index != -1) {
			int descIndex = SchemaStrings.descSpaceStr.length();
			// A description that is empty once quotes are stripped adds no entry but is still cut
			// off.
			if (stripQuotes(nastyStr.substring(index + descIndex)).length() > 0) {
				AttributeNode n = new AttributeNode(
							MsgConsole.msgString(157)
							+ " " + nastyStr.substring(index + descIndex));
				attrs.put(SchemaStrings.descStr, n);
			}
			nastyStr = nastyStr.substring(0, index);
		}
		// look for Name
		index = nastyStr.lastIndexOf(SchemaStrings.nameSpaceStr);
		if (index != -1) {
			String nameStr = nastyStr.substring(index + SchemaStrings.nameSpaceStr.length());
			// name gets singleVal of the text, while the entry keeps the raw text.
			name = singleVal(nameStr);
			AttributeNode n = new AttributeNode(SchemaStrings.nameStr + " :" + nameStr);
			attrs.put(SchemaStrings.nameStr, n);
			nastyStr = nastyStr.substring(0, index);
		}
	}
}
