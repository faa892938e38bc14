// Stand-in for the installer engine: a directory field with a Browse button.
package com.installshield.ui.controls;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ISBrowseControl {

    private String file;
    private JTextField field;
    private JPanel panel;

    /** The file shown (as the user typed it), or null when none was ever set. */
    public String getFile() {
        return field != null ? field.getText() : file;
    }

    public void setFile(String file) {
        this.file = file;
        if (field != null)
            field.setText(file);
    }

    public void refreshExtendedProperties() {
        if (field != null)
            field.setText(file);
    }

    public JPanel getComponent() {
        if (panel == null) {
            panel = new JPanel(new BorderLayout());
            field = new JTextField(file, 40);
            JButton browse = new JButton("Browse...");
            browse.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFileChooser chooser = new JFileChooser(field.getText());
                    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    if (chooser.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION)
                        field.setText(chooser.getSelectedFile().getPath());
                }
            });
            panel.add(field, BorderLayout.CENTER);
            panel.add(browse, BorderLayout.EAST);
        }
        return panel;
    }
}
