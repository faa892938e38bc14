package com.ibm.ldap.tools.dmt.dirEntry;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode;
import com.ibm.ldap.tools.dmt.dirTree.TreeViewer;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.tree.DirectorySearchResults;
import com.ibm.ldap.tools.dmt.tree.DirectorySearchResultsPanel;
import com.ibm.ldap.tools.dmt.utils.DMTInteger;
import com.ibm.ldap.tools.dmt.utils.LDAPImages;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * <p><b>Filename:</b> ObjectNode.java</p>
 * <p><b>Description:</b> This class represents an LDAP entry object in the
 * directory tree and performs actions on that entry.</p>
 */

public class ObjectNode extends DirectoryNode
{
	int searchLevel = 1;
	//-1 if children not queried
	// 0 if no children
	// 1 if has children
	int childCheck = -1;
	TreeViewer tree = null;
	// used to see if I should highlight the node

	public ObjectNode(String eName)
	{
		super(eName);
	}

	/**
	 * This method adds a child to this object node.
	 * @param cName the name of the new child node in string format
	 * @param attributes a list of attributes to set on the new object node
	 * @return int value (0 if successful, otherwise a non-zero value)
	 */
	public int addChild(String cName, Attributes attributes)
	{
		int rC = 0;

		rC = myServer.createNode(cName, attributes);
		if (rC == 0)
		{
			ObjectNode child = new ObjectNode(cName);
			child.setServerName(serverName);
			add(child);
			// The new child takes this node's search level and attribute count.
			child.init(searchLevel, viewNode.getShowAttrs());
			// A child was just created, so the cached answer becomes "has children".
			childCheck = 1;
		}
		return rC;
	}

	/**
	 * This method is called to indicate the number of children beneath
	 * this ObjectNode has changed.
	 */
	public void childCountChanged()
	{
		// Clears the cached answer so the next hasChildren call asks the server again.
		childCheck = -1;
		setExpanded(false);
	}

	/**
	 * This method deletes an object node.
	 * @return int value (0 if successful, otherwise a non-zero value)
	 */
	public int deleteSelf()
	{
		int rC = 0;

		rC = myServer.deleteNode(name);
		if (rC == 0)
		{
			if (viewNode != null)
			{
				// The view node is removed only after the server delete succeeds.
				viewNode.removeNode(viewNode);
			}
		}
		return rC;
	}
	
	/**
	 * This method cleans up objects associated with this ObjectNode
	 */
	public void finalize()
	{
		tree = null; 
		super.finalize();
	}
	
	/**
	 * This method retrieves a Vector of String objects which contains the dn of all the groups
	 * that the specified dn is a member of.
	 * @param userDN a string containing the dn of the user
	 * @return the Vector containing all the dns of the groups that the user is a member of
	 */
	private Vector getGroups(String userDN)
	{
		Vector ret = new Vector();

		// A null or empty DN gives an empty Vector without any search.
		if (userDN != null && userDN.length()>0)
		{
			// The escaped DN keeps filter characters in the DN from changing the filter.
			String escapedDN = escapeFilterValue(userDN);
			// Matches entries that list the user in member or uniquemember and carry one of the
			// four group object classes.
			String filter = new StringBuffer("(&(|(member=").append(escapedDN).append(")(uniquemember=").append(escapedDN).append("))(|(|(|(objectclass=accessGroup)(objectclass=accessRole))(objectclass=GroupofNames))(objectclass=GroupofUniqueNames)))").toString();

			// lets use this filter and perform a search to see 
			// what groups this user is in.
			SearchControls s = new SearchControls();
			s.setSearchScope(SearchControls.SUBTREE_SCOPE);
			// leave "cn=changelog" out of the searched suffixes.
			Vector tmp = (Vector)ServerMgr.getServerNode(serverName).getSuffixes().clone();
			// removeElement compares with equals, so only this exact spelling is removed.
			tmp.removeElement("cn=changelog");
			DirectorySearchResultsPanel d = new DirectorySearchResultsPanel(filter, serverName, tmp, s, false);

			Vector dns = d.getSearchDNs();
			Enumeration e = dns.elements();
			while ( e.hasMoreElements())
			{
				DirectorySearchResults dnw = (DirectorySearchResults)e.nextElement();
				String str = dnw.getDn();
				ret.addElement(str);
			}
			d.finalize();
		}
		return ret;
	}

