/*
 * Shows every ACL value of one directory entry as a read-only table in a modal dialog. The
 * constructor turns each value into rows through renderEntry, which fills the entry-level columns
 * and pairs each group of object permissions with one attribute's permissions; formatData and
 * convertToMnemonic turn raw grant/deny actions into display messages. Each column is then locked
 * to the wider of its header and its widest cell, and the dialog width comes from the sum of those
 * widths. Close, Help and the window frame's close box are the only ways out.
 */
package com.ibm.ldap.tools.dmt.entry.acl;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.DMTNTSys;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Modal dialog owned by the main frame. Because it is modal, the constructor's final setVisible
 * call does not return until the dialog is disposed.
 */
public class AclListAllFrame extends JDialog {

    String helpHTML = new String(StaticVariables.HELPACLLISTALL);

    /**
     * Opens the ACL list help page through the platform helper; it is shared by the Help button
     * only.
     */
    protected ActionListener helpListener = new ActionListener()
    {
        public void actionPerformed(ActionEvent e) {
            (new DMTNTSys()).launchHTML(helpHTML, true);
        }
    };

	public AclListAllFrame(AclDisplayInfo info, Point location) {
		super(
		   DirMgrFrame.frame, 
		   MsgConsole.msgString(396) + " - " + info.getEntryDN(), 
		   true);
        // Resets the busy cursor before disposing, so the main window does not stay in a wait
        // state after the dialog closes.
        ActionListener closeListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                LDAPUtilities.setDefaultCursor(null);
                AclListAllFrame.this.dispose();
            }
        };

		// There are 14 headers, matching the 14 cells that renderEntry builds for every row. The
		// four permission headers appear twice: once for the object groups and once for the
		// attribute groups.
		Vector columnNames = new Vector();

        JLabel mainTitle = new JLabel(MsgConsole.msgString(375));

		columnNames.addElement(MsgConsole.msgString(375));
		columnNames.addElement(MsgConsole.msgString(349));
		columnNames.addElement(MsgConsole.msgString(382));
		columnNames.addElement(MsgConsole.msgString(383));
		columnNames.addElement(MsgConsole.msgString(384));
		columnNames.addElement(MsgConsole.msgString(355));
		columnNames.addElement(MsgConsole.msgString(357));
		columnNames.addElement(MsgConsole.msgString( 359 ));
		columnNames.addElement(MsgConsole.msgString(361));
		columnNames.addElement(MsgConsole.msgString( 397 ));
		columnNames.addElement(MsgConsole.msgString(355));
		columnNames.addElement(MsgConsole.msgString(357));
		columnNames.addElement(MsgConsole.msgString( 359 ));
		columnNames.addElement(MsgConsole.msgString(361));

		// Create some data
		Vector dataValues = new Vector();
        Vector values = info.getValues();

        // Each ACL value becomes one or more rows, followed by one blank row that separates it
        // from the next value. Every value must be a String, or the cast throws
        // ClassCastException.
        for (int i = 0; i < info.getValues().size(); i++) {
        String entry = new String((String)values.elementAt(i));

        renderEntry(new AclEntryInfo(entry), dataValues);

        renderEntry(null, dataValues);
        }

		JTable table = new JTable(dataValues, columnNames);

    	TableColumnModel model = table.getColumnModel();
    	int totWidth = 0;

		// Each column's min and max are both set to its preferred width, which pins its width to
		// that value. The sum in totWidth is therefore the total preferred width of the table.
		for (int i=0; i<model.getColumnCount(); i++) {
    		TableColumn col = model.getColumn(i);

    		//adjust the column sizes
            int wid = getPreferredWidthForColumn(col, table);

            col.setMaxWidth(wid);
            col.setMinWidth(wid);

			totWidth += col.getWidth();
    	}

        table.sizeColumnsToFit(JTable.AUTO_RESIZE_OFF);
		table.setShowHorizontalLines(false);
		table.setShowVerticalLines(true);
		// With auto-resize off, the columns keep their pinned widths, and a wide table scrolls
		// horizontally instead of squeezing its columns.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setBorder(BorderFactory.createLineBorder(Color.black));

		JPanel acltable = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        acltable.setLayout(gbl);
        acltable.setBackground(Color.white);

		//put the acltable in a scrollpane
		JScrollPane acl_scrollpane = new JScrollPane(table);
        acl_scrollpane.setBackground(Color.white);

        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // REMAINDER gives the scroll pane a row of its own, and the weights of 1 let it take all
        // the spare space.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;
        constraints.weighty = 1;
        // GridBagLayout stores a copy of the constraints, so reusing and changing the same object
        // for the buttons below does not affect the scroll pane.
        gbl.setConstraints(acl_scrollpane, constraints);
        acltable.add(acl_scrollpane);

		//set up buttons
		JButton closeButton = new JButton(MsgConsole.msgString(316));
		JButton helpButton = new JButton(MsgConsole.msgString(319));

		constraints.gridwidth = 1;
		constraints.weighty = 0.0;
        constraints.insets = new Insets(0, 20, 0, 20);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.SOUTHEAST;
        gbl.setConstraints(closeButton, constraints);
		closeButton.addActionListener(closeListener);
        constraints.anchor = GridBagConstraints.SOUTHWEST;
        // Close ends at the southeast of its cell and Help starts at the southwest of the last
        // cell, so the two buttons sit side by side at the bottom.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(helpButton, constraints);
		helpButton.addActionListener(helpListener);
        acltable.add(closeButton);
        acltable.add(helpButton);

		//add the acltable to the dialog
		getContentPane().add("Center", acltable);

		// Offsets the dialog 50 pixels right and down from the caller's point, so it does not
		// fully cover the window it was opened from.
		setLocation(location.x+50, location.y+50);

        // Closing from the window frame resets the cursor and disposes the dialog, as the Close
        // button does.
        addWindowListener(new WindowAdapter() {
        		public void windowClosing(WindowEvent e) {
        			LDAPUtilities.setDefaultCursor(null);
        			AclListAllFrame.this.dispose();
        		}	});

		//resize and open
		pack();
		int width;
		// Width is capped at 850, and otherwise gets 15 pixels of margin. For example, totWidth
		// 600 gives 615, while totWidth 900 gives 850. The height is always 500.
		if (totWidth > 850) {
			width = 850;
		} else {
			width = totWidth + 15;
		}
		setSize(width, 500);
		setVisible(true);
    }

    /**
     * Measures the header through the same renderer the header will draw with. The row and column
     * passed in are placeholders and do not affect the result.
     */
    private int columnHeaderWidth(TableColumn aColumn, JTable table) {

        // Get the header renderer
        TableCellRenderer renderer = aColumn.getHeaderRenderer();
        // A TableColumn has no header renderer unless one was set on it. In that case the table
        // header's default renderer measures the header.
        if (renderer == null) renderer = table.getTableHeader().getDefaultRenderer();

        // Get a header component to determine its extent
        Component comp = renderer.getTableCellRendererComponent(table,
               aColumn.getHeaderValue(), false, false, 0, 0);
        int hWidth = comp.getPreferredSize().width;

        return hWidth;
    }

    /**
     * Matches case-insensitively: "grant" maps to message 390 and "deny" to 392. Any other value,
     * including null for a permission that is not set, maps to 394.
     */
    private String convertToMnemonic(String value) {

        String retval = null;

        if (value != null) {
            if (value.equalsIgnoreCase("grant")) {
                retval = MsgConsole.msgString(390);
            } else if (value.equalsIgnoreCase("deny")) {
                retval = MsgConsole.msgString(392);
            } else {
                retval = MsgConsole.msgString(394);
            }
        } else {
            retval = MsgConsole.msgString(394);
        }

        return retval;
    }

	/**
	 * Clears the child components and ignores anything the superclass finalizer throws.
	 */
	public void finalize() {
		removeAll();
		try {
			super.finalize();
		} catch (Throwable t) { }
	}

    /**
    * This function builds the perm vector to set on the table.
    */
    private void formatData(String perm, Vector data) {

        // Appends exactly four cells in the order r, w, s, c, matching the order of the repeated
        // permission headers. Together with the label or attribute name added before it, this
        // makes the five-cell groups that renderEntry consumes.
        data.addElement(convertToMnemonic(AclEntryInfo.getActionForPerm(
                                                  perm, "r")));
        data.addElement(convertToMnemonic(AclEntryInfo.getActionForPerm(
                                                  perm, "w")));
        data.addElement(convertToMnemonic(AclEntryInfo.getActionForPerm(
                                                  perm, "s")));
        data.addElement(convertToMnemonic(AclEntryInfo.getActionForPerm(
                                                  perm, "c")));

    }

    /**
     * With no rows, widestCellInColumn returns 0, so the header width decides the result.
     */
    private int getPreferredWidthForColumn(TableColumn aColumn, JTable table) {

        int headerWidth = 0;
        int cellWidth = 0;

        headerWidth = columnHeaderWidth(aColumn, table);
        cellWidth = widestCellInColumn(aColumn, table);

        // Return the largest of the two values
        return (headerWidth > cellWidth) ? headerWidth : cellWidth;
    }

    /**
     * A null info adds one row of 14 blank cells, used as the separator between ACL values.
     * Otherwise objectAcc always holds 15 cells: three groups of a label plus four permissions,
     * for the normal, sensitive and critical levels. attributeVec holds 5 cells for each defined
     * attribute.
     */
    private void renderEntry(AclEntryInfo info, Vector jTableData) {

        Vector value = null;

        if (info == null) {
            Vector tmp = new Vector();
            for (int i = 0; i < 14; i++) {
                tmp.addElement(" ");
            }
            jTableData.addElement(tmp);

            return;
        }
        Vector objectAcc = new Vector();
        objectAcc.addElement(MsgConsole.msgString(343));
        String normal = info.getNormal();
        formatData(normal, objectAcc);

        objectAcc.addElement(MsgConsole.msgString(344));
        String sensitive = info.getSensitive();
        formatData(sensitive, objectAcc);

        objectAcc.addElement(MsgConsole.msgString(345));
        String critical = info.getCritical();
        formatData(critical, objectAcc);

        Vector attributeVec = new Vector();
        Vector attributeListEntries = info.getDefinedAttrNames();

        // Sorting only helps when there are two or more names; the rows then list attributes
        // alphabetically.
        if (attributeListEntries != null && attributeListEntries.size() > 1) {
            attributeListEntries = LDAPUtilities.alphabetizeVector(
                                       attributeListEntries);
        }
        if (attributeListEntries != null) {
            Enumeration aEnum = attributeListEntries.elements();
            String attribute = null;
            while (aEnum.hasMoreElements()) {
                attribute = (String)aEnum.nextElement();
                // Shows the part after the first dot. Without a dot, indexOf gives -1, so the
                // whole name is kept.
                attributeVec.addElement(attribute.substring(attribute.indexOf(".")+1));
                String perm = info.getPermsForAttr(attribute);
                formatData(perm, attributeVec);
            }
        }

        //get the vector of permissions into the table
        //i.e get the table values correct
        int rowCount = 0;

        // The row count is the larger number of five-cell groups. For example, 2 attributes (10
        // cells) against 15 object cells gives 3 rows, with the third row's attribute cells blank.
        // 5 attributes (25 cells) give 5 rows, with the object cells blank in rows 4 and 5.
        if (objectAcc.size() > attributeVec.size()) {
            rowCount = objectAcc.size()/5;
        } else {
            rowCount = attributeVec.size()/5;
        }

        //build the vector of vectors that we can use to build the table
        for (int outer = 0; outer < rowCount; outer++) {
            value = new Vector();
            // Only the first row carries the DN, the type and the "a" and "d" object actions.
            // Later rows pad those four cells with blanks so every row stays at 14 cells.
            if (outer != 0) {
                //blank out the first four columns
                for (int i = 0; i < 4; i++) {
                    value.addElement(" ");
                }
            } else {
                //print the first row information.
                value.addElement(new String(info.getDN()));
                value.addElement(info.getType());
                value.addElement(convertToMnemonic(info.getObjectPermAction("a")));
                value.addElement(convertToMnemonic(info.getObjectPermAction("d")));
            }

            //add the entry level perms
            if (objectAcc.size() <= 0) {
                //we ran out of objectAccs, add in blank space
                for (int i = 0; i < 5; i++) {
                    value.addElement(" ");
                }
            } else {
                //add in the objectAcc
                value.addElement(objectAcc.elementAt(0));
                // Each group is removed from the front after it is copied, so the vector's size
                // shows how many groups remain. This is why the size checks above switch to blank
                // padding once a vector is used up.
                objectAcc.removeElementAt(0);
                value.addElement(objectAcc.elementAt(0));
                objectAcc.removeElementAt(0);
                value.addElement(objectAcc.elementAt(0));
                objectAcc.removeElementAt(0);
                value.addElement(objectAcc.elementAt(0));
                objectAcc.removeElementAt(0);
                value.addElement(objectAcc.elementAt(0));
                objectAcc.removeElementAt(0);
            }

            //add in the attribute perms.
            if (attributeVec.size() <= 0) {
                //we ran out of attributes, add in blank space
                for (int i = 0; i < 5; i++) {
                    value.addElement(" ");
                }
            } else {
                value.addElement(attributeVec.elementAt(0));
                attributeVec.removeElementAt(0);
                value.addElement(attributeVec.elementAt(0));
                attributeVec.removeElementAt(0);
                value.addElement(attributeVec.elementAt(0));
                attributeVec.removeElementAt(0);
                value.addElement(attributeVec.elementAt(0));
                attributeVec.removeElementAt(0);
                value.addElement(attributeVec.elementAt(0));
                attributeVec.removeElementAt(0);
            }
            jTableData.addElement(value);
        }
    }

    private int widestCellInColumn(TableColumn aColumn, JTable table) {
        // The model index is passed where the view index is expected. These are the same here
        // because the columns have not been reordered when the constructor sizes them.
        int col = aColumn.getModelIndex();
        int row = 0;
        int width = 0;
        int tmp = 0;

        for (row = 0; row < table.getRowCount(); row++) {

            // Get that cell's renderer.
            TableCellRenderer renderer = table.getCellRenderer(row, col);

            // Get a cell component to determine its extent
            Component comp = renderer.getTableCellRendererComponent(table,
                 table.getValueAt(row, col),
                 false, false,
                 row, col);
            tmp = comp.getPreferredSize().width;
            width = (tmp > width) ? tmp : width;
        }

        return width;
    }
}
// end class
