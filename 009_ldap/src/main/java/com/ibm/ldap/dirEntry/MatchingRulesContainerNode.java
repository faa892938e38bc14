package com.ibm.ldap.dirEntry;

import java.util.Vector;

/**
 * Holds the matching rule children of the schema.
 */
public class MatchingRulesContainerNode extends SchemaNode 
{
    /**
     * Creates a new instance of MatchingRulesContainerNode
     *
     * @param val the string values to be stored in this node.
     */
    public MatchingRulesContainerNode(String val) 
    {
        super(val);
    }
    
    /**
     * Adds a matching rule as a child of this node.
     *
     * @param mRuleNode the matching rule to add
     */
    public void addAttributeNode(MatchingRulesNode mRuleNode)
    {
        super.addAttributeNode(mRuleNode);
    }
    
    /**
     * Return nodes alphabetized
     */
    public Vector getAlphaMatchingRules()
    {
        return getAlphaNodes();
    }
    
    /**
     * Set the default matching rules if the server is not an IBM server, one for each of the
     * default syntaxes that has one.
     *
     * @param syntaxes the syntax container, which maps the SYNTAX OID of each rule to its name.
     */
    public void setDefaults(SyntaxContainerNode syntaxes)
    {
        addAttributeNode(new MatchingRulesNode("( 2.5.13.1 NAME 'distinguishedNameMatch' SYNTAX 1.3.6.1.4.1.1466.115.121.1.12 )", syntaxes));
        addAttributeNode(new MatchingRulesNode("( 2.5.13.2 NAME 'caseIgnoreMatch' SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 )", syntaxes));
        addAttributeNode(new MatchingRulesNode("( 2.5.13.5 NAME 'caseExactMatch' SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 )", syntaxes));
        addAttributeNode(new MatchingRulesNode("( 1.3.6.1.4.1.1466.109.114.2 NAME 'caseIgnoreIA5Match' SYNTAX 1.3.6.1.4.1.1466.115.121.1.26 )", syntaxes));
        addAttributeNode(new MatchingRulesNode("( 2.5.13.14 NAME 'integerMatch' SYNTAX 1.3.6.1.4.1.1466.115.121.1.27 )", syntaxes));
        addAttributeNode(new MatchingRulesNode("( 2.5.13.20 NAME 'telephoneNumberMatch' SYNTAX 1.3.6.1.4.1.1466.115.121.1.50 )", syntaxes));
    }
 }
