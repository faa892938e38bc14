/*
 * Handlers for the frame shown before installation, which offers back, install and cancel. The
 * install click calls doNext, so installing is simply the wizard's next step, while back and
 * cancel map to doPrevious and doCancel. Setup enables the install, back and cancel buttons, each
 * only if the frame defines it.
 */
package com.installshield.tdsinstallwhitepagesproject.event.dialog.swing;

import com.installshield.event.ui.ISControlContext;
import com.installshield.event.ui.ISDialogFrameContext;
import com.installshield.ui.controls.ISButton;
import com.installshield.ui.controls.ISFrame;
import com.installshield.wizard.swing.SwingWizardUI;

public class FramePreInstall {

public void buttonClickedback( ISControlContext context ) {
        // Delegate flow to wizard UI
        SwingWizardUI wizardUI = (SwingWizardUI) context.getWizardUI();
        wizardUI.doPrevious();
    }


/**
 * Install has no logic of its own here; whatever runs after this frame is reached through the
 * wizard's normal next transition.
 */
public void buttonClickedinstall( ISControlContext context ) {
        // Delegate flow to wizard UI
        SwingWizardUI wizardUI = (SwingWizardUI) context.getWizardUI();
        wizardUI.doNext(); 
}


public void buttonClickedcancel( ISControlContext context ) {
        // Delegate flow to wizard UI
        SwingWizardUI wizardUI = (SwingWizardUI) context.getWizardUI();
        wizardUI.doCancel();
    }


public void initializeUIPreInstall( ISDialogFrameContext context ) {

        // Enable install, back and cancel buttons
        ISFrame mainFrame = context.getISFrame();
        ISButton installButton = mainFrame.getButton( "install" );
        if( installButton != null )
            installButton.setEnabled( true );

	ISButton backButton = mainFrame.getButton( "back" );
        if( backButton != null )
            backButton.setEnabled( true );

	ISButton cancelButton = mainFrame.getButton( "cancel" );
        if( cancelButton != null )
            cancelButton.setEnabled( true );
    }
}
