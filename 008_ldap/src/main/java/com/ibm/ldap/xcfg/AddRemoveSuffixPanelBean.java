/*
 * Backs a panel that edits the list of suffixes configured for the associated directory server
 * instance. initBean reads the instance's suffixes into a working list and keeps a copy as the
 * original. The Add and Remove buttons reach addSuffixDN and removeSuffixDN through
 * actionPerformed; these edit only the working list and set a changed flag. verifyChanges applies
 * the edit, and only while the server is stopped, by removing every original suffix and then
 * adding every working one. The framework reads table rows through the currentSuffixDNs accessors,
 * and setUTM and setUC must be called before initBean.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.utils.Ldapxcfg;
import com.ibm.ldap.utils.XUtils;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.MissingResourceException;
import java.util.Vector;

/**
 * Manages bean.
 * Stores data from GUI.
 */


public class AddRemoveSuffixPanelBean implements DataBean, TaskActionListener
{
  /**
   * Text of the SuffixDN entry field; addSuffixDN validates and normalizes it, then appends it to
   * the working list.
   */
  private String m_ssuffixDn;
  private ItemDescriptor[] m_idcurrentSuffixDNs;
  private ColumnDescriptor[] m_cdcurrentSuffixDNsStructure;
  private int[] m_icurrentSuffixDNsSelection;

  protected UserTaskManager m_utm;
  protected UserContext      user;
  /**
   * Working suffix list shown as the table rows; add and remove edit only this list until
   * verifyChanges runs.
   */
  private Vector vSuffixVal;
  /**
   * Snapshot of the instance's suffixes taken in initBean, and re-read after an addition fails;
   * verifyChanges removes each of these before adding the working list.
   */
  private Vector vSuffixValOriginal;
  /**
   * Set by any add or remove; verifyChanges touches the instance only when it is true.
   */
  private boolean SuffixTableChanged;
  /**
   * Row count reported to the table, reset to vSuffixVal.size() after every change to the working
   * list.
   */
  private int iSuffixVal;
  protected MsgConsole Message = null;
  /**
   * Suffixes that removeSuffixDN refuses to delete, matched by exact case-sensitive string
   * equality against the table's first column.
   */
  protected String[] SystemSuffices = {
                                      "cn=localhost",
                                      "cn=configuration",
                                      "cn=pwdpolicy",
                                      "cn=ibmpolicies"
                                      };

  /** Get the capabilities of the DataBean
   *  @return null (capabilities not used)
   */
  public Capabilities getCapabilities()
  {
    return null;
  }

  public UserTaskManager getUTM()
  {
    return m_utm;
  }

  public void setUTM(UserTaskManager utm)
  {
    m_utm = utm;
  }

  public UserContext getUC()
  {
    return user;
  }

  public void setUC(UserContext user)
  {
    this.user = user;
  }

  /**
   * Returns true for null, an empty string or an all-whitespace string, with the null case caught
   * as a NullPointerException.
   */
  public boolean checkIfNull(String ssuffix)
  {
    try {
      if (ssuffix.trim().equals(null) || (ssuffix.compareTo("") == 0) ||
			  (ssuffix.trim().compareTo("") == 0))
		{
			  return true;
		}

      return false;
    }
    catch (NullPointerException e)

    {
      return true;
    }
  }



