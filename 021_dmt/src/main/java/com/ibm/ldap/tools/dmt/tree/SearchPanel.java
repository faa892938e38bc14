/*
 * Builds a two-tab Swing panel for composing and running an LDAP search against one server. The
 * filter tab turns an attribute, a comparison button and a value into filter parts that the And,
 * Or and first-part buttons combine in a text area. The general tab holds the base choice (all
 * suffixes or one typed DN), scope, size and time limits, alias dereferencing and referral
 * chasing. doSearch reads both tabs, sets JNDI environment properties on the server's context,
 * hands the filter and SearchControls to the stored SearchAction, then resets those properties.
 * initSearch loads a saved search back into the same controls, and setSuffixes and
 * addEnterActionListener must be called before a search can use suffixes or run.
 */
package com.ibm.ldap.tools.dmt.tree;

import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.directory.SearchControls;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SearchPanel extends DirGridLayoutPanel {
//
//GUI components
//
	JTabbedPane			searchTabPane	= new JTabbedPane();
	/**
	 * Its enter listener runs doSearch, and cancel listeners are added to it through
	 * addCancelActionListener.
	 */
	ButtonPanel			buttons			= new ButtonPanel();
	//General
	JComboBox baseDnField			= new JComboBox();
	JComboBox searchDepth			= new JComboBox();
	ButtonGroup timeButtons			= new ButtonGroup();
	ButtonGroup sizeButtons			= new ButtonGroup();
	/**
	 * The default texts 50 and 3600 are read only when the matching specified radio button is
	 * selected; otherwise the SearchControls limits stay 0.
	 */
	JTextField sizeLimitField		= new JTextField("50", 5);
	JTextField timeLimitField		= new JTextField("3600", 5);
	ButtonGroup baseDnButtons		= new ButtonGroup();
	/**
	 * Created in initGeneralPanel, so it stays null until the constructor has built the general
	 * tab.
	 */
	JRadioButton allSuffixesCB		= null;
	/**
	 * When selected, doSearch uses the base DN combo box; otherwise it searches the stored
	 * suffixes.
	 */
	JRadioButton dnSpecd			= new JRadioButton("", false);
	JRadioButton sizeSpecd			= new JRadioButton();
	JRadioButton timeSpecd			= new JRadioButton();
	JComboBox derefAliases			= new JComboBox();
	JCheckBox chaseReferrals		= new JCheckBox("", false);
	//Simple Filter
	JComboBox attrs					= null;
	/**
	 * Holds the filter text built so far; getSearchFilter returns whatever it contains, including
	 * any text typed into it directly.
	 */
	JTextArea viewFilter			= new JTextArea(3, 75);
	/**
	 * addToQuery reads the selected button's action command, so initFilterPanel, initSearch and
	 * reset each select the equals button to keep one selected.
	 */
	ButtonGroup compareButtons		= new ButtonGroup();
	JRadioButton equalsRB			= new JRadioButton("=");
	JRadioButton notEqualsRB		= new JRadioButton("!=");
	JRadioButton lessEqualsRB		= new JRadioButton("<=");
	JRadioButton greatEqualsRB		= new JRadioButton(">=");
	JRadioButton approxEqualsRB		= new JRadioButton("~=");
	JTextField value				= new JTextField(25);
	JButton and						= new JButton(MsgConsole.msgString(294));
	JButton or						= new JButton(MsgConsole.msgString(295));
	JButton reset					= new JButton(MsgConsole.msgString(365));
	JButton addinit					= new JButton(MsgConsole.msgString(314));
	//
	//Variables
	//
	int numFilterParts				= 0;
	int serverLevel					= 3;
	/**
	 * Set by addEnterActionListener; doSearch passes it the base, filter and controls.
	 */
	SearchAction searchAction		= null;
	ActionListener parentFrameAction = null;
	/**
	 * Set by setSuffixes; searched as a whole when all suffixes are chosen, and checked by
	 * setBaseDn to avoid adding a suffix twice to the combo box.
	 */
	Vector suffixes			= null;
	Vector attrV			= null;
	SchemaDnNode schema			= null;
	ServerNode srv			= null;
	String searchName	= null;
//
//METHODS
//
//-------------------------------------------
//
	public SearchPanel(ServerNode inSrv) {
		srv	= inSrv;
		// A server without a schema node gets an empty attribute list, so the attribute combo box
		// starts empty.
		schema = srv.getSchemaNode();
		if (schema != null) attrV = schema.getStringAlphaAttrNodes();
		else attrV = new Vector();

		int ii =0;

		attrV.size();
		Vector data = new Vector();

		// Must exist before initFilterPanel runs, because that method sets its colour and default
		// selection.
		attrs = new JComboBox(attrV);

		Object textFocus = null;

		// Gives screen readers names for controls that carry no visible text of their own.
		setAccessibility();
		JPanel generalPanel	= initGeneralPanel();
		JPanel filterPanel	= initFilterPanel();

		// Added first, so the filter tab is the one shown when the panel opens.
		searchTabPane.addTab(MsgConsole.msgString(277), filterPanel);
		searchTabPane.addTab(MsgConsole.msgString(276), generalPanel);

		setRow(searchTabPane, 18, GridBagConstraints.BOTH);
		setRow(buttons, 10);
		//
		ActionListener enterListener = new ActionListener(){
										   // Pressing the button panel's enter button runs a
										   // search with the current settings of both tabs.
										   public void actionPerformed( ActionEvent evt ){ doSearch(evt); }
									   };
		buttons.addEnterListener( enterListener );
		//
		buttons.setHelpHTML( StaticVariables.HELPFULLSRCH );
	}
//-------------------------------------------
//
	public void addCancelActionListener( ActionListener listener ) {
		buttons.addCancelListener( listener );
	}
//-------------------------------------------
//
	public void addEnterActionListener( SearchAction action ) {
		// Stores the action rather than registering a listener; doSearch calls it directly, and
		// with none stored the resulting NullPointerException is caught and reported by doSearch's
		// handler.
		searchAction = action;
	}
//-------------------------------------------
//
	protected void addToQuery(int buttonID){
		String addition = new String();
		String newFilter = null;
		//
		//Get the string to be added to the ultimate filter
		//
		if ((compareButtons.getSelection().getActionCommand()).equals("!=")){
			addition = (new StringBuffer("(!(")).append(attrs.getSelectedItem()).append("=").append(value.getText()).append("))").toString();
		} else {
			// Other operators go straight between attribute and value, e.g. attribute sn, "~=",
			// value smith gives "(sn~=smith)".
			addition = (new StringBuffer("(")).append(attrs.getSelectedItem()).append(compareButtons.getSelection().getActionCommand()).append(value.getText()).append(")").toString();
		}
		//
		//Get the current filter TextField value.
		//
		String curFilter = viewFilter.getText();
		// An empty text area counts as no filter, so And on empty yields a one-part filter such as
		// "(&(cn=a))".
		if (curFilter.length() == 0) curFilter = null;
		//
		if (buttonID == 1) {
			//Put "And" around new filter
			curFilter	= (new StringBuffer("(&")).append(curFilter == null ? "" : curFilter).append(addition).append(")").toString();
			numFilterParts++;
		} else if (buttonID == 2) {
			//Put "Or" around new filter
			curFilter	= (new StringBuffer("(|")).append(curFilter == null ? "" : curFilter).append(addition).append(")").toString();
			numFilterParts++;
		} else if (buttonID == 3) {
			// Drops any existing filter text; this is what the first-part button uses.
			newFilter = addition;
			curFilter	= newFilter;
			numFilterParts++;
		} else if (buttonID == 4){
			// A non-empty filter is left as it is, and the same text is written back below.
			if (curFilter == null) {
				newFilter	= addition;
				curFilter	= newFilter;
			}
		}
		viewFilter.setText(curFilter);
	}
//-----------------------------------------------------------
//
	public void doSearch(ActionEvent evt){
		// The selected or entered base DN, used only when the single-DN radio button is chosen.
		String manualDN			= (String)baseDnField.getSelectedItem();
		// Runs before the try, and fills an empty filter with the current single part.
		String filter			= getSearchFilter();
		SearchControls scs		= getSearchConstraints();
		//
		try {
			// The context is looked up by the server's string form; properties set here are reset
			// after the search.
			Context ctx	= ServerMgr.getDirCtx(srv.toString());
			String dereference = (String) derefAliases.getSelectedItem();
			//
			if (dereference.equals(MsgConsole.msgString(300))) {
				ctx.addToEnvironment("java.naming.ldap.derefAliases", "never" );
			} else if (dereference.equals(MsgConsole.msgString(301))) {
				ctx.addToEnvironment("java.naming.ldap.derefAliases", "finding" );
			} else if (dereference.equals(MsgConsole.msgString(302))) {
				ctx.addToEnvironment("java.naming.ldap.derefAliases", "searching" );
			} else if (dereference.equals(MsgConsole.msgString(303))) {
				ctx.addToEnvironment("java.naming.ldap.derefAliases", "always" );
			}
			//
			if (chaseReferrals.isSelected()) {
				ctx.addToEnvironment("java.naming.referral", "follow");
			}
			//
			if (!dnSpecd.isSelected()) {
				// The whole suffix vector is searched when the single-DN option is not selected.
				searchAction.doSearch(suffixes, filter, scs);
			} else {
				searchAction.doSearch(manualDN, filter, scs);
			}

			if (parentFrameAction != null ) parentFrameAction.actionPerformed(evt);
			// These resets run only when the search returned without throwing, and set both
			// properties back to never and ignore.
			ctx.addToEnvironment("java.naming.ldap.derefAliases", "never" );
			ctx.addToEnvironment("java.naming.referral", "ignore");
		} catch (Exception e){
			// Any failure, from the context or the search action, is reported as a message and not
			// rethrown.
			MsgConsole.writeMsg(e.getMessage());
		}
	}
//-----------------------------------------------------------------
//
	public void finalize() {
		// Empties the tabs and drops every reference before removing the panel's own children and
		// running the superclass finalizer.
		if (searchTabPane != null) {
			searchTabPane.removeAll();
		}
		searchTabPane = null;
		buttons = null;
		//General
		baseDnField	 = null;
		searchDepth = null;
		timeButtons	= null;
		sizeButtons	= null;
		sizeLimitField = null;
		timeLimitField = null;
		baseDnButtons = null;
		dnSpecd	= null;
		sizeSpecd = null;
		timeSpecd = null;
		derefAliases = null;
		chaseReferrals	= null;
		//Simple Filter
		attrs = null;
		viewFilter	= null;
		compareButtons	= null;
		value = null;
		and = null;
		or = null;
		reset = null;
		addinit = null;
		//
		searchAction	= null;
		parentFrameAction = null;
		suffixes = null;
		attrV = null;
		schema = null;
		srv = null;
		searchName	= null;
		removeAll();
		super.finalize();
	}
//-----------------------------------------------------------------
//
	protected SearchControls getSearchConstraints(){
		int tempInt;
		long tempLong;
		String temp;
		SearchControls scs  = new SearchControls();
		//
		temp = (String) searchDepth.getSelectedItem();
		// The first depth entry maps to object scope and the second to one level; any other
		// selection, including the default third entry, gives subtree scope.
		if ( temp.equals(  MsgConsole.msgString( 273 ) )){
			scs.setSearchScope(SearchControls.OBJECT_SCOPE);
		} else if ( temp.equals(  MsgConsole.msgString( 274 ) )) {
			scs.setSearchScope(SearchControls.ONELEVEL_SCOPE);
		} else {
			scs.setSearchScope(SearchControls.SUBTREE_SCOPE);
		}
		//
		if (timeSpecd.isSelected()){
			temp		= timeLimitField.getText();
			tempInt	= (new Integer(temp)).intValue();
			scs.setTimeLimit(tempInt);
		}
		// The count limit caps the number of returned entries, e.g. text 50 allows at most 50;
		// left unselected, the limit stays 0, which means no limit.
		if (sizeSpecd.isSelected()){
			temp			= sizeLimitField.getText();
			tempLong		= (new Long(temp)).longValue();
			scs.setCountLimit(tempLong);
		}

		return scs;
	}
//-----------------------------------------------------------------
//
	protected String getSearchFilter(){
		// use the current filter, or a single part built from the inputs if empty
		addToQuery(4);
		// With the default inputs (objectClass, equals, "*") an empty filter becomes
		// "(objectClass=*)".
		return viewFilter.getText();
	}
//----------------------------------------------------------
//
	protected JPanel initFilterPanel(){
		JPanel andOrFormat = new JPanel();
		andOrFormat.setOpaque(false);
		andOrFormat.add(addinit);
		andOrFormat.add(and);
		andOrFormat.add(or);
		andOrFormat.add(reset);
		//
		compareButtons.add(equalsRB);
		compareButtons.add(notEqualsRB);
		compareButtons.add(lessEqualsRB);
		compareButtons.add(greatEqualsRB);
		compareButtons.add(approxEqualsRB);
		// Equals starts selected so addToQuery always finds a selected operator.
		compareButtons.setSelected(equalsRB.getModel(), true );
		//
		equalsRB.setOpaque(false);
		notEqualsRB.setOpaque(false);
		lessEqualsRB.setOpaque(false);
		greatEqualsRB.setOpaque(false);
		approxEqualsRB.setOpaque(false);
		//
		equalsRB.setActionCommand("=");
		notEqualsRB.setActionCommand("!=");
		lessEqualsRB.setActionCommand("<=");
		greatEqualsRB.setActionCommand(">=");
		approxEqualsRB.setActionCommand("~=");
		//
		JPanel radioButtonPanel = new JPanel();
		radioButtonPanel.setOpaque( false );
		radioButtonPanel.add(equalsRB);
		radioButtonPanel.add(notEqualsRB);
		radioButtonPanel.add(lessEqualsRB);
		radioButtonPanel.add(greatEqualsRB);
		radioButtonPanel.add(approxEqualsRB);
		//
		and.setEnabled(false);
		or.setEnabled(false);

		// -------------------------------------------------------------------------------------------
		// listeners for the filter buttons
		//
		ActionListener andListener = new ActionListener() {
										 public void actionPerformed(ActionEvent evt ){
											 addToQuery(1);
										 }
									 };
		ActionListener orListener = new ActionListener() {
										public void actionPerformed(ActionEvent evt ){
											addToQuery(2);
										}
									};
		ActionListener addInitListener = new ActionListener() {
											 public void actionPerformed(ActionEvent evt ){
												 // Starts a new filter from the current inputs, then
												 // allows combining and blocks starting again until
												 // reset.
												 addToQuery(3);
												 and.setEnabled(true);
												 or.setEnabled(true);
												 addinit.setEnabled(false);
											 }
										 };
		ActionListener resetListener = new ActionListener() {
										   public void actionPerformed(ActionEvent evt ){
											   reset();
										   }
									   };
		and.addActionListener( andListener );
		or.addActionListener( orListener );
		reset.addActionListener( resetListener );
		addinit.addActionListener(addInitListener);
		// -------------------------------------------------------------------------------------------
		//
		viewFilter.setLineWrap(true);
		viewFilter.setWrapStyleWord( false );
		viewFilter.setBorder( BorderFactory.createLineBorder( Color.lightGray, 7 ) );

		attrs.setBackground(Color.white);
		// objectClass with value "*" makes the default single part match any entry.
		attrs.setSelectedItem("objectClass");
		value.setBackground(Color.white);
		value.setText("*");
		//
		DirGridLayoutPanel filterPnl = new DirGridLayoutPanel();
		filterPnl.setBorder( BorderFactory.createLineBorder( Color.lightGray, 7 ) );
		//
		filterPnl.setRow( MsgConsole.msgString( 308 ));
		filterPnl.setRow( MsgConsole.msgString( 296 ), attrs );
		filterPnl.setRow( MsgConsole.msgString( 297 ), radioButtonPanel );
		filterPnl.setRow( MsgConsole.msgString( 298 ), value );
		filterPnl.setRow( andOrFormat, GridBagConstraints.CENTER );
		filterPnl.setRow( MsgConsole.msgString( 309 ));
		filterPnl.setRow( viewFilter, GridBagConstraints.WEST, GridBagConstraints.BOTH );
		filterPnl.finished();
		return filterPnl;
	}
//----------------------------------------------------------
//
	protected JPanel initGeneralPanel(){
		DirGridLayoutPanel generalPnl = new DirGridLayoutPanel();
		generalPnl.setBorder( BorderFactory.createLineBorder( Color.lightGray, 7 ) );
		//
		//FILTER var = { baseDN, depth, sizeLimit, timeLimit, alias, chaseRef}
		//
		allSuffixesCB	= new JRadioButton(MsgConsole.msgString( 293 ), true);
		dnSpecd.setOpaque( false );
		allSuffixesCB.setOpaque(false);
		baseDnButtons.add(dnSpecd);
		baseDnButtons.add(allSuffixesCB);
		//
		JPanel baseDnPnl = new JPanel();
		baseDnPnl.setOpaque(false);
		baseDnPnl.add(dnSpecd);
		baseDnPnl.add(baseDnField);
		// Editable, so a base DN that is not in the suffix list can be typed in.
		baseDnField.setEditable(true);
		//
		JRadioButton sizeDefault	= new JRadioButton(MsgConsole.msgString( 313 ), true);
		sizeDefault.setOpaque( false );
		sizeSpecd.setOpaque( false );
		sizeButtons.add(sizeDefault);
		sizeButtons.add(sizeSpecd);
		//
		JPanel sizeLimitPnl =  new JPanel();
		sizeLimitPnl.setOpaque( false );
		sizeLimitPnl.add(sizeSpecd);
		sizeLimitPnl.add(sizeLimitField);
		sizeLimitPnl.add(new JLabel(MsgConsole.msgString(281)));
		//
		sizeDefault.addItemListener(new ItemListener(){
										public void itemStateChanged(ItemEvent event){
											if (event.getStateChange() == ItemEvent.SELECTED){
												sizeLimitField.setEnabled(false);
												sizeLimitField.setBackground(Color.lightGray);
											} else {
												sizeLimitField.setEnabled(true);
												sizeLimitField.setBackground(Color.white);
											}
										}
									});
		// The default option is already selected when the listener is added, so no event fires for
		// that state and the field is greyed here.
		sizeLimitField.setBackground(Color.lightGray);
		//
		JRadioButton timeDefault	= new JRadioButton(MsgConsole.msgString( 313 ), true);
		timeDefault.setOpaque( false );
		timeSpecd.setOpaque( false );
		timeButtons.add(timeDefault);
		timeButtons.add(timeSpecd);
		//
		timeDefault.addItemListener(new ItemListener(){
										public void itemStateChanged(ItemEvent event){
											if (event.getStateChange() == ItemEvent.SELECTED){
												timeLimitField.setEnabled(false);
												timeLimitField.setBackground(Color.lightGray);
											} else {
												timeLimitField.setEnabled(true);
												timeLimitField.setBackground(Color.white);
											}
										}
									});
		// Same initial greying as the size field, for the same reason.
		timeLimitField.setBackground(Color.lightGray);
		//
		JPanel timeLimitPnl =  new JPanel();
		timeLimitPnl.setOpaque( false );
		timeLimitPnl.add(timeSpecd);
		timeLimitPnl.add(timeLimitField);
		timeLimitPnl.add(new JLabel(MsgConsole.msgString(284)));
		//
		derefAliases.setBackground(Color.white);
		// The order and strings here must match the comparisons in doSearch.
		derefAliases.addItem(MsgConsole.msgString( 300 ));
		derefAliases.addItem(MsgConsole.msgString( 301 ));
		derefAliases.addItem(MsgConsole.msgString( 302 ));
		derefAliases.addItem(MsgConsole.msgString( 303 ));
		//
		searchDepth.setBackground(Color.white);
		searchDepth.addItem(MsgConsole.msgString( 273 ));
		searchDepth.addItem(MsgConsole.msgString( 274 ));
		searchDepth.addItem(MsgConsole.msgString( 275 ));
		// Subtree is the default depth, matching the else branch of getSearchConstraints.
		searchDepth.setSelectedItem(MsgConsole.msgString( 275 ));
		//
		chaseReferrals.setBackground(Color.white);
		//
		//PROPERTIES
		generalPnl.setRow(MsgConsole.msgString( 282 ), allSuffixesCB);
		generalPnl.setRow("", baseDnPnl);
		generalPnl.setRow(MsgConsole.msgString( 283 ), searchDepth);
		generalPnl.setRow(MsgConsole.msgString( 279 ), sizeDefault);
		generalPnl.setRow("", sizeLimitPnl);
		generalPnl.setRow(MsgConsole.msgString( 280 ), timeDefault);
		generalPnl.setRow("", timeLimitPnl);
		generalPnl.setRow(MsgConsole.msgString( 299 ), derefAliases);
		generalPnl.setRow(MsgConsole.msgString( 257 ) + " :", chaseReferrals);
		generalPnl.setOpaque( true );
		generalPnl.finished();
		return generalPnl;
	}
//----------------------------------------------------
//
	public void initSearch(String name) {
		// Loads a saved search by name through SearchCriteria and copies its filter, base, scope
		// and limits into the controls.
		if (searchAction != null) {
			searchAction.setSearchName(name);
		}
		attrs.setSelectedItem("objectClass");
		compareButtons.setSelected(equalsRB.getModel(), true );
		// The loaded filter already has content, so And and Or are enabled and the first-part
		// button is disabled.
		and.setEnabled(true);
		or.setEnabled(true);
		addinit.setEnabled(false);
		//
		SearchCriteria search	= new SearchCriteria(name);
		String temp			= search.getFilter();
		viewFilter.setText(temp);
		//
		Vector suffixes	= search.getBaseDN();
		// More than one saved base selects all suffixes; otherwise the first saved base becomes
		// the typed DN.
		if (suffixes.size() > 1){
			allSuffixesCB.setSelected(true);
		} else {
			dnSpecd.setSelected(true);
			setBaseDn((String)suffixes.elementAt(0));
		}
		//
		SearchControls  constraints = search.getConstraints();
		//
		if (constraints.getSearchScope() == SearchControls.OBJECT_SCOPE){
			searchDepth.setSelectedItem(MsgConsole.msgString( 273 ));
		} else if (constraints.getSearchScope() == SearchControls.ONELEVEL_SCOPE){
			searchDepth.setSelectedItem(MsgConsole.msgString( 274 ));
		} else {
			searchDepth.setSelectedItem(MsgConsole.msgString( 275 ));
		}
		//
		if (constraints.getTimeLimit() == 0){
			selectOther(timeButtons, timeSpecd);
		} else {
			timeSpecd.setSelected(true);
			Integer tempInt		= new Integer(constraints.getTimeLimit());
			timeLimitField.setText(tempInt.toString());
		}
		//
		if (constraints.getCountLimit() == 0){
			selectOther(sizeButtons, sizeSpecd);
		} else {
			sizeSpecd.setSelected(true);
			Long tempLong		= new Long((constraints.getCountLimit()));
			sizeLimitField.setText(tempLong.toString());
		}
		//
		derefAliases.setSelectedItem(MsgConsole.msgString( 300 ));
	}
//---------------------------------------------------
//
	public void reset() {
		// Returns the filter tab to its starting state: default inputs, And and Or disabled,
		// first-part button enabled, empty filter.
		value.setText("*");
		attrs.setSelectedItem("objectClass");
		compareButtons.setSelected(equalsRB.getModel(), true );
		and.setEnabled(false);
		or.setEnabled(false);
		addinit.setEnabled(true);
		viewFilter.setText("");
		numFilterParts = 0;
	}
//----------------------------------------------------
//
	private void selectOther(ButtonGroup group, JRadioButton button){
		// Selects every button in the group except the given one; in these two-button groups that
		// selects the default option.
		for (Enumeration e = group.getElements(); e.hasMoreElements();) {
			AbstractButton b = (AbstractButton) e.nextElement();
			if (b != button) b.setSelected(true);
		}
	}
//----------------------------------------------------
//
	private void setAccessibility(){
		dnSpecd.getAccessibleContext().setAccessibleName(MsgConsole.msgString( 310 ));
		baseDnField.getAccessibleContext().setAccessibleName(MsgConsole.msgString( 311 ));
		//
		equalsRB.getAccessibleContext().setAccessibleName(MsgConsole.msgString( 297 ) + " =");
		notEqualsRB.getAccessibleContext().setAccessibleName(MsgConsole.msgString( 297 ) + " !=");
		lessEqualsRB.getAccessibleContext().setAccessibleName(MsgConsole.msgString( 297 ) + " <=");
		greatEqualsRB.getAccessibleContext().setAccessibleName(MsgConsole.msgString( 297 ) + " >=");
		approxEqualsRB.getAccessibleContext().setAccessibleName(MsgConsole.msgString( 297 ) + " ~=");
		//
		sizeSpecd.getAccessibleContext().setAccessibleName(MsgConsole.msgString( 281 ));
		timeSpecd.getAccessibleContext().setAccessibleName(MsgConsole.msgString( 284 ));
	}
//---------------------------------------------------
//
	public void setBaseDn(String base){
		// Suffixes were already added by setSuffixes, so only other bases are added; with no
		// suffixes stored, nothing is added and the base is just selected in the editable box.
		if ((suffixes != null)&&(!suffixes.contains(base))){
			baseDnField.addItem(base);
		}
		baseDnField.setSelectedItem(base);
	}
//---------------------------------------------------
//
	public void setSuffixes(Vector input){
		// Keeps the given vector itself and appends each element to the base DN combo box.
		suffixes = input;
		for (final Enumeration e = suffixes.elements() ; e.hasMoreElements() ;) {
			baseDnField.addItem(e.nextElement());
		}
	}
//---------------------------------------------------
}
