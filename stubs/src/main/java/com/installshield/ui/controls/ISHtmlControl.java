// Stand-in for the installer engine: a text control that shows HTML (content type 2, the
// default; 1 shows plain text).
package com.installshield.ui.controls;

import javax.swing.JEditorPane;

public class ISHtmlControl {

    private String text = "";
    private int contentType = 2;
    private JEditorPane pane;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        if (pane != null)
            pane.setText(text);
    }

    public void setContentType(int type) {
        contentType = type;
        if (pane != null)
            pane.setContentType(type == 2 ? "text/html" : "text/plain");
    }

    public JEditorPane getComponent() {
        if (pane == null) {
            pane = new JEditorPane(contentType == 2 ? "text/html" : "text/plain", text);
            pane.setEditable(false);
        }
        return pane;
    }
}
