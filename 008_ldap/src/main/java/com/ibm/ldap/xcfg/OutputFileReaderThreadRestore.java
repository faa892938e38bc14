/*
 * Feeds the shared output-reading loop into a RestoreDBPanelBean's addTaskMessage and
 * manipulateCounter. It also accepts a BackupDBPanelBean, which extends RestoreDBPanelBean.
 */
package com.ibm.ldap.xcfg;

import java.io.BufferedReader;

class OutputFileReaderThreadRestore extends OutputFileReaderThread {
	RestoreDBPanelBean taskBean;
	
	public OutputFileReaderThreadRestore(BufferedReader in, RestoreDBPanelBean taskBean) {
		super(in);
		this.taskBean = taskBean;
	}

	void addTaskMessage(String line) {
		taskBean.addTaskMessage(line);
	}

	void manipulateCounter() {
		taskBean.manipulateCounter();
	}
    }
