package com.ibm.ldap.xcfg;

import java.io.BufferedReader;

/**
 * Reads a task's output file for its panel bean, as OutputFileReaderThreadChangeLog does for the
 * change log: each line goes to the bean's task messages, and the bean's counter moves on while
 * the task runs. The subclasses name the bean.
 */
abstract class OutputFileReaderThread implements Runnable {
	private BufferedReader in;
	
	protected OutputFileReaderThread(BufferedReader in) {
	    this.in = in;
	}

	abstract void addTaskMessage(String line);

	abstract void manipulateCounter();

	/**
	 * Continuously reads lines from the input and passes them to the task's bean,
	 * until the thread is interrupted or reading fails.
	 */
	public void run() {
		try {
			while (true) {
			    if (!in.equals(null) && in.ready()) {
					       String temp = in.readLine();
					       try { 
					       	 addTaskMessage(temp);	
					       }
					       catch(Exception e) {
					       	
					       }
					       manipulateCounter();				                    
			    }
			    	
				//Let the other thread work, check work progress every 0.3 seconds
				Thread.sleep(300);
				manipulateCounter();
			}
		} catch (Exception e) {}
	}
    }
