package com.ibm.ldap.dirEntry;

import java.util.Hashtable;

/**
 * Holds all object classes in attrs under lowercased names. It also files each one by kind into a
 * table keyed by toString() and into a per-kind SchemaNode.
 */
public class ObjectclassesContainerNode extends SchemaNode
{
      Hashtable structObjClass = new Hashtable();
      Hashtable auxObjClass = new Hashtable();
      Hashtable abstractObjClass = new Hashtable();

      SchemaNode structNode = null;
      SchemaNode auxNode = null;
      SchemaNode abstractNode = null;

      /**
       * The view type is only stored and returned here. Its meaning lies with the callers.
       */
      public static int ALPHAVIEW = 1;
      public static int HIERVIEW = 2;
      public static int STRUCTVIEW = 3; 
      
      private int viewType = ObjectclassesContainerNode.ALPHAVIEW;

  public ObjectclassesContainerNode(String s)
  {
    super(s);
    value = name;

    structNode = new SchemaNode(SchemaStrings.structuralString);
    auxNode = new SchemaNode(SchemaStrings.auxiliaryString);
    abstractNode = new SchemaNode(SchemaStrings.abstractString);
  }
    
    
  public void finalize()
  {
    if (structObjClass != null)
    {
      structObjClass.clear();
      structObjClass = null;
    }
    if (auxObjClass != null)
    {
      auxObjClass.clear();
      auxObjClass = null;
    }
    if (abstractObjClass != null)
    {
      abstractObjClass.clear();
      abstractObjClass = null;
    }
    structNode = null;
    auxNode = null;
    abstractNode = null;
    super.finalize();
  }

  //============================================================================
  /**
   * addObjectClassNode method.
   * Adds objectClass nodes to the alpha and iterator hashtables
   *
   *@param a is a ObjectClassNode.
   *
   */

  public void addObjectClassNode(ObjectClassNode a)
  {
    addAttributeNode(a);

    // A class whose type matches none of the three constants is kept in attrs only.
    if (a.getObjectClassType() == SchemaStrings.structuralInt)
    {
       structObjClass.put(a.toString(), a);
       structNode.addAttributeNode(a);
    }
    else
    if (a.getObjectClassType() == SchemaStrings.auxiliaryInt)
    {
       auxObjClass.put(a.toString(), a);
       auxNode.addAttributeNode(a);
    }
    else
    if (a.getObjectClassType() == SchemaStrings.abstractInt)
    {
       abstractObjClass.put(a.toString(), a);
       abstractNode.addAttributeNode(a);
    }
  }


   //==========================================================================
   /**
    *
    * @param s String objectclass name
    *
    */

    public void deleteObjectclass(String s)
    {
       // Lowercased to match the keys in attrs. The sorted caches are edited in place so they need
       // not be rebuilt.
       s = s.toLowerCase();
       Object o = null;

       o = attrs.get(s);

       if (alphaAttrNodes != null)
         alphaAttrNodes.removeElement(o);
       if (stringAlphaAttrNodes != null)
         stringAlphaAttrNodes.removeElement(o.toString());

       // The type tables are keyed by the name as the class gives it, not lowercased.
       String typeKey = (o != null) ? o.toString() : s;
       auxObjClass.remove(typeKey);
       attrs.remove(s);
       structObjClass.remove(typeKey);
       abstractObjClass.remove(typeKey);
    }

   //============================================================================
   /**
    * getAuxObjectClasses method.
    * Returns a Hashtable of all Aux hierarchy objectclass objects 
    * found in this container.
    *
    */
   public Hashtable getAuxObjectClasses()
   {
      // Returns the container's own table, so changes made through it change the container.
      return auxObjClass;
   }
  

   //============================================================================
   /**
     * getObjectClass method.
     * Return objectclass object 
     *
     *@param s Stinrg objectclass name
     *
     */

   public ObjectClassNode getObjectClass(String s)
   {
      ObjectClassNode o = null;

      o = (ObjectClassNode)
                 getFromHashtable(s);
      return o;
   }
   

   //============================================================================
    /**
     * getObjectClassHashtable method.
     * Returns a Hashtable of all objectclass objects found in this
     * container.
     *
     */
    public Hashtable getObjectClassHashtable()
    {
       return attrs;
    }

  //============================================================================
  /**
   * getStructuralObjectClasses method.
   * Returns a Hashtable of all structural hierarchy
   * objectclass objects found in this container.
   *
   */
  public Hashtable getStructuralObjectClasses()
  {
       return structObjClass;
  }

  //============================================================================

  public Hashtable getAbstractObjectClasses()
  {
       return abstractObjClass;
  }


  //============================================================================

 public void setViewType(int vt)
 {
   viewType = vt;
 }
 
  //============================================================================

 public int getViewType()
 {
   return viewType;
 }
 
  //============================================================================


}
