/*
 * Connects the shared output-reading loop to an ImportLDIFPanelBean, passing each read line to its
 * addTaskMessage and each counter step to its manipulateCounter.
 */
package com.ibm.ldap.xcfg;

import java.io.BufferedReader;

class OutputFileReaderThreadImportLdif extends OutputFileReaderThread {
	ImportLDIFPanelBean taskBean;
	
	public OutputFileReaderThreadImportLdif(BufferedReader in, ImportLDIFPanelBean taskBean) {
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
