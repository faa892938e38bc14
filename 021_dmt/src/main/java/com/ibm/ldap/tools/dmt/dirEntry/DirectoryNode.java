package com.ibm.ldap.tools.dmt.dirEntry;

import com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode;
import com.ibm.ldap.tools.dmt.utils.LDAPServer;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.swing.ImageIcon;

/**
	Basic node class.  Used to represent most objects in the directory
	manager application

*/

public class DirectoryNode
{
	Properties		env = null;
	public String		name = null;
	public ImageIcon	icon = null;
	protected String	serverName = null;
	protected LDAPServer	myServer = null;
	boolean			hasExp = false;
	public DirectoryTreeNode viewNode = null;

/**
	Basic constructor
*/

	public DirectoryNode(String name)
		{
		super ();

		// The name is trimmed on storage. A null name throws here.
		this.name = name.trim();
		}

/**
	Constructor with icon

	@param name	the text of the node
	@param icon	the icon of the node
*/

	public DirectoryNode(String name, ImageIcon icon)
		{
		super();

		this.name = name.trim();
		this.icon = icon;
		}

/**
	Add the node to the ViewNode

	@param newChild	the child to add
	@return		the result of the view node add
*/

	public int add(DirectoryNode newChild)
		{
		// The child takes this node's server name, and so the same server, before it is placed
		// under viewNode. viewNode must already be set.
		newChild.setServerName(serverName);
		return(viewNode.add(newChild));
		}

/**
	Add the node to the ViewNode

	@param newChild	the child to add
	@param display	boolean flag passed on to the view node
	@return		the result of the view node add
*/

	public int add(DirectoryNode newChild, boolean display)
		{
		newChild.setServerName(serverName);
		return(viewNode.add(newChild, display));
		}

/**
	Add the node to the ViewNode - this will insert it into the view on the
	GUI in a position of alphabetical order

	@param newChild	the child to add
*/

	public void addAlphabetized(DirectoryNode newChild)
		{
		// The child's server name is left as it is here.
		viewNode.addAlphabetized(newChild);
		}

/**
	Public add to end

	@param newChild	new child to add at the end of the list
	@return			the result of the view node add
*/

	public int addEnd(DirectoryNode newChild)
		{
		newChild.setServerName(serverName);
		return(viewNode.addEnd(newChild));
		}

/**
	Add a node to not display

	@param newChild	the child to add
	@return		the result of the view node add
*/

	public int addNoDisplay(DirectoryNode newChild)
		{
		newChild.setServerName(serverName);
		return(viewNode.addNoDisplay(newChild));

		}

/**
	Apply the attribute of the node to the object on the server

	@param node	the attribute to process
	@param op	the modification operation
	@param addOrReplace	not used
	@return		result code of the server modify
*/

	public int attributeOps(AttributeNode node, int op, String addOrReplace)
		{
		int		rc = 0;
        	BasicAttributes        values = new BasicAttributes();

		// Sends one attribute, with its id and value trimmed. The value is null when the node text
		// had no colon.
		values.put(node.getID(), node.get());

		return(attributeOps(values, op, addOrReplace));
		}


/**
	Apply the attributes to the object on the server

	@param	attrs	Attributes to process
	@param	op	the modification operation
	@param	addOrReplace	not used
	@return		result code of the server modify
*/

	public int attributeOps(BasicAttributes attrs, int op, 
		String addOrReplace)
		{
		// The target entry is this node's name as returned by toString. myServer is set only by
		// setServerName with a non-null name.
		return(myServer.modify(attrs, op, toString()));
		}

/**
	returns the enumeration of elements of the objects' directory info

	@return	an emumeration object to use
*/

	public Enumeration elements()
		{
		// Returns null, not an empty enumeration, before a view node is attached. elementsAsVector
		// does the same.
		if (viewNode == null)
			return null;

		return(viewNode.elements());
		}

/**
	returns the a vector of elements of the objects' directory tree node children

	@return		a vector to use
*/

	public Vector elementsAsVector()
		{
		if (viewNode == null)
			return null;

		return(viewNode.childrenAsVector());
		}

	public void finalize()
		{
		env = null;
		name = null;
		serverName = null;
		myServer = null;
		viewNode = null;

		try
			{
			super.finalize();
			}
		catch (Throwable t)
			{
			}
		}




/**
	Get the view node for the object

	@return	the tree node we are viewing
*/

	public DirectoryTreeNode getDirectoryTreeNode()
		{
		return(viewNode);
		}

/**
	Determines if view has been expanded

	@return	boolean	true if it has been expanded
*/
	public boolean getExpanded()
		{
		return(hasExp);
		}

/**
	Get the image icon for the node

	@return	icon	the icon to use
*/
	public ImageIcon getIcon()
		{
		return(icon);
		}

/**
	The name of the server for which to get information

	@return	name	the server name
*/
	public String getServerName()
		{
		return(serverName);
		}

/**
	Modify the object's attributes on the server; on success the
	view node is told that it has changed.

	@param	modifs	the attributes to modify
	@param	op	the modification operation
	@return		result code of the server modify, 0 on success
*/

	public int modify(Attributes modifs, int op)
		{
		int	answer = -1;

		answer = myServer.modify(modifs, op, toString());
		// The view is told of the change only on result 0. viewNode must be set for a successful
		// modify.
		if(answer == 0)
			viewNode.hasChanged();
		
		return(answer);
		}

/**
	indicate if node allows children or not


	@param allowsChildren	new allowsChildren flag
*/

	public void setAllowsChildren(boolean allowsChildren)
		{
		if (viewNode != null)
			{
			viewNode.setAllowsChildren(allowsChildren);
			}
		}

/**
	Set the view node

	@param newNode	the new tree node to view the directory node
*/

	public void setDirectoryTreeNode(DirectoryTreeNode newNode)
		{
		viewNode = newNode;
		// A new view node starts unexpanded, so its children are loaded into it afresh.
		hasExp = false;
		}

/**
	Set the name to display in the view

	@param dispName	the name to display
*/

	public void setDisplayName(String dispName)
		{
		if (viewNode != null)
			{
			viewNode.setDisplayName(dispName);
			}
		}

/**
	methods that keeps track if view has been expanded yet

	@param tf	true if the view has been expanded
*/
	public void setExpanded(boolean tf)
		{
		hasExp = tf;
		}

/**
	set the image icon for the node

	@param	icon	the icon to use
*/
	public void setIcon(ImageIcon icon)
		{
		if(this.icon != null)
			this.icon = null;

		this.icon = icon;
		}

/**
	Set the serverName 

	@param	serverName	The server to query
*/

	public void setServerName(String serverName)
		{
		this.serverName = serverName;

		// A null name clears serverName but keeps the previous myServer.
		if (serverName!=null)
			myServer = ServerMgr.getNode(serverName);
		}

/**
	Return the display name of the object represented by the node

	@return	name	the name of the node
*/

	public String toString()
		{
		// This string doubles as the entry's DN in server modify calls.
		return(name);
		}


}
