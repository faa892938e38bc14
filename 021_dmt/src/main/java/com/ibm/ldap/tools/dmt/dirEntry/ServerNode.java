package com.ibm.ldap.tools.dmt.dirEntry;

import com.ibm.ldap.tools.dmt.dirSchema.AttributeDefNode;
import com.ibm.ldap.tools.dmt.dirSchema.IbmAttributeDefNode;
import com.ibm.ldap.tools.dmt.dirSchema.MatchingRulesContainerNode;
import com.ibm.ldap.tools.dmt.dirSchema.MatchingRulesNode;
import com.ibm.ldap.tools.dmt.dirSchema.ObjectClassNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaNode;
import com.ibm.ldap.tools.dmt.dirSchema.SyntaxContainerNode;
import com.ibm.ldap.tools.dmt.dirSchema.SyntaxNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPImages;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

//---------------------------------------------------------------------------

public class ServerNode extends DirectoryNode {
	String schemaDn = null;
	/** this schemDnNode holds the schemaDN for the server */
	SchemaDnNode schemaDnNode = null;

	/** suffixes the server contains */
	Vector suffixes = new Vector();

	/** supported version of ldapv3 */
	int version = 3;

	/** indicates if we already have a schema for this server. */
	boolean haveSchema = false;

	// this is the original unmodified attributes from the rootDSE
	Attributes rootDSEAttrs = null;
	// all the properties we gather from the server like
	// suffixes ignore subschemansubentry
	Hashtable serverProps = new Hashtable();

	/**
	 * The steps run in order: getRootDSE fills rootDSEAttrs, setRootDSEAttributes builds
	 * serverProps from it, and the icon choice reads serverProps.
	 */
	public ServerNode(String serverName) {
		super(serverName);

		this.serverName = serverName; // we need this just when were loading DT

		myServer = ServerMgr.getNode(serverName);
		getRootDSE(); // first elicit what all this server can do and what not
		setRootDSEAttributes(); // and store that info.

		// set icon based on server type if server type is present.
		AttributeNode typeNode = (AttributeNode) getServerProps().get(
				"ibm-servertype");
		if (typeNode != null) {
			String type = typeNode.value.trim();
			if (type.equalsIgnoreCase("replica")) {
				setIcon(LDAPImages.replicaServerIcon);
			} else if (type.equalsIgnoreCase("peer")) {
				setIcon(LDAPImages.peerServerIcon);
			} else if (type.equalsIgnoreCase("master")) {
				setIcon(LDAPImages.masterServerIcon);
			}
		}
	}

	//---
	/** add attribute to the schem
	 * @return int for NamingException errors
	 * @return 0 if success
	 */
	public int addAttribute(String attributedef, String ibmdef) {
		int result;
		// Schema writes target the schemaDn read from the rootDSE; the local
		// schema tree changes only when the server returns 0.
		BasicAttributes mods = new BasicAttributes("attributetypes", attributedef);
		// The ibmattributetypes value is sent only when the rootDSE reported a non-empty
		// ibmdirectoryversion.
		if (isIBMServer())
			mods.put("ibmattributetypes", ibmdef);

		result = myServer.modify(mods, DirContext.ADD_ATTRIBUTE, schemaDn);

		// result is either 0 for success, or NamingException code number (which
		// is > 10)
		if (result == 0) {
			AttributeDefNode anAttribute = new AttributeDefNode(attributedef);
			anAttribute.setServerName(serverName);
			schemaDnNode.addNode(anAttribute);

			if (isIBMServer()) {
				IbmAttributeDefNode newIbmdef = new IbmAttributeDefNode(ibmdef);
				schemaDnNode.addNode(newIbmdef);
			}
		}
		return result;
	}

	//------
	/** add an objectclass */
	public int addObjClass(String oc) {
		int result;
		BasicAttribute mods = new BasicAttribute("objectclasses", oc);
		// The value is not put directly: it goes through BasicAttribute's string form and
		// AttributeNode, and the ID and value come from that parse.
		AttributeNode modNode = new AttributeNode(mods.toString());
		BasicAttributes tmp = new BasicAttributes();
		tmp.put(modNode.getID(), modNode.get());

		result = myServer.modify(tmp, DirContext.ADD_ATTRIBUTE, schemaDn);

		// result is either 0 for success, or NamingException code number (which
		// is > 10)
		if (result == 0)
			schemaDnNode.addNode(new ObjectClassNode(oc));

		return result;

	}//addObjClass()

