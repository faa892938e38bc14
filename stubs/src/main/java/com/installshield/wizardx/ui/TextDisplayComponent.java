// Stand-in for the installer engine: read-only text; a label-like block, or (plain == false) a
// scrolling box.
package com.installshield.wizardx.ui;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextArea;

public class TextDisplayComponent extends Panel {

    private String text;
    private boolean plain;
    private TextArea area;

    public TextDisplayComponent(String text, boolean plain) {
        super(new BorderLayout());
        this.text = text;
        this.plain = plain;
    }

    public void createComponentUI() {
        if (area != null)
            return;
        int rows = plain ? Math.max(1, text.split("\n", -1).length) : 12;
        area = new TextArea(text, rows, 60,
                plain ? TextArea.SCROLLBARS_NONE : TextArea.SCROLLBARS_VERTICAL_ONLY);
        area.setEditable(false);
        add(area, BorderLayout.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        if (area != null)
            area.setText(text);
    }

    public String getText() {
        return text;
    }
}
