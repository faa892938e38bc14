/*
 * Root node of one schema, owning four containers (object classes, attribute types, syntaxes,
 * matching rules) that resetAll creates. addNode routes each parsed schema element by its runtime
 * type to its container, and IBM attribute definitions are merged into attribute definitions
 * already present with the same OID. Most getters delegate to a container, and expandlevel puts
 * the containers under this node as children.
 */
package com.ibm.ldap.tools.dmt.dirSchema;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * node for Schema
 */
public class SchemaDnNode extends SchemaNode
{
	String oid = null;
	boolean attrsAdded = false;
	ObjectclassesContainerNode objectclassNode = null;
	AttributeContainerNode attributeNode = null;
	SyntaxContainerNode syntaxNode = null;
	MatchingRulesContainerNode mRulesNode = null;

	public SchemaDnNode(String name)
	{
		super(name);
		this.setAllowsChildren(true);
		value = this.name;
		resetAll();
	}

	/**
	 * Get attribute from OID
	 * @param oid
	 */
	public AttributeDefNode OIDtoAttr(String oid)
	{
	
			// Linear scan with a case-insensitive OID match that returns the first hit or null;
			// oid must not be null.
			Enumeration ea = getAttributeHashtable().elements();
			AttributeDefNode anode = null;
			AttributeDefNode ret = null;
		
			while (ea.hasMoreElements())
			{
				anode = (AttributeDefNode) ea.nextElement();
				if (oid.equalsIgnoreCase(anode.getOID()))
				{
					ret = anode;
					break;
				}
				anode = null;
			}
			return ret;
	}

	public void addNode(AttributeNode node)
	{
		// The IBM check comes first, so a node that passes both tests is merged rather than added
		// as a new attribute.
		if (node instanceof IbmAttributeDefNode)
		{
			addToAttributeNode((IbmAttributeDefNode)node);
		}
		else if (node instanceof AttributeDefNode)
		{
			attributeNode.addAttributeNode((AttributeDefNode)node);
		}
		else if (node instanceof ObjectClassNode)
		{
			objectclassNode.addObjectClassNode((ObjectClassNode)node);
		}
		else if (node instanceof SyntaxNode)
		{
			syntaxNode.addAttributeNode((SyntaxNode)node);
		}
		else if (node instanceof MatchingRulesNode)
		{
			mRulesNode.addAttributeNode((MatchingRulesNode)node);
		}
		else
		{
			// Elements of any other type stay in this node's own attrs and appear as leaves in
			// expandlevel.
			this.addAttributeNode(node);
		}
	}
	/**
	 * add attribute node
	 * @param node attribute node
	 */
	public void addToAttributeNode(IbmAttributeDefNode node)
	{
		// Attaches the IBM node to the attribute definition with the same OID, ignoring case. If
		// none is found the node is dropped, so the plain definitions must be added before their
		// IBM counterparts.
		Enumeration ea = getAttributeHashtable().elements();
		AttributeDefNode anode = null;
		String nodeoid = node.getOID();

		while (ea.hasMoreElements())
		{
			anode = (AttributeDefNode) ea.nextElement();
			if (nodeoid.equalsIgnoreCase(anode.getOID()))
			{
				anode.setIBMNode(node);
				break;
			}
		 	anode = null;
		}
	}

	public void deleteAttribute(String name)
	{
		attributeNode.deleteAttribute(name);
	}

	public void deleteObjectclass(String name)
	{
		objectclassNode.deleteObjectclass(name);
	}

	/**
	 * expand one level deep, just children not all descendents
	 */
	public void expandlevel()
	{
		// The containers are added on every call, but the node's own entries are expanded only
		// once, guarded by attrsAdded.
		if (mRulesNode != null)
			this.add(mRulesNode);
		if (syntaxNode != null)
			this.add(syntaxNode);
		if (objectclassNode != null)
			this.add(objectclassNode);
		if (attributeNode != null)
			this.add(attributeNode);
		
		if (attrsAdded == false)
		{
			attrsAdded = true;
			// firstLevel false makes these entries leaves.
			expandVector(attrs, false);
		}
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

	public Vector getAlphaAttrNodes()
	{
		return attributeNode.getAlphaNodes();
	}	

	public Vector getAlphaMatchingRules()
	{
		return mRulesNode.getAlphaMatchingRules();
	}
	
	public Vector getAlphaObjectClassNodes()
	{
		return objectclassNode.getAlphaNodes();
	}

	public Vector getAlphaSyntaxes()
	{
		return syntaxNode.getAlphaSyntaxes();
	}

	public AttributeDefNode getAttributeDefNode(String name)
	{
		return attributeNode.getAttributeDefNode(name);
	}

	public Hashtable getAttributeHashtable()
	{
		return attributeNode.getAttributeHashtable();
	}

	public AttributeContainerNode getAttributeNodes()
	{
		return attributeNode;
	}

	public Hashtable getAuxObjectClasses()
	{
		return objectclassNode.getAuxObjectClasses();
	}

	public MatchingRulesContainerNode getMRulesNode()
	{
		return mRulesNode;
	}

	public Hashtable getObjectClassHashtable()
	{
		return objectclassNode.getObjectClassHashtable();
	}

	public ObjectclassesContainerNode getObjectClassNode()
	{
		return objectclassNode;
	}

	public ObjectClassNode getObjectClassNode(String name)
	{
		return objectclassNode.getObjectClass(name);
	}

	public Vector getStringAlphaAttrNodes()
	{
		return attributeNode.getStringAlphaNodes();
	}	


	public Vector getStringAlphaObjectClassNodes()
	{
		return objectclassNode.getStringAlphaNodes();
	}

	public Hashtable getStructuralObjectClasses()
	{
		return objectclassNode.getStructuralObjectClasses();
	}

	public SyntaxContainerNode getSyntaxesNode()
	{
		return syntaxNode;
	}

	/**
	 * reset all schema
	 */
	public void resetAll()
	{
		// Replaces each container with an empty one, dropping every stored element; references
		// returned earlier by the getters still point to the old containers.
		objectclassNode = new ObjectclassesContainerNode("objectclasses");
		attributeNode = new AttributeContainerNode("attributetypes");
		syntaxNode = new SyntaxContainerNode("syntaxes");
		mRulesNode = new MatchingRulesContainerNode("matchingRules");
	}
}