	/** check if we have a schema dn */
	public void addSchemaDn() {
		// if the schema dn was not gotten from the rootDSE, fall back to cn=schema
		if (schemaDn == null) {
			MsgConsole.writeMsg(MsgConsole.msgString(422, serverName));
			// there is no guarantee that the schema entry is under cn=schema
			schemaDn = "cn=schema";
		}// if sub-schema subentry attribute null

		// Must run before getSchema, which calls resetAll on schemaDnNode.
		schemaDnNode = new SchemaDnNode(schemaDn);
	}//addSchemaDnNode

	/** add suffixes to the tree */
	public Vector addSuffixes() {

		// first add suffixes if necessary
		Enumeration suffixEnum = suffixes.elements();
		// Bad suffixes are collected and removed after the loop, because removing from suffixes
		// while enumerating it would upset the Enumeration.
		Vector badsuffixes = new Vector();

		// remove all the elements from the view
		if (viewNode != null)
			viewNode.removeAllElements();

		// An exception ends the loop; later suffixes are not checked and remain in the list.
		try {
			String temp = null;
			ObjectNode suffObj = null;
			while (suffixEnum.hasMoreElements()) {
				temp = (String)suffixEnum.nextElement();
				suffObj = new ObjectNode(temp);
				suffObj.init(1,0);//we just want to IMMEDIATE children read
				suffObj.setlevelSearch(0);
				suffObj.setServerName(serverName);
				if (suffObj.getObjectAttributes(0) == null) {
					MsgConsole.writeMsg(MsgConsole.msgString(423, temp),
							MsgConsole.ERROR);
					badsuffixes.addElement(temp);
				}
				else {
					// Only suffixes whose attributes could be read are added to the tree.
					add(suffObj, false);
				}
				suffObj.init(1,0);//this will force the view of suffObj to be rebuild that is all

			}//while suffixes
		}//try
		catch (Exception e) {
			MsgConsole.writeMsg(MsgConsole.msgString(424, e));
		}
		// The returned Vector is the live suffixes field, not a copy.
		int bsz = badsuffixes.size();
		for (int i = 0; i < bsz; i++)
			suffixes.removeElement(badsuffixes.elementAt(i));
		return suffixes;
	}//addSuffix

	public int deleteSchemaEntry(SchemaNode sn) {
		int result;
		String targetOid = new StringBuffer("( ").append(sn.getOID()).append(" )").toString();

		if (sn instanceof ObjectClassNode) {
			BasicAttribute mods = new BasicAttribute("objectclasses", targetOid);
			AttributeNode modNode = new AttributeNode(mods.toString());
			BasicAttributes tmp = new BasicAttributes();
			tmp.put(modNode.getID(), modNode.get());

			// Deletes go to schemaDn, as adds and modifies do.
			result = myServer.modify(tmp, DirContext.REMOVE_ATTRIBUTE, schemaDn);

			// result is either 0 for success, or NamingException code number
			// (which is > 10)
			if (result == 0) {
				schemaDnNode.deleteObjectclass(sn.toString());
			}
		}

		else {
			BasicAttribute mods = new BasicAttribute("attributetypes", targetOid);
			AttributeNode modNode = new AttributeNode(mods.toString());
			BasicAttributes tmp = new BasicAttributes();
			tmp.put(modNode.getID(), modNode.get());

			result = myServer.modify(tmp, DirContext.REMOVE_ATTRIBUTE, schemaDn);

			// result is either 0 for success, or NamingException code number
			// (which is > 10)
			if (result == 0) {
				schemaDnNode.deleteAttribute(sn.toString());
			}
		}
		return result;
	}

	public void finalize() {
		schemaDn = null;
		schemaDnNode = null;
		suffixes = null;

		rootDSEAttrs = null;
		serverProps = null;
		super.finalize();
	}