  /**
   * Asks the user to confirm deleting lCount suffixes and returns true only if the OK button was
   * chosen.
   */
  public boolean getConfirmation(long lCount)
  {
    String sMsg;
    // A count of zero or less needs no dialog and counts as not confirmed.
    if (lCount <= 0)
    {
    	return false;
    }

    // More than one suffix uses the parameterized message with the count filled in; for example, 3
    // fills the argument with "3".
    if (lCount != 1) {
    	String sCount = Long.toString(lCount);
        String[] args =  {sCount};
        sMsg = Message.getParamString("DeleteSuffixes", args);
    }
    else
    {
    	 sMsg = Message.msgString("DeleteSuffix");
    }

    String[] sMsgs =  {Message.getValue("OK"), Message.getValue("Cancel")};

    try {
      String s = Message.displayMsgRet(sMsg, m_utm.getCaptionText(AddRemoveSuffixPanel.AUIML_MAIN_PANEL), MsgConsole.WARN, m_utm, sMsgs);

      // The chosen button comes back as its label text, so it is compared against the OK label;
      // any exception counts as Cancel.
      return s.compareTo(Message.getValue("OK"))==0;
    }
    catch(Exception exn)
    {
      return false;
    }
  }

  /**
   * Rewrites m_ssuffixDn so that each comma is followed by exactly one space, with surrounding
   * whitespace removed; for example "o=a,   c=b" becomes "o=a, c=b".
   */
  public void normalizeDN() {

    String s = ",";
    int off = 0;
    int pos = 0;

    for (pos=0; pos<m_ssuffixDn.length(); pos++) {

      // Searches from pos, so each pass finds the next comma after the one already handled.
      off = m_ssuffixDn.indexOf(s,pos);

      if (off>0) {

        if (off < m_ssuffixDn.length()) {
          // Keeps everything up to and including the comma trimmed, then joins the trimmed
          // remainder with a single space.
          m_ssuffixDn = m_ssuffixDn.substring(0,off+1).trim()+" "+m_ssuffixDn.substring(off+1, m_ssuffixDn.length()).trim();
        }
        // The for loop then increments pos past this comma so the search does not find it again.
        pos = off;

      }
      else {
        // No further comma, or a comma at position 0, ends the scan by moving pos beyond the
        // string.
        pos = m_ssuffixDn.length()+2;
      }

    }

  }


  /**
   * Handles the Add button by validating the entered DN, rejecting duplicates, and appending it to
   * the working list.
   */
  public void addSuffixDN()
  { String tmp ="";
    int iCount = 0;

    // Pulls the current SuffixDN field value from the panel before it is checked.
    m_utm.storeElement("SuffixDN");

    // A blank entry clears the field on the panel and shows the InvalidDN error.
    if(checkIfNull(m_ssuffixDn)) {

      setsuffixDn("");
      m_utm.refreshElement("SuffixDN");
      MsgConsole.displayMsg(Message.msgString("InvalidDN"), m_utm.getCaptionText(AddRemoveSuffixPanel.AUIML_MAIN_PANEL), MsgConsole.ERROR, m_utm);
      return;
    }
    else if (!XUtils.isValidDN(m_ssuffixDn)) {

          // A non-blank value that XUtils rejects as a DN shows the same error but leaves the text
          // in the field so it can be corrected.
          MsgConsole.displayMsg(Message.msgString("InvalidDN"), m_utm.getCaptionText(AddRemoveSuffixPanel.AUIML_MAIN_PANEL), MsgConsole.ERROR, m_utm);
          return;

    }

    try {

    normalizeDN();

    }
    catch (NullPointerException npe) {

      return;
    }


    // Duplicates are compared ignoring case against the normalized, trimmed entry; a match shows
    // an informational message and adds nothing.
    for (iCount = 0; iCount < vSuffixVal.size(); iCount ++) {

      tmp = vSuffixVal.elementAt(iCount).toString();
      if (tmp.equalsIgnoreCase(m_ssuffixDn.trim())) {

       MsgConsole.displayMsg(Message.msgString("EntryAlreadyExists"), m_utm.getCaptionText(AddRemoveSuffixPanel.AUIML_MAIN_PANEL), MsgConsole.INFO, m_utm);
       return;

      }

    }

    vSuffixVal.add(m_ssuffixDn);
    // Keeps the reported row count in step with the list before the table is refreshed.
    iSuffixVal = vSuffixVal.size();
    setsuffixDn("");
    m_utm.refreshElement("CurrentSuffixes");
    m_utm.refreshElement("SuffixDN");

    SuffixTableChanged = true;
  }


