package com.ibm.ldap.admin.schemaAttribute;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.IDSSchemaDataManager;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.utils.LDAPServer;
import com.ibm.ldap.dirEntry.AttributeDefNode;
import com.ibm.ldap.dirEntry.IbmAttributeDefNode;
import com.ibm.ldap.dirEntry.MatchingRulesNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ldap.dirEntry.SchemaStrings;
import com.ibm.ldap.dirEntry.SyntaxNode;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * The attribute type form of the add, edit, copy and view tasks: the definition of one attribute
 * type (attributetypes) and its IBM part (ibmattributetypes: database table and column, access
 * class, indexes), read from the schema model of the server node and written back by a modify of
 * the schema entry. The definitions are built as the directory management tool builds them.
 */
public abstract class SchemaAttributeBean implements DataBean, TaskActionListener {
  /** Title of the empty choice of the superior and matching rule combos. */
  static final String NONE = " ";
  static final String BUNDLE = "com.ibm.ldap.admin.schemaAttribute.message";

  UserTaskManager m_utm, parentUtm;
  UserContext user;
  Hashtable myHashtable;
  String strTaskName;
  ServerNode servernode;
  SchemaDnNode schDnNode;
  String strAttrName;
  IDSStatusManager statman;
  UtResourceLoader resLoader;
  /** Whether the task logged on itself, and so closes the connection at its end. */
  boolean bOwnServer = false;

  // the form
  String m_sName = "", m_sDesc = "", m_sOID = "", m_sSup = NONE, m_sSyntax = null, m_sLength = "";
  boolean m_bMultiValued = true;
  String m_sEquality = NONE, m_sOrdering = NONE, m_sSubstring = NONE;
  String m_sTableName = "", m_sColumnName = "", m_sAccessClass = "normal";
  boolean m_bEqualityIndex, m_bOrderingIndex, m_bApproxIndex, m_bSubstringIndex, m_bReverseIndex;

  /** The name of the attribute being edited as its definition gives it ('a' or 'a' 'b'). */
  String strFullName = null;
  // kept from the definition being edited; the form does not offer them
  boolean bNoUserMod = false;
  String strUsage = null, strIbmLength = null;

  /**
   * @param node the server node of the calling task, or null to log on with the session's user
   * @param attrName the attribute the task starts from
   */
  public SchemaAttributeBean(ServerNode node, String attrName) {
    servernode = node;
    strAttrName = attrName;
  }

  public void setUC(UserContext uc) {
    user = uc;
  }

  public void setUTM(UserTaskManager utm) {
    m_utm = utm;
  }

  public void setParentUTM(UserTaskManager utm) {
    parentUtm = utm;
  }

  public void setApplicationParms(Hashtable parms) {
    myHashtable = parms;
  }

  public void setTaskName(String name) {
    strTaskName = name;
  }

  public Capabilities getCapabilities() {
    return null;
  }

  public void load() {
  }

  public void actionPerformed(TaskActionEvent event) {
  }

  /**
   * Reads the schema of the task's server node, logging on first when the task was started on
   * its own. A change needs a server that is not in configuration only mode.
   */
  void connect(boolean forChange) throws DMTException {
    resLoader = new UtResourceLoader(BUNDLE, user.getLocale());
    IDSUserManagement userObject = (IDSUserManagement) user.getUserObject();
    statman = (IDSStatusManager) userObject.getObject("IDSStatusManager");
    if (servernode == null) {
      servernode = logon(user);
      bOwnServer = servernode != null;
    }
    if (servernode == null)
      throw failed(resLoader.format("SERVER_CONNECT_ERROR"));
    if (forChange && servernode.getLDAPServer().getLDAPConnect().isSafeMode() == 1)
      throw failed(resLoader.format("CONFIG_MODE"));
    schDnNode = servernode.getSchemaNode();
    if (schDnNode == null)
      throw failed(resLoader.format("SCHEMA_READ_ERROR"));
  }

  /** Puts the error status of the task and gives the exception that stops it. */
  DMTException failed(String message) {
    if (statman != null && strTaskName != null)
      statman.putErrorCompletion(strTaskName, message);
    return new DMTException(message);
  }

