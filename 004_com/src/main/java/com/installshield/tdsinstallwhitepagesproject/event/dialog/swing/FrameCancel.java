/*
 * Handlers for a frame whose only control is cancel. A click calls the Swing wizard UI's
 * cancelAction, not doCancel as the other frames here do, and setup enables the cancel button if
 * the frame defines it.
 */
package com.installshield.tdsinstallwhitepagesproject.event.dialog.swing;

import com.installshield.event.ui.ISControlContext;
import com.installshield.event.ui.ISDialogFrameContext;
import com.installshield.ui.controls.ISButton;
import com.installshield.ui.controls.ISFrame;
import com.installshield.wizard.swing.SwingWizardUI;

public class FrameCancel {

public void buttonClickedcancel( ISControlContext context ) {
	((SwingWizardUI) context.getWizardUI()).cancelAction();
    }


public void initializeUICancel( ISDialogFrameContext context ) {

	ISFrame mainFrame = context.getISFrame();

	ISButton cancelButton = mainFrame.getButton( "cancel" );
	if( cancelButton != null )
		cancelButton.setEnabled( true );
    }
}
