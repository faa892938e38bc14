package com.ibm.ldap.tools.dmt.entry.display;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPImages;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * The panel which holds the list of attributes
 * (along with other information associated with these attributes).
 * This panel is used through out the tool to let the user
 * add, edit and view values of attributes added to an entry.
 *
 */
public class AttributeListPanel extends JPanel {

   // Strings used by the component
   public static final String NOTSPECIFIED = "not";
   /**
    * These suffixes follow the attribute name and ':' in action commands, e.g. "mail:edit" or
    * "mail:file".
    */
   public static final String EDIT = "edit";
   public static final String FILE = "file";
   public static final String ATTRTRUESTR = "true";
   public static final String ATTRFALSESTR = "false";

   // Cached syntax strings
   public static final String SYNTAX_CIS = StaticVariables.caseIgnoreMatchString;
   /**
    * These constants take the StaticVariables values once, when the class is initialized.
    */
   public static final String SYNTAX_BOOL = StaticVariables.booleanString;

   // The main panel which contains the attributes
   private JPanel attrPanel = null;
 
   // TextField Listener 
   private FocusListener textListener = null;

   // Action Listener for the buttons
   private ActionListener actListener = null;

   // Card layout for toggling between text field and combo box
   private CardLayout cLayout = null;

   // Are the textfields editable?
   private boolean editable;

   /**
    * Each AttrDisplayInfo becomes one row, in vector order. Every syntax must already be set,
    * because renderAttribute calls syntax.equals.
    */
   public AttributeListPanel(final Vector currentAttributes,final boolean editable,
                             final FocusListener textFieldListener,final ActionListener al,
                             final CardLayout cardLayout) {

      super();
      this.editable = editable;
      this.textListener = textFieldListener;
      this.actListener = al;
      this.cLayout = cardLayout;

      final GridBagLayout aPanelLayout = new GridBagLayout();
      final GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.NORTHWEST;
      c.gridheight = 1;
      c.insets = new Insets(5,5,0,5);
      attrPanel = new JPanel();
      attrPanel.setLayout(aPanelLayout);
      attrPanel.setBackground(Color.white);

      final int currAttrSize = currentAttributes.size();
      for(int i = 0; i<currAttrSize; i++) {

         final AttrDisplayInfo adi = (AttrDisplayInfo)(currentAttributes.elementAt(i));     
         renderAttribute(adi,this.textListener,this.actListener,this.attrPanel,aPanelLayout,c,
                         this.editable,this.cLayout);
      }

      addFiller(aPanelLayout,c);

      final JScrollPane scrollPane = new JScrollPane(attrPanel);
      c.weighty = 1.0;
      c.weightx = 1.0;
      c.fill = GridBagConstraints.BOTH;
      // The same GridBagLayout lays out both attrPanel and this panel. c still holds weighty 1.0
      // from the filler.
      this.setLayout(aPanelLayout);
      aPanelLayout.setConstraints(scrollPane,c);
      scrollPane.setPreferredSize(new Dimension(500,250));
      scrollPane.setBackground(Color.white);
      this.add(scrollPane);
      scrollPane.setBorder(BorderFactory.createLineBorder(Color.black,1));
      this.setBorder(BorderFactory.createLineBorder(Color.black,1));
      this.setBackground(Color.white);
   }


   /**
    * Finalize method for cleaning up
    */
   public void finalize() {

      // Clean up
      if (this.attrPanel != null) {
         attrPanel.removeAll();
         attrPanel = null;
      }

      this.textListener = null;
      this.actListener = null;
      this.cLayout = null;

      this.removeAll();

      try {
         // Any Throwable from the superclass finalizer is ignored.
         super.finalize();
      } 
      catch(final Throwable t) {
         
      }
   }
 
