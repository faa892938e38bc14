// Stand-in for the installer engine: a directory name field with a Browse button.
package com.installshield.wizardx.ui;

import com.installshield.wizard.service.file.FileService;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

public class DirectoryInputComponent extends Panel {

    private String directory;
    private TextField field;

    public DirectoryInputComponent(String directory, Frame frame, FileService fileService) {
        super(new BorderLayout());
        this.directory = directory;
    }

    public void createComponentUI() {
        if (field != null)
            return;
        field = new TextField(directory, 40);
        add(field, BorderLayout.CENTER);
        Button browse = new Button("Browse...");
        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser(field.getText());
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                if (chooser.showOpenDialog(DirectoryInputComponent.this) == JFileChooser.APPROVE_OPTION)
                    field.setText(chooser.getSelectedFile().getPath());
            }
        });
        add(browse, BorderLayout.EAST);
    }

    public String getDirectoryName() {
        return field != null ? field.getText() : directory;
    }
}
