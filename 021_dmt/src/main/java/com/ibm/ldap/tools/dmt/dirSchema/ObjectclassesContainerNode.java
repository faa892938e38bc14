/*
 * Holds the object class definitions of a schema and shows them in one of three views.
 * addObjectClassNode puts each class into the inherited attrs table and, by its type code, into
 * one of three type tables and the matching group node. expandlevel rebuilds this node's tree
 * children according to viewType: a sorted flat list, a superclass tree built by buildHierarchy
 * and findSubClasses, or the three group nodes. deleteObjectclass removes a class from attrs, from
 * the cached sorted vectors and from the type tables.
 */
package com.ibm.ldap.tools.dmt.dirSchema;

import com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * node for objectclasses
 */
public class ObjectclassesContainerNode extends SchemaNode
{
	/**
	 * Type tables, keyed by the class's toString() as given rather than lower-cased as attrs is;
	 * only addObjectClassNode fills them.
	 */
	Hashtable structObjClass = new Hashtable();
	Hashtable auxObjClass = new Hashtable();
	Hashtable abstractObjClass = new Hashtable();
	
	/**
	 * Group nodes for STRUCTVIEW; their own attrs hold the classes of one type, so they repeat the
	 * type tables.
	 */
	SchemaNode structNode = null;
	SchemaNode auxNode = null;
	SchemaNode abstractNode = null;	
	
	/**
	 * View codes compared with viewType in expandlevel; any other value only clears the existing
	 * children.
	 */
	public static int ALPHAVIEW = 1;
	public static int HIERVIEW = 2;
	public static int STRUCTVIEW = 3;
	
	private int viewType = ALPHAVIEW;
	/**
	 * Constructor
	 * @param name name of container
	 */
	public ObjectclassesContainerNode(String name)
	{
		super(name);
		this.setAllowsChildren(true);
		value = this.name;

		structNode = new SchemaNode(MsgConsole.msgString(165));
		auxNode = new SchemaNode(MsgConsole.msgString(167));
		abstractNode = new SchemaNode(MsgConsole.msgString(166));

		// Each group node is wrapped in its own DirectoryTreeNode so it can appear as a tree node
		// in STRUCTVIEW.
		DirectoryTreeNode tn = new DirectoryTreeNode(structNode);
		structNode.setDirectoryTreeNode(tn);

		tn = new DirectoryTreeNode(auxNode);
		auxNode.setDirectoryTreeNode(tn);

		tn = new DirectoryTreeNode(abstractNode);
		abstractNode.setDirectoryTreeNode(tn);	

	}

	/**
	 * add object class node
	 * @param oc object class node
	 */
	public void addObjectClassNode(ObjectClassNode oc)
	{
		// Every class goes into attrs first; one whose type matches none of the three codes shows
		// in the flat and hierarchy views but in no group.
		this.addAttributeNode(oc);
		if (oc.getObjectClassType() == SchemaStrings.structuralInt)
		{
			structObjClass.put(oc.toString(), oc); 
			structNode.addAttributeNode(oc);    
		}
		else if (oc.getObjectClassType() == SchemaStrings.auxiliaryInt)
		{
		    auxObjClass.put(oc.toString(), oc); 
			auxNode.addAttributeNode(oc);
		}
		else if (oc.getObjectClassType() == SchemaStrings.abstractInt)
		{
		    abstractObjClass.put(oc.toString(), oc); 
			abstractNode.addAttributeNode(oc);
		}
	}

