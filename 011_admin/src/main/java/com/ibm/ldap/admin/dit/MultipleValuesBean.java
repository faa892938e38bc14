/*
 * Backs a dialog that lists, adds and removes the values of one multi-valued attribute. The
 * constructor copies the given values into tableVec, and load() then drops empty strings, builds
 * strVal, sets the row count and enables or disables Remove. The UI framework reads rows through
 * getMulAttrTableRowAt and routes Add, Remove and OK events to actionPerformed, which keeps
 * tableVec, strVal and iRowCount in step. setUserTaskManager must be called before load or any
 * event, and setUT before any message is shown. After OK, callers read the edited values through
 * getModAttrValue and the flag through getOKButtonClicked.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Vector;

/**
 * This class is responsible for displaying the current values of multiple
 * valued attributes. It is also used to remove or add values to them.
 */

public class MultipleValuesBean implements DataBean, TaskActionListener {
  /**
   * Number of rows the table reports; load, add and remove keep it equal to tableVec.size().
   */
  private int iRowCount;
  private int iMulAttrTableSelection[];
  private String strTaskName;
  private String strAttributeID;
  private String strAttributeDescription;
  private String strOperatedValue;
  /**
   * The bean's own vector of values, filled by the constructor, so edits here do not add to or
   * remove from the caller's vector.
   */
  private Vector tableVec = new Vector();
  private IDSStatusManager statman;
  private UtResourceLoader msgLoader = null;
  private ItemDescriptor idMulAttrTable[];
  private ColumnDescriptor cdMulAttrTableStructure[];
  
  protected UserTaskManager utmMultipleValuesBean = null; 
  protected UserContext ucMultipleValuesBean = null; 
  public Boolean OKButtonClicked = new Boolean("false");
  /**
   * Newline-terminated text of the current values, for example values a and b give "a\nb\n".
   */
  public StringBuffer strVal = new StringBuffer();
  /**
   * The purpose of this class is to process the multiple values of a DS
   * Attribute Types.
   *
   * @param v a vector containing the values for this multiple valued
   *		  attribute.
   * @param strName a string containing the name of the attribute
   * @param attrDescription a string containing the description of the attribute 
   */
  public MultipleValuesBean (Vector v, String strName, String attrDescription)
    {
      for (int i=0; i<v.size(); i++) {
        tableVec.addElement(v.elementAt(i));
      }
      
      strAttributeID = strName;
      strAttributeDescription = attrDescription;
    }
      
  public UserTaskManager getUserTaskManager() {
    return utmMultipleValuesBean;
  }

  public void setUserTaskManager(UserTaskManager utm) {
    utmMultipleValuesBean = utm;
  }

  public UserContext getUserContext() {
    return ucMultipleValuesBean;
  }

  public void setUserContext(UserContext uc) {
    ucMultipleValuesBean = uc;
  }

   public void setUT(UtResourceLoader ut) {
     msgLoader = ut;
   }
  
   public void setStatusInfo(IDSStatusManager stateManager, String taskName) {
      statman	  = stateManager;
      strTaskName = taskName;
    }

   public Vector getModAttrValue() {
      return tableVec;
   }

   public Boolean getOKButtonClicked() {
      return OKButtonClicked;
   }

   public ColumnDescriptor[] getMulAttrTableRowStructure() {
    return cdMulAttrTableStructure;
  }
  
  public int getMulAttrTableRowStatus() {
    return 3;
  }

  public int getMulAttrTableRowCount() {
    return iRowCount;
  }
 
   /**
    * Builds a one-column row whose title is the value at iRow; elements must be Strings or the
    * cast fails.
    */
   public ItemDescriptor[] getMulAttrTableRowAt(int iRow) {
    idMulAttrTable = new ItemDescriptor[1];
    idMulAttrTable[0] = new ItemDescriptor();

    String strValue = (String) tableVec.elementAt(iRow);
    ((AbstractDescriptor)idMulAttrTable[0]).setTitle(strValue);

    return idMulAttrTable;
  }
  
  public void setMulAttrTableRowAt(int iRow, ItemDescriptor idTable[]) throws IllegalUserDataException {
    idMulAttrTable = idTable;
  }
  
  public int[] getMulAttrTableSelection() {
    return iMulAttrTableSelection;
  }

  public void setMulAttrTableSelection(int[] iTable) throws IllegalUserDataException {
    iMulAttrTableSelection = iTable;
  }
  
