/*
 * Builds a simple search form for an LDAP directory from a schema node: one radio group picks the
 * object class to look for (with "other" taking a class from a schema combo box), and a second
 * group chooses between listing every entry of that class and matching one attribute against typed
 * text. Item events from all of these controls go through one listener to choiceChange, which
 * updates objClass, enables or disables the entry fields and rebuilds the attribute list through
 * setAttrList. The enter button calls doSearch, which builds the filter and passes it, with the
 * stored suffixes, to the SearchAction. addEnterActionListener and setSuffixes must be called
 * before enter is pressed, because doSearch reads searchAction and suffixes.
 */
package com.ibm.ldap.tools.dmt.tree;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.dirSchema.ObjectClassNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.directory.SearchControls;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class ListObjectPanel extends DirGridLayoutPanel
{
  /*
   * DATA MEMBERS
   */
  SchemaDnNode   schema        = null;
  JTextField     searchField   = new JTextField(25);
	/**
	 * Created in the constructor rather than here because its items come from the schema passed
	 * in.
	 */
	JComboBox      classList     = null;
	JComboBox      attrList      = new JComboBox();
  ButtonGroup    objChoiceButtons = new ButtonGroup();  //  choices of object class to search on
  JRadioButton   user          = new JRadioButton(MsgConsole.msgString(59), true);
  JRadioButton   grp           = new JRadioButton(MsgConsole.msgString(60));
  JRadioButton   agrp          = new JRadioButton(MsgConsole.msgString(61));
  JRadioButton   arole         = new JRadioButton(MsgConsole.msgString(62));
  JRadioButton   country       = new JRadioButton(MsgConsole.msgString(63));
  JRadioButton   locality      = new JRadioButton(MsgConsole.msgString(64));
  JRadioButton   org           = new JRadioButton(MsgConsole.msgString(65));
  JRadioButton   orgunit       = new JRadioButton(MsgConsole.msgString(66));
  JRadioButton   domain        = new JRadioButton(MsgConsole.msgString(67));
  JRadioButton   other         = new JRadioButton(MsgConsole.msgString(22));
  DirGridLayoutPanel  searchPanel     = new DirGridLayoutPanel();
  JLabel         searchOnLabel = new JLabel(MsgConsole.msgString(288));
  JLabel         searchForLabel = new JLabel(MsgConsole.msgString(289));
  ButtonGroup    searchChoiceButtons = new ButtonGroup();
  /**
   * Has no text of its own; its accessible name is set in the constructor and the searchOnLabel
   * placed beside it serves as its visible label.
   */
  JRadioButton   searchCB = new JRadioButton("");
  JRadioButton   showAllCB = new JRadioButton(MsgConsole.msgString(290));
  /**
   * Object class name put into the filter; it starts as the user class to match the user button
   * selected at start, and only choiceChange changes it.
   */
  String objClass = StaticVariables.userObjectClass;
  SearchAction   searchAction = null;
  ButtonPanel    buttons = new ButtonPanel();  //  initialize standard buttons
  /**
   * Base DNs handed to SearchAction.doSearch; null until setSuffixes is called.
   */
  Vector         suffixes = null;


  /*
   * CONSTRUCTOR
   */
  public ListObjectPanel(SchemaDnNode schemaNode)
  {
    super();

    // Must be set before setAttrList runs, since that method looks up object class nodes in this
    // schema.
    schema = schemaNode;

    // set up search criteria
    Vector classNodes = schema.getAlphaObjectClassNodes();
    // With no alphabetical class list from the schema, an empty combo box still gives the
    // listeners and layout a non-null classList.
    if (classNodes != null)
    {
      classList = new JComboBox(classNodes);
    }
    else
    {
      classList = new JComboBox();
    }
		classList.getAccessibleContext().setAccessibleName(MsgConsole.msgString(207));

    // init the addition stuff
    initClassButtons();

		// user is already selected by its constructor, so this fires no item event; the next line
		// therefore fills the attribute list directly for the initial user class.
		user.setSelected(true);
		setAttrList(objClass);
    searchCB.getAccessibleContext().setAccessibleName(MsgConsole.msgString(286));

    /*
     *  objects to search on
     */
    searchPanel.setRow(MsgConsole.msgString(291));
    // Each row pairs two buttons, giving a two-column layout, with "other" last beside its class
    // combo box.
    searchPanel.setRow(user, country);
    searchPanel.setRow(grp, locality);
    searchPanel.setRow(agrp, org);
    searchPanel.setRow(arole, orgunit);
    searchPanel.setRow(domain);
    searchPanel.setRow(other, classList);

    /*
     *  search criteria
     */
		searchField.setEnabled(false);
		// The entry fields start disabled to match showAllCB being the default choice;
		// choiceChange enables them when searchCB is selected.
		searchField.setBackground(Color.lightGray);

		attrList.setEnabled(false);

    // Stays disabled until "other" is selected, and is disabled again when "other" is deselected.
    classList.setEnabled(false);

    // Only attrList and searchField get explicit constraints; GridBagLayout stores a copy on
    // setConstraints, so gbc can be changed between calls, and components added without
    // constraints get the defaults.
    GridBagConstraints gbc = new GridBagConstraints();
    GridBagLayout gbl = new GridBagLayout();
    gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
	  gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 5, 5, 0);

    // REMAINDER makes attrList end the first row and searchField end the second.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(attrList, gbc);

    // searchField gets all extra width and stretches to fill it, while attrList keeps its
    // preferred size.
    gbc.weightx = 1.0;
		gbc.fill = gbc.HORIZONTAL;
    gbl.setConstraints(searchField, gbc);

    JPanel componentPanel = new JPanel();
    componentPanel.setLayout(gbl);
		componentPanel.setBackground(Color.white);

    componentPanel.add(showAllCB);
    componentPanel.add(searchCB);
    componentPanel.add(searchOnLabel);
    componentPanel.add(attrList);

    // Two empty labels fill the first two cells of the second row, so the "search for" label and
    // field line up under the label and attribute list above.
    componentPanel.add(new JLabel(""));
    componentPanel.add(new JLabel(""));
    componentPanel.add(searchForLabel);
    componentPanel.add(searchField);
		searchPanel.setRow(MsgConsole.msgString(292));
    searchPanel.setRow(componentPanel);

    searchPanel.setBorder(BorderFactory.createLineBorder(Color.black, 1));

    // now add the whole mess to the large panel
    setRow(searchPanel, 11, 2);

    /*
     * Connect enter and cancel buttons
     */
    setRow(buttons, 10);
    finished();

    /*
     * enter/ok command
     */
    buttons.addEnterListener(enterListener);

    /*
     * help command
     */
    buttons.setHelpHTML(StaticVariables.HELPSIMPSRCH);
  }


  /*
   *  set up search and cancel buttons.
   */
  public void addEnterActionListener(SearchAction actionListener)
  {
  	// need entire action listener because of disparate search and cancel functions
  	searchAction = actionListener;

    // initialize cancel
    buttons.addCancelListener(actionListener.getCancelListener());
  }


  /*
   *  react to a change of object class or search choice
   */
  public void choiceChange(ItemEvent evt)
  {
  	// One listener serves every radio button and the class combo box, so the source object
  	// identifies which control changed.
  	ItemSelectable item = evt.getItemSelectable();

    // Inside a ButtonGroup each switch fires DESELECTED for the old button and SELECTED for the
    // new one; only SELECTED changes the class or the entry section.
    if (evt.getStateChange() == ItemEvent.SELECTED)
    {

      if (item == showAllCB) // why is this listed first--cause it is the default!
      {
				// disable the entry section
				searchField.setEnabled(false);
				attrList.setEnabled(false);
				searchField.setBackground(Color.lightGray);
      }
      else if (item == searchCB)
      {
      	// enable the entry section
				searchField.setEnabled(true);
				searchField.setBackground(Color.white);
				attrList.setEnabled(true);
      }
      else if (item == classList)
      {
      	// A combo box change also fires when "other" is not selected, e.g. from reset's
      	// setSelectedIndex(0); in that case objClass keeps the radio button's class, though the
      	// attribute list below is still rebuilt for it.
      	if (other.isSelected())  //  prevent clobbering the variable unless wanted
        	objClass = classList.getSelectedItem().toString();
      }
      else if (item == user)
      {
        // The remaining buttons map to fixed object class names used directly in the filter.
        objClass = StaticVariables.userObjectClass;
      }
      else if (item == grp)
      {
        objClass = "groupOfNames";
      }
      else if (item == agrp)
      {
        objClass = "accessGroup";
      }
      else if (item == arole)
      {
        objClass = "accessRole";
      }
      else if (item == country)
      {
        objClass = "country";
      }
      else if (item == locality)
      {
        objClass = "locality";
      }
      else if (item == org)
      {
        objClass = "organization";
      }
      else if (item == orgunit)
      {
        objClass = "organizationalUnit";
      }
      else if (item == domain)
      {
        objClass = "domain";
      }
      else if (item == other)
      {
        // If the combo box has no items, objClass keeps its previous value.
        classList.setEnabled(true);
        if (classList.getSelectedItem() != null)
          objClass = classList.getSelectedItem().toString();
      }

      // initialize attribute list
      if (item != showAllCB && item != searchCB)
      {
        // empty the list until removal fails
        try
        {
          // Each pass removes the first item; when none are left removeItemAt throws, which ends
          // the loop and is swallowed, so with three items the fourth call ends it and the list is
          // empty before setAttrList appends.
          while (true)
          {
            attrList.removeItemAt(0);
          }
        }
        catch(Exception err){}

        setAttrList(objClass);
      }
    }
    else // de-selected something
    {
      // Only the deselection of "other" matters; it disables the class combo box again.
      if (item == other)
      {
        classList.setEnabled(false);
      }
    }
  }


	/*
	 *  initialize SearchControls for simple search and issue the search
	 */
	public void doSearch()
	{
  	// Specify the objectclass we are after
  	String filter = new String( new StringBuffer("(objectClass=").append(objClass).append(")").toString() );

    // Specify the whole pattern
    String searchString = searchField.getText();  // getText will return "" no null return value
    // An empty field becomes the wildcard, so an attribute search with no text matches every entry
    // that has the attribute.
    if ((searchString == null) || (searchString.length() == 0))
    {
    	searchString = "*";
    }

    if ((searchCB.isSelected()) == true)
    {
      // Example: objClass "groupOfNames", attribute "cn" and an empty field give
      // "(&(objectClass=groupOfNames)(cn=*))"; with showAllCB selected the filter stays
      // "(objectClass=groupOfNames)".
      filter = new String( new StringBuffer("(&").append(filter)
    				 .append("(").append(attrList.getSelectedItem()).append("=")
             .append(searchString).append("))")
             .toString());
    }

    // Initialize search controls to do a sub-tree search
    SearchControls constraints = new SearchControls();
    // Each suffix is searched together with its whole subtree.
    constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
    searchAction.doSearch(suffixes, filter, constraints);
  }


  /*
   *  implementation of enter/OK button
   */
	ActionListener enterListener = new ActionListener()
	{
  	public void actionPerformed(ActionEvent evt)
  	{
    	doSearch();
  	}
	};


  /*
   * destructor
   */
  public void finalize()
  {
    // dereference stuff
    schema = null;
    // Dropping the references here means a later doSearch would pass null suffixes unless
    // setSuffixes is called again.
    suffixes = null;

    // finalize the panel
    removeAll();

    // call the base class
    super.finalize();
  }


  /*
   *  initialize radio buttons for object class choice
   */
  public void initClassButtons()
  {
    // add item listeners
    user.addItemListener(objChoiceListener);
    // Every control in both groups reports to the same listener, which hands the event to
    // choiceChange.
    grp.addItemListener(objChoiceListener);
    agrp.addItemListener(objChoiceListener);
    arole.addItemListener(objChoiceListener);
    country.addItemListener(objChoiceListener);
    locality.addItemListener(objChoiceListener);
    org.addItemListener(objChoiceListener);
    orgunit.addItemListener(objChoiceListener);
    domain.addItemListener(objChoiceListener);
    other.addItemListener(objChoiceListener);
    classList.addItemListener(objChoiceListener);
    searchCB.addItemListener(objChoiceListener);
    showAllCB.addItemListener(objChoiceListener);

    // set up hidden stuff
    objChoiceButtons.add(user);
    // Grouping makes the class buttons exclusive, so choosing one fires DESELECTED on the previous
    // button.
    objChoiceButtons.add(grp);
    objChoiceButtons.add(agrp);
    objChoiceButtons.add(arole);
    objChoiceButtons.add(country);
    objChoiceButtons.add(locality);
    objChoiceButtons.add(org);
    objChoiceButtons.add(orgunit);
    objChoiceButtons.add(domain);
    objChoiceButtons.add(other);
    // Non-opaque controls let the panel's background show through behind them.
    user.setOpaque(false);
    grp.setOpaque(false);
    agrp.setOpaque(false);
    arole.setOpaque(false);
    country.setOpaque(false);
    locality.setOpaque(false);
    org.setOpaque(false);
    orgunit.setOpaque(false);
    domain.setOpaque(false);
    other.setOpaque(false);
		attrList.setOpaque(false);
    classList.setOpaque(false);

    // A separate group keeps the show-all/search choice independent of the object class choice.
    searchChoiceButtons.add(searchCB);
    searchChoiceButtons.add(showAllCB);
		searchCB.setOpaque(false);
		showAllCB.setOpaque(false);
  	// The listener is already registered and showAllCB starts unselected, so this fires SELECTED
  	// and choiceChange disables the entry section.
  	showAllCB.setSelected(true); // override initial setting--must be in this order...
  }


  /*
   *  listener for object class choice
   */
  ItemListener objChoiceListener = new ItemListener()
  {
    public void itemStateChanged(ItemEvent evt)
    {
      // Every item event on this panel ends up in choiceChange.
      choiceChange(evt);
    }
  };


	/*
	 *  reset everything back to the default/initial state
	 */
	public void reset()
	{
		// Selecting user first matters: if the class combo box selection changes below,
		// choiceChange sees "other" unselected and leaves objClass alone.
		user.setSelected(true);
		searchField.setText("");
		if (classList.getItemCount() > 0)
			classList.setSelectedIndex(0);
		// reset the attribute list box
		attrList.removeAllItems();
     	// Rebuilt explicitly because selecting user fires no event when user was already selected.
     	setAttrList(StaticVariables.userObjectClass);
    if (attrList.getItemCount() > 0)
      attrList.setSelectedIndex(0);
		// Fires choiceChange when the attribute search was chosen, which disables and greys the
		// entry fields again.
		showAllCB.setSelected(true);

    // redraw the panel
    removeAll();
    // Re-adds the same two rows the constructor laid out.
    setRow(searchPanel, 11, 2);
    setRow(buttons, 10);
    finished();
	}


  /*
   *  create attribute list based on selected object class
   */
  private void setAttrList(String className)
  {
    // Walks from the named class up its superior chain, collecting must then may attributes of
    // each class; the result is appended to attrList, so callers empty it first.
    ObjectClassNode actionClass = schema.getObjectClassNode(className);
    Vector vect = new Vector();

    // Holds the name of the class whose attributes were just collected, used to pick the next
    // class in the chain.
    String tempSuperior = new String(className);
    while (actionClass != null)
    {
      // collect the objects and attributes
      Hashtable hash = actionClass.getMustAttributes();
      if (hash != null)
      {
        Enumeration e = hash.elements();
        while (e.hasMoreElements())
        {
          vect.addElement(e.nextElement());
        }
      }

      hash = actionClass.getMayAttributes();
      if (hash != null)
      {
        Enumeration e = hash.elements();
        while (e.hasMoreElements())
        {
          vect.addElement(e.nextElement());
        }
      }

      // get the next structural object class from the superior chain
      if (tempSuperior.equals(StaticVariables.userObjectClass))
      {
        // The user class steps to the structural user class instead of its own superior.
        tempSuperior = StaticVariables.structuralUserObjectClass;
      }
      else
      {
        tempSuperior = actionClass.getSup();
      }

      // A null or empty superior, or a name the schema does not know, ends the walk.
      if ((tempSuperior != null) && (tempSuperior.length() > 0))
      {
		    actionClass = schema.getObjectClassNode(tempSuperior);
      }
      else
      {
        actionClass = null;
      }
    }

    // now do the alpha sorting
    vect = LDAPUtilities.alphabetizeVector(vect);

    // add the attributes to the jcombobox
    for (Enumeration vectN = vect.elements(); vectN.hasMoreElements(); )
    {
      // Elements of the must and may tables are cast to AttributeNode, and only their IDs go into
      // the combo box.
      AttributeNode attrNd = (AttributeNode) vectN.nextElement();
      attrList.addItem(attrNd.getID());
    }
    attrList.setVisible(true);
    attrList.validate();
  }


  /*
   *  save suffixes for searching with
   */
  public void setSuffixes(Vector vect)
  {
    // Keeps the caller's vector as is; doSearch passes it on unchanged.
    suffixes = vect;
  }

}
