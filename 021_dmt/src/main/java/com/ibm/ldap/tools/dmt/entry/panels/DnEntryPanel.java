/*
 * Provides the shared layout for panels that ask for one DN: an instruction label and a text field
 * framed in a black line border, with the button panel below, anchored top-left. Subclasses add
 * the built panel to themselves and reach dnField and buttons directly; the add and remove methods
 * only forward listeners to those two components.
 */
package com.ibm.ldap.tools.dmt.entry.panels;

import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DnEntryPanel extends DirGridLayoutPanel
{
   Label newDn = new Label("");
   JLabel instruction = new JLabel("");
   JTextField dnField = new JTextField(35);
   ButtonPanel buttons = new ButtonPanel();

public DnEntryPanel()
   {
   super();
   setBackground(Color.white);
   }

public void addCancelListener(ActionListener listener)
   {
   buttons.addCancelListener(listener);
   }

public void addEnterKeyListener(KeyListener listener)
   {
   dnField.addKeyListener(listener);
   }

public void addEnterListener(ActionListener listener)
   {
   buttons.addEnterListener(listener);
   }

/*
   Creates a DN entry panel
   
   Args: none
   
   RC:   DirGridLayoutPanel - a grid layout panel which contains
                              the instruction, the DN field and the buttons
   */
public JPanel createDnPanel()
   {
   DirGridLayoutPanel floatLeft = new DirGridLayoutPanel();
   DirGridLayoutPanel baseDnPanel = new DirGridLayoutPanel();
   baseDnPanel.setRow(instruction);
   // Set between the instruction and field rows, unlike the two-title variant, where insets are
   // set only after the field row.
   baseDnPanel.constraints.insets = new Insets(5,5,5,5);
   baseDnPanel.setRow(dnField, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
   baseDnPanel.setBorder(BorderFactory.createLineBorder(Color.black, 1));
   floatLeft.setRow(baseDnPanel, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL);
   floatLeft.setRow(buttons, GridBagConstraints.NORTHWEST);
   floatLeft.finished();

   return floatLeft;
   }

public JPanel createDnPanel(JComponent title1, JComponent title2)
   {
   DirGridLayoutPanel floatLeft = new DirGridLayoutPanel();
   DirGridLayoutPanel baseDnPanel = new DirGridLayoutPanel();
   baseDnPanel.setRow(instruction);
   baseDnPanel.setRow(dnField, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);

   // The title pair is added as a third row only when both components are non-null; with either
   // one missing, the result matches the plain layout except that no insets are assigned.
   if (title1 != null && title2 != null)
      {
      baseDnPanel.constraints.insets = new Insets(5,5,5,5);
      baseDnPanel.setRow(title1, title2);
      }

   baseDnPanel.setBorder(BorderFactory.createLineBorder(Color.black, 1));
   floatLeft.setRow(baseDnPanel, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL);
   floatLeft.setRow(buttons, GridBagConstraints.NORTHWEST);

   floatLeft.finished();

   return floatLeft;
   }

/**
 * Nulls the label, instruction and text field and finalizes the buttons at most once; after this,
 * getDn, setDn and the listener methods have nothing to act on.
 */
public void finalize()
   {
   newDn = null;
   instruction = null;
   dnField = null;

   if (buttons != null)
      {
      buttons.finalize();
      buttons = null;
      }

   super.finalize();
   }

public String getDn()
   {
   return dnField.getText();
   }

public void removeEnterKeyListener(KeyListener listener)
   {
   dnField.removeKeyListener(listener);
   }

public void setDn(String value)
   {
   dnField.setText(value);
   }

public void setHelpHTML(String helpHTML)
   {
   buttons.setHelpHTML(helpHTML);
   }

public void setInstruction(String theString)
   {
   instruction.setText(theString);
   }
}