  public void load(){
  // Output what values this attribute currently had 
    for (int i=0; i<tableVec.size(); i++) {
      // Removing at i shifts later elements down, so i is decremented to re-read the same index;
      // for ["a","","b"] the empty string at 1 is removed and "b" is then read at 1.
      String value = (String) tableVec.elementAt(i);
      if (value.compareTo("") == 0) {
        tableVec.removeElementAt(i);
        i--;
        continue;
      }
      strVal.append(value + "\n");
    }

    // Count taken after empty values are dropped, so blank rows never show.
    iRowCount = tableVec.size();
    utmMultipleValuesBean.setCaptionText("Attribute",strAttributeID);
    
   // Remove is offered only when at least one value exists.
   if (tableVec.size()==0) {
      utmMultipleValuesBean.setEnabled("Remove",false);
    } else {
      utmMultipleValuesBean.setEnabled("Remove",true);
    }
  }
  
  public Capabilities getCapabilities() {
    return null;
  }


  public void verifyChanges() {
  }


  public void save() {
  }


  private void AddButtonClicked() {
    // Append new value to tableVec
    strOperatedValue = utmMultipleValuesBean.getValue("Attribute");
    // A non-empty value is added only if not already present; a duplicate shows ENTRY_EXISTS and
    // clears the input field without adding.
    if (strOperatedValue.compareTo("") != 0 && strOperatedValue != null) {
      if (tableVec.contains(strOperatedValue)) {
        new TaskMessage(utmMultipleValuesBean, msgLoader.format("ENTRY_EXISTS"), 3).invoke();
        utmMultipleValuesBean.setValue("Attribute","");
      }
      else {
        // strVal, tableVec and iRowCount are updated together so the text, data and row count
        // agree.
        strVal.append(strOperatedValue + "\n");
        tableVec.addElement(strOperatedValue);
        iRowCount++;
        utmMultipleValuesBean.setValue("Attribute","");
      }
    }
     else if (strOperatedValue.compareTo("") == 0) {
       // An empty input shows NOVAL_ENTERED and leaves the list unchanged.
       new TaskMessage(utmMultipleValuesBean, msgLoader.format("NOVAL_ENTERED"), 2).invoke();
     }
    
    if (tableVec.size()!=0) {  
       utmMultipleValuesBean.setEnabled("Remove",true);
    }
    utmMultipleValuesBean.refreshAllElements();
  }

  private void RemoveButtonClicked() {
    
        // strVal is rebuilt from scratch from the values left after removal.
        strVal = new StringBuffer();
        int selectedIndices[];

        utmMultipleValuesBean.setSelected("Remove", false);
	selectedIndices = utmMultipleValuesBean.getSelectedRows("Table");

        // If the user did not selects any values from the table............
        if (selectedIndices == null || selectedIndices.length <= 0)
         {
	  new TaskMessage(utmMultipleValuesBean, msgLoader.format("SELECT_ROW"), 2).invoke();
          selectedIndices = null;
         }
       
         else {
          // Only the first selected row is removed even if several are selected.
          iRowCount--;
          strOperatedValue = (String)tableVec.elementAt(selectedIndices[0]);
          tableVec.removeElement(strOperatedValue);  // Removing the item
          // Rebuilds strVal from the remaining iRowCount values.
          for (int i=0; i<iRowCount; i++) {   
          strVal.append( tableVec.elementAt(i).toString() + "\n");} // Output the current values 
             int sel[] = new int[1]; 
             // Selection moves to the last row; with three values, removing one leaves iRowCount 2
             // and row 1 selected.
             sel[0] = iRowCount - 1;
             selectedIndices = sel;     
        } 
       // When values remain, the new selection (or null when nothing was selected) is applied and
       // Remove stays enabled.
       if (tableVec.size()!=0) {
           utmMultipleValuesBean.setSelectedRows("Table", selectedIndices);
           utmMultipleValuesBean.setEnabled("Remove",true);
       } else {
            utmMultipleValuesBean.setEnabled("Remove",false);
       } 
       utmMultipleValuesBean.setValue("Attribute","");
       utmMultipleValuesBean.refreshAllElements();
      }
  
  
  /**
   * Dispatches on the element name; OK sets the flag, runs verifyChanges and save, then disposes
   * the dialog, and other names are ignored.
   */
  public void actionPerformed(TaskActionEvent tae) {
    String strElemName = tae.getElementName();

    if (strElemName.compareTo ("Add") == 0) {
      AddButtonClicked();
    } else if (strElemName.compareTo("Remove") == 0) {
      RemoveButtonClicked();
    } else if (strElemName.compareTo("OK") == 0) {
      OKButtonClicked = new Boolean("true");
      verifyChanges();
      save();
      utmMultipleValuesBean.dispose();
    }
  }
}
