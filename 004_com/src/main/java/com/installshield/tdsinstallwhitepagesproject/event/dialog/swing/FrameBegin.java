/*
 * Button and setup handlers for the opening wizard frame. The next and cancel handlers pass each
 * click to the Swing wizard UI's doNext or doCancel. The initializer enables both buttons,
 * skipping any that the frame does not define.
 */
package com.installshield.tdsinstallwhitepagesproject.event.dialog.swing;

import com.installshield.event.ui.ISControlContext;
import com.installshield.event.ui.ISDialogFrameContext;
import com.installshield.ui.controls.ISButton;
import com.installshield.ui.controls.ISFrame;
import com.installshield.wizard.swing.SwingWizardUI;

public class FrameBegin {

public void buttonClickednext( ISControlContext context ) {
        // Delegate flow to wizard UI
        SwingWizardUI wizardUI = (SwingWizardUI) context.getWizardUI();
        wizardUI.doNext(); 
}

public void buttonClickedcancel( ISControlContext context ) {
        // Delegate flow to wizard UI
        SwingWizardUI wizardUI = (SwingWizardUI) context.getWizardUI();
        wizardUI.doCancel();
    }

public void initializeUIBegin( ISDialogFrameContext context ) {

        // Enable next and cancel buttons
        ISFrame frame = context.getISFrame();
        ISButton nextButton = frame.getButton( "next" );
        if( nextButton != null )
            nextButton.setEnabled( true );

	ISButton cancelButton = frame.getButton( "cancel" );
        if( cancelButton != null )
            cancelButton.setEnabled( true );
    }

}
