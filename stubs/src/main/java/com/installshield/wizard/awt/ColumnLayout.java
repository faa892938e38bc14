// Stand-in for the installer engine: a layout that stacks components top to bottom.
package com.installshield.wizard.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;

public class ColumnLayout implements LayoutManager2 {

    private int gap;
    private Hashtable constraints = new Hashtable();

    public ColumnLayout() {
        this(5);
    }

    public ColumnLayout(int gap) {
        this.gap = gap;
    }

    public void addLayoutComponent(Component comp, Object c) {
        if (c instanceof ColumnConstraints)
            constraints.put(comp, c);
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int w = 0, h = 0, n = 0;
        Component[] comps = parent.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (!comps[i].isVisible())
                continue;
            Dimension d = comps[i].getPreferredSize();
            w = Math.max(w, d.width);
            h += d.height + (n++ > 0 ? gap : 0);
        }
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right;
        int y = in.top;
        Component[] comps = parent.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (!comps[i].isVisible())
                continue;
            Dimension d = comps[i].getPreferredSize();
            ColumnConstraints c = (ColumnConstraints) constraints.get(comps[i]);
            int w = c != null && c.fillsHorizontally() ? width : Math.min(d.width, width);
            comps[i].setBounds(in.left, y, w, d.height);
            y += d.height + gap;
        }
    }

    public float getLayoutAlignmentX(Container target) {
        return 0f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0f;
    }

    public void invalidateLayout(Container target) {
    }
}
