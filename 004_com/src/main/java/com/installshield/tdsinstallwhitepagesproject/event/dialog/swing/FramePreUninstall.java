/*
 * Handlers for the frame shown before uninstalling, matching the pre-install frame but with an
 * uninstall button. Uninstall calls doNext, back calls doPrevious and cancel calls doCancel on the
 * Swing wizard UI. Setup enables whichever of the uninstall, back and cancel buttons the frame
 * defines.
 */
package com.installshield.tdsinstallwhitepagesproject.event.dialog.swing;

import com.installshield.event.ui.ISControlContext;
import com.installshield.event.ui.ISDialogFrameContext;
import com.installshield.ui.controls.ISButton;
import com.installshield.ui.controls.ISFrame;
import com.installshield.wizard.swing.SwingWizardUI;

public class FramePreUninstall {

public void buttonClickedback( ISControlContext context ) {
        ((SwingWizardUI) context.getWizardUI()).doPrevious();
    }


public void buttonClickeduninstall( ISControlContext context ) {
        ((SwingWizardUI) context.getWizardUI()).doNext(); 
}


public void buttonClickedcancel( ISControlContext context ) {
        ((SwingWizardUI) context.getWizardUI()).doCancel();
}


public void initializeUIPreUninstall( ISDialogFrameContext context ) {

        // Enable uninstall, back and cancel buttons
        ISFrame mainFrame = context.getISFrame();
        ISButton uninstallButton = mainFrame.getButton( "uninstall" );
        if( uninstallButton != null )
            uninstallButton.setEnabled( true );

	ISButton backButton = mainFrame.getButton( "back" );
        if( backButton != null )
            backButton.setEnabled( true );

	ISButton cancelButton = mainFrame.getButton( "cancel" );
        if( cancelButton != null )
            cancelButton.setEnabled( true );
    }
}
