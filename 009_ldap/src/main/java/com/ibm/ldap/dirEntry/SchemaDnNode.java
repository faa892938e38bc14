package com.ibm.ldap.dirEntry;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Root of a schema: routes each parsed definition into one of four containers, or into its own
 * attrs when none fits.
 */
public class SchemaDnNode extends SchemaNode
{
      /**
       * This field hides SchemaNode.oid. Code in SchemaNode, including getOID, reads the inherited
       * field, not this one.
       */
      String oid = null;
      boolean attrsAdded = false;

      ObjectclassesContainerNode objectclassNode = null;
      AttributeContainerNode attributeNode = null;
      SyntaxContainerNode syntaxNode = null;
      MatchingRulesContainerNode mRulesNode = null;

public SchemaDnNode(String s)
  {
    super(s);
    value = name;
    // The containers must exist before addNode runs. Calling resetAll later replaces them and
    // drops everything added so far.
    resetAll();
    
  }
    
    
  public void finalize()
  {
    oid = null;
    objectclassNode = null;
    attributeNode = null;
    syntaxNode = null;
    mRulesNode = null;
    super.finalize();
  }

  //============================================================================
  /**
   * addNode method.
   * Adds attribute nodes to the appropriate container hashtable
   *
   *@param a is a AttributeNode.
   *
   */

  public void addNode(AttributeNode a)
  {
    IbmAttributeDefNode oo = null;

    // IBM attribute extensions are tested first. They are merged into the matching attribute
    // definition and never stored on their own.
    if (a instanceof IbmAttributeDefNode)
    {
       // find attribute oid in attributeNode & add ibmAttributeNode
       oo = (IbmAttributeDefNode)a;

       addToAttributeNode(oo);
    
    }
    else
    if (a instanceof AttributeDefNode)
    {
       attributeNode.addAttributeNode((AttributeDefNode)a);
    }
    else
    if (a instanceof ObjectClassNode)
    {
       objectclassNode.addObjectClassNode((ObjectClassNode)a);
    }
    else
    if (a instanceof SyntaxNode)
    {
       syntaxNode.addAttributeNode((SyntaxNode)a);
    }
    else
    if (a instanceof MatchingRulesNode)
    {
       mRulesNode.addAttributeNode((MatchingRulesNode)a);
    }
    else
       addAttributeNode(a);

  } // addNode
  

  //============================================================================
  /**
   * addToAttributeNode method.
   * Adds ibmAttributeDef nodes to the appropriate attributeDef node
   *
   *@param oo is a IbmAttributeDefNode.
   *
   */
  public void addToAttributeNode(IbmAttributeDefNode oo)
  {
    // Linear scan with a case-insensitive OID match; the first match gets the extension. If no
    // definition has the OID, oo is dropped. So attribute definitions must be added before their
    // extensions.
    Enumeration oE = getAttributeHashtable().elements();
    AttributeDefNode nn = null;
    String s = oo.getOID();
    

          while (oE.hasMoreElements())
          {
            nn = (AttributeDefNode)oE.nextElement();
            if (s.equalsIgnoreCase(nn.getOID()))
            {
               nn.setIBMNode(oo);
               break;
            }
            nn = null;
          }
  }


  

   //==========================================================================
   /**
    *
    * @param s String attribute name
    *
    */

    public void deleteAttribute(String s)
    {
        attributeNode.deleteAttribute(s);
    } // end

    public void deleteObjectclass(String s)
    {
        objectclassNode.deleteObjectclass(s);
    } // end

   //============================================================================

    /**
     * getAlphaAttrNodes method.
     * Returns a Vector of alpha-sorted AttributeNode objects of attribute
     * objects (not including IbmAttributeDef objects) found in this
     * SchemaDnNode object.
     *
     */
    public Vector getAlphaAttrNodes()
    {
        // Alpha lists and tables come straight from the containers, not as copies.
        return attributeNode.getAlphaNodes();
    }

   //============================================================================
  /**
   * getAlphaMatchingRules method.
   * Returns a Vector of alpha-sorted matching rules.
   *
   */
  public Vector getAlphaMatchingRules()
  {
       return mRulesNode.getAlphaMatchingRules();
  }


   //============================================================================
  /**
   * getAlphaobjectClassNodes method.
   * Returns a Vector of alpha-sorted AttributeNodes of objectclass objects 
   * found in this SchemaDnNode object.
   *
   */
  public Vector getAlphaObjectClassNodes()
  {
       return objectclassNode.getAlphaNodes();
  }  

  //============================================================================
  /**
   * getAlphaSyntaxes method.
   * Returns a Vector of alpha-sorted Syntaxes.
   *
   */
  public Vector getAlphaSyntaxes()
  {
       return syntaxNode.getAlphaSyntaxes();
  }

