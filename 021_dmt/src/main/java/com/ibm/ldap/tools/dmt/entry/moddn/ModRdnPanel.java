package com.ibm.ldap.tools.dmt.entry.moddn;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 *  This panel is used to display the fields and buttons
 * that display/gather the information about what RDN to apply to an object.
 *
 */
public class ModRdnPanel extends DirGridLayoutPanel {

    /** label displayed.  Not editable */
    JTextField parentRDNField = null;
    /** The value field.  This text is editable */
    JTextField newRDNField = null;

    /** Panel for the OK/Cancel buttons */
    ButtonPanel buttons = null;

    /** ModRdnObjectAction object to notify when either button is pressed */
    ModRdnObjectAction modRdnAction = null;
    /** ActionListener from ModRdnFrame to notify when either button is pressed */
    ActionListener parentEnterListener = null;
    /** The listener object invoked when either button is pressed */
    ActionListener enterListener = null;

/**
 * ModRdnPanel<br>
 * Construct a new ModRdnPanel object.
 */
  public ModRdnPanel() {
    // init must run first: createRDNPanel places the fields and buttons that init creates.
    init();

    createRDNPanel();
  }

/**
 * Construct a new ModRdnPanel object for the given DN.
 */
  public ModRdnPanel(String rdnValue) {
    init();

    createRDNPanel();
    // Called after the fields exist, since setDn writes into them.
    setDn(rdnValue);
  }

/**
 * Create the panel that gathers the new RDN value the user is entering.
 */
  public void createRDNPanel() {
    // Panel to hold the value field and its labels
    DirGridLayoutPanel attrPane = null;

    // Create the Labels and fields
    Label title = new Label(MsgConsole.msgString(76));
    Label rdnL = new Label(MsgConsole.msgString(323) + ":");
    Label newL = new Label(MsgConsole.msgString(77));

    // Create Panel for Name/Value fields
    attrPane = new DirGridLayoutPanel();

    // add the pieces in the panel
    attrPane.setRow(title);
    attrPane.setRow(rdnL, parentRDNField);
    // Set after the DN row is added, so the padding applies only to the new-RDN row.
    attrPane.constraints.insets = new Insets(5,5,5,5);
    attrPane.setRow(newL, newRDNField);
    attrPane.setBorder(BorderFactory.createLineBorder(Color.black,1));

    setRow(attrPane,11,2);
    setRow(buttons,10);

	finished();
  }

/**
 * ModRdnPanel<br>
 * Get rid of this object.
 */
  public void finalize() {
    parentRDNField = null;
    newRDNField = null;
    if (buttons != null){
      buttons.finalize();
      buttons = null;
    }
    modRdnAction = null;
    parentEnterListener = null;
    enterListener = null;

    removeAll();
    super.finalize();
  }

/**
 * Get the new RDN value specified by the user.
 *
 * @return The new RDN as a String object.
 */
  public String getNewVal() {
    return newRDNField.getText();
  }

/**
 * ModRdnPanel<br>
 * Initialize the fields and buttons within this panel.
 */
  public void init() {
    parentRDNField = new JTextField(25);
    newRDNField = new JTextField(25);

    buttons = new ButtonPanel();
    buttons.setHelpHTML(StaticVariables.HELPMODRDN);
    enterListener = new ActionListener(){
      public void actionPerformed(ActionEvent ev){
        String value = newRDNField.getText();
        // An empty entry only posts an info message; nothing is renamed and the dialog stays open.
        if ((value != null) && (value.length() != 0)){
// Do the action
          modRdnAction.modRdnObject(value,parentRDNField.getText());
        }
        else {
          MsgConsole.writeMsg(MsgConsole.msgString(467),MsgConsole.INFO);
        }
      }
    };
    buttons.addEnterListener(enterListener);

// Allow the ENTER key to be pressed in the attribute field
    newRDNField.addActionListener(enterListener);
  }

/**
 * ModRdnPanel<br>
 * Set the frame's Close Action.
 */
  public void setCloseAction(ActionListener aList) {
    buttons.addCancelListener(aList);
  }

/**
 * Assign the String object as the DN to display.
 *
 * @param rdnValue The DN of the entry to display as a String.
 */
  public void setDn(String rdnValue) {
    // rdnValue must not be null.
    if (rdnValue.length() > 0) {
      // Set the label
      newRDNField.setText(LDAPUtilities.getRdn(rdnValue));
      parentRDNField.setText(rdnValue);
      parentRDNField.setEditable(false);
      parentRDNField.setEnabled(false);
    }
    else {
      newRDNField.setText(""); // just to be safe
      parentRDNField.setText("");
    }
  }

/**
 * Assign the ModRdnObjectAction object the buttons should notify when either
 * button (OK/Cancel) is pressed.
 *
 * @param modRdnAction The ModRdnObjectAction object.
 */
  public void setParentEnterAction(ModRdnObjectAction modRdnAction){
    // This form also binds Cancel to the action's cancel listener.
    setParentEnterAction(modRdnAction,true);
  }

/**
 * Assign the ModRdnObjectAction object the buttons should notify when either
 * button (OK/Cancel) is pressed.
 *
 * @param modAction The ModRdnObjectAction object.
 * @param addCancel Should the cancel button have it's listener set to be the
 *  cancelListener in the modRdnAction object?
 */
  public void setParentEnterAction(ModRdnObjectAction modAction, boolean addCancel){
    modRdnAction = modAction;
    if (addCancel){
      buttons.addCancelListener(modRdnAction.getCancelListener());
    }
  }

/**
 * Assign the ActionListener that the buttons should notify when either button
 * (OK/Cancel) is pressed.
 *
 * @param aListener The ActionListener object.
 */
  public void setParentEnterAction(ActionListener aListener){
    parentEnterListener = aListener;
  }

} // end ModRdnPanel class
