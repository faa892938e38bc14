package com.ibm.ldap.xcfg;

import java.io.BufferedReader;

class OutputFileReaderThreadChangeLog implements Runnable {
	private BufferedReader in;
	EnableChgLogPanelBean changeLogBean;
	
	public OutputFileReaderThreadChangeLog(BufferedReader in, EnableChgLogPanelBean changeLogBean) {
		this.changeLogBean = changeLogBean;
	    this.in = in;
	}

	/**
	 * Continuously reads lines from the input and passes them to the change log bean,
	 * until the thread is interrupted or reading fails.
	 */
	public void run() {
		try {
			while (true) {
			    if (!in.equals(null) && in.ready()) {
					       String temp = in.readLine();
					       try { 
					       	 changeLogBean.addTaskMessage(temp);	
					       }
					       catch(Exception e) {
					       	
					       }
					       changeLogBean.manipulateCounter();				                    
			    }
			    	
				//Let the other thread work, check work progress every 0.3 seconds
				Thread.sleep(300);
				changeLogBean.manipulateCounter();
			}
		} catch (Exception e) {}
	}
    }
