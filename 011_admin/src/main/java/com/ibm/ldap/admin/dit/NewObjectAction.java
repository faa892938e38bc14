package com.ibm.ldap.admin.dit;

import com.ibm.ldap.dirEntry.AttributeDefNode;
import com.ibm.ldap.dirEntry.AttributeNode;
import com.ibm.ldap.dirEntry.ObjectClassNode;
import com.ibm.ldap.admin.dirEntry.ObjectNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ldap.dirEntry.SchemaStrings;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.entry.AttributeCount;
import com.ibm.ldap.utils.StaticVariables;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** 
 * Tracks the object classes and the must/may attributes
 * that are needed by the object editor.
 */

public class NewObjectAction {

        public SchemaDnNode schemaNode = null;
        protected String binarySyntaxString = null;
        
        Vector currentStructuralClasses = new Vector();
        Vector currentAbstractClasses = new Vector();
        // list of names that have been added to the mustMayAttrs hashtable
        Vector currentMustAttrs = new Vector();
        Vector currentMayAttrs = new Vector();
        Vector displayObj = new Vector();

        String server = null;

        ObjectNode objectNode = null;
        ServerNode serverNode =null;

        Hashtable mustMayAttrs = new Hashtable();



/**
 * Reads the schema from the server node. binarySyntaxString is set only when a schema is present;
 * otherwise it keeps its previous value.
 */
public void setServerNode(ServerNode sN)
{
  serverNode = sN;
  schemaNode = serverNode.getSchemaNode();
  if (schemaNode != null) {
	binarySyntaxString = schemaNode.getSyntaxesNode().oidToSyntax(StaticVariables.binaryOID);
  }
    
}

public void setObjectNode(ObjectNode oN)
{
  objectNode = oN;
}

/**
 * Adds the must and may attributes of the given object class.
 */
public void addMustMayAttributes(ObjectClassNode obj)
{
  setMustMayAttributes(obj, true);
}

/**
 * Replaces the current structural object classes with the named one
 * and its superclasses, removing the attributes of the old ones.
 */
public void changeStructuralObjectClass(String objName)
{
	// The old classes are removed first, so their must/may counts drop before the new chain adds
	// its own. Shared attributes then end up counted only for the new chain.
	int size    = currentStructuralClasses.size();
  ObjectClassNode  node = null;

	for (int i=0; i< size; i++) {
		node = (ObjectClassNode)currentStructuralClasses.elementAt(i);
    if (node != null) {
  		setMustMayAttributes(node, false);  // remove attributes that don't matter any more	
    }
	}
	currentStructuralClasses.removeAllElements();
   
	ObjectClassNode objClassNode = (ObjectClassNode)schemaNode.getObjectClassNode(objName);
  // An unknown name leaves no structural classes, and the old classes' attributes stay removed.
  if (objClassNode == null) {
    return;
  }
	if (objClassNode != null) {
		currentStructuralClasses.addElement(objClassNode);
		setMustMayAttributes(objClassNode, true);
	}

	// Follows the sup chain upward, so the list holds the named class first and then each
	// superclass in order. The walk ends at a class with no sup, or at a sup the schema does not
	// know.
	String sup = null;
	while (objClassNode != null) {
		sup = objClassNode.getSup();
		if (sup != null) {
			objClassNode = schemaNode.getObjectClassNode(sup);
			if (objClassNode != null) {
				currentStructuralClasses.addElement(objClassNode);
				setMustMayAttributes(objClassNode, true);
			}
		} else {
			objClassNode = null;
		}
	}

}

/**
 * Resets all tracking, including the counts, so the next class added starts from nothing.
 */
public void clearObjDefLists()
{
  currentMustAttrs.removeAllElements();
  currentMayAttrs.removeAllElements();
	currentStructuralClasses.removeAllElements();
	currentAbstractClasses.removeAllElements();
	displayObj.removeAllElements();
  mustMayAttrs.clear();
}

/**
 * Returns null for a null definition. The must flag is not set here.
 */
public AttrDisplayInfo createAttrDisplayInfo(AttributeDefNode attrNode)
{
	if (attrNode == null) {
		return null;
	}
	AttrDisplayInfo attrInfo =  new AttrDisplayInfo(attrNode.toString(), attrNode.getDesc());
	attrInfo.setLength(attrNode.getLength());
	attrInfo.setSyntax(attrNode.getSyntax());
	attrInfo.setMultiValued(attrNode.isMultivalued());
	return attrInfo;
}

public AttrDisplayInfo createAttrDisplayInfo(AttributeDefNode attrNode, boolean isMust)
{
	if (attrNode == null) {
		return null;
	}
	AttrDisplayInfo attrInfo =  new AttrDisplayInfo(attrNode.toString(), attrNode.getDesc());
	attrInfo.setLength(attrNode.getLength());
	attrInfo.setSyntax(attrNode.getSyntax());
	attrInfo.setMultiValued(attrNode.isMultivalued());
	attrInfo.setMustValue(isMust);
	return attrInfo;
}

/** Sets up the Vectors based on added or removed objectclass
*
*@param node - OC to work with
*@param add - true to add, false to remove
*/
public void setMustMayAttributes(ObjectClassNode node, boolean add)
{
  Hashtable mustAtts = node.getMustAttributes();
  Enumeration enu = null;
  Hashtable mayAtts = null;
	ObjectClassNode sup = null;
  AttributeNode mayNode;
  String name;


	// displayObj holds the names of classes already applied. Adding a class twice, or removing one
	// never added, returns at once, so the counts are never bumped twice for a class reached
	// through more than one path.
	if (add) {
		if (displayObj.contains(node.toString())) return;
		displayObj.addElement(node.toString());
	} else {
		if (!displayObj.contains(node.toString())) return;
 		displayObj.removeElement(node.toString());
	}
    
  if (mustAtts != null) {
    // an attribute can be in both the must and may lists; must takes precedence
    enu = mustAtts.elements();

    while (enu.hasMoreElements()) {
    
      mayNode = (AttributeNode)enu.nextElement();
      name = mayNode.getID().toLowerCase();

		//  We keep a table of the counts of must and may
    AttributeCount count = (AttributeCount)mustMayAttrs.get(name);
			if (add && currentMayAttrs.contains(name)) {  /* special case; attr is must but comes from
                                                                        *                       May list. So remove it before we proceed
                                                                        */
				currentMayAttrs.remove(name);
        // When adding, the may entry keeps its counts in mustMayAttrs and is listed as must.
        currentMustAttrs.addElement(name);
			}
      // mustMayAttrs counts how many applied classes need each attribute. On removal a name leaves
      // currentMustAttrs when its must count reads 1, and the table too unless a may count
      // remains; otherwise the count is decremented.
      if (count == null && add) {

          AttributeCount aCount = new AttributeCount(name, true, false);

          mustMayAttrs.put(name, aCount);
			  	currentMustAttrs.addElement(name);
      } else {

        // check counts and only remove it when necessary
        if (add) {

          count.incMustCount();
          mustMayAttrs.put(name, count);

        } else if (!add) {

           if (count.getMustCount() == 1) {
		  			currentMustAttrs.removeElement(name);
             if (count.getMayCount() > 0) {
               count.decMustCount();
               currentMayAttrs.addElement(name);
             } else {
						mustMayAttrs.remove(name);
             }
           } else  {
             count.decMustCount();
           }
        }
      }
    } // end of while must elements
  } 
    
  mayAtts = node.getMayAttributes();
  if (mayAtts != null) {
    enu = mayAtts.elements();
    while (enu.hasMoreElements()) {

      mayNode = (AttributeNode)enu.nextElement();
      name = mayNode.getID().toLowerCase();
      if (!currentMustAttrs.contains(name)) {     /* If already must, then don't mess with it */

      // see if it's already in Vector of others...we track the counts
        AttributeCount count = (AttributeCount)mustMayAttrs.get(name);
        // May counts follow the same rule as must counts, and apply only to names not already
        // required.
        if (count == null && add) {

            AttributeCount aCount = new AttributeCount(name, false, true);
            mustMayAttrs.put(name, aCount);
            currentMayAttrs.addElement(name);
        } else {

          if (add) {

            count.incMayCount();
            mustMayAttrs.put(name, count);

          } else if (!add) {

             if (count.getMayCount() == 1) {
              currentMayAttrs.removeElement(name);
              mustMayAttrs.remove(name);
             } else {
               count.decMayCount();
             }
          }
        }
      }
    } // end of while attr (may) enumeration
  }  // end of if mayATts
  
  // walk the superclasses if the type is auxiliary
  sup = node;
  // Only auxiliary classes pull in their superclasses here. Each superclass found goes through
  // this same method with the same flag, so its attributes are counted and its own chain is walked
  // if it is auxiliary too.
  if (node.getObjectClassType() == SchemaStrings.auxiliaryInt) {
    while (sup != null) {
    String supName = sup.getSup();

      if (supName != null) {

        sup = schemaNode.getObjectClassNode(supName);
        if (sup != null) {
          // A superclass already listed as structural is not also listed as abstract. Its
          // attributes are left to the structural chain and skip the recursive call.
          if (add && !currentAbstractClasses.contains(sup) && !currentStructuralClasses.contains(sup)) {
            currentAbstractClasses.addElement(sup);
          } else {

			      if (!add) {

              currentAbstractClasses.removeElement(sup);
            }
          }
          if (!currentStructuralClasses.contains(sup)) {
            setMustMayAttributes(sup, add); // Recursion!!!!
          }

        }
      } else {
        sup = null;
      }
    } // end while sup
  } // end if objectclass type
}


/**
 * Drops all references. The lists are null afterwards, so no other method may be called on this
 * object.
 */
public void finalize()
{
	if (currentStructuralClasses != null) {
		currentStructuralClasses.removeAllElements();
		currentStructuralClasses = null;
	}

	if (currentAbstractClasses != null) {
		currentAbstractClasses.removeAllElements();
		currentAbstractClasses = null;
	}

  schemaNode = null;

  if (currentMustAttrs != null) {
    currentMustAttrs.removeAllElements();
    currentMustAttrs = null;
  }

  if (currentMayAttrs != null) {
    currentMayAttrs.removeAllElements();
    currentMayAttrs = null;
  }

	if (displayObj != null) {
		displayObj.removeAllElements();
		displayObj = null;
	}
  
	if (mustMayAttrs != null) {
		mustMayAttrs.clear();
		mustMayAttrs = null;
	}

  server = null;
  binarySyntaxString = null;
}

}