	public String getBindDn() {
		return myServer.getBindDn();
	}

	//------
	/** get the rootDSE and determine what the server knows
	 * @return 0 on success, 1 on error.
	 */
	public int getRootDSE() {
		DirContext dc = ServerMgr.getDirCtx(serverName);
		int result = 0;

		if (dc == null) {
			MsgConsole.writeMsg(MsgConsole.msgString(418, name),
					MsgConsole.ERROR);
			return 1;
		}
		try {
			// The empty DN names the root DSE, which lists naming contexts, the subschema entry
			// and server features.
			rootDSEAttrs = dc.getAttributes("");
			if (rootDSEAttrs == null) {
				// rootDSEAttrs stays null here, and setRootDSEAttributes then only logs and
				// returns.
				result = 1;//set state to error
				MsgConsole.writeMsg(MsgConsole.msgString(437, serverName),
						MsgConsole.INFO);
			}

		}//try
		catch (Exception e) {
			MsgConsole.writeMsg(MsgConsole.msgString(428, serverName, e),
					MsgConsole.ERROR);
			result = 1;//SET STATE to ERROR
		}
		return result;
	}

	//---
	/** get schem from server */

	public void getSchema() {
		getSchema(1);
	}

	// --------------------------------------------------------------
	//get schema info from the server
	/** get the schema; 1 sorts it in a separate thread */
	public void getSchema(int multithread) {
		// A failed read returns before haveSchema is set, so the next call tries again.
		if (haveSchema) {
			// nothing to do we already have the schema for this server
			return;
		}
		version = 3; // with this i turn off ldapv2.

		//clear out any older array
		schemaDnNode.resetAll();
		DirContext dc = ServerMgr.getDirCtx(serverName);
		if (dc == null)
			return;

		Attributes schemaattrs = null;
		try {
			schemaattrs = dc.getAttributes(schemaDn);
		}// try
		catch (Exception e) {

			// schemaattrs is still null when getAttributes throws, so any failure here sets
			// version to 2.
			if (schemaattrs == null)
				version = 2;
			MsgConsole.writeMsg(MsgConsole.msgString(425, e),
					MsgConsole.ERROR);
			return;

		}//catch all exceptions on server.getAttributes(...)

		String id = null;
		AttributeDefNode anAttribute = null;
		ObjectClassNode anObjectClass = null;

		String value = null;//each value of the attribute
		// IBM attribute definitions are held back and added only after all values are read, and
		// only for IBM servers; on other servers they are dropped.
		Vector ibmdefs = new Vector();
		IbmAttributeDefNode ibmattr = null;
		SyntaxNode sNode = null;
		MatchingRulesNode mNode = null;
		try {
			for (NamingEnumeration e = schemaattrs.getAll(); e.hasMore();) {
				Attribute a = (Attribute) e.next();
				id = a.getID();
				NamingEnumeration eval = a.getAll();

				// A bad value stops the remaining values of that one attribute, but the outer loop
				// goes on to the next attribute.
				try {
					while (eval.hasMore()) {
						value = eval.next().toString();
						if (id.equalsIgnoreCase("objectclasses")) {
							anObjectClass = new ObjectClassNode(value);
							schemaDnNode.addNode(anObjectClass);
							anObjectClass = null;
						}
						else if (id.equalsIgnoreCase("attributetypes")) {
							anAttribute = new AttributeDefNode(value);
							anAttribute.setServerName(serverName);
							schemaDnNode.addNode(anAttribute);
							anAttribute = null;
						}
						else if (id.equalsIgnoreCase("ibmattributetypes")) {
							ibmattr = new IbmAttributeDefNode(value);
							ibmdefs.addElement(ibmattr);
							ibmattr = null;
						}
						else if (id.equalsIgnoreCase("ldapsyntaxes")) {
							sNode = new SyntaxNode(value);
							schemaDnNode.addNode(sNode);
							sNode = null;
						}
						else if (id.equalsIgnoreCase("matchingrules")) {
							mNode = new MatchingRulesNode(value);
							schemaDnNode.addNode(mNode);
							mNode = null;
						}
						else {
							// Schema attributes of any other kind are kept as plain "id :value"
							// nodes.
							AttributeNode anode = new AttributeNode(id
									+ " :" + value);
							schemaDnNode.addNode(anode);
							anode = null;
						}
					} //while values

				}
				catch (Exception ex) {
					MsgConsole.writeMsg(MsgConsole.msgString(412, name,
							new String(id + ":" + value)), MsgConsole.ERROR);
				}
			}// for NamingEnum

		}// for e
		catch (Exception e) {
			if (schemaattrs == null) {
				MsgConsole.writeMsg(MsgConsole.msgString(426, name, e),
						MsgConsole.ERROR);
			}
			else
				//we clearly have v3 since we havent barfed yet
				MsgConsole.writeMsg(MsgConsole.msgString(412, name, e),
						MsgConsole.ERROR);
		}//catch - for e
		if (isIBMServer()) {
			//add the common ibm attribute nodes to the objectclassnode
			for (Enumeration en = ibmdefs.elements(); en.hasMoreElements();)
				schemaDnNode.addNode((IbmAttributeDefNode) en.nextElement());
		}//if icon is for ibm server

		else { //if not an ibm server
			//see if we read atleast one syntax alias - if not then do the defaults.
			Vector alphaSynNodes = null;
			// Servers without IBM extensions may publish no syntaxes or matching rules; then the
			// container's defaults are filled in.
			SyntaxContainerNode synContainerNode = schemaDnNode
					.getSyntaxesNode();
			if (synContainerNode != null)
				alphaSynNodes = synContainerNode.getAlphaNodes();

			//not an ibm server or we dont have an syntax defined yet.
			if (synContainerNode != null && (alphaSynNodes == null || alphaSynNodes.isEmpty()))
				synContainerNode.setDefaults();

			//see if we read atleast one matching rule - if not then do the defaults.
			Vector alphaMRules = null;
			MatchingRulesContainerNode matRulesNode = schemaDnNode
					.getMRulesNode();
			if (matRulesNode != null)
				alphaMRules = matRulesNode.getAlphaNodes();

			if (matRulesNode != null && (alphaMRules == null || alphaMRules.isEmpty()))
				matRulesNode.setDefaults();

		}//if not an ibm server

		// With 1, haveSchema is set later by SortSchema after sorting, so callers may see no
		// schema until that thread finishes.
		if (multithread == 1) {
			//ok at this stage we should have the schemaDnNode with the attributes/objects added
			new Thread(new SortSchema(schemaDnNode, this)).start();
		}//if multithred

		else {

			// Without the thread, the nodes are not sorted here and the schema counts as ready at
			// once.
			haveSchema = true;
		}
	}//getSchema ends
	//--------------------------------------------------------------------