	/**
	 * Escapes the special characters of a value placed into an LDAP search filter.
	 * @param value the raw value
	 * @return the escaped value
	 */
	private static String escapeFilterValue(String value)
	{
		StringBuffer sb = new StringBuffer();
		// Each backslash, '*', '(', ')' and NUL becomes a backslash and two hex digits, e.g.
		// "cn=a(b)" becomes "cn=a\28b\29".
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '\\': sb.append("\\5c"); break;
				case '*': sb.append("\\2a"); break;
				case '(': sb.append("\\28"); break;
				case ')': sb.append("\\29"); break;
				case '\0': sb.append("\\00"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * This method retrieves all the LDAP attributes defined on this ObjectNode.
	 * @param verbose a flag indicating whether or not to display error information
	 * (1 = display errors, 0 = silent)
	 * @return the requested attributes
	 */
	public Attributes getObjectAttributes(int verbose)
	{
		Attributes a = null;

		if (serverName != null)
		{
			try
			{
				a = ServerMgr.getDirCtx(serverName).getAttributes(name);
			}
			catch (Exception e)
			{
				// Only verbose 1 reports the error; in every case a failure returns null.
				if (verbose==1) MsgConsole.writeMsg(MsgConsole.msgString(412,name,e), MsgConsole.ERROR);
			}
		}
		return a;
	}

	/**
	 * This method provides a mechanism for getting the view node.
	 * @return the viewNode
	 */
	public DirectoryTreeNode getViewNode()
	{
		return viewNode;
	}

	/**
	 * This method determines if the ObjectNode has a viewNode, and if it does, determines if
	 * the number of childnodes under this node in the tree is greater than or equal to one.
	 * @return a boolean value (true if there are children; false if there are no children)
	 */
	public boolean hasChildren()
	{

		// if this node gets expanded via a treeexpand event
		// and has already been looked at, it won't look at this
		// node again and the children count is inaccurate,
		// so reset it to -1 to requery children below.
		if (viewNode!=null)
			if (viewNode.getParent()!=null)
				if (((DirectoryTreeNode)viewNode.getParent()).getUserObject() instanceof ServerNode)
					childCheck = -1;

		// Cached answer: -1 means query the server, 0 means no children, 1 means has children.
		if (childCheck == 1) return true;
		if (childCheck == 0) return false;

		// assume no children
		boolean rV = false;
		NamingEnumeration answer = null;
		SearchControls s = null;
		s = new SearchControls();
		// always search for only one result.  This is all we
		// need to see if this node has subchildren.
		s.setCountLimit(1);
		setDepthConstraint(s);

		DirContext dC = null;

		dC = ServerMgr.getDirCtx(serverName);
		if (dC == null)
		{
			return rV;
		}
		try
		{
			answer = dC.search(name, "objectclass=*", s);
		}
		catch (SizeLimitExceededException rcl)
		{
			// This exception is set if a child has been found
			rV = true;
		}
		catch (Exception e)
		{
			return rV;
		}
		if (answer != null && answer.hasMoreElements())
		{
			rV = true;
		}
		try
		{
			if (answer != null)
				answer.close();
		}
		catch (Exception e)
		{
		}
		// after doing search, return child count and set expanded
		// if children were found.  This way the tree changeexpand
		// event will know not to actually search again.
		if (rV)
		{
			childCheck = 1;
		}
		else
		{
			childCheck = 0;
			// A node with no children is marked expanded so a later expand event does not search
			// again.
			setExpanded(true);
		}
		return rV;
	}

	/**
	 * This method initializes the ObjectNode's search level and the number of attributes
	 * to display, and assigns an icon based on the node's object classes. 
	 * @param searchLevel an integer which indicates how many levels of children to populate for this node in the tree
	 * @param showAttributes an integer which indicates the number of attributes to display for this node in the tree
	 */
	public void init(int searchLevel, int showAttributes)
	{

		setlevelSearch(searchLevel);
		if (viewNode != null)
		{
			viewNode.setShowAttributes(showAttributes);
		}
		Attributes attrs = getObjectAttributes(0);
		// Without attributes the node keeps its default icon; the search level is already set.
		if (attrs == null) 
		{
			return;
		}
		NamingEnumeration attrsEnum = attrs.getAll();
		NamingEnumeration oCEnum = null;
		try
		{
			while (attrsEnum.hasMore())
			{
				Attribute a = (Attribute)attrsEnum.next();
				if (a.getID().equalsIgnoreCase("objectclass"))
				{
					oCEnum = a.getAll();
					while (oCEnum.hasMore())
					{
						String cl = (String)oCEnum.next();
						// The first object class value that matches one of these sets the icon;
						// break leaves only the value loop.
						if ( (cl.equalsIgnoreCase("accessGroup")) || 
							(cl.equalsIgnoreCase("accessRole")) ||
							(cl.equalsIgnoreCase("groupOfNames")) ||
							(cl.equalsIgnoreCase("groupOfUniqueNames")))
						{
							setIcon(LDAPImages.groupIcon);
							break;
						}
						else if ( (cl.equalsIgnoreCase(StaticVariables.userObjectClass)) || 
							( cl.equalsIgnoreCase(StaticVariables.structuralUserObjectClass)) )
						{
							setIcon(LDAPImages.userIcon);
							break;
						}
						else if ( cl.equalsIgnoreCase("organization") )
						{
							setIcon(LDAPImages.orgIcon);
							break;
						}
						else if ( cl.equalsIgnoreCase("organizationalUnit") )
						{
							setIcon(LDAPImages.orgUnitIcon);
							break;
						}
						else if ( cl.equalsIgnoreCase("country") )
						{
							setIcon(LDAPImages.countryIcon);
							break;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// keep the default icon
		}
	}
	/**
	 * This method determines if this ObjectNode and all of its nested children define the
	 * current user as the owner.
	 * @return a boolean value (true if the user is the owner of this node and all of its children;
	 * false otherwise)
	 */
	private boolean isTreeOwner(DMTInteger numCheck, String bindDN, Vector groups)
	{

		boolean rV = false;

		// Children are checked only when this node passes, and the first child that fails stops
		// the walk.
		rV = ownerLoggedOn(bindDN, groups);
		// check children
		if (rV)
		{
			if (hasChildren())
			{
				ObjectNode child;
				levelSearch();
				Enumeration e = elements();
				while (e.hasMoreElements())
				{
					// numCheck is shared across the whole recursion, so it counts every child
					// visited below the starting node.
					numCheck.increment();
					child = (ObjectNode)( (DirectoryTreeNode)e.nextElement()).getUserObject();
					// if one child is false, then return false.
					if (!(child.isTreeOwner(numCheck, bindDN, groups)))
					{
						rV = false;
						break;
					}
				}
			}
		}
		return rV;
	}

	/**
	 * This method searches the LDAP server for the children of this entry and adds
	 * them to the tree. If this node is already expanded, the search is repeated
	 * on the children that were found earlier.
	 */
	public void levelSearch()
	{
		// check if there was a request to stop searching.
		if (DirMgrFrame.cancelSearch) return;

		if ( searchLevel <= 0) return;
		if ( getExpanded() == true)
		{
			DefaultMutableTreeNode parent = getViewNode();

			// Already expanded, so the server is not queried again; the search continues on the
			// children already in the tree, passing on this node's level and tree.
			if (childCheck == 1)
			{
				if (parent != null)
				{
					// children were already found, so continue
					// the search on them.
					Enumeration e = parent.children();
					while (e.hasMoreElements())
					{
						DefaultMutableTreeNode vNode = (DirectoryTreeNode)e.nextElement();
						ObjectNode child = (ObjectNode)vNode.getUserObject();
						// got to set to look at nodes below this one
						child.setTree(tree);
						if (tree != null)
						{
							tree.setViewable(new TreePath(vNode.getPath()));
						}
						child.setlevelSearch(searchLevel);
						child.levelSearch();
					}
				}
			}
			else
			{
				// no children were found, so just indicate
				// that this node is viewable.
				if (tree != null)
				{
					if (parent != null)
					{
						tree.setViewable(new TreePath(parent.getPath()));
					}
				}
			}
			return;
		}
		NamingEnumeration answer = null;
		SearchControls s = null;
		s = new SearchControls();
		setDepthConstraint(s);

		DirContext dC = null;
		NameClassPair thing = null;
		int saveLevel = -1;

		dC = ServerMgr.getDirCtx( serverName );
		if (dC == null)
		{
			MsgConsole.writeMsg( MsgConsole.msgString(418, name), MsgConsole.ERROR);
			return;
		}
		// set cursor to wait cursor if it
		// hasn't been set yet.
		boolean setCursor = false;
		// Only the outermost call sets the wait cursor and restores it at the end; nested calls
		// see it already set.
		if (!LDAPUtilities.waitCursorSet)
		{
			LDAPUtilities.setWaitCursor();
			setCursor = true;
		}

		saveLevel = searchLevel;
		// While the search runs, searchLevel is -1, so any nested levelSearch on this node returns
		// at once. The saved level is restored after the search, and children are initialised with
		// it.
		searchLevel = -1;
		boolean continueSearch = true;
		try
		{
			answer = dC.search(name, "objectclass=*", s);
		}
		catch (NameNotFoundException nnfe)
		{
			// The entry no longer exists on the server, so its node is removed from the tree.
			MsgConsole.writeMsg(MsgConsole.msgString(419,name),MsgConsole.WARN);
			if (viewNode!=null)
			{
				viewNode.removeNode(viewNode);
			}
			continueSearch = false;
		}
		catch (Exception e)
		{
			MsgConsole.writeMsg(MsgConsole.msgString(420,name,e), MsgConsole.ERROR);
			// After a failed search, the level becomes 0 once restored, so later levelSearch calls
			// on this node return at once.
			saveLevel = 0;
			continueSearch = false;
		}
		// A search that returns no enumeration and throws nothing is reported as a referral.
		if (continueSearch && answer==null)
		{
			// check if the name is a referral.
			MsgConsole.writeMsg(MsgConsole.msgString(426, name, "referral"), MsgConsole.WARN);
			continueSearch = false;
		}
		ObjectNode objectNode;
		if (continueSearch)
		{
			// Starts at 0 and becomes 1 on the first result, so an empty result leaves "no
			// children" cached.
			childCheck = 0;
			String apartialName = "";

			try
			{
				while (answer.hasMore())
				{
					thing = (SearchResult)answer.next();
					apartialName = thing.getName().trim();
					// The result name is relative to this entry, so it is joined to this DN, e.g.
					// "cn=b" and "o=x" give "cn=b,o=x".
					String agivenName = apartialName + "," + name;
					if (thing.getName()!=null)
					{
						objectNode = new ObjectNode(agivenName);
						objectNode.setServerName(serverName);
						int result = add( objectNode );
						childCheck = 1;
						if ( result == 0)
						{
							// searchLevel is -1 at this point, so the child gets the saved level
							// instead.
							objectNode.init(saveLevel, viewNode.getShowAttrs());

							if (tree != null)
							{
								// if viewable, search below the new child too.
								DefaultMutableTreeNode vNode = objectNode.getViewNode();
								if (vNode != null)
								{
									objectNode.setTree(tree);
									objectNode.levelSearch();
									// The child has already searched below itself, so -1 makes
									// later levelSearch calls on it return at once.
									objectNode.setlevelSearch(-1);
									tree.setViewable(new TreePath(vNode.getPath()));
								}
							}
						}
					}
				}
				// Marked expanded only if every result was read without an exception, so a failed
				// read is retried on the next call.
				setExpanded(true);
			}
			catch (Exception e)
			{
				MsgConsole.writeMsg(MsgConsole.msgString( 412,name, e), MsgConsole.ERROR);
			}
		}
		searchLevel = saveLevel;
		if (setCursor) LDAPUtilities.setDefaultCursor();
	}

	/**
	 * This method determines if the current user has been defined as an owner on this node.
	 * @return a boolean value (true the user is an owner, false otherwise)
	 */
	public boolean ownerLoggedOn()
	{
		String dn = myServer.getBindDn();
		return ownerLoggedOn(dn, getGroups(dn));
	}

	/**
	 * This method determines if the current user has been defined as an owner on this node.
	 * @param userDN a string containing the dn of the user
	 * @param groups the Vector containing all the dns of the groups that the user is a member of
	 * @return  a boolean value (true if the user is an owner, false otherwise)
	 */
	private boolean ownerLoggedOn(String userDN, Vector groups)
	{
		Attributes attrs = null;
		boolean rV = false;

		String [] attrsToRetrieve = {StaticVariables.ENTRYOWN};

		// lets check the ibm-adminid attribute on the server node.
		AttributeNode b = (AttributeNode)ServerMgr.getServerNode(serverName).getServerProps().get("ibm-adminid");
		if (b != null)
		{
			String s = b.get();
			if (s != null && s.equalsIgnoreCase(userDN)) return true;
		}

		DirContext dC = null;
		dC = ServerMgr.getDirCtx( serverName );
		if (dC == null)
		{
			MsgConsole.writeMsg(MsgConsole.msgString(418, serverName), MsgConsole.ERROR);
			return rV;
		}
		try
		{
			attrs = dC.getAttributes( name, attrsToRetrieve);
		}
		catch (Exception e)
		{
			MsgConsole.writeMsg( MsgConsole.msgString( 412,name, e), MsgConsole.ERROR);
			return rV;
		}

		try
		{
			NamingEnumeration attrsEnum = attrs.getAll();
			Attribute oC = null;
			NamingEnumeration ownerEnum = null;
			String value = null;
			String dn = null;

			while (attrsEnum.hasMore())
			{
				oC = (Attribute)attrsEnum.next();
				String id = oC.getID().trim();
				String aValue = new String();
				if (id.equalsIgnoreCase(StaticVariables.ENTRYOWN))
				{
					try
					{
						ownerEnum = oC.getAll();
						while (ownerEnum.hasMore())
						{
							value = (String)ownerEnum.next();
							// Drops everything up to the first ':', e.g. "x:cn=a" gives "cn=a";
							// with no colon, indexOf is -1 and the whole value is kept.
							int pos = value.indexOf(":");
							dn = value.substring(pos+1);
							if (userDN.equalsIgnoreCase(dn))
							{
								rV = true;
								// Once set, rV stays true; a group match breaks only the group
								// loop.
								break;
							}
							Enumeration grouplist = groups.elements();
							while ( grouplist.hasMoreElements())
							{
								if (((String)grouplist.nextElement()).equalsIgnoreCase(dn))
								{
									rV = true;
									break;
								}
							}
						}
					}
					catch (Exception e)
					{
						System.out.println(e.getMessage());
					}
				}
			}
		}
		catch (Exception e)
		{
			MsgConsole.writeMsg(MsgConsole.msgString( 439, StaticVariables.ENTRYOWN, name), MsgConsole.ERROR);
		}
		return rV;
	}

	/**
	 * This method determines if this ObjectNode and all of its nested children define the
	 * current user as the owner.
	 * @return a boolean value (true if the user is the owner of this node and all of its children;
	 * false otherwise)
	 */
	public boolean ownerTreeLoggedOn()
	{
		return ownerTreeLoggedOn(new DMTInteger(0));
	}

	/**
	 * This method determines if this ObjectNode and all of its nested children define the
	 * current user as the owner.
	 * @return a boolean value (true if the user is the owner of this node and all of its children;
	 * false otherwise)
	 */
	public boolean ownerTreeLoggedOn(DMTInteger numCheck)
	{
		String bindDN = myServer.getBindDn();
		return isTreeOwner(numCheck, bindDN, getGroups(bindDN));
	}

	/**
	 * This method renames an LDAP entry on an LDAP server.
	 * @param destination the new entry name (rdn) in string format
	 * @return 0 if successful, otherwise a non-zero value is returned
	 */
	public int rename(String destination)
	{
		int rC = 0;
		String currentDN = toString();
		rC = myServer.rename(currentDN, destination);
		if (rC == 0)
		{
			String parentDN = currentDN;
			// Keeps the leading comma, so renaming "cn=a,o=x" to "cn=b" gives "cn=b,o=x".
			parentDN = parentDN.substring(parentDN.indexOf(","));
			name = new StringBuffer(String.valueOf(destination)).append(parentDN).toString();
			viewNode.rename(name,destination);
		}
		return rC;
	}
	/**
	 * This method sets the search controls depth constraints.
	 * @param s the search controls object
	 */
	private void setDepthConstraint(SearchControls s)
	{
		// 0 means object scope, 1 one level, 2 subtree; any other value keeps the SearchControls
		// default of one level.
		if (searchLevel == 0)
		{
			s.setSearchScope(SearchControls.OBJECT_SCOPE);
		}
		if (searchLevel == 1)
		{
			s.setSearchScope(SearchControls.ONELEVEL_SCOPE);
		} 
		else if (searchLevel == 2)
		{
			s.setSearchScope(SearchControls.SUBTREE_SCOPE);
		}
	}

	/**
	 * This method simply stores a reference to the tree.
	 * @param tree the TreeViewer object
	 */
	public void setTree(TreeViewer tree){
		this.tree = tree;
	}

	/**
	 * This method sets the search level.
	 * @param i an integer indicating the depth of the search. Valid
	 * values are 0 - 2 which are listed out below:
	 *  <pre>
	 *  	0 - means to search for only the object
	 *  	1 - means to search for all objects under (thats
	 *   		one level) the object
	 *  	2 - means to search for all objects in the whole subtree 
	 *   		(including the object)
	 * 	</pre>
	 */
	public void setlevelSearch(int i)
	{
		searchLevel = i;
	}

}