   /**
    * Render an attribute on the panel
    * @param adi the attribute to render
    * @param textListener the textfield listener
    * @param actListener the acton listener (for buttons)
    * @param mainPanel the panel to add components to
    * @param gbLayout the layout of the panel
    * @param c the constraints
    * @param bEditable value of editable attribute (the entry in an editable state)
    * @param cardLayout the layout for toggling between combobox and textfields
    */
   public static JComponent renderAttribute(final AttrDisplayInfo adi,
                                           final java.awt.event.FocusListener textListener,
                                           final java.awt.event.ActionListener actListener,
                                           final JPanel mainPanel,
                                           final GridBagLayout gbLayout, 
                                           final GridBagConstraints c,
                                           boolean bEditable,
                                           final java.awt.CardLayout cardLayout) {

      // Stays null for boolean syntax, so callers get null for those rows.
      JComponent editField = null;
      // Button to initiate editing
      final JButton edit = new JButton(LDAPImages.editImageIcon);
      edit.setBackground(Color.white);
      edit.setMargin(new Insets(0,0,0,0));
      // Label to put some filler
      final JLabel fill = new JLabel("");

      // c is shared across rows, and the previous row left gridwidth REMAINDER, fill HORIZONTAL
      // and weightx 1.0. Reset them before placing the name label.
      c.gridwidth = 1;
      c.fill = GridBagConstraints.NONE;
      c.weightx = 0.0;
      c.weighty = 0.0;

      // Get the value of the attribute
      final Vector values = adi.getValues();

      // Get the syntax of the attribute
      final String syntax = adi.getSyntax(); 

      // If binary and not userPassword do not allow editing
      if (syntax.equals(StaticVariables.binaryString) && (!(adi.getName().equalsIgnoreCase("userpassword")))) {
         // Binary attributes other than userPassword are always read-only, whatever the caller
         // passed. Only this local copy changes.
         bEditable = false;
      }

      // Render name of the attribute
      final JLabel nameLabel = new JLabel(new StringBuffer(String.valueOf(adi.getAttributeDescription())).append(":").toString());
      gbLayout.setConstraints(nameLabel,c);
      Font prevFont = nameLabel.getFont();

      // If attribute is a MUST attribute make it bold so user
      // can distinguish MUST from MAY attrs
      final Font mustFont = new java.awt.Font(prevFont.getName(),Font.BOLD,prevFont.getSize());
      if (adi.isMust()) {
        nameLabel.setFont(mustFont);
      }

      // GridBagLayout copies the constraints here, so later changes to c do not move this label.
      gbLayout.setConstraints(nameLabel,c);
      mainPanel.add(nameLabel);

      // Is the syntax bool?
      if (syntax.equals(SYNTAX_BOOL)) {

         gbLayout.setConstraints(fill,c);
         mainPanel.add(fill);

         // The value component ends the row.
         c.gridwidth = GridBagConstraints.REMAINDER;
         if (bEditable) {
            // Set the selection to "true" or "false" or notSpecified
            final JRadioButton notSpecifiedRadioButton = new JRadioButton(MsgConsole.msgString(29),false);
            final JRadioButton trueRadioButton = new JRadioButton(MsgConsole.msgString(27),false);
            final JRadioButton falseRadioButton = new JRadioButton(MsgConsole.msgString(28),false);

            // Add the radio buttons to a group
            final ButtonGroup group = new ButtonGroup();

            // Check to see what the value of the boolean is   
            if (values.isEmpty()) {
               notSpecifiedRadioButton.setSelected(true);
            }
            else if(((String)values.firstElement()).equalsIgnoreCase(ATTRTRUESTR)) {
               trueRadioButton.setSelected(true);
            }
            else if(((String)values.firstElement()).equalsIgnoreCase(ATTRFALSESTR)) {
               falseRadioButton.setSelected(true);
            }
            else {
               notSpecifiedRadioButton.setSelected(true);
            }

            notSpecifiedRadioButton.setOpaque(false);
            trueRadioButton.setOpaque(false);
            falseRadioButton.setOpaque(false);

            group.add(notSpecifiedRadioButton);
            group.add(trueRadioButton);
            group.add(falseRadioButton);

            // Action commands have the form "name:true", "name:false" and "name:not", e.g.
            // "flag:true".
            trueRadioButton.setActionCommand(new StringBuffer(String.valueOf(adi.getName())).append(":").append(ATTRTRUESTR).toString()); 
            trueRadioButton.addActionListener(actListener);

            falseRadioButton.setActionCommand(new StringBuffer(String.valueOf(adi.getName())).append(":").append(ATTRFALSESTR).toString()); 
            falseRadioButton.addActionListener(actListener);

            notSpecifiedRadioButton.setActionCommand(new StringBuffer(String.valueOf(adi.getName())).append(":").append(NOTSPECIFIED).toString()); 
            notSpecifiedRadioButton.addActionListener(actListener);

            final JPanel radioPanel = new JPanel();
            radioPanel.setOpaque(false);
            radioPanel.add(notSpecifiedRadioButton);
            radioPanel.add(trueRadioButton);
            radioPanel.add(falseRadioButton);

            gbLayout.setConstraints(radioPanel,c);
            mainPanel.add(radioPanel);
         } // Read Only
         else {

            final JTextComponent bText = new JTextField("",25);
            bText.setEditable(false);
            bText.setEnabled(false);
            // Read-only booleans show text only when there is exactly one value. With zero or
            // several values the field stays blank.
            if (values.size() == 1) {
              bText.setText((String)values.firstElement());
            }

            gbLayout.setConstraints(bText,c);
            mainPanel.add(bText);
         }
       } // Not a Boolean Syntax
       else {

         JTextField textField = null; 

         // Textfield and combobox.
         if (adi.getName().equalsIgnoreCase("userpassword")) {
            textField = new JPasswordField("",25);
         }
         else {
            textField = new JTextField("",25);
         }

         final JComboBox comboBox = new JComboBox(values);
         comboBox.setEditable(false);
         textField.setEditable(bEditable);
         textField.setActionCommand(adi.getName());

         if (bEditable) {
            textField.addFocusListener(textListener);
         }
         // If not editable disable all textfields
         else {
            comboBox.setForeground(Color.gray);
            textField.setEnabled(false);
         }

         // Multi-Values
         if (bEditable && adi.isMultiValued()) {
            gbLayout.setConstraints(edit,c);
            edit.setBorderPainted(false);
            edit.setActionCommand(new StringBuffer(String.valueOf(adi.getName())).append(":").append(EDIT).toString()); 
            // Use the same action listener
            edit.addActionListener(actListener);
            mainPanel.add(edit);
         }
         // Binary values
         else if (syntax.equals(StaticVariables.binaryString) && 
                  (!(adi.getName().equalsIgnoreCase("userpassword")))) {

            if (values.isEmpty()) {
               // An empty binary attribute shows a placeholder message instead of a blank field.
               textField.setText(MsgConsole.msgString(497));
            }
            final JButton fileSelect = new JButton(LDAPImages.fileChooserIcon); 
            fileSelect.setBackground(Color.white);
            fileSelect.setMargin(new Insets(0,0,0,0));
            fileSelect.setToolTipText(MsgConsole.msgString(498)); 
            fileSelect.setBorderPainted(false);
            // Cannot edit binary attrs except userPassword
            // covers the case where there are multiple values
            fileSelect.setActionCommand(new StringBuffer(String.valueOf(adi.getName())).append(":").append(FILE).toString()); 
            fileSelect.addActionListener(actListener);
            mainPanel.add(fileSelect);
         }
         else {
            gbLayout.setConstraints(fill,c);
            mainPanel.add(fill);
         }

         // Regardless if one or more values, add the values regardless
         // of type.
         // Text field and Combo box
         if (values.size() == 1) {
            textField.setText((String)values.firstElement());
         }
         else if (values.size() > 1) {
            comboBox.setSelectedIndex(0);
         }

         // Panel with a cardlayout for combo box and text field
         final javax.swing.JPanel cPanel = new javax.swing.JPanel();
         final String displaySyntax = new String(syntax);
         nameLabel.setToolTipText(displaySyntax);
         comboBox.setToolTipText(displaySyntax);
         textField.setToolTipText(displaySyntax);
         edit.setToolTipText(MsgConsole.msgString(40));

         c.gridwidth = GridBagConstraints.REMAINDER;
         c.fill = GridBagConstraints.HORIZONTAL;
         c.weightx = 1.0;
         // The same CardLayout instance is installed on every row's panel. Cards are named "text"
         // and "list".
         cPanel.setLayout(cardLayout);
         // Add component to card layout
         cPanel.add("text",textField);
         cPanel.add("list",comboBox);

         // If no value or only one, set textfield 
         if (values.size() <= 1) {
            cardLayout.show(cPanel,"text"); 
            editField = textField;
         }
         // If more than one value, set combo box
         else {
            cardLayout.show(cPanel,"list"); 
            editField = comboBox;
         }

         gbLayout.setConstraints(cPanel,c);
         mainPanel.add(cPanel);

         // We save a handle to the display component
         adi.displayComponent = cPanel;
      }

      // This enables us to set the focus to the render component 
      // accessibility.
      nameLabel.setLabelFor(adi.displayComponent);

      // Returns the component the user edits in, or null for a boolean attribute.
      return(editField);
   }

