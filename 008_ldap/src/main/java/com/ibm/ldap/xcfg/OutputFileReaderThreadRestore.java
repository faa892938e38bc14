package com.ibm.ldap.xcfg;

import java.io.BufferedReader;

class OutputFileReaderThreadRestore implements Runnable {
	private BufferedReader in;
	RestoreDBPanelBean taskBean;
	
	public OutputFileReaderThreadRestore(BufferedReader in, RestoreDBPanelBean taskBean) {
		this.taskBean = taskBean;
	    this.in = in;
	}

	/**
	 * Continuously reads lines from the input and passes them to the task's bean,
	 * until the thread is interrupted or reading fails.
	 */
	public void run() {
		try {
			while (true) {
			    if (!in.equals(null) && in.ready()) {
					       String temp = (String) in.readLine();
					       try { 
					       	 taskBean.addTaskMessage(temp);	
					       }
					       catch(Exception e) {
					       	
					       }
					       taskBean.manipulateCounter();				                    
			    }
			    	
				//Let the other thread work, check work progress every 0.3 seconds
				Thread.sleep(300);
				taskBean.manipulateCounter();
			}
		} catch (Exception e) {}
	}
    }