  /**
   * The server node of the session's server, as SchemaObjectBean's logon makes it; null when the
   * server cannot be reached.
   */
  static ServerNode logon(UserContext user) {
    IDSUserManagement userObject = (IDSUserManagement) user.getUserObject();
    IDSUser serverUser = (IDSUser) userObject.getObject("IDSUser");
    IDSServersInfo servers = (IDSServersInfo) userObject.getObject("IDSServersInfo");
    IDSSchemaDataManager schemaManager = (IDSSchemaDataManager) userObject.getObject("IDSSchemaDataManager");
    IDSServerInfo server = servers.getServer(serverUser.getLDAPHostName());
    LDAPServer ldapServer = new LDAPServer(serverUser, server, user.getLocale());
    if (ldapServer.getDirCtx() == null) {
      IDSTrace.logError("Error: cannot connect to LDAP Server");
      return null;
    }
    return new ServerNode(ldapServer, server, schemaManager);
  }

  /**
   * Fills the form from the definition of the attribute the task started from.
   */
  void populateFrom(AttributeDefNode attr) {
    strFullName = attr.getName();
    m_sName = attr.toString();
    m_sOID = attr.getOID();
    m_sDesc = attr.getDesc() == null ? "" : attr.getDesc();
    m_sSup = attr.getSup().length() == 0 ? NONE : attr.getSup();
    m_sSyntax = attr.getSyntax();
    m_sLength = attr.getSyntaxLen();
    // a syntax not given is the superior's
    AttributeDefNode sup = m_sSup.equals(NONE) ? null : schDnNode.getAttributeDefNode(m_sSup);
    if (m_sSyntax.length() == 0 && sup != null) {
      m_sSyntax = sup.getSyntax();
      m_sLength = sup.getSyntaxLen();
    }
    m_bMultiValued = attr.isMultivalued();
    m_sEquality = ruleName(attr.getEqMRule());
    m_sOrdering = ruleName(attr.getOrdMRule());
    m_sSubstring = ruleName(attr.getSubStrMRule());
    bNoUserMod = attr.getUserMod();
    strUsage = attr.getUsage();
    m_sTableName = attr.getTableName() == null ? "" : attr.getTableName();
    m_sColumnName = attr.getColName() == null ? "" : attr.getColName();
    m_sAccessClass = attr.getAccessClass() == null ? "normal" : attr.getAccessClass().toLowerCase();
    strIbmLength = attr.getIBMAttrLength();
    m_bEqualityIndex = attr.hasEqualityIndex();
    m_bOrderingIndex = attr.hasOrderingIndex();
    m_bApproxIndex = attr.hasApproxIndex();
    m_bSubstringIndex = attr.hasSubstringIndex();
    m_bReverseIndex = attr.hasReverseIndex();
  }

  /**
   * Takes the syntax and matching rules of the superior, as the desktop tool does when a
   * superior is chosen.
   */
  void inheritFrom(AttributeDefNode sup) {
    m_sSup = sup.toString();
    m_sSyntax = sup.getSyntax();
    m_sLength = sup.getSyntaxLen();
    m_sEquality = ruleName(sup.getEqMRule());
    m_sOrdering = ruleName(sup.getOrdMRule());
    m_sSubstring = ruleName(sup.getSubStrMRule());
  }

  /** The attribute the task starts from; a DMTException when the schema has none of that name. */
  AttributeDefNode selectedAttribute() throws DMTException {
    AttributeDefNode attr = strAttrName == null ? null : schDnNode.getAttributeDefNode(strAttrName);
    if (attr == null)
      throw failed(resLoader.format("ATTR_NOT_FOUND", new Object[] {String.valueOf(strAttrName)}));
    return attr;
  }

  /** The listed name of a matching rule given by name or OID (the model keeps it lower case). */
  String ruleName(String rule) {
    if (rule == null || rule.length() == 0)
      return NONE;
    Enumeration e = schDnNode.getAlphaMatchingRules().elements();
    while (e.hasMoreElements()) {
      MatchingRulesNode mr = (MatchingRulesNode) e.nextElement();
      if (rule.equalsIgnoreCase(mr.toString()) || rule.equalsIgnoreCase(mr.getOID()))
        return mr.toString();
    }
    return rule;
  }

  /** The OID of a listed matching rule, the text itself when the schema lists none of that name. */
  String ruleOID(String rule) {
    Enumeration e = schDnNode.getAlphaMatchingRules().elements();
    while (e.hasMoreElements()) {
      MatchingRulesNode mr = (MatchingRulesNode) e.nextElement();
      if (rule.equals(mr.toString()))
        return mr.getOID();
    }
    return rule;
  }

