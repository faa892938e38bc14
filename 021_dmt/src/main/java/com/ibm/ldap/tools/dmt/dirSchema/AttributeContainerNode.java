/*
 * Keeps a schema's attribute type definitions and rebuilds the children of its view node in one of
 * four layouts chosen by viewType: alphabetical, grouped by syntax, a SUP tree, or attributes
 * listing the object classes that use them. expandlevel clears the view node, builds the chosen
 * layout, and fires structureChanged only when it replaced existing children. The syntax layout is
 * cached in syntaxNodes and syntaxVectors and built on first use. Once that cache is built,
 * addAttributeNode and deleteAttribute keep it current. getAttributeDefNode resolves a possibly
 * quoted name and falls back to a case-insensitive scan of each definition's quoted NAME aliases.
 */
package com.ibm.ldap.tools.dmt.dirSchema;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Schema node holding the attribute definitions.
 * The attributes can be shown alphabetically, grouped by syntax,
 * as a SUP hierarchy or by the object classes that use them.
 */
public class AttributeContainerNode extends SchemaNode {
    /**
     * Maps each syntax string to the SchemaNode shown for it in the syntax view. It stays empty
     * until that view is first built, and addAttributeNode and deleteAttribute test that emptiness
     * to decide whether the cache must be updated.
     */
    Hashtable syntaxNodes = new Hashtable();
    /**
     * Maps the same syntax strings to Vectors of AttributeDefNode kept in alphabetical order.
     * addToSyntaxes creates each key here together with the same key in syntaxNodes.
     */
    Hashtable syntaxVectors = new Hashtable();
    /**
     * View selectors that expandlevel compares against viewType. setViewType accepts any int, and
     * a value matching none of them leaves the view node empty after expandlevel.
     */
    public static int ALPHAVIEW = 1;
    public static int SYNTAXVIEW = 2;
    public static int HIERVIEW = 3;
    public static int ASSOCVIEW = 4;
    private int viewType = ALPHAVIEW;
  

    public AttributeContainerNode(String name) {
      super(name);
      setAllowsChildren(true);
      value = this.name;
    }

	/**
	 * After the SchemaNode add, the definition is also filed under its syntax, but only once the
	 * syntax cache exists. Before that, createSyntaxVectors builds the cache from the full list on
	 * first use, so the new definition is picked up then.
	 */
	public void addAttributeNode(AttributeDefNode attrDefNode) {
      super.addAttributeNode(attrDefNode);
      if (syntaxNodes.size() > 0) {
        addToSyntaxes(attrDefNode);      
      }
    } 
    
    
   /**
    * addToAttrNodes
    * Adds the object class as a child of the node of each of its
    * attributes, alphabetized.
    */
    private void addToAttrNodes(Hashtable attrsTable, String objName, 
                                    Hashtable objectNodes) {
       AttributeNode currAttr = null;

       // A null table, meaning an object class with no attributes of this kind, adds nothing.
       if (attrsTable == null)
         return;

       SchemaNode attrNode = null;
       SchemaNode currObjNode = null;
       for (Enumeration e = attrsTable.elements(); e.hasMoreElements() ;) {
         currAttr = (AttributeNode)e.nextElement();
         // A fresh node named after the object class is made for each attribute. The attribute is
         // resolved through getAttributeDefNode, so an alias lands on the canonical definition's
         // node, looked up by its lowercased toString. Attributes with no definition, or with no
         // node in objectNodes, are skipped.
         attrNode = new SchemaNode(objName);
         attrNode.setServerName(serverName);
         AttributeDefNode currAttrDef = getAttributeDefNode(currAttr.toString());
         if (currAttrDef == null)
           continue;
         String currAttrName = currAttrDef.toString();
         currObjNode = (SchemaNode)objectNodes.get(currAttrName.toLowerCase());
         if (currObjNode == null)
           continue;
         currObjNode.setAllowsChildren(true);
         currObjNode.addAlphabetized(attrNode);
         attrNode.setAllowsChildren(false);
       }
    }   
        
           
    /**
     * The first attribute of a syntax creates that syntax's SchemaNode and Vector together. Later
     * attributes are placed in alphabetical position by LDAPUtilities.insertAlphaObject, so each
     * syntax vector stays sorted without a separate sort.
     */
    private void addToSyntaxes(AttributeDefNode attrNode) {
       String currSyntax = attrNode.getSyntax();
       SchemaNode syntaxNode = (SchemaNode)syntaxNodes.get(currSyntax);
       Vector alphaSyntaxVector = null;
       if (syntaxNode == null) {
         // This syntax doesnt exist yet.  Add it
         syntaxNode = new SchemaNode(currSyntax);
         syntaxNodes.put(currSyntax, syntaxNode);
         alphaSyntaxVector = new Vector();
         syntaxVectors.put(currSyntax, alphaSyntaxVector);
       } else {
         // this syntax already exists
         alphaSyntaxVector = (Vector)syntaxVectors.get(currSyntax);   
       }
       if (alphaSyntaxVector != null) {
         LDAPUtilities.insertAlphaObject(alphaSyntaxVector, attrNode);
       }
    }
    