	/**
	 * Build hierarchy view
	 * @return hierarchy view - hashtable of attributes
	 */
	private Hashtable buildHierarchy()
	{
		// Roots are classes with a null or empty SUP; each gets a fresh SchemaNode copy rather
		// than the class node itself, keyed by its name, and findSubClasses then hangs descendants
		// under it. For example, top with no SUP becomes a root and person with SUP top becomes
		// its child. expandlevel ignores the returned table.
		Hashtable rc = new Hashtable();
		Vector va = getAlphaNodes();
		SchemaNode dn = null;
		for (Enumeration ea = va.elements(); ea.hasMoreElements();)
		{
			ObjectClassNode attr = (ObjectClassNode) ea.nextElement();

			String sup = attr.getSup();
			if (sup == null || sup.length() == 0)
			{
				dn = new SchemaNode(attr.name);
				dn.setIcon(attr.getIcon());
				DirectoryTreeNode tn = new DirectoryTreeNode(dn);
				dn.setDirectoryTreeNode(tn);
				dn.setServerName(serverName);	
				rc.put(attr.name, dn);
			}
		}
		expandVector(rc, true);
		
		for (Enumeration ea = rc.elements(); ea.hasMoreElements();)
		{
			SchemaNode dnode = (SchemaNode) ea.nextElement();
			findSubClasses(dnode);
		}
		return rc;
	}
	/**
	 * Delete objectclass node 
	 * @param name
	 */
	public void deleteObjectclass(String name)
	{
		// Lower-cased to match the attrs keys. The three type tables are keyed by the name as the
		// class gives it.
		name = name.toLowerCase();
		// The key is lower-cased because attrs keys are; when nothing matches, typeKey falls back
		// to that lower-cased name.
		Object node = attrs.get(name);
		// The cached sorted vectors are edited in place, because getAlphaNodes keeps returning
		// them once built and never re-sorts.
		if (alphaAttrNodes != null)
			alphaAttrNodes.removeElement(node);
		if (stringAlphaAttrNodes != null)
			stringAlphaAttrNodes.removeElement(node.toString());
		String typeKey = (node != null) ? node.toString() : name;
		auxObjClass.remove(typeKey);
		attrs.remove(name);
		structObjClass.remove(typeKey);
		abstractObjClass.remove(typeKey);
	}
	
	/**
	 * expand one level deep, just children not all descendents
	 */
	public void expandlevel()
	{
		{
			LDAPUtilities.setWaitCursor();
			boolean treeWithContainers = true;

			// If children already exist, they are removed without display, and structureChanged
			// fires afterwards; on a first expansion no such event is sent.
			if (viewNode.hasChildNodes())
			{
				treeWithContainers = false;
				viewNode.removeAllNoDisplay();
			}

			if (viewType == ALPHAVIEW)
			{

				Vector va = getAlphaNodes();
			
				if (va != null)
					expandVector(va, true);
				else
					expandVector(attrs, true);
			}
			else if (viewType == HIERVIEW)
			{
				buildHierarchy();
			}
			else if (viewType == STRUCTVIEW)
			{
				// The Vector overload keeps this order, abstract then structural then auxiliary;
				// each group is then filled, sorted, from its type table.
				Vector finalVector = new Vector();
				finalVector.addElement(abstractNode);
				finalVector.addElement(structNode);
				finalVector.addElement(auxNode);
				expandVector(finalVector, true);
				structNode.expandVector(structObjClass, true);
				auxNode.expandVector(auxObjClass, true);
				abstractNode.expandVector(abstractObjClass, true);
			}
			if (treeWithContainers == false)
				viewNode.structureChanged();

			LDAPUtilities.setDefaultCursor();
		}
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

	/**
	 * Scans every class for one whose SUP equals dn.name exactly (case-sensitive) and recurses
	 * into each match, so the work grows with the square of the class count. A class whose SUP
	 * names no listed class is never placed.
	 */
	private void findSubClasses(SchemaNode dn)
	{
		Vector va = getAlphaNodes();
		boolean noChild = true;

		for (Enumeration eb = va.elements(); eb.hasMoreElements();)
		{
			ObjectClassNode node = (ObjectClassNode) eb.nextElement();
			String sup = node.getSup();
			if (sup != null && sup.equals(dn.name))
			{
				
				SchemaNode kid = new SchemaNode(node.name);
				kid.setIcon(node.getIcon());
				kid.setServerName(serverName);
				
				dn.addAlphabetized(kid);
				noChild = false;
				findSubClasses(kid);
			}
		}
		// Leaf classes are marked as allowing no children, so the tree shows them without an
		// expand handle.
		if (noChild)
		{
			dn.setAllowsChildren(false);
		}
	}

	public Hashtable getAbstractObjectClasses()
	{
		return abstractObjClass;
	}

	public Hashtable getAuxObjectClasses()
	{
	   return auxObjClass;
	}

	/**
	 * The lookup lower-cases name, so any case matches.
	 */
	public ObjectClassNode getObjectClass(String name)
	{
		return (ObjectClassNode) this.getFromHashtable(name);
	}

	/**
	 * Returns the live attrs table, keyed by lower-cased names.
	 */
	public Hashtable getObjectClassHashtable()
	{
		return attrs;
	}

	public Hashtable getStructuralObjectClasses()
	{
		return structObjClass;
	}



	public int getViewType()
	{
		return viewType;
	}
	/**
	 * @param type
	 */
	public void setViewType(int type)
	{
		// Takes effect on the next expandlevel call.
		viewType = type;
	}

}