	/** return this server's schema node ref */
	public SchemaDnNode getSchemaNode() {

		// The schema is read on first use; with the threaded sort this call may still return null.
		if (schemaDnNode == null) /* read schema if thre aint one */{
			addSchemaDn();
			getSchema(1);
		}
		if (!haveSchema)
			return null;
		return schemaDnNode;
	}

	/** get server info */
	public Hashtable getServerProps() {
		return serverProps;
	}

	/** get all the suffixes */
	public Vector getSuffixes() {
		return suffixes;
	}

	//---
	/** check to see if the server is compatible with the version number passed in */
	public boolean isCompatibleLevel(String compatLvl) {
		boolean result = false;
		String tempa = null;
		AttributeNode theatts = (AttributeNode) serverProps
				.get("ibmdirectoryversion");
		// Only IBM servers report ibmdirectoryversion; without it the result is always false.
		if (theatts != null)
			tempa = theatts.get();
		if (tempa != null) {
			// Matching prefixes pass without parsing, e.g. current "6.2.0" with compatLvl "6.2".
			if (tempa.startsWith(compatLvl))
				result = true;
			else {
				/*
				 * level is in form of x.x.x.x where x is a number. check each
				 * number and the length. longer length is equal to or higher
				 * than lower length. number is number.
				 */
				int compDot = compatLvl.indexOf(".");
				// Segments are parsed with Integer.valueOf, so a non-numeric segment throws
				// NumberFormatException out of this method.
				int curDot = tempa.indexOf(".");

				int compInt = 0;
				int curInt = 0;

				if (compDot > -1) {
					compInt = Integer.valueOf(compatLvl.substring(0, compDot)).intValue();
					compatLvl = compatLvl.substring(compDot + 1);
				}// more digits
				else {
					compInt = Integer.valueOf(compatLvl).intValue();
				}

				if (curDot > -1) {
					curInt = Integer.valueOf(tempa.substring(0, curDot)).intValue();
					tempa = tempa.substring(curDot + 1);
				}// more digits
				else {
					curInt = Integer.valueOf(tempa).intValue();
				}

				// Compare one segment at a time while they are equal and both sides have more;
				// e.g. current "6.2.0" against "6.1" compares 6 with 6, then 2 with 1 and stops.
				while (compInt == curInt && compDot > -1 && curDot > -1) {
					compDot = compatLvl.indexOf(".");
					curDot = tempa.indexOf(".");

					if (compDot > -1) {
						compInt = Integer.valueOf(compatLvl.substring(0, compDot)).intValue();
						compatLvl = compatLvl.substring(compDot + 1);
					}// more digits
					else {
						compInt = Integer.valueOf(compatLvl).intValue();
					}

					if (curDot > -1) {
						curInt = Integer.valueOf(tempa.substring(0, curDot)).intValue();
						tempa = tempa.substring(curDot + 1);
					}// more digits
					else {
						curInt = Integer.valueOf(tempa).intValue();
					}

				}// while comparing ints

				// In the example 2 >= 1 gives true; current "6" against "6.1" stops at 6 with
				// curDot -1 and compDot > -1, giving false.
				if (curInt > compInt || (curInt == compInt && (curDot > -1 || compDot == -1)))
					result = true;

			}// if check levels the hard way
		}//if there is a supported level to check

		return result;
	}