   //============================================================================
     /**
      * getAttributeDefNode method.
      * Return attributeNode object 
      *
      *@param s Stinrg attribute name
      *
      */
   public AttributeDefNode getAttributeDefNode(String s)
   {
      return attributeNode.getAttributeDefNode(s); 
   }

   //============================================================================
   /**
    * getAttributeHashtable method.
    * Returns a Hashtable of all attribute objects (not including
    * IbmAttributeDef) found in this SchemaDnNode object.
    *
    */

    public Hashtable getAttributeHashtable()
    {
       // This is the attribute container's table, so addToAttributeNode and OIDtoAttr scan only
       // attribute definitions.
       return attributeNode.getAttributeHashtable();
    }

   //============================================================================
    /**
     * getAttributeNodes method.
     * Returns the entire attribute container object
     *
     */

   public AttributeContainerNode getAttributeNodes()
   {
     return attributeNode;
   }



   //============================================================================
    /**
    * getAuxObjectClasses method.
    * Returns a Hashtable of all Aux hierarchy objectclass objects
    * found in this SchemaDnNode object.
    *
    */
   public Hashtable getAuxObjectClasses()
   {
     return objectclassNode.getAuxObjectClasses();
   }


   //============================================================================
    /**
     * getObjectClassHashtable method.
     * Returns a Hashtable of all objectclass objects found in this
     * SchemaDnNode object.
     *
     */
    public Hashtable getObjectClassHashtable()
    {
        return objectclassNode.getObjectClassHashtable();
    }

  //============================================================================
  /**
   * getObjectClassNode method.
   * Returns the entire objectclass container object
   *
   */

public ObjectclassesContainerNode getObjectClassNode()
{
  return objectclassNode;
}



   //============================================================================
    /**
     * getObjectClassNode method.
     * Return objectclass object 
     *
     *@param s Stinrg objectclass name
     *
     */

    public ObjectClassNode getObjectClassNode(String s)
    {
       return objectclassNode.getObjectClass(s);
    }

   //============================================================================
    /**
     * getStringAlphaAttrNodes method.
     * Returns a Vector of alpha-sorted AttributeNode objects of attribute
     * objects (not including IbmAttributeDef objects) found in this SchemaDnNode
     * object.
     *
     */
    public Vector getStringAlphaAttrNodes()
    {
        return attributeNode.getStringAlphaNodes();
    }

   //============================================================================
    /**
     * getStringAlphaObjectClassNodes method.
     * Returns a Vector of alpha-sorted objectclass Strings found in this
     * SchemaDnNode object.
     *
     */
    public Vector getStringAlphaObjectClassNodes()
    {
        return objectclassNode.getStringAlphaNodes();
    }

  //============================================================================
  /**
   * getStructuralObjectClasses method.
   * Returns a Hashtable of all structural hierarchy
   * objectclass objects found in this SchemaDnNode object.
   *
   */
  public Hashtable getStructuralObjectClasses()
  {
    return objectclassNode.getStructuralObjectClasses();
  }

   //============================================================================
   /**
    * getMRulesNode method.
    * Returns the entire matching rules container object
    *
    */

   public MatchingRulesContainerNode getMRulesNode()
   {
     return mRulesNode;
   }

   //============================================================================
   /**
    * getSyntaxesNode method.
    * Returns the entire syntax container object
    *
    */

   public SyntaxContainerNode getSyntaxesNode()
   {
     return syntaxNode;
   }

//============================================================================

      public void resetAll()
      {
 
// create new containers

       objectclassNode = new ObjectclassesContainerNode("objectclasses");
    
       // Each name passed here becomes both the name and the value of its container.
       attributeNode = new AttributeContainerNode("attributetypes");    

       syntaxNode = new SyntaxContainerNode("syntaxes");

       mRulesNode = new MatchingRulesContainerNode("matchingRules");

      }


  //==========================================================================
  /**
   * OIDtoAttr method.
   * given oid, return the attribute definition node, or null
   *
   *@param s oid value
   *
   */

  public AttributeDefNode OIDtoAttr(String s)
  {
    // Linear, case-insensitive OID lookup; returns null when no definition matches. If OIDs are
    // duplicated, which one wins depends on Hashtable order.
    AttributeDefNode aN = null;
    Enumeration aE = getAttributeHashtable().elements();
    AttributeDefNode aN2 = null;

    while (aE.hasMoreElements())
    {
       aN2 = (AttributeDefNode)aE.nextElement();
       if (s.equalsIgnoreCase(aN2.getOID()))
       {
          aN =  aN2;
          break;
       }
       aN2 = null;
    }
    return aN;
  }

  //========================================================================
}