    /**
     * Roots are the definitions whose getSup is empty, since getSup returns an empty string when
     * there is no SUP field. Roots are keyed by GUI name, so a later root with the same GUI name
     * replaces the earlier one. After the roots are expanded, findSubAttrs grows each subtree.
     * Example: with name, cn (SUP name) and sn (SUP name), only name becomes a root, and cn and sn
     * hang under it.
     */
    private void buildHierarchy() {
      AttributeDefNode currAttrDef = null;
      Hashtable newattrs = new Hashtable();
      Vector attrvector = getAlphaNodes();
      SchemaNode newObjClass = null;
      for (Enumeration e = attrvector.elements(); e.hasMoreElements() ;) {
        currAttrDef = (AttributeDefNode)e.nextElement();
        String currAttrSup = currAttrDef.getSup();
        if ((currAttrSup == null) || (currAttrSup.length() == 0)) {
          newObjClass = new SchemaNode(currAttrDef.getGUIName());
          newObjClass.setDirectoryTreeNode(new DirectoryTreeNode(newObjClass));
          newObjClass.setServerName(serverName);
          newattrs.put(currAttrDef.getGUIName(),newObjClass);
        }
      }  
      expandVector(newattrs,true);  
      for (Enumeration e = newattrs.elements(); e.hasMoreElements() ;) {
        this.findSubAttrs((SchemaNode)e.nextElement());   
      }     
    }
          
   /**
    * Creates one node per attribute, keyed by lowercased GUI name, and expands them. It then walks
    * every object class of the server currently selected in DirMgrFrame, not of serverName, and
    * hangs each class's name under every attribute in its MUST and MAY tables.
    */
   private void buildObjectClassReferences() {
       AttributeDefNode currAttrDef = null;
       Hashtable newattrs = new Hashtable();
       Vector attrvector = getAlphaNodes();
       SchemaNode newObjClass = null;

	   Vector objectNodes = (ServerMgr.getServerNode(DirMgrFrame.getSelectedServer())).
	 	  getSchemaNode().getObjectClassNode().getAlphaNodes();	

       for (Enumeration e = attrvector.elements(); e.hasMoreElements() ;) {
         currAttrDef = (AttributeDefNode)e.nextElement();
         newObjClass = new SchemaNode(currAttrDef.name);
         newObjClass.setServerName(serverName);
         newattrs.put(currAttrDef.getGUIName().toLowerCase(),newObjClass);
       }     
       expandVector(newattrs,true);  
	   // Every attribute node starts as a leaf. addToAttrNodes re-enables children only on the
	   // attributes that some object class references.
	   for (Enumeration f = newattrs.elements(); f.hasMoreElements() ;) {
         ((SchemaNode)f.nextElement()).setAllowsChildren(false);
       }

       ObjectClassNode currObjClass = null;
       for (Enumeration f = objectNodes.elements(); f.hasMoreElements() ;) {
         currObjClass = (ObjectClassNode)f.nextElement();
         addToAttrNodes(currObjClass.getMustAttributes(),currObjClass.name,newattrs);
	     addToAttrNodes(currObjClass.getMayAttributes(),currObjClass.name,newattrs);
       }
    }   
    