	public boolean isIBMServer() {
		boolean result = false;
		AttributeNode anode = null;
		String tmpStr = null;

		// Whether a server counts as IBM depends only on a non-empty ibmdirectoryversion in the
		// rootDSE properties, so it is false until setRootDSEAttributes has run.
		anode = (AttributeNode) serverProps.get("ibmdirectoryversion");
		if (anode != null) {
			tmpStr = ( (AttributeNode) serverProps.get("ibmdirectoryversion")).get();
			if (tmpStr != null && tmpStr.length() > 0)
				result = true;
		}//if anode is not null and has a valid value

		return result;
	}

	//------
	public int modifyAttribute(String attributedef, String ibmdef) {
		int result;
		BasicAttributes tmp = new BasicAttributes("attributetypes", attributedef);
		if (isIBMServer())
			tmp.put("ibmattributetypes", ibmdef);

		// REPLACE_ATTRIBUTE on schemaDn; as with add, the local tree gets the new node only on a
		// 0 result.
		result = myServer.modify(tmp, DirContext.REPLACE_ATTRIBUTE, schemaDn);

		// result is either 0 for success, or NamingException code number (which
		// is > 10)
		if (result == 0) {
			AttributeDefNode anAttribute = new AttributeDefNode(attributedef);
			anAttribute.setServerName(serverName);
			schemaDnNode.addNode(anAttribute);

			if (isIBMServer()) {
				IbmAttributeDefNode newIbmdef = new IbmAttributeDefNode(ibmdef);
				schemaDnNode.addNode(newIbmdef);
			}
		} //if successful at modifying
		return result;
	}

	//---
	/** modify an objectclass */
	public int modifyObjClass(String oc) {
		int result;
		BasicAttribute mods = new BasicAttribute("objectclasses", oc);
		AttributeNode modNode = new AttributeNode(mods.toString());
		BasicAttributes tmp = new BasicAttributes();
		tmp.put(modNode.getID(), modNode.get());

		result = myServer.modify(tmp, DirContext.REPLACE_ATTRIBUTE, schemaDn);

		// result is either 0 for success, or NamingException code number (which
		// is > 10)
		if (result == 0)
			schemaDnNode.addNode(new ObjectClassNode(oc));

		return result;

	}//modifyObjClass()

