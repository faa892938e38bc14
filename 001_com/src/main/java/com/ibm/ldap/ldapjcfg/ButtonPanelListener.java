/*
 * Callback that ButtonPanel forwards each button action event to.
 */
package com.ibm.ldap.ldapjcfg;

import java.awt.event.ActionEvent;

interface ButtonPanelListener {
	public void actionPerformed(ActionEvent e);
}