    /**
     * Fills both syntax tables from the full alphabetical list. expandlevel calls it only while
     * syntaxNodes is empty.
     */
    private void createSyntaxVectors() {
      AttributeDefNode currAttr = null;
      Vector attrvector = getAlphaNodes();

      for (Enumeration e = attrvector.elements(); e.hasMoreElements() ;) {
        currAttr = (AttributeDefNode)e.nextElement();
        addToSyntaxes(currAttr);        
      }
    }
    
    /**
     * Looks up the definition in attrs by the lowercased GUI name. It is then removed from its
     * syntax vector (matched by exact, case-sensitive GUI name), from the alphabetical vector,
     * from the string vector (by toString) and finally from attrs. The syntax node itself stays
     * even when its vector becomes empty.
     */
    public void deleteAttribute(String guiName) {
      String attrName= guiName.toLowerCase();
      AttributeDefNode attrDefNode = (AttributeDefNode)attrs.get(attrName);
      if (syntaxNodes.size() > 0) {
        String currSyntax = attrDefNode.getSyntax();
        Vector alphaSyntaxVector = (Vector)syntaxVectors.get(currSyntax);  
        AttributeDefNode currAttr = null; 
        for (Enumeration e = alphaSyntaxVector.elements(); e.hasMoreElements() ;) {
          currAttr = (AttributeDefNode)e.nextElement();
          if (currAttr.getGUIName().equals(guiName)) {
            alphaSyntaxVector.removeElement(currAttr);
            break;
          }
        }
      }
      if (alphaAttrNodes != null) {
        alphaAttrNodes.removeElement(attrDefNode);
      }
      if (stringAlphaAttrNodes != null) {
        stringAlphaAttrNodes.removeElement(attrDefNode.toString());
      }
      attrs.remove(attrName);
    }
    
   /**
    * expandlevel
    * Rebuilds the children of the view node for the current view type
    */
   public void expandlevel() { 
	  LDAPUtilities.setWaitCursor();    
      // retval records whether the view node started out empty. When old children had to be
      // removed without display, structureChanged is fired at the end so the tree redraws.
      boolean retval = true;

      if (viewNode.hasChildNodes() == true) {
        // clear the existing children before rebuilding them
        viewNode.removeAllNoDisplay();
        retval = false;
      }
      
      if (viewType == ALPHAVIEW) {
        // The alphabetical view prefers the sorted vector and falls back to the attrs hashtable
        // when getAlphaNodes returns null.
        Vector alphaAttrs = getAlphaNodes();
        if (alphaAttrs != null) {
          expandVector(alphaAttrs, true);
        } else {
          expandVector(this.attrs, true);
        }    
      } 
      else if (viewType == SYNTAXVIEW) {
        // Gotta get the syntaxes, create nodes for them, 
        // and add the attributes to each syntax node
        if (syntaxNodes.size() == 0) {
          createSyntaxVectors();
        }
        expandVector(syntaxNodes, true);
        Vector attrsBySyntax = null;
        SchemaNode currSyntaxNode = null;
        // Each syntax node then receives its sorted attribute vector as its own children.
        for (Enumeration e = syntaxNodes.keys(); e.hasMoreElements() ;) {
          String currSyntaxName = (String)e.nextElement();
          currSyntaxNode = (SchemaNode)syntaxNodes.get(currSyntaxName);
          attrsBySyntax = (Vector)syntaxVectors.get(currSyntaxName);
          currSyntaxNode.expandVector(attrsBySyntax, true);
        }
      } 
      else if (viewType == HIERVIEW) { 
        // Construct the Attr hierarchy
        // Add all the objects
        // find all objects with SUP field = current obj
        buildHierarchy();
      }
      else if (viewType == ASSOCVIEW) {
      	buildObjectClassReferences();
      }  
	  if (retval == false) {
	   	viewNode.structureChanged();
	  }
      LDAPUtilities.setDefaultCursor();    
    }
   