  /**
   * Handles the Remove button by deleting the selected rows from the working list after one
   * confirmation for the whole selection.
   */
  public void removeSuffixDN()
  {
    int[] selection = getcurrentSuffixDNsSelection();

    ItemDescriptor[] selDesc = null;
    int i = 0;

    boolean bSystemRemove = false;

    if (selection.length > 0 && getConfirmation(selection.length))
    {
      // Walks the selection from the highest index down, so removing a later row does not move the
      // earlier rows still to be read.
      for (i = selection.length - 1; i >= 0; i--)
      {
	      // Reads the row from the displayed table; column 0 holds the suffix text.
	      selDesc = m_utm.getRow("CurrentSuffixes", selection[i]);
      	  // system suffixes are never removed
      	  boolean bSystemSuffix = false;
      	  for (int k = 0; k < SystemSuffices.length ;k++){

             if (selDesc[0].toString().equals(SystemSuffices[k])) {

               bSystemSuffix = true;
               break;
      	    }
      	  }

      	  if (bSystemSuffix) {
      	    bSystemRemove = true;
      	  }
      	  else {
      	    // Removes by value, so the first entry in the list equal to the row text is the one
      	    // deleted.
      	    vSuffixVal.remove(selDesc[0].toString());

      	    iSuffixVal = vSuffixVal.size();

      	    // Resets the selection to the first row, or clears it when the list is now empty.
      	    if (iSuffixVal > 0) {
      	      setcurrentSuffixDNsSelection(new int[] {0});
      	    }
      	    else
      	    {
      	      setcurrentSuffixDNsSelection(null);
      	    }

      	    m_utm.refreshElement("CurrentSuffixes");

      	    SuffixTableChanged = true;
      	  }
      }
    }

    // One message is shown after the loop if any selected row was a protected suffix; the other
    // selected rows are still removed.
    if (bSystemRemove) {

      MsgConsole.displayMsg(Message.msgString("SystemSuffixDeletionNotAllowed"), m_utm.getCaptionText(AddRemoveSuffixPanel.AUIML_MAIN_PANEL), MsgConsole.INFO, m_utm);
    }
  }


  /** Called by AUI Framework when action on a panel occurs
   *  @param tae TaskActionEvent
   */
  public void actionPerformed(TaskActionEvent tae)
  {
    String sBtnSelected = null;

    try {
    sBtnSelected = tae.getElementName();
    }
    catch (NullPointerException npe){
    }

    // Dispatches on the element name of the control that fired; NullPointerExceptions raised while
    // adding or removing are swallowed here.
    if (sBtnSelected.compareTo("Add") == 0 ) {

      try {
      addSuffixDN();
      }
      catch (NullPointerException npe) {}

      return;

    }

    if (sBtnSelected.compareTo("Remove") == 0 ) {

      try {
      removeSuffixDN();
      }
      catch (NullPointerException npe) {}

      return;

    }

  }


