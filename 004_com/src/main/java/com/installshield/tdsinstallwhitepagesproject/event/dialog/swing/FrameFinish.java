/*
 * Handlers for the finish frame. A click advances the wizard and also finishes it when the current
 * panel was the last in the panel tree. Setup enables the finish button when it is present.
 */
package com.installshield.tdsinstallwhitepagesproject.event.dialog.swing;

import com.installshield.event.ui.ISControlContext;
import com.installshield.event.ui.ISDialogFrameContext;
import com.installshield.ui.controls.ISButton;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardTreeIterator;
import com.installshield.wizard.swing.SwingWizardUI;

public class FrameFinish {

public void buttonClickedfinish( ISControlContext context ) {

	// Check to see if going past last panel
	boolean onLastPanel = false;
	// The last-panel test runs before doNext moves the current bean; any exception leaves
	// onLastPanel false, so the click then only advances.
	try {
		WizardTreeIterator panelIterator = context.getWizard().getIterator();
		WizardBean currentBean = context.getWizard().getCurrentBean();
		Object next = panelIterator.getNext( currentBean );
		if( next == panelIterator.end() )
		onLastPanel = true;
	} catch( Exception e ) {}

	// Delegate flow to wizard UI
	SwingWizardUI wizardUI = (SwingWizardUI) context.getWizardUI();
	wizardUI.doNext(); 

	if( onLastPanel )
		wizardUI.finish( false );
}


public void initializeUIFinish( ISDialogFrameContext context ) {

	// Enable finish button
	ISButton finishButton = context.getISFrame().getButton( "finish" );
	if( finishButton != null )
		finishButton.setEnabled( true );
}

}
