package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.StringTokenizer;

import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.ldap.LdapContext;

/**
 * Data bean of the panel that adds a referral entry (ReferralPanel, panel "AddReferral" of the
 * dirEntry definitions): an entry of the object classes referral and extensibleObject below the
 * parent DN, named by its RDN, whose ref attribute holds the LDAP URLs of the directory that
 * serves the subtree. The console's connection asks the server to manage referral entries as
 * entries (ManageDsaIT: referrals are ignored, java.naming.referral=ignore), so the entry is
 * written instead of the server referring the request on.
 */
public class ReferralBean implements DataBean, TaskActionListener
{
  private ServerNode serverNode;
  private UserContext b_uc;
  private UserTaskManager b_utm;
  private UserTaskManager parentUtm;
  private Name entryName;

  // Fields
  private String m_stxtParentDN = "";
  private String m_stxtRDN = "";
  private String m_stxtReferrals = "";

  public void setServerNode(ServerNode sNode) {
    serverNode = sNode;
  }

  public void setParentDN(String dn) {
    m_stxtParentDN = dn == null ? "" : dn;
  }

  public void setUTM(UserTaskManager utm) {
    b_utm = utm;
  }

  public void setParentUTM(UserTaskManager utm) {
    parentUtm = utm;
  }

  public void setUserContext(UserContext uc) {
    b_uc = uc;
  }

  /** The name of the entry added, once OK wrote it. */
  public Name getEntryName() {
    return entryName;
  }

  public void initBean() throws DMTException {
    if (serverNode == null || serverNode.getLDAPServer().getDirCtx() == null)
      throw new DMTException("no connection to the server");
    b_utm.refreshAllElements();
  }

  // setters and getters
  public String gettxtParentDN() { return m_stxtParentDN; }
  public void settxtParentDN(String s) throws IllegalUserDataException { m_stxtParentDN = s == null ? "" : s.trim(); }
  public String gettxtRDN() { return m_stxtRDN; }
  public void settxtRDN(String s) throws IllegalUserDataException { m_stxtRDN = s == null ? "" : s.trim(); }
  public String gettxtReferrals() { return m_stxtReferrals; }
  public void settxtReferrals(String s) throws IllegalUserDataException { m_stxtReferrals = s == null ? "" : s; }

  public Capabilities getCapabilities() {
    return null;
  }

  public void load() {
  }

  /** The RDN is attribute=value, and each referral an LDAP URL. */
  public void verifyChanges() throws IllegalUserDataException {
    int eq = m_stxtRDN.indexOf('=');
    if (eq < 1 || eq == m_stxtRDN.length() - 1)
      throw new IllegalUserDataException("Type the RDN of the entry as attribute=value.");
    StringTokenizer st = new StringTokenizer(m_stxtReferrals);
    if (!st.hasMoreTokens())
      throw new IllegalUserDataException("Type the LDAP URL the entry refers to.");
    while (st.hasMoreTokens()) {
      String url = st.nextToken().toLowerCase();
      if (!url.startsWith("ldap://") && !url.startsWith("ldaps://"))
        throw new IllegalUserDataException("A referral is an LDAP URL (ldap://host:port/DN): " + url);
    }
  }

  /** Adds the referral entry. */
  public void save() {
    LdapContext ctx = serverNode.getLDAPServer().getDirCtx();
    BasicAttributes attrs = new BasicAttributes(true);
    BasicAttribute oc = new BasicAttribute("objectclass", "top");
    oc.add("referral");
    oc.add("extensibleObject");
    attrs.put(oc);
    int eq = m_stxtRDN.indexOf('=');
    attrs.put(m_stxtRDN.substring(0, eq).trim(), m_stxtRDN.substring(eq + 1).trim());
    BasicAttribute ref = new BasicAttribute("ref");
    StringTokenizer st = new StringTokenizer(m_stxtReferrals);
    while (st.hasMoreTokens())
      ref.add(st.nextToken());
    attrs.put(ref);
    try {
      Name name = ctx.getNameParser("").parse(m_stxtParentDN);
      name.add(m_stxtRDN);
      ctx.createSubcontext(name, attrs).close();
      entryName = name;
    } catch (NamingException e) {
      IDSTrace.logError("ReferralBean: " + m_stxtRDN + "," + m_stxtParentDN + ": " + e);
      throw new IllegalUserDataException("The referral could not be added: " + e.getMessage());
    }
  }

  public void actionPerformed(TaskActionEvent tae) {
  }
}
