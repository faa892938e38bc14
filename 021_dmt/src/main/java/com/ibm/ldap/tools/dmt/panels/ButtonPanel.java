package com.ibm.ldap.tools.dmt.panels;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.DMTNTSys;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The ButtonPanel creates a lightweight Panel which includes three Buttons.
 * The buttons are predefined as Enter, Cancel, and Help.  When the enter and/or
 * cancel buttons are used, the labels can be changed from their default.  When
 * the help button is requested, the help text will display automatically, no
 * additional interaction is required.
 */
public class ButtonPanel extends JPanel {
	protected JButton enterB  = new JButton(MsgConsole.msgString(30));
	protected JButton cancelB = new JButton(MsgConsole.msgString(32));
	protected JButton helpB   = new JButton(MsgConsole.msgString(319));

	protected JButton auxB    = null;
	ActionListener auxBListener = null;
	/**
	 * Read when the help button is clicked, so a setHelpHTML call takes effect even after
	 * construction. Until then the main help page is used.
	 */
	String              helpHTML     = new String(StaticVariables.HELPMAIN);



    protected ActionListener helpListener = new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			new DMTNTSys().launchHTML(helpHTML, true);
		}
	};

	ActionListener enterBListener = null;
	ActionListener cancelBListener = null;


	/**
	 * Construct the panel and add the action listener to the help button.
	 */
	public ButtonPanel() {
		// One row with a 10-pixel horizontal gap. Because rows is non-zero, GridLayout adds a
		// column when addButtonWithListener adds a fourth button.
		this.setLayout(new GridLayout(1,3,10,0));
		this.setOpaque(false);
		helpB.addActionListener(helpListener);
		add(enterB);
		add(cancelB);
		add(helpB);
		setBorder(new EmptyBorder(0,0,5,0));
	}
    
	/**
	 * Add an additional button into the panel.
	 * @param b Button to add, already constructed and with label.
	 * @param a ActionListener for action to perform when button pressed.
	 */
	public void addButtonWithListener(JButton b, ActionListener a) {
		// Only one extra button is tracked. A second call adds another button but overwrites auxB
		// and auxBListener.
		auxB = b;
		add(auxB);
		auxB.addActionListener(a);
		auxBListener = a;
	}


	/**
	 * Add an action listener to the cancel button.
	 * If an action listener is already assigned, this listener replaces the existing one.
	 * @param a ActionListener for an action to perform when the button is pressed.
	 */
	public void addCancelListener(ActionListener a) {
		// At most one listener registered through this method stays on the cancel button, so
		// repeated setCloseListener calls do not stack.
		if (cancelBListener != null)  {
			removeCancelListener(cancelBListener);
		}

		cancelB.addActionListener(a);
		cancelBListener = a;
	}

	/**
	 * Add an action listener to the enter button.
     * If an action listener is already assigned, this listener replaces the existing one.
	 * @param a ActionListener for an action to perform when the button is pressed.
	 */
	public void addEnterListener(ActionListener a) {
		if (enterBListener != null) {
            removeEnterListener(enterBListener);
		}    
        
		enterB.addActionListener(a);
		enterBListener   = a;
	}


	/**
	 * Remove the enter and cancel listeners and set the standard buttons to null.
	 */
	public void finalize() {
		// The null checks let finalize proceed when the fields have already been cleared.
		if (enterBListener != null && enterB != null) {
			enterB.removeActionListener(enterBListener);
		}    
        
		enterB      = null;
		enterBListener = null;

		if (cancelBListener != null && cancelB != null) {
			cancelB.removeActionListener(cancelBListener);
		}    
        
        cancelB         = null;
		cancelBListener = null;
                                            
		helpB        = null;
		removeAll();
		try {
			super.finalize();
		} catch (Throwable e) {
			//if fails, nothing is lost already set to null
		}
	}


	/**
	 * Remove a specific action listener from the cancel button.
	 * @param a ActionListener to remove.
	 */
	public void removeCancelListener(ActionListener a) {
		cancelB.removeActionListener(a);
		// The tracked listener is cleared only when it is the one removed. Removing some other
		// listener leaves it recorded.
		if (cancelBListener == a) {
            cancelBListener = null;
		}    
        
	}


	/**
	 * Remove a specific action listener from the enter button.
	 * @param a ActionListener to remove.
	 */
	public void removeEnterListener(ActionListener a) {
		enterB.removeActionListener(a);
		if (enterBListener == a) {
           enterBListener = null;
		}    

	}

	public void setCancelName(String s) {
		 cancelB.setText(s);
	}    
    
	public void setEnterName(String s) {
		enterB.setText(s);
	}


	public void setHelpHTML(String helpFile) {
		helpHTML = helpFile;
	}
}