  /** The OID of a listed syntax, the text itself when the schema lists none of that name. */
  String syntaxOID(String syntax) {
    Enumeration e = schDnNode.getAlphaSyntaxes().elements();
    while (e.hasMoreElements()) {
      SyntaxNode sn = (SyntaxNode) e.nextElement();
      if (syntax.equals(sn.toString()))
        return sn.getOID();
    }
    return syntax;
  }

  // ---- the form's properties

  public String getAttrName() {
    return m_sName;
  }

  public void setAttrName(String s) {
    m_sName = s;
  }

  public String getDescription() {
    return m_sDesc;
  }

  public void setDescription(String s) {
    m_sDesc = s;
  }

  public String getOID() {
    return m_sOID;
  }

  public void setOID(String s) {
    m_sOID = s;
  }

  public String getSuperior() {
    return m_sSup;
  }

  public void setSuperior(String s) {
    m_sSup = s;
  }

  /** No superior, then the attribute types of the schema. */
  public ValueDescriptor[] getSuperiorList() {
    Vector names = schDnNode.getStringAlphaAttrNodes();
    ValueDescriptor[] list = new ValueDescriptor[names.size() + 1];
    list[0] = new ValueDescriptor("none", NONE);
    for (int i = 0; i < names.size(); i++)
      list[i + 1] = new ValueDescriptor(names.elementAt(i).toString(), names.elementAt(i).toString());
    return list;
  }

  public String getSyntax() {
    return m_sSyntax;
  }

  public void setSyntax(String s) {
    m_sSyntax = s;
  }

  public ValueDescriptor[] getSyntaxList() {
    Vector syntaxes = schDnNode.getAlphaSyntaxes();
    ValueDescriptor[] list = new ValueDescriptor[syntaxes.size()];
    for (int i = 0; i < syntaxes.size(); i++) {
      SyntaxNode sn = (SyntaxNode) syntaxes.elementAt(i);
      list[i] = new ValueDescriptor(sn.getOID(), sn.toString());
    }
    return list;
  }

  public String getLength() {
    return m_sLength;
  }

  public void setLength(String s) {
    m_sLength = s;
  }

  public boolean isMultiValued() {
    return m_bMultiValued;
  }

  public void setMultiValued(boolean b) {
    m_bMultiValued = b;
  }

  public String getEquality() {
    return m_sEquality;
  }

  public void setEquality(String s) {
    m_sEquality = s;
  }

  public ValueDescriptor[] getEqualityList() {
    return ruleList();
  }

  public String getOrdering() {
    return m_sOrdering;
  }

  public void setOrdering(String s) {
    m_sOrdering = s;
  }

  public ValueDescriptor[] getOrderingList() {
    return ruleList();
  }

  public String getSubstring() {
    return m_sSubstring;
  }

  public void setSubstring(String s) {
    m_sSubstring = s;
  }

  public ValueDescriptor[] getSubstringList() {
    return ruleList();
  }

  /** No matching rule, then the matching rules of the schema. */
  ValueDescriptor[] ruleList() {
    Vector rules = schDnNode.getAlphaMatchingRules();
    ValueDescriptor[] list = new ValueDescriptor[rules.size() + 1];
    list[0] = new ValueDescriptor("none", NONE);
    for (int i = 0; i < rules.size(); i++) {
      MatchingRulesNode mr = (MatchingRulesNode) rules.elementAt(i);
      list[i + 1] = new ValueDescriptor(mr.getOID(), mr.toString());
    }
    return list;
  }

  public String getTableName() {
    return m_sTableName;
  }

  public void setTableName(String s) {
    m_sTableName = s;
  }

  public String getColumnName() {
    return m_sColumnName;
  }

  public void setColumnName(String s) {
    m_sColumnName = s;
  }

  public String getAccessClass() {
    return m_sAccessClass;
  }

  public void setAccessClass(String s) {
    m_sAccessClass = s;
  }

  /**
   * The access classes a user may give; the server's own classes (system, restricted) only
   * when the attribute has one, which then cannot be changed.
   */
  public ValueDescriptor[] getAccessClassList() {
    Vector classes = new Vector();
    classes.addElement("normal");
    classes.addElement("sensitive");
    classes.addElement("critical");
    if (!classes.contains(m_sAccessClass))
      classes.addElement(m_sAccessClass);
    ValueDescriptor[] list = new ValueDescriptor[classes.size()];
    for (int i = 0; i < list.length; i++)
      list[i] = new ValueDescriptor((String) classes.elementAt(i), (String) classes.elementAt(i));
    return list;
  }

