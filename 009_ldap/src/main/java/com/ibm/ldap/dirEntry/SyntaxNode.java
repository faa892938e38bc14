/*
 * Parses one syntax definition string into an OID and an optional description, stores each as an
 * AttributeNode in the inherited attrs table, and uses the description as the node's name; the
 * constructor runs the parse once.
 */
package com.ibm.ldap.dirEntry;

public class SyntaxNode extends SchemaNode 
{
    
    public SyntaxNode(String val) 
    {
        super(val);
        parse();
    }
    
    public void parse()
    {
        String desc=null, copy_string = null;
        String valueStr = value;
        int descIndex = -1;
        copy_string = trimParen(valueStr);
        copy_string.trim();
        descIndex = copy_string.indexOf(SchemaStrings.descSpaceStr);
        // Without a DESC marker, the whole unwrapped text is taken as the OID.
        if (descIndex == -1)
        {
            oid = copy_string;
            attrs.put(SchemaStrings.oidStr, new AttributeNode(SchemaStrings.oidStr+": "+copy_string));
        }
        else  // it's DESC
        {
            // The OID is the text before the DESC marker, trimmed.
            oid = copy_string.substring(0, descIndex);
            oid = oid.trim();
            attrs.put(SchemaStrings.oidStr, new AttributeNode(SchemaStrings.oidStr+": "+oid));
            // The description is the text following the DESC marker.
            desc = stripQuotes(copy_string.substring(descIndex+SchemaStrings.descSpaceStr.length()));
            attrs.put(SchemaStrings.descStr, new AttributeNode(SchemaStrings.descStr+": "+desc));
            name = desc;
        }
    }
    
    
 }
