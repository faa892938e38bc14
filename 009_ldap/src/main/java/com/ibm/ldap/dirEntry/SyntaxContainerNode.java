package com.ibm.ldap.dirEntry;

import com.ibm.ldap.utils.StaticVariables;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the syntax children of the schema and keeps an OID to description map, so the syntax names
 * can be looked up.
 */
public class SyntaxContainerNode extends SchemaNode 
{
    // map of OID to syntax description.. to make finding the syntax texutal name easier
    Hashtable hashOIDtoName = new Hashtable();
    
    /**
     * Creates a new instance of SyntaxContainerNode
     *
     * @param val the string values to be stored in this node.
     */
    public SyntaxContainerNode(String val) 
    {
        super(val);
    }
    
    /**
     * Adds an AttributeNode object as a child of this tree control.
     *
     * @param attrNode Node to add as a child of this SchemaNOde
     */
    public void addAttributeNode(AttributeNode attrNode)
    {
        super.addAttributeNode(attrNode);
        SyntaxNode synNode = null;
        if (attrNode instanceof SyntaxNode) 
        {
            synNode = (SyntaxNode) attrNode;
            // Only SyntaxNode children are mapped. A later syntax with the same OID replaces the
            // earlier description.
            hashOIDtoName.put(synNode.getOID(), synNode.getDesc());
        }
        
    }
    
    /**
     * Removes a specific entry from the Syntaxes container.
     *
     * @param entry The entry to be removed.
     */
    public void deleteSyntax(String entry)
    {
        attrs.remove(entry);
    }
   
    /**
     * Return nodes alphabetized
     */
    public Vector getAlphaSyntaxes()
    {
        return getAlphaNodes();
    
    }
    /** 
     * Given the object identifier, return the string description.
     *
     * @param oid the object identifier for this syntax.
     * @return the textual description based on the object identifier.
     */
    public String oidToSyntax(String oid)
    {
        // Returns null for an OID that was never added.
        return (String) hashOIDtoName.get(oid);  
    }
    
    /**
     * Set the default syntaxes if the server is not an IBM server.
     */
    public void setDefaults()
    {
        SyntaxNode synNode = null;
    
        synNode = new SyntaxNode("( 1.3.6.1.4.1.1466.115.121.1.5 DESC '"+StaticVariables.binaryString+"' )");
        // The defaults go through addAttributeNode so that they also fill hashOIDtoName and
        // oidToSyntax can find them.
        addAttributeNode(synNode);
    
        synNode = new SyntaxNode("( 1.3.6.1.4.1.1466.115.121.1.12 DESC '"+StaticVariables.dnString+"' )");
        addAttributeNode(synNode);
    
        synNode = new SyntaxNode("( 1.3.6.1.4.1.1466.115.121.1.15 DESC '"+StaticVariables.caseInsensitiveString+"' )");
        addAttributeNode(synNode);
    
        synNode = new SyntaxNode("( 1.3.6.1.4.1.1466.115.121.1.26 DESC '"+StaticVariables.caseIgnoreMatchString+"' )");
        addAttributeNode(synNode);
    
        synNode = new SyntaxNode("( 1.3.6.1.4.1.1466.115.121.1.27 DESC '"+StaticVariables.integerString+"' )");
        addAttributeNode(synNode);
    
        synNode = new SyntaxNode("( 1.3.6.1.4.1.1466.115.121.1.50 DESC '"+StaticVariables.telephoneString+"' )");
        addAttributeNode(synNode);
    }
    
    
 }
