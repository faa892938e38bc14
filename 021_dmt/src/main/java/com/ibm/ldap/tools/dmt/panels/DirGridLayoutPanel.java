package com.ibm.ldap.tools.dmt.panels;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

/**
 * Extends JPanel to add to ease in setting up linable labels
 * and components.
 */
public class DirGridLayoutPanel extends JPanel {
    /**
     * Shared, public constraints. Every setRow variant changes them, so caller edits such as
     * insets carry over to all later rows.
     */
    public GridBagConstraints constraints = new GridBagConstraints();
    public GridBagLayout mgr = new GridBagLayout();
    JLabel dummy = new JLabel("");
    
    /**
     * Construct a new DirGridLayoutPanel.  Setup GridBagConstraints.
     */
    public DirGridLayoutPanel() {
        super();

        setLayout(mgr);

        // A gridx of -1 is GridBagConstraints.RELATIVE, placing each cell after the previous one.
        // REMAINDER makes each single-component row end its line.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.gridx = -1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets  = new Insets(5, 5, 0, 5);

        setBackground(Color.white);
    }

    /**
     * Skips the setup above: mgr is not the layout, so the constraints that setRow applies do not
     * affect placement.
     */
    public DirGridLayoutPanel(LayoutManager layout) { 
        super(layout);
    }

    /**
     * Destruct the layout panel
     */
    public void finalize() {
        constraints  = null; 
        mgr          = null;
        dummy        = null;

        try {
            super.finalize();
        } catch (Throwable e) {
            // if fails, nothing is lost already set to null
        }       
    }
    
    /**
     * Indicates that all rows have been set adds JLabel which
     * pushes other components to top of the frame.
     */
     public void finished() {
        // The filler takes all spare vertical space. Its constraints are left in place, so any row
        // added afterwards inherits weighty 1 and anchor SOUTH.
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.SOUTH;
        mgr.setConstraints(dummy, constraints);
        add(dummy);
     }

    /**
     * Get the gridbag constraints.
     * @return The gridbag constraints.
     */
    public GridBagConstraints getConstraints() {
        return(constraints);
    }

    /**
     * Get the gridbag layout manager.
     * @return The gridbag layout manager.
     */
    public GridBagLayout getGridBagLayout() {
        return(mgr);
    }

    /**
     * Add a Component to the frame.
     * @param c The Component to add.
     */
    public void setRow(Component c) {
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        mgr.setConstraints(c, constraints);
        add(c);
    }

    /**
     * Add a Component to the frame.
     * @param c The Component to add.
     * @param anchor The anchor within the cell.
     */
    public void setRow(Component c, int anchor) {
        // The anchor is restored after the row, so it applies to this row only.
        int savedAnchor = constraints.anchor;

        constraints.anchor = anchor;

        setRow(c);

        constraints.anchor = savedAnchor;
    }

    /**
     * Add a Component to the frame.
     * @param c The Component to add.
     * @param anchor The anchor within the cell.
     * @param fill The fill within the cell.
     */
    public void setRow(Component c, int anchor, int fill) {
        // Fill is restored, but both weights are reset to 0 rather than to their previous values.
        // Later single-component rows therefore get weightx 0, not the constructor's 1.
        int savedFill = constraints.fill;

        constraints.fill = fill;
        if (fill == GridBagConstraints.HORIZONTAL || 
            fill == GridBagConstraints.BOTH) {
            constraints.weightx = 1;
        } 
        if (fill == GridBagConstraints.VERTICAL || 
            fill == GridBagConstraints.BOTH) {
            constraints.weighty = 1;
        }    
        setRow(c, anchor);

        constraints.fill = savedFill;
        constraints.weightx = 0;
        constraints.weighty = 0;
    }

    /**
     * Add two Components to one row, the second one taking the rest of the row.
     * @param c1 The first component to add.
     * @param c2 The second component to add.
     */
    public void setRow(Component c1, Component c2) {
        // Label cell: width 1 with no weight or fill, so it keeps its preferred size.
        constraints.fill = GridBagConstraints.NONE;
        constraints.weighty = 0;
        constraints.weightx = 0;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.NONE;

        mgr.setConstraints(c1, constraints);
        add(c1);

        // The second cell takes the spare width. Text components stretch horizontally, scroll and
        // tabbed panes fill both ways, and other components keep fill NONE. The weighty of 1 set
        // for a pane carries into later rows.
        constraints.weightx = 1;

        if (c2 instanceof JTextComponent) {
            constraints.fill = GridBagConstraints.HORIZONTAL;
        } 
        else if (c2 instanceof JScrollPane || c2 instanceof JTabbedPane) {
          constraints.fill = GridBagConstraints.BOTH;
          constraints.weighty = 1;  
        }  

        constraints.gridwidth = GridBagConstraints.REMAINDER;

        mgr.setConstraints(c2, constraints);
        add(c2);
    }

     /**
     * Add a Component to the frame.
     * @param s The String to add.
     */
    public void setRow(String s) {
        setRow(new JLabel(s));
    }

    /**
     * Add a Component to the frame.
     * @param s The String to add.
     * @param anchor The anchor within the cell.
     */
    public void setRow(String s, int anchor) {
         setRow(new JLabel(s), anchor);
     }
    
    /**
     * Add a Component to the row
     * @param s The String to add as a label.
     * @param c The Component to add.
     */
    public void setRow(String s, Component c) {
        setRow(new JLabel(s), c);
    }
}
