package com.ibm.ldap.admin.dirEntry;

import java.util.Hashtable;

/**
 * ObjectclassesContainerNode extends SchemaNode. It contains
 * all the objectClass nodes and the objectClassHash table.
 */
public class ObjectclassesContainerNode extends SchemaNode
{
    //Hashtables of objectclasses (structural, aux and abstract)
    Hashtable structObjClass=new Hashtable();
    Hashtable auxObjClass=new Hashtable();
    Hashtable abstractObjClass=new Hashtable();

    //create nodes to add to this node for viewing
    SchemaNode structNode=null;
    SchemaNode auxNode=null;
    SchemaNode abstractNode=null;

    public static int ALPHAVIEW=1;
    public static int HIERVIEW=2;
    public static int STRUCTVIEW=3;

    //the view type
    private int viewType=ALPHAVIEW;

    /**
     * Constructor.
     * Call SchemaNode to store contains all schema attributes
     *
     * @param name is the name of the Node
     */
    public ObjectclassesContainerNode(String name) {
        super(name);
        // The container's value is its own name.
        this.value=this.name;
	// These nodes group object classes by type for the structural view.
	structNode=new SchemaNode(SchemaStrings.structuralString);
	auxNode=new SchemaNode(SchemaStrings.auxiliaryString);
	abstractNode=new SchemaNode(SchemaStrings.abstractString);
    }

    /**
     * perform garbage collection, release all memory locks
     */
    public void finalize() {
	//free up hashtables
	if (structObjClass!=null) {
	    structObjClass.clear();
	    structObjClass=null;
	}
	if (auxObjClass!=null) {
	    auxObjClass.clear();
	    auxObjClass=null;
	}
	if (abstractObjClass!=null) {
	    abstractObjClass.clear();
	    abstractObjClass=null;
	}
	//free up nodes
	structNode=null;
	auxNode=null;
	abstractNode=null;
	super.finalize();
    }

    /**
     * Adds a objectClassNode to the container and puts the
     * objectClassNode in the hashtable and view node of its type
     */
    public void addObjectClassNode(ObjectClassNode objClassNode) {
	// Every class goes into the main table. Only classes with a recognised type also go into a
	// type table and view node, so a class with type 0 is found only in the main table.
	addAttributeNode(objClassNode);
	//check if it is an aux, structural or abstract objectclass
	if (objClassNode.getObjectClassType()==SchemaStrings.structuralInt) {
	    //add to structcalasses list
	    structObjClass.put(objClassNode.toString(), objClassNode);
	    //add to struct view
	    structNode.addAttributeNode(objClassNode);

	}
	else if (objClassNode.getObjectClassType()==SchemaStrings.auxiliaryInt) {
	    //add to auxObjclasses list
	    auxObjClass.put(objClassNode.toString(), objClassNode);
	    //add to the aux view
	    auxNode.addAttributeNode(objClassNode);
	}
	else if (objClassNode.getObjectClassType()==SchemaStrings.abstractInt) {
	    //add to absObjclasses list
	    abstractObjClass.put(objClassNode.toString(), objClassNode);
	    //add to the abstract view
	    abstractNode.addAttributeNode(objClassNode);
	}

    }

    /**
     * Removes an objectclass from the container, its hashtables
     * and view vectors
     *
     * @param ocToDelete is the objectclass to be deleted
     */
    public void deleteObjectclass(String ocToDelete) {
	//lower the objectclass for primary hashtable
	String key=ocToDelete.toLowerCase();
	//get node
	Object objNode=attrs.get(key);

	//delete nodes from view vectors
	if (alphaAttrNodes!=null)
	    alphaAttrNodes.removeElement(objNode);

	if (stringAlphaAttrNodes!=null)
	    stringAlphaAttrNodes.removeElement(objNode.toString());

	// The type is not checked, so the key is removed from every table; removing an absent key does
	// nothing.
	String typeKey=(objNode!=null) ? objNode.toString() : ocToDelete;
	auxObjClass.remove(typeKey);
	attrs.remove(key);
	structObjClass.remove(typeKey);
	abstractObjClass.remove(typeKey);
    }

    /**
     * Gets the hashtable of all auxilary objectclasses
     *
     * @return Hashtable auxObjClass
     */
    public Hashtable getAuxObjectClasses() {
	// Returns the live table, so changes made by callers alter the container.
	return auxObjClass;
    }

    /**
     * Gets the ObjectClassNode that correspondents to
     * objectClassName
     *
     * @return ObjectClassNode of name objectClassName
     */
    public ObjectClassNode getObjectClass(String objectClassName) {
	// The cast throws ClassCastException if the stored entry is not an ObjectClassNode.
	ObjectClassNode node=(ObjectClassNode) getFromHashtable(objectClassName);
	return node;
    }

    /**
     * Returns the objectClass hashTable
     *
     * @return objectClass hashTable
     */
    public Hashtable getObjectClassHashtable() {
	// The main table holds classes of all types, keyed as attrs.
	return attrs;
    }

    /**
     * Gets the hashtable of all structural objectclasses
     *
     * @return Hashtable structObjClass
     */
    public Hashtable getStructuralObjectClasses() {
	return structObjClass;
    }

    public Hashtable getAbstractObjectClasses() {
	return abstractObjClass;
    }

    //sets the view format for the attr nodes
    public void setViewType(int viewType) {
	this.viewType=viewType;
    }

    //gets the view type format
    public int getViewType() {
	return viewType;
    }

}
