/*
 * Ties the shared output-reading loop to an ExportLDIFPanelBean: each line read goes to its
 * addTaskMessage, and each counter step to its manipulateCounter.
 */
package com.ibm.ldap.xcfg;

import java.io.BufferedReader;

class OutputFileReaderThreadExportLdif extends OutputFileReaderThread {
	ExportLDIFPanelBean taskBean;
	
	public OutputFileReaderThreadExportLdif(BufferedReader in, ExportLDIFPanelBean taskBean) {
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