  public boolean isEqualityIndex() {
    return m_bEqualityIndex;
  }

  public void setEqualityIndex(boolean b) {
    m_bEqualityIndex = b;
  }

  public boolean isOrderingIndex() {
    return m_bOrderingIndex;
  }

  public void setOrderingIndex(boolean b) {
    m_bOrderingIndex = b;
  }

  public boolean isApproxIndex() {
    return m_bApproxIndex;
  }

  public void setApproxIndex(boolean b) {
    m_bApproxIndex = b;
  }

  public boolean isSubstringIndex() {
    return m_bSubstringIndex;
  }

  public void setSubstringIndex(boolean b) {
    m_bSubstringIndex = b;
  }

  public boolean isReverseIndex() {
    return m_bReverseIndex;
  }

  public void setReverseIndex(boolean b) {
    m_bReverseIndex = b;
  }

  /**
   * Hides the IBM part on a server that keeps none; keeps the server's own access classes.
   */
  void showForm() {
    m_utm.setShown("IBM", servernode.isIBMServer());
    if (m_sAccessClass.equals("system") || m_sAccessClass.equals("restricted"))
      m_utm.setEnabled("IBM.AccessClass", false);
  }

  // ---- writing the definition

  /**
   * A name, a length that is a number, and a database table and column given together or not
   * at all.
   */
  public void verifyChanges() throws IllegalUserDataException {
    if (m_sName == null || m_sName.trim().length() == 0)
      throw new IllegalUserDataException(resLoader.format("NAME_REQUIRED"));
    if (m_sLength != null && m_sLength.trim().length() > 0) {
      try {
        if (Integer.parseInt(m_sLength.trim()) <= 0)
          throw new NumberFormatException();
      } catch (NumberFormatException e) {
        throw new IllegalUserDataException(resLoader.format("LENGTH_INVALID"));
      }
    }
    if ((m_sTableName.trim().length() > 0) != (m_sColumnName.trim().length() > 0))
      throw new IllegalUserDataException(resLoader.format("TABLE_COLUMN"));
  }

  /**
   * The names of the definition: each word of the name field quoted ('a' 'b'); the edited
   * attribute keeps its own.
   */
  String quotedNames() {
    if (strFullName != null)
      return strFullName;
    String names = "";
    String[] words = m_sName.trim().split("\\s+");
    for (int i = 0; i < words.length; i++)
      names += (i > 0 ? " " : "") + "'" + words[i] + "'";
    return names;
  }

  /**
   * The attributetypes value, e.g. ( 1.2.3 NAME ('foo') DESC 'bar' SUP name SYNTAX
   * 1.3.6.1.4.1.1466.115.121.1.15{64} SINGLE-VALUE ). Matching rules and the syntax are
   * written only where they differ from the superior's.
   */
  String getNewAttribute() {
    if (m_sOID == null || m_sOID.trim().length() == 0)
      m_sOID = m_sName.trim().split("\\s+")[0] + "-OID";
    String fixed;
    String names = quotedNames();
    if (servernode.isIBMServer() || names.trim().indexOf(' ') > 0)
      fixed = "( " + m_sOID.trim() + " NAME (" + names + ")";
    else
      fixed = "( " + m_sOID.trim() + " NAME " + names;

    String desc = m_sDesc == null ? "" : m_sDesc.trim();
    if (desc.startsWith("'"))
      desc = desc.substring(1);
    if (desc.endsWith("'"))
      desc = desc.substring(0, desc.length() - 1);
    if (desc.length() > 0)
      fixed += " DESC '" + desc + "'";

    AttributeDefNode sup = null;
    if (m_sSup != null && !m_sSup.equals(NONE) && m_sSup.trim().length() > 0) {
      sup = schDnNode.getAttributeDefNode(m_sSup);
      fixed += " SUP " + (sup != null ? sup.getOID() : m_sSup);
    }

    fixed += rule(" EQUALITY ", m_sEquality, sup == null ? null : sup.getEqMRule());
    fixed += rule(" ORDERING ", m_sOrdering, sup == null ? null : sup.getOrdMRule());
    fixed += rule(" SUBSTR ", m_sSubstring, sup == null ? null : sup.getSubStrMRule());

    String len = m_sLength == null ? "" : m_sLength.trim();
    if (m_sSyntax != null && m_sSyntax.length() > 0 && (sup == null || !m_sSyntax.equals(sup.getSyntax()) || !len.equals(sup.getSyntaxLen()))) {
      fixed += " SYNTAX " + syntaxOID(m_sSyntax);
      if (len.length() > 0)
        fixed += "{" + len + "}";
    }
    if (!m_bMultiValued)
      fixed += SchemaStrings.singleValString;
    if (bNoUserMod)
      fixed += SchemaStrings.noUserModifyStr;
    if (strUsage != null)
      fixed += " USAGE " + strUsage;
    return fixed + " )";
  }

