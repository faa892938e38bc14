/*
 * Swing tree node that wraps a DirectoryNode, keeps attribute children at the front of its child
 * list and counts them in numAttrs so they can be hidden. When showAttrs is not 1, getChildAt,
 * getIndexOfChild and getChildCount shift indexes past those first numAttrs children. The first
 * getChildCount on an unexpanded user object runs that object's search or expandlevel, then marks
 * it expanded. Children are inserted through the shared DirectoryModel so the tree receives
 * events; setTreeViewerModel must run before children are added, and each new child inherits the
 * same model.
 */
package com.ibm.ldap.tools.dmt.dirTree;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.dirEntry.DirectoryNode;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.dirSchema.AttributeContainerNode;
import com.ibm.ldap.tools.dmt.dirSchema.AttributeDefNode;
import com.ibm.ldap.tools.dmt.dirSchema.MatchingRulesContainerNode;
import com.ibm.ldap.tools.dmt.dirSchema.MatchingRulesNode;
import com.ibm.ldap.tools.dmt.dirSchema.MustMaySchemaNode;
import com.ibm.ldap.tools.dmt.dirSchema.ObjectClassNode;
import com.ibm.ldap.tools.dmt.dirSchema.ObjectclassesContainerNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.dirSchema.SyntaxContainerNode;
import com.ibm.ldap.tools.dmt.dirSchema.SyntaxNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class DirectoryTreeNode extends DefaultMutableTreeNode {
	DirectoryModel myTree = null;
	int numAttrs = 0;
	int showAttrs = 1;
	int showChildren = 1;
	public String displayName = null;
	public ImageIcon icon = null;

	public DirectoryTreeNode() {
	}

	public DirectoryTreeNode(Object o) {
		super(o);
		String objString = o.toString().trim();
		// A message-string prefix or a single-quoted value is kept whole; anything else is
		// shortened to its RDN.
		if (objString.startsWith(MsgConsole.msgString(157)) || (objString.startsWith("'") && objString.endsWith("'"))) {
			displayName = o.toString();
		} else {
			displayName = LDAPUtilities.getRdn(o.toString());
		}
	}

	public int add(DirectoryNode dn) {
		return add(dn, true);
	}

	/**
	 * Returns 1 when an equal RDN already exists and nothing is added, else 0. Attributes go to
	 * index 0 so they stay contiguous at the front, which the index shifting relies on.
	 */
	public int add(DirectoryNode dn, boolean checkExists) {
		boolean duplicate = false;

		if (checkExists) {
			duplicate = existsAsChild(dn);
		}

		if (!duplicate) {
			if (dn instanceof AttributeNode) {
				numAttrs += 1;
				addChildNode(dn, 0);
			} else
				addChildNode(dn, super.getChildCount());
		}

		if (duplicate)
			return 1;
		else
			return 0;

	} // END OF ADD

	public void addAlphabetized(DirectoryNode dn) {
		// A result of -1 means an equal name is already present, so the node is not added.
		int place = locatePlaceInChildren(dn);
		if (place != -1) {
			if (dn instanceof AttributeNode)
				numAttrs += 1;
			addChildNode(dn, place);
		}
	}

	public void addChildNode(DirectoryNode dn, int position) {
		addChildNodeNoDisplay(dn, position);
	}

	public void addChildNodeNoDisplay(DirectoryNode n, int position) {
		// Links the DirectoryNode and its new view node to each other and shares this node's model
		// with the child.
		DirectoryTreeNode t = new DirectoryTreeNode(n);
		t.setIcon(n.getIcon());
		t.setTreeViewerModel(myTree);
		n.setDirectoryTreeNode(t);
		// Under a server node the child shows its full string rather than its RDN, and a message
		// is logged.
		if (((DirectoryNode) getUserObject()) instanceof ServerNode) {
			MsgConsole.writeMsg(MsgConsole.msgString(469, n.toString()));
			t.setDisplayName(n.toString());
		}

		// Fires the model's insert event; myTree must be non-null here.
		myTree.insertNodeInto(t, this, position);
	} // END OF ADDNODE

	/**
	 * Appends with no duplicate check and no attribute counting; always returns 0.
	 */
	public int addEnd(DirectoryNode n) {
		addChildNodeNoDisplay(n, super.getChildCount());
		return 0;
	}

	// Returns 1 if a child with the same RDN already exists, otherwise 0.
	public int addNoDisplay(DirectoryNode p)
	{
		boolean duplicate = existsAsChild(p);
		if (!duplicate) {
			if (p instanceof AttributeNode) {
				numAttrs += 1;
				addChildNodeNoDisplay(p, 0);
			} else
				addChildNodeNoDisplay(p, super.getChildCount());
		}

		if (duplicate)
			return 1;
		else
			return 0;
	}

	public Vector childrenAsVector() {
		return children;
	}

	public Enumeration elements() {
		if (children == null)
			return null;

		return children.elements();
	}

	public boolean existsAsChild(DirectoryNode tn) {
		// Check whether a child with the same RDN as the given node is
		// already present.
		Enumeration e = null;
		String tempComp = null;
		DirectoryTreeNode zz = null;
		if (children == null)
			return false;

		else {
			e = children.elements();
		}

		// Compares the RDN of tn against each child's display name, so a child whose display name
		// is its full string matches only that exact text.
		tempComp = LDAPUtilities.getRdn(tn.toString());

		while (e.hasMoreElements()) {
			zz = (DirectoryTreeNode) e.nextElement();
			if (zz.getDisplayName().equals(tempComp)) {
				return true;
			}
		} // end while
		return false;
	} // end method

	public void finalize() {
		removeFromParent();
		myTree = null;

		try {
			super.finalize();
		} catch (Throwable th) {
			// ignore
		}
	} // END OF FINALIZE()

	public TreeNode getChildAt(int which) {
		if (showAttrs == 1)
			return super.getChildAt(which);

		if (children != null) {
			// Example: with numAttrs 2 and attributes hidden, which 0 maps to element 2, the first
			// non-attribute child.
			return children.elementAt(which + numAttrs);
		} else
			return null;

	}

	public int getChildCount() {
		if (!getAllowsChildren())
			return 0;
		DirectoryNode dn;
		dn = (DirectoryNode) getUserObject();
		// Lazy load: the user object's own search or expandlevel fills in the children on the
		// first count.
		if (dn.getExpanded() != true) {
			if (dn instanceof ObjectNode) {
				if (dn.getExpanded() == true) {
					return super.getChildCount();
				} else
					((ObjectNode) dn).levelSearch();
			} else if (dn instanceof SchemaDnNode) {
				((SchemaDnNode) dn).expandlevel();
			} else if (dn instanceof AttributeDefNode) {
				((AttributeDefNode) dn).expandlevel();
			} else if (dn instanceof ObjectClassNode) {
				((ObjectClassNode) dn).expandlevel();
			} else if (dn instanceof ObjectclassesContainerNode) {
				((ObjectclassesContainerNode) dn).expandlevel();
			} else if (dn instanceof AttributeContainerNode) {
				((AttributeContainerNode) dn).expandlevel();
			} else if (dn instanceof MustMaySchemaNode) {
				((MustMaySchemaNode) dn).expandlevel();
			} else if (dn instanceof SyntaxContainerNode) {
				((SyntaxContainerNode) dn).expandlevel();
			} else if (dn instanceof SyntaxNode) {
				((SyntaxNode) dn).expandlevel();
			} else if (dn instanceof MatchingRulesContainerNode) {
				((MatchingRulesContainerNode) dn).expandlevel();
			} else if (dn instanceof MatchingRulesNode) {
				((MatchingRulesNode) dn).expandlevel();
			}
			// Marking it expanded makes later counts skip the load.
			dn.setExpanded(true);
		}
		// Example: 5 children, 2 of them attributes, attributes hidden: returns 3.
		return super.getChildCount() - (showAttrs == 1 ? 0 : numAttrs);
	}

	public String getDisplayName() {
		return displayName;
	}

	public ImageIcon getIcon() {
		return icon;
	}

	public int getIndexOfChild(Object tn) {
		int index = 0;
		// Example with numAttrs 2 and attributes hidden: raw index 1 becomes -1 (a hidden
		// attribute), raw index 3 becomes 1.
		index = children.indexOf(tn);
		if (showAttrs != 1 && index != -1)
			index = (index < numAttrs) ? -1 : index - numAttrs;
		return index;
	} // END OF getIndexOfChild

	public int getShowAttrs() {
		return showAttrs;
	}

	public void hasChanged() {
		myTree.nodeChanged(this);
	}

	public boolean hasChildNodes()

	{
		int CUC = 0;
		if (children == null)
			return false;

		// True only when there are more children than attribute children.
		CUC = children.size();
		CUC -= numAttrs;
		if (CUC > 0)
			return true;

		else
			return false;

	} // END OF HASCHILDNODES

	public boolean isLeaf() {
		int CUC = 0;
		DirectoryNode dn = (DirectoryNode) getUserObject();
		Enumeration e = children();

		// A childless node that allows children is a leaf only if it is an ObjectNode reporting no
		// children; other types show as expandable.
		if ((e == null) || (!e.hasMoreElements())) {
			if (allowsChildren == false) {
				return true;
			} else if (dn instanceof ObjectNode)
				return !(((ObjectNode) dn).hasChildren());
			else
				return false;
		} else
			return false;
	} // END OF ISLEAF()

	public int locatePlaceInChildren(DirectoryNode n) {
		String tempVal = LDAPUtilities.getRdn(n.toString());
		return locatePlaceInChildren(tempVal);
	}

	public int locatePlaceInChildren(DirectoryTreeNode n) {
		String tempVal = n.toString();
		return locatePlaceInChildren(tempVal);
	}

	/**
	 * Walks the children in order, comparing default-locale collation keys of their display names,
	 * and returns the index of the first child that sorts after the value, -1 on an equal name, or
	 * the total count if none sorts after it. Assumes the children are already sorted. Example:
	 * children "a" and "c" with value "b" give 1.
	 */
	public int locatePlaceInChildren(String tempVal1) {
		Enumeration e = null;
		DirectoryTreeNode tempTreeNode = null;
		int localCount = 0;
		int returnVal = 0;
		DirectoryNode tempDn = null;

		if (children == null)
			return 0;
		else {
			e = children.elements();
		}

		Collator myCollator = null;
		CollationKey myCollationKey = null;
		myCollator = Collator.getInstance();
		myCollationKey = myCollator.getCollationKey(tempVal1);
		CollationKey myCollationKey2 = null;

		while (e.hasMoreElements()) {
			tempTreeNode = (DirectoryTreeNode) e.nextElement();
			myCollationKey2 = myCollator.getCollationKey(tempTreeNode.toString());
			returnVal = myCollationKey.compareTo(myCollationKey2);

			if (returnVal == 0) {
				return -1;
			}

			else if (returnVal < 0)
				return localCount;
			else
				localCount += 1;
		}
		// Counts all children, attributes included, without triggering the lazy load.
		return super.getChildCount();
	} // end of locatePlace

	public void removeAllElements() {
		removeAllNoDisplay();

		if (myTree != null) {
			myTree.nodeStructureChanged(this);
		}
	}

	/**
	 * Removes from the end so the remaining indexes stay valid; this bypasses the model, so no
	 * events fire, and numAttrs is reset to match.
	 */
	public void removeAllNoDisplay() {
		if (children == null)
			return;

		for (int i = (children.size() - 1); i >= 0; i--) {
			remove(i);
		}
		numAttrs = 0;
	}

	public void removeNode(DirectoryNode n) {
		DirectoryTreeNode tempNode = null;
		int place = 0;
		place = locatePlaceInChildren(n);

		// Only an existing equal name (-1) leads to a removal; the matching child is then found by
		// collator equality.
		if (place == -1) {
			Collator myCollator = Collator.getInstance();
			String tempVal = LDAPUtilities.getRdn(n.toString());
			place = 0;
			while (myCollator.compare(tempVal, children.elementAt(place).toString()) != 0)
				place++;
			tempNode = (DirectoryTreeNode) children.elementAt(place);
			removeNode(tempNode);

		}

	}

	/**
	 * n is a child of this node, or this node itself (ObjectNode removes its own view node); the
	 * counts of n's parent are updated.
	 */
	public void removeNode(DirectoryTreeNode n) {
		// The parent is read before the model detaches n, since detaching clears it.
		DirectoryNode dn = (DirectoryNode) n.getUserObject();
		DirectoryTreeNode tt = (DirectoryTreeNode) n.getParent();

		if (dn instanceof AttributeNode) {
			// Keeps the parent's attribute count in step so the index shifting stays correct.
			tt.numAttrs -= 1;
		} else if (dn instanceof ObjectNode) {
			if (tt.getUserObject() instanceof ObjectNode)
				((ObjectNode) tt.getUserObject()).childCountChanged();
		}
		myTree.removeNodeFromParent(n);
	}

	public void rename(String rdn1, String rdn2) {
		displayName = rdn2;
		myTree.nodeChanged(this);
	}

	public void setDisplayName(String dName) {
		displayName = dName;
		myTree.nodeChanged(this);
	}

	public void setIcon(ImageIcon icon1) {
		icon = icon1;
		return;
	}

	public void setShowAttributes(int qq) {
		// Stores the bitwise complement, e.g. qq 1 gives -2 and qq 0 gives -1.
		showChildren = ~qq;
		showAttrs = qq;
	}

	public void setTreeViewerModel(DirectoryModel foo) {
		myTree = foo;
	}

	public void structureChanged() {
		if (myTree != null) {
			myTree.nodeStructureChanged(this);
		}
	}

	/**
	 * The display name serves as the tree's default text and as the key for the collation
	 * ordering.
	 */
	public String toString() {
		return displayName;
	}

}
