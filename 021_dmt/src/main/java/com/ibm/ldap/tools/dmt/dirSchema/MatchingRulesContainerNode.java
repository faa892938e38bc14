package com.ibm.ldap.tools.dmt.dirSchema;

import java.util.Vector;

/**
 * node for Schema Matching Rules
 */
public class MatchingRulesContainerNode extends SchemaNode
{

	public MatchingRulesContainerNode(String name)
	{
		super(name);
		this.setAllowsChildren(true);
		value = this.name;
	}

	/**
	 * expand one level deep, just children not all descendents
	 */
	public void expandlevel()
	{
		expandVector(attrs, true);
	}

	public Vector getAlphaMatchingRules()
	{
		return this.getAlphaNodes();
	}

	/**
	 * add the default matching rules, for servers that publish none
	 */
	public void setDefaults()
	{
		// Each default has the form "( oid NAME 'name' SYNTAX oid )", which MatchingRulesNode
		// parses. Adding the same definition again overwrites the same key.
		String[][] defaults = {
			{"2.5.13.0", "objectIdentifierMatch", "1.3.6.1.4.1.1466.115.121.1.38"},
			{"2.5.13.1", "distinguishedNameMatch", "1.3.6.1.4.1.1466.115.121.1.12"},
			{"2.5.13.2", "caseIgnoreMatch", "1.3.6.1.4.1.1466.115.121.1.15"},
			{"2.5.13.3", "caseIgnoreOrderingMatch", "1.3.6.1.4.1.1466.115.121.1.15"},
			{"2.5.13.4", "caseIgnoreSubstringsMatch", "1.3.6.1.4.1.1466.115.121.1.58"},
			{"2.5.13.5", "caseExactMatch", "1.3.6.1.4.1.1466.115.121.1.15"},
			{"2.5.13.6", "caseExactOrderingMatch", "1.3.6.1.4.1.1466.115.121.1.15"},
			{"2.5.13.7", "caseExactSubstringsMatch", "1.3.6.1.4.1.1466.115.121.1.58"},
			{"2.5.13.14", "integerMatch", "1.3.6.1.4.1.1466.115.121.1.27"},
			{"2.5.13.15", "integerOrderingMatch", "1.3.6.1.4.1.1466.115.121.1.27"},
			{"2.5.13.17", "octetStringMatch", "1.3.6.1.4.1.1466.115.121.1.40"},
			{"2.5.13.20", "telephoneNumberMatch", "1.3.6.1.4.1.1466.115.121.1.50"},
			{"2.5.13.27", "generalizedTimeMatch", "1.3.6.1.4.1.1466.115.121.1.24"},
			{"2.5.13.28", "generalizedTimeOrderingMatch", "1.3.6.1.4.1.1466.115.121.1.24"}
		};

		for (int i = 0; i < defaults.length; i++)
		{
			addAttributeNode(new MatchingRulesNode("( " +
			defaults[i][0] +
			" NAME '" +
			defaults[i][1] +
			"' SYNTAX " +
			defaults[i][2] + " )"));
		}
	}
}