   /**
    * This filler takes weighty 1.0, so it absorbs the extra height and keeps the rows at the top.
    */
   private void addFiller(final GridBagLayout aPanelLayout,final GridBagConstraints c) {
      final JLabel fill = new JLabel("");
      c.weighty = 1.0;
      c.fill = GridBagConstraints.NONE;
      c.anchor = GridBagConstraints.SOUTH;
      aPanelLayout.setConstraints(fill,c);
      attrPanel.add(fill);
   }

   /**
    * Updates the panel with the new attributes
    * @param newAttributes The new attributes to display
    */
   public void update(final Vector newAttributes) {

      // Clear out the panel
      final GridBagLayout aPanelLayout = new GridBagLayout();
      final GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.WEST;
      c.gridheight = 1;
      c.insets = new Insets(5,5,0,5);

      // Clears the old rows. A new layout below means constraints of removed components are not
      // kept.
      attrPanel.removeAll();
      attrPanel.repaint(attrPanel.getBounds()); 
      attrPanel.setLayout(aPanelLayout);  

      // Run through the vector 
      final int newAttrsSize = newAttributes.size();
      for(int i = 0; i<newAttrsSize; i++) {
         final AttrDisplayInfo adi = (AttrDisplayInfo)(newAttributes.elementAt(i));
         renderAttribute(adi,this.textListener,this.actListener,this.attrPanel,aPanelLayout,c,
                         this.editable,this.cLayout);
      }

      addFiller(aPanelLayout,c);

      // revalidate is needed so the newly added rows are laid out. Without it they would not
      // appear until the next layout pass.
      attrPanel.repaint(attrPanel.getBounds()); 
      attrPanel.revalidate();  
   }

}