	public void setBindDn(String theBindDn) {
		AttributeNode anode = null;
		anode = new AttributeNode("bind dn :" + theBindDn);
		// Stored under "bindDn" so it appears with the rootDSE properties; setRootDSEAttributes
		// clears serverProps and puts it back first.
		serverProps.put("bindDn", anode);
	}

	/** mark this server as having a valid schema */
	public void setHaveSchema() {
		haveSchema = true;
	}

	public void setHaveSchema(boolean bolly) {
		haveSchema = bolly;
	}

	/** sets the namingcontexts subschemasubentry etc for this server node
	 * uses the rootDSE to do so
	 */
	public void setRootDSEAttributes() {
		if (rootDSEAttrs == null) {
			MsgConsole.writeMsg(MsgConsole.msgString(437, serverName),
					MsgConsole.INFO);
			return;
		}
		NamingEnumeration e = rootDSEAttrs.getAll();
		Attribute a = null;

		if (e == null) {
			MsgConsole.writeMsg(MsgConsole.msgString(427, serverName),
					MsgConsole.ERROR);
			return;
		}// if NamingEnum is null

		try {
			String temp = null;
			AttributeNode anode = null;
			NamingEnumeration ev = null;
			String id = null;
			String value = null;
			int count = 0;
			// Previous properties and suffixes are discarded, so a rerun does not keep stale
			// values.
			serverProps.clear();
			setBindDn(myServer.getBindDn());
			suffixes.removeAllElements();
			while (e.hasMore()) {
				a = (Attribute) e.next();
				id = a.getID();
				ev = a.getAll();
				value = null;

				if (id.equalsIgnoreCase("namingcontexts")) {
					count = 0;
					while (ev.hasMore()) {
						value = ev.next().toString();
						// Suffixes are kept in lower case, which lets the lower-cased schemaDn be
						// removed from them below.
						suffixes.addElement(value.toLowerCase());//always LOWER CASE???
						anode = new AttributeNode(id + " : " + value);
						// we know that namingcontexts will be unique??
						// really? yes - well stored in hashtable so doesnt
						// matter
						if (count > 0)
							serverProps.put(id + count, anode);
						else
							serverProps.put(id + count, anode);
						// Each naming context gets its own key, namingcontexts0, namingcontexts1
						// and so on, so multiple values do not overwrite each other.
						count++;
					}// while
				}// if namingcontexts
				else if (id.equalsIgnoreCase("subschemasubentry")) {
					// Only the first value is used; the lower-cased value becomes the schema DN
					// used for reads and deletes.
					value = ev.next().toString();
					schemaDn = value.toLowerCase();
					anode = new AttributeNode(id + " : " + schemaDn);
					serverProps.put(id, anode);
				}
				else {
					// Multiple values are joined with ", ", e.g. values a and b are stored as "a,
					// b".
					temp = null;
					while (ev.hasMore()) {
						value = ev.next().toString();
						if (temp == null)
							temp = value;
						else
							temp = temp + ", " + value;
					}
					anode = new AttributeNode(id + " : " + temp);
					serverProps.put(id, anode);
				}
			}//for while aall

		}//try
		catch (Exception ee) {		
			// An exception here leaves serverProps and suffixes partly filled.
			MsgConsole.writeMsg(MsgConsole.msgString(428, serverName,
					ee), MsgConsole.ERROR);
		}//catch
		// This keeps the schema entry from being shown as a suffix if it is also listed as a
		// naming context.
		if (schemaDn != null)
			suffixes.removeElement(schemaDn);

		if (suffixes.size() == 0)
			MsgConsole.writeMsg(MsgConsole.msgString(429),
					MsgConsole.ERROR);
		if (schemaDn == null)
			MsgConsole.writeMsg(MsgConsole.msgString(430),
					MsgConsole.ERROR);

	}

	//-------
}// end of class ServerNode