    /**
     * Works depth-first. For every definition whose getSup equals this node's name exactly, it
     * adds an alphabetized child named after that definition and recurses into it. A node with no
     * such definitions is marked as a leaf. Each level rescans the whole alphabetical list.
     */
    private void findSubAttrs(SchemaNode thisNode) {

       AttributeDefNode currAttr = null;
       String attrName = null;
       Vector attrvector = getAlphaNodes();
       SchemaNode toplevelNode = null;
       boolean isLeafNode = true;
       for (Enumeration e = attrvector.elements(); e.hasMoreElements() ;) {
         currAttr = (AttributeDefNode)e.nextElement();
         attrName = currAttr.getSup();
         if (attrName != null) {
         if (attrName.equals(thisNode.name)) {
             toplevelNode = new SchemaNode(currAttr.name);
             toplevelNode.setServerName(serverName);
             thisNode.addAlphabetized(toplevelNode);
             isLeafNode = false;
             findSubAttrs(toplevelNode);
           }
         }
       } 
       if (isLeafNode) {
          thisNode.setAllowsChildren(false);
       }
    }
    
    
    /**
     * Strips one leading and one trailing quote and tries getFromHashtable. If that fails, it
     * scans every definition's NAME text for a quoted alias equal to the trimmed name, ignoring
     * case. It returns null when nothing matches or when the trimmed name is empty.
     */
    public AttributeDefNode getAttributeDefNode(String name) {
        if ( name.startsWith("'") )
           name = name.substring(1);
        if ( name.endsWith("'") )
           name = name.substring(0, name.length()-1);

        AttributeDefNode tmpNode = (AttributeDefNode)getFromHashtable(name);
        if ( tmpNode != null )
           return tmpNode;
        else {
           String searchFor = name.trim();
           if ( searchFor.length() > 0 ) {
              AttributeDefNode attrNode = null;
              AttributeNode attrNameNode;
              String attrNameStr;
              Enumeration e = getAttributeHashtable().elements();
              while( e.hasMoreElements() ) {
                 attrNode = (AttributeDefNode)e.nextElement();
                 attrNameNode = (AttributeNode)(attrNode.getAttributeHashtable().get(SchemaStrings.nameStr));
                 if ( attrNameNode != null ) {
                    attrNameStr = attrNameNode.get();
                    // The scan runs only when the NAME text is longer than the definition's own
                    // name plus two quote characters, that is, when it can hold more than one
                    // name.
                    if ( attrNameStr.length() > attrNode.name.length()+2 ) {
                       // check each quoted alias name
                       int index = attrNameStr.indexOf('\'');
                       int index2;
                       String tmpStr;
                       // Walks quote pairs. For 'cn' 'commonName' it first takes cn, continues
                       // after that closing quote with the text 'commonName', takes commonName,
                       // and stops when no quote remains.
                       while( (index > -1) && (index < attrNameStr.length()) ) {
                          tmpStr = attrNameStr.substring(index+1);
                          index2 = tmpStr.indexOf('\'');
                          String tmpStr2 = tmpStr.substring(0,index2);
                          if ( searchFor.equalsIgnoreCase(tmpStr2) ) {
                             return attrNode;
                          }
                          attrNameStr = tmpStr.substring(index2+1);
                          index = attrNameStr.indexOf('\'');
                       }
                    }
                 }
              }
           }
           /**
            * It wasnt in the list.  
            * Certaintly not a valid attr--Dont worry about it.
            */
           return null;
        }
    }

    public int getViewType() {
      return viewType;
    }

    public void setViewType(int type) {
      viewType = type;
    }

 }
