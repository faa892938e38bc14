/*
 * Shows a named server's monitor statistics as a column of labelled values. The constructor stores
 * the server name, fills the labels through setValues, then lays out one row per label. reset()
 * runs the same query again. setValues reads the cn=monitor entry through searchForDn, which gets
 * the server's DirContext from ServerMgr and gathers the name/value pairs into a
 * DirectorySearchResults. setValues then copies each value into the label whose attribute name
 * matches, ignoring case.
 */
package com.ibm.ldap.tools.dmt.server;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.tree.DirectorySearchResults;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.swing.JLabel;
import javax.swing.JTable;

public class ServerStatusPanel extends DirGridLayoutPanel
{
	JTable connectionsTable = null;
	/**
	 * Key passed to ServerMgr.getDirCtx, so it must be set before setValues runs.
	 */
	String srvName = null;

	/**
	 * One label per monitor attribute; only setValues changes their text.
	 */
	JLabel version = new JLabel();
	JLabel totalconnections = new JLabel();
	JLabel currentconnections = new JLabel();
	JLabel maxconnections = new JLabel();
	JLabel writewaiters = new JLabel();
	JLabel readwaiters = new JLabel();
	JLabel livethreads = new JLabel();
	JLabel entriessent = new JLabel();
	JLabel currenttime = new JLabel();
	JLabel starttime = new JLabel();
	JLabel opsinitiated = new JLabel();
	JLabel opscompleted = new JLabel();

	Vector connectionVals = new Vector();

	public
	ServerStatusPanel(String name)
	{
		// Must come before setValues, because searchForDn looks up the directory context by this
		// name.
		srvName = name;
		// set labels
		setValues();
		
		setRow(MsgConsole.msgString(88), version);	
		setRow(MsgConsole.msgString(89), totalconnections);	
		setRow(MsgConsole.msgString(90), currentconnections);	
		setRow(MsgConsole.msgString(91), maxconnections);	
		setRow(MsgConsole.msgString(92), writewaiters);	
		setRow(MsgConsole.msgString(93), readwaiters);	
		setRow(MsgConsole.msgString(94), livethreads);	
		setRow(MsgConsole.msgString(95), entriessent);	
		setRow(MsgConsole.msgString(96), currenttime);
		setRow(MsgConsole.msgString(97) + " :", starttime);	
		setRow(MsgConsole.msgString(98), opsinitiated);	
		setRow(MsgConsole.msgString(99), opscompleted);	

		finished();
	}