  /** A matching rule clause, left out when none is chosen or the superior has the same. */
  String rule(String keyword, String chosen, String ofSup) {
    if (chosen == null || chosen.equals(NONE) || chosen.trim().length() == 0)
      return "";
    String oid = ruleOID(chosen);
    if (ofSup != null && (ofSup.equalsIgnoreCase(chosen) || ofSup.equalsIgnoreCase(oid)))
      return "";
    return keyword + oid;
  }

  /**
   * The ibmattributetypes value, e.g. ( 1.2.3 DBNAME ( 'T' 'C' ) ACCESS-CLASS normal EQUALITY
   * SUBSTR ), for the OID of getNewAttribute.
   */
  String getNewIBMAttribute() {
    String fixed = "( " + m_sOID.trim();
    if (m_sTableName.trim().length() > 0 && m_sColumnName.trim().length() > 0)
      fixed += " DBNAME ( '" + m_sTableName.trim() + "' '" + m_sColumnName.trim() + "' )";
    fixed += " ACCESS-CLASS " + m_sAccessClass;
    if (strIbmLength != null)
      fixed += " LENGTH " + strIbmLength;
    if (m_bEqualityIndex)
      fixed += SchemaStrings.equalityString;
    if (m_bOrderingIndex)
      fixed += SchemaStrings.orderingString;
    if (m_bApproxIndex)
      fixed += SchemaStrings.approxString;
    if (m_bSubstringIndex)
      fixed += SchemaStrings.substrString;
    if (m_bReverseIndex)
      fixed += SchemaStrings.reverseString;
    return fixed + " )";
  }

  /**
   * Adds (or, replacing, changes) the definition on the schema entry; the schema model follows
   * once the server took it. A refusal of the server keeps the panel open with its message.
   */
  void writeDefinition(boolean replace) throws IllegalUserDataException {
    String attr = getNewAttribute();
    String ibmAttr = servernode.isIBMServer() ? getNewIBMAttribute() : null;
    IDSTrace.logInformation("Value send is : " + attr + " " + ibmAttr);
    BasicAttributes mods = new BasicAttributes(true);
    mods.put("attributetypes", attr);
    if (ibmAttr != null)
      mods.put("ibmattributetypes", ibmAttr);
    try {
      servernode.getLDAPServer().getDirCtx().modifyAttributes("cn=schema",
        replace ? DirContext.REPLACE_ATTRIBUTE : DirContext.ADD_ATTRIBUTE, mods);
    } catch (NamingException e) {
      String message = resLoader.format("SAVE_FAILED", new Object[] {m_sName, e.getMessage()});
      IDSTrace.logError(message);
      if (statman != null && strTaskName != null)
        statman.putErrorCompletion(strTaskName, message);
      throw new IllegalUserDataException(message);
    }
    if (replace && strFullName != null)
      schDnNode.deleteAttribute(m_sName);
    AttributeDefNode node = new AttributeDefNode(attr, schDnNode.getSyntaxesNode());
    node.setSchemaDnNode(schDnNode);
    schDnNode.addNode(node);
    if (ibmAttr != null)
      schDnNode.addNode(new IbmAttributeDefNode(ibmAttr, schDnNode.getSyntaxesNode()));
    if (statman != null && strTaskName != null)
      statman.putSuccessCompletion(strTaskName, resLoader.format(replace ? "EDIT_DONE" : "ADD_DONE",
        new Object[] {node.toString()}));
  }

  /** Closes the connection the task opened itself. */
  void closeContext() {
    try {
      if (bOwnServer)
        servernode.getLDAPServer().close();
    } catch (Exception e) {
      IDSTrace.logError("Error: cannot close the context");
    }
  }
}
