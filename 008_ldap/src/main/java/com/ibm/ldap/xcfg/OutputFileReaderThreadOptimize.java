/*
 * Routes the shared output-reading loop into an OptimizeDBPanelBean: every line read becomes a
 * task message there, and every counter step calls its manipulateCounter.
 */
package com.ibm.ldap.xcfg;

import java.io.BufferedReader;

class OutputFileReaderThreadOptimize extends OutputFileReaderThread {
	OptimizeDBPanelBean taskBean;
	
	public OutputFileReaderThreadOptimize(BufferedReader in, OptimizeDBPanelBean taskBean) {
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