	public void
	reset()
	{
		// Only label text is refreshed; no rows are rebuilt. A label whose attribute is not
		// returned keeps its old text.
		setValues();
	}

/**
 * This method will search the specified server for the given dn and return a
 * DirectorySearchResults object.
 *
 * @return
 * @param dn
 * @param filter
 * @param constraints
 */
private DirectorySearchResults searchForDn(String dn, String filter, SearchControls constraints)
{
	NamingEnumeration ne = null;
	DirectorySearchResults dsr = null;
	String searchResultDN = null;

		// With no context for the server, null is returned and setValues leaves every label as it
		// was.
		DirContext dirCtx = ServerMgr.getDirCtx(srvName);
		if (dirCtx == null) return null;
		try {
			ne = dirCtx.search(dn, filter, constraints);
		} catch (Exception ldapee) {
			// The error is logged and ne stays null, so the method falls through and returns a
			// null dsr.
			MsgConsole.writeMsg(MsgConsole.msgString(418, ldapee), MsgConsole.ERROR,this);
		}
		SearchResult result = null;

		if (ne != null)
		{
			try
			{

				while (ne.hasMore())
				{
					// A new dsr is built for each result and replaces the one before, so the
					// returned object holds the last entry only. With the object scope used by
					// setValues, at most one entry comes back.
					result = (SearchResult)ne.next();

					// Result names are relative to the search base. A child "cn=x" under base
					// "o=org" gives "cn=x,o=org", while the base entry itself has an empty name
					// and keeps the base DN.
					if ((result.getName() != null) && (result.getName().length() > 0))
					{
						searchResultDN = result.getName() + "," + dn;
					}
					else {
						searchResultDN = dn;
					}
					// create a DirectorySearchResults object
					dsr = new DirectorySearchResults(searchResultDN);

					// get all the attributes for this entry
					Attributes attributes = result.getAttributes();
					NamingEnumeration answer = attributes.getAll();
					// add each attribute value
					while (answer.hasMore())
					{
						javax.naming.directory.Attribute at = (javax.naming.directory.Attribute)answer.next();
						Enumeration ivs = at.getAll();
						try
						{
							while (ivs.hasMoreElements())
							{
								String attrName = at.getID();
								// The value is cast to String, so a value of any other type throws
								// and is caught just below.
								dsr.addValue(at.getID(), (String)ivs.nextElement());
							}
						}
						catch (Exception e)
						{
							// Logs the attribute id and entry name. Remaining values of that
							// attribute are skipped, and the loop moves on to the next attribute.
							MsgConsole.writeMsg(MsgConsole.msgString(439
																	, at.getID(), result.getName()));
						}
					}

				}
				return dsr;
			}
			catch (Exception e)
			{
				// A failure while enumerating is logged, and whatever dsr holds so far is
				// returned: filled in part, or null.
				MsgConsole.writeMsg(MsgConsole.msgString(440, srvName, e), MsgConsole.ERROR, this);
			}
			return dsr;
		}
	return dsr;
}
private void setValues()
{
		/*
	     * Select the 'cn=monitor' object
	     * and retrieve the following attributes
	     */

		// Define the search Controls
		String filter = new String("(objectClass=*)");
		SearchControls constraints = new SearchControls();
		// Object scope reads only cn=monitor itself, not entries below it.
		constraints.setSearchScope(SearchControls.OBJECT_SCOPE);

		String[] attributes = new String [12];
		attributes[0] = "version";
		attributes[1] = "totalconnections";
		attributes[2] = "currentconnections";
		attributes[3] = "maxconnections";
		attributes[4] = "writewaiters";
		attributes[5] = "readwaiters";
		attributes[6] = "livethreads";
		attributes[7] = "entriessent";
		attributes[8] = "currenttime";
		attributes[9] = "starttime";
		attributes[10] = "opsinitiated";
		attributes[11] = "opscompleted";
		// Limits the reply to the twelve attributes that have labels.
		constraints.setReturningAttributes(attributes);

		DirectorySearchResults dsr = searchForDn("cn=monitor", filter, constraints);
		// If there is no context or the search failed, nothing is updated.
		if (dsr == null)return;

		Vector connectionAttrs = dsr.getAttrVals();
		Enumeration e = connectionAttrs.elements();
		connectionVals.removeAllElements();
		while (e.hasMoreElements())
		{
			// Each element is a two-item Vector, name then value, as
			// DirectorySearchResults.addValue builds it.
			Vector v = (Vector)e.nextElement();
			String attr = (String) v.elementAt(0);
			String value = (String) v.elementAt(1);
			// Names are compared ignoring case. If an attribute has several values, each
			// overwrites the label, so the last one shows. Names with no label are ignored.
			if (attr.equalsIgnoreCase("version"))
			{
				version.setText(value);
			}
			else if (attr.equalsIgnoreCase("totalconnections"))
			{
				totalconnections.setText(value);
			}
			else if (attr.equalsIgnoreCase("currentconnections"))
			{
				currentconnections.setText(value);
			}
			else if (attr.equalsIgnoreCase("maxconnections"))
			{
				maxconnections.setText(value);
			}
			else if (attr.equalsIgnoreCase("writewaiters"))
			{
				writewaiters.setText(value);
			}
			else if (attr.equalsIgnoreCase("readwaiters"))
			{
				readwaiters.setText(value);
			}
			else if (attr.equalsIgnoreCase("livethreads"))
			{
				livethreads.setText(value);
			}
			else if (attr.equalsIgnoreCase("entriessent"))
			{
				entriessent.setText(value);
			}
			else if (attr.equalsIgnoreCase("currenttime"))
			{
				currenttime.setText(value);
			}
			else if (attr.equalsIgnoreCase("starttime"))
			{
				starttime.setText(value);
			}
			else if (attr.equalsIgnoreCase("opsinitiated"))
			{
				opsinitiated.setText(value);
			}
			else if (attr.equalsIgnoreCase("opscompleted"))
			{
				opscompleted.setText(value);
			}
		}

}

}
