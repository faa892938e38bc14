/*
 * Shows a server's properties as a two-column attribute and value table. init builds a fresh panel
 * on every call from the values of the given hashtable, each cast to an AttributeNode.
 * initColumnSizes then narrows the name column to fit its content. The panel and table are kept in
 * fields, but each call replaces them.
 */
package com.ibm.ldap.tools.dmt.server;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class ServerPropertiesPanel {
	JTable properties = null;
	JPanel propPanel = null;

	public JPanel init( Hashtable inPropData ) {
		propPanel = new JPanel();
		propPanel.setLayout( new BorderLayout() );

		// Create two columns, and get the data.

		/// INSTRUCTIONS
		JComponent instrLabel = new JLabel(MsgConsole.msgString( 84 ));// Directory server
		instrLabel.setBorder(BorderFactory.createEmptyBorder(5,5,10,10)  );

		// add to the top of the panel first.
		propPanel.add( instrLabel, BorderLayout.NORTH );

		// set the column names
		//column names - Attribute	Value
		Vector columnNames = new Vector();
		columnNames.addElement(MsgConsole.msgString(85));
		columnNames.addElement(MsgConsole.msgString(86));

		// create the rows
		Vector propData = new Vector();
		// Only the hashtable's values are read, so rows follow its enumeration order rather than
		// any sorted order; an empty hashtable yields a header with no rows.
		Enumeration attrs = inPropData.elements();
		AttributeNode an = null;
		while ( attrs.hasMoreElements() ) {
			an = (AttributeNode) attrs.nextElement();
			Vector singlePropData = new Vector();

			// see if this is in the list of attributes
			Integer preferred = (Integer) StaticVariables.serverProperties.get(an.getID());
			if ( preferred != null ) singlePropData.addElement(MsgConsole.msgString(preferred.intValue()));
			else singlePropData.addElement(an.getID());
			singlePropData.addElement(an.get());

			propData.addElement(  singlePropData );

		}

		properties = new JTable ( propData, columnNames );
		initColumnSizes( properties );

		int rH = properties.getRowHeight();
		// Rows are made taller by the configured extra table spacing.
		properties.setRowHeight(rH+LDAPUtilities.getTableExtraSpace());

		JScrollPane js = new JScrollPane(properties);
	    properties.setBorder(BorderFactory.createEmptyBorder(5,5,20,10)  );
		js.setBackground( Color.white);

		propPanel.add( js, BorderLayout.CENTER );

		propPanel.setBackground( Color.white);

		return propPanel;
	}

	/*
	 * Shrink the width of the left-hand column to fit the data.
	 */
	private void initColumnSizes( JTable table ) {

		// The name column gets the larger of the header's preferred width and the widest cell's
		// minimum width, used as both its maximum and preferred width: a 60-pixel header and a
		// 140-pixel widest name give 140, and with no rows the header width alone decides.
		TableCellRenderer headerRenderer;
		TableColumn column;
		Component comp;
		int headerWidth;
		int cellWidth;
		TableModel model = table.getModel();

		int maxWidth=0;

		// left
		column = table.getColumnModel().getColumn( 0 );

		// Unless a renderer was set on the column, fall back to the table header's default renderer.
		headerRenderer = column.getHeaderRenderer();
		if (headerRenderer == null) headerRenderer = table.getTableHeader().getDefaultRenderer();

		headerWidth = 0;
		cellWidth = 0;

		// Without any header renderer the column keeps its default sizes.
		if (headerRenderer!= null) {
			comp = headerRenderer.getTableCellRendererComponent(
				null, column.getHeaderValue(),
				false, false, 0, 0);

			headerWidth = comp.getPreferredSize().width;
			// Each row's first-column value is rendered with the table's default renderer to
			// measure its minimum width.
			for (int j =0; j<table.getRowCount(); j++) {
				comp = table.getDefaultRenderer(model.getColumnClass(j)).getTableCellRendererComponent(
					table, table.getValueAt(j,0),
					false, false, 0, j);
				if (maxWidth < comp.getMinimumSize().width) maxWidth = comp.getMinimumSize().width;
			}
			cellWidth = maxWidth;


			column.setMaxWidth (Math.max(headerWidth, cellWidth));
			column.setPreferredWidth (Math.max(headerWidth, cellWidth));
		}
	}

}
