// Stand-in for the installer engine: how a component sits in a ColumnLayout: its alignment
// (0 left, 1 fill) and fill (0 none, 1 horizontal).
package com.installshield.wizard.awt;

public class ColumnConstraints {

    public static final int LEFT = 0, FILL = 1;
    public static final int NONE = 0, HORIZONTAL = 1;

    private int alignment;
    private int fill;

    public ColumnConstraints(int alignment, int fill) {
        this.alignment = alignment;
        this.fill = fill;
    }

    public static ColumnConstraints createHorizontalFill() {
        return new ColumnConstraints(LEFT, HORIZONTAL);
    }

    boolean fillsHorizontally() {
        return alignment == FILL || fill == HORIZONTAL;
    }
}
