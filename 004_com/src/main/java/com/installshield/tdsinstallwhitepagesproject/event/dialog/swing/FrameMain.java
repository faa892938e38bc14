/*
 * Handlers for an ordinary middle frame that offers back, next and cancel. Each click handler
 * casts the context's wizard UI to the Swing wizard UI and calls doPrevious, doNext or doCancel.
 * The initializer looks up the three buttons by id and enables each one the frame contains,
 * skipping any for which getButton returns null.
 */
package com.installshield.tdsinstallwhitepagesproject.event.dialog.swing;

import com.installshield.event.ui.ISControlContext;
import com.installshield.event.ui.ISDialogFrameContext;
import com.installshield.ui.controls.ISButton;
import com.installshield.ui.controls.ISFrame;
import com.installshield.wizard.swing.SwingWizardUI;

public class FrameMain {

public void buttonClickedback( ISControlContext context ) {
        // Delegate flow to wizard UI
        SwingWizardUI wizardUI = (SwingWizardUI) context.getWizardUI();
        wizardUI.doPrevious();
    }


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


public void initializeUIMain( ISDialogFrameContext context ) {

        // Enable next, back and cancel buttons
        ISFrame mainFrame = context.getISFrame();
        // An id the frame does not define leaves that button untouched rather than failing.
        ISButton nextButton = mainFrame.getButton( "next" );
        if( nextButton != null )
            nextButton.setEnabled( true );

	ISButton backButton = mainFrame.getButton( "back" );
        if( backButton != null )
            backButton.setEnabled( true );

	ISButton cancelButton = mainFrame.getButton( "cancel" );
        if( cancelButton != null )
            cancelButton.setEnabled( true );
    }
}