  /** Applies a changed suffix table: removes all original suffixes, then adds the current ones.
   */
    public void verifyChanges()
  {
    String tmpSuffix = null;
    IllegalUserDataException errors = null;
    // Changes are applied only when verifyStart confirms the server is not running; otherwise the
    // framework receives IllegalUserDataException.
    if ( verifyStart() == false ) {
     throw( new IllegalUserDataException());
    }

     if (SuffixTableChanged) {

      int iCount = 0;

      try {
      // First removes every original suffix from the instance, so the instance ends up with
      // exactly the working list once the additions succeed.
      for (iCount = 0; iCount < vSuffixValOriginal.size(); iCount ++) {

        tmpSuffix = vSuffixValOriginal.elementAt(iCount).toString().trim();

        int rc = LibInstUtils.removeSuffix(tmpSuffix, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
        if (rc != 0) {

          // On a removal failure, drops the entries already removed from the snapshot, so the
          // snapshot keeps the failed suffix and the ones after it.
          vSuffixValOriginal.subList(0, iCount).clear();
          try {
          String[] args =  {tmpSuffix};
          errors = new IllegalUserDataException(Message.getParamString("FailedSuffixRemoval", args));
          }
          catch (java.lang.NullPointerException npe) {
            errors = new IllegalUserDataException();
          }
          throw(errors);
        }
      }
      }
      catch (NullPointerException npe) {
      }

      // Adds each working suffix to the instance and stops at the first non-zero return code.
      for (iCount = 0; iCount < vSuffixVal.size(); iCount ++) {

        tmpSuffix = vSuffixVal.elementAt(iCount).toString().trim();

        int rc = LibInstUtils.addSuffix(tmpSuffix.trim(), Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
        if (rc != 0) {

          try {
            String[] args =  {tmpSuffix};
            // A return code of 34 appends the InvalidDN text to the failure message.
            errors = new IllegalUserDataException(Message.getParamString("FailedSuffixAddition", args) + "\n" +
            (rc == 34 ? Message.getValue("InvalidDN") : ""));
            // Drops the rejected suffix from the working list and refreshes the table, so it no
            // longer appears as a row.
            vSuffixVal.remove(iCount);
            iSuffixVal = vSuffixVal.size();
		    SuffixTableChanged = true;
            iCount--;
            m_utm.refreshElement("CurrentSuffixes");
          }
          catch (java.lang.NullPointerException npe) {
            errors = new IllegalUserDataException();
          }
		  // Rebuilds the snapshot from the instance, because the removals above have already
		  // changed the instance's suffix set.
		  vSuffixValOriginal = new Vector();

		  try {

            rc =  LibInstUtils.querySuffixes(vSuffixValOriginal, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);

 		    if (rc != 0) {
              MsgConsole.displayMsg(Message.msgString("UnableReadSuffixes"), m_utm.getCaptionText(AddRemoveSuffixPanel.AUIML_MAIN_PANEL), MsgConsole.ERROR, m_utm);
 		    }
          }
          catch (Exception e) {
          }

          throw(errors);
        }
      }


    }

  }

  /** Save data that was stored during the process method, to disk.
   */
  public void save() {}

  /**
   * Returns false, after showing an error, when the associated instance reports that it is
   * running.
   */
  public boolean verifyStart()
  {

    // 1 means the server is running
    if (LibInstUtils.querySlapdStatus(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == 1)
    {
      try {
        MsgConsole.displayMsg(Message.getValue("ServerToBeStopped"), m_utm.getCaptionText(AddRemoveSuffixPanel.AUIML_MAIN_PANEL), MsgConsole.ERROR, m_utm);
      }
      catch (MissingResourceException e)
      {}

      return false;
    }

    return true;

  }

  public void initBean()
  {
    int rc = 0;

    // Creates the message console from the user context, falling back to a new CmUser when that
    // fails with a NullPointerException.
    try {
          Message = new MsgConsole( getUC() );
        }

     catch (NullPointerException e) {
         setUC(new CmUser());
         Message = new MsgConsole( getUC() );
        }

    m_ssuffixDn = "";
    m_idcurrentSuffixDNs = new ItemDescriptor[0];
    m_cdcurrentSuffixDNsStructure = new ColumnDescriptor[0];
    // Starts with the first row selected.
    m_icurrentSuffixDNsSelection = new int[1];
    m_icurrentSuffixDNsSelection[0]=0;
    vSuffixVal = new Vector();

    try {

      // Fills the working list from the instance; a non-zero return code shows an error and
      // returns before the snapshot and row count are set.
      rc =  LibInstUtils.querySuffixes(vSuffixVal, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);

 	if (rc != 0) {
      MsgConsole.displayMsg(Message.msgString("UnableReadSuffixes"), m_utm.getCaptionText(AddRemoveSuffixPanel.AUIML_MAIN_PANEL), MsgConsole.ERROR, m_utm);
 	  return;
 	}
    }
    catch (Exception e) {
    }

    // The snapshot is a separate Vector, so later edits to vSuffixVal do not change it.
    vSuffixValOriginal = (Vector) vSuffixVal.clone();
    iSuffixVal = vSuffixVal.size();
    m_utm.refreshElement("CurrentSuffixes");
    // A fresh load counts as unchanged, so verifyChanges does nothing unless the user adds or
    // removes a suffix.
    SuffixTableChanged = false;

  }


  /** Get value corresponding to field <i>suffixDn</i>.
   *  @return java.lang.String value for <i>suffixDn</i>
   */
  public String getsuffixDn()
  {
    return m_ssuffixDn;
  }
  /** Set value in field <i>suffixDn</i>.
   *  @param s value to set
   *  @exception IllegalUserDataException thrown if the value is not accepted
   */
  public void setsuffixDn(String s) throws IllegalUserDataException
  {
    m_ssuffixDn = s;
  }
  /** Get rows structure corresponding to field <i>currentSuffixDNs</i>.
   *  @return ColumnDescriptor[] value for <i>currentSuffixDNs</i>
   */
  public ColumnDescriptor[] getcurrentSuffixDNsRowStructure()
  {
    return m_cdcurrentSuffixDNsStructure;
  }
  /** Get rows state corresponding to field <i>currentSuffixDNs</i>.
   *  @return int value for <i>currentSuffixDNs</i>
   */
  public int getcurrentSuffixDNsRowStatus()
  {
    return 3;
  }
  /** Get rows count corresponding to field <i>currentSuffixDNs</i>.
   *  @return int row count for <i>currentSuffixDNs</i>
   */
  public int getcurrentSuffixDNsRowCount()
  {
    // Reports iSuffixVal rather than reading the list size directly.
    return iSuffixVal;
  }
  /** Get rows value corresponding to field <i>currentSuffixDNs</i>.
   *  @return ItemDescriptor[] value for <i>currentSuffixDNs</i>
   */
  public ItemDescriptor[] getcurrentSuffixDNsRowAt(int index)
  {
    ItemDescriptor idArray[] = new ItemDescriptor[1];
    try
    {
      // Builds a one-column row whose item name is "Row" plus the index (for example "Row2") and
      // whose text is the suffix at that index.
      idArray[0] = new ItemDescriptor("Row"+index, vSuffixVal.elementAt(index).toString());
    }
     catch (NullPointerException e) {return null;}
    return idArray;
  }
  /** Set value for row <i>index</i> in field <i>currentSuffixDNs</i>.
   *  @param index index of the row to set
   *  @param idArray the row to set
   *  @exception IllegalUserDataException thrown if the array is not accepted
   */
  public void setcurrentSuffixDNsRowAt(int index, ItemDescriptor idArray[]) throws IllegalUserDataException
  {
    // Stores the array, but rows are still served from vSuffixVal by getcurrentSuffixDNsRowAt.
    m_idcurrentSuffixDNs = idArray;
  }

  /** Set user selection in field <i>currentSuffixDNs</i>.
   *  @param selectionArray indices of selected lines in <i>currentSuffixDNs</i>
   *  @exception IllegalUserDataException thrown if the array is not accepted
   */
  public void setcurrentSuffixDNsSelection(int[] selectionArray) throws IllegalUserDataException
  {
    m_icurrentSuffixDNsSelection = selectionArray;
  }
  /** Get user selection in field <i>currentSuffixDNs</i>.
   *  @return int[] indices of selected lines in <i>currentSuffixDNs</i>
   */
  public int[] getcurrentSuffixDNsSelection()
  {
    return m_icurrentSuffixDNsSelection;
  }

  public void load() {}


}
