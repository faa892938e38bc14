package com.ibm.ldap.tools.dmt.log;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.DMTLogMgr;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel that displays the log file.
 */
public class LogPanel extends JPanel implements ChangeListener {

	// Variables for the list prop, name, value table, and server name.
	JTable properties = null;
	JList errLogText = null;
	String serverName = null;
	/**
	 * On Windows NT this path is appended to DirMgrFrame.instDir. Otherwise it is used as is.
	 */
	static String logFileString = "/tmp/dmt.log";           
/**
 * LogPanel constructor for server name.
 *
 * @param eName String
*/
public LogPanel(String eName) {

	super();

	// Save off server name.
	setServerName(LDAPUtilities.stripServerName(eName));

	// Set vertical layout.
	setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

	// White background.
	this.setBackground(Color.white);
	// Load log file data into a vector.
	Vector logFileData = getLogFileContents();
	
	this.errLogText = new JList(logFileData);
	errLogText.setBackground(Color.white);
	add(new JScrollPane(errLogText));
	// update() reads the file again and replaces the list data before the view scrolls to the last
	// entry.
	update();
	// On an empty log the index is -1, and JList does not scroll.
	errLogText.ensureIndexIsVisible(logFileData.size() - 1);
	}

/**
 * Clean up. Remove log file entries for this server.
 */
public void clearLogFile()
{
    
    
    BufferedReader inFile = null;
    BufferedWriter outFile = null;
    String newLogFileStr = new String();
    String iLine = null;
    String filepath;
    	
    	if ( LDAPUtilities.isWinnt ) {
    		filepath = new StringBuffer().append (DirMgrFrame.instDir).append (logFileString).toString();
    	}
    	else {
    		filepath = logFileString; 
    	}
    
    try {
    	// open the log file for reading
    	inFile = new BufferedReader ( new FileReader(filepath) );
    	// Keep only the lines that aren't for this server.
    	iLine = inFile.readLine();
    	while(iLine != null ) {

     		// A line is dropped if it is this server's name, starts with this server's name
     		// followed by ":", or starts with ":". Every other line is kept.
     		if (iLine.equals(getServerName()) || iLine.startsWith(getServerName() + ":") || iLine.startsWith(":")) {
     			;
     		}
     		else {
     			// The whole remaining file is built in memory, with each kept line ending in "\n".
     			newLogFileStr = newLogFileStr.concat(new StringBuffer().append(iLine).append("\n").toString());
     		}
     		// read next line
     		iLine = inFile.readLine();     		 		
    	}
    	inFile.close();

   }
    catch (Exception ex) {
    	MsgConsole.writeMsg( MsgConsole.msgString (434, filepath, ex),MsgConsole.LOGERROR) ;   
    	return;
    }
    
    inFile = null;
    outFile = null;
    
    // This step runs only when reading succeeded, so the file is replaced with all kept lines.
    try {
    
    // Open the log file to replace the old one.
		outFile = new BufferedWriter(new FileWriter(filepath, false));
		// write the remaining lines to the file
		outFile.write(newLogFileStr);
		// close the file
		outFile.close();    	
    }
    catch (Exception ex) {
    	MsgConsole.writeMsg( MsgConsole.msgString (451, filepath, ex),MsgConsole.LOGERROR) ;
    
    } 
    DMTLogMgr.logMessage (new String (MsgConsole.msgString (492)));    
    
    // Listeners re-read the file, including any LogPanel registered through
    // addUpdateLogEventListener.
    DirMgrFrame.getDirMgrFrame().getUpdateLogEvent().fireChangeEvent();
        
}

/**
 * @return java.util.Vector
 */
private Vector getLogFileContents() {
	Vector logFileData = new Vector();
	Vector logFileContents = new Vector();
	BufferedReader iFile = null;
	String iLine;
	
	String filepath;
    	
    	if ( LDAPUtilities.isWinnt ) {
    		filepath = new StringBuffer().append (DirMgrFrame.instDir).append (logFileString).toString();
    	}
    	else {
    		filepath = logFileString; 
    	}
    	
    // A missing file gives an empty list and logs no error.
    File associatedFile = new File(filepath);
	// Read in the log file
	if(associatedFile.exists()){
		
		try {
		iFile = new BufferedReader( new FileReader(filepath));

		iLine = iFile.readLine();
      	while (iLine != null) {
      		logFileContents.addElement(iLine);
      		iLine = iFile.readLine();
      	}
      	iFile.close();
      	iFile = null;
    	}
    	catch(Exception ex) {
    		MsgConsole.writeMsg( MsgConsole.msgString (434, filepath, ex),MsgConsole.LOGERROR) ;
    	}
	}
	for (Enumeration enu = logFileContents.elements(); enu.hasMoreElements();) {
		//copy log file data into a new vector
		String logFileEntry = (String)enu.nextElement();
		// This uses the same filter that clearLogFile uses to drop lines, so the panel shows
		// exactly what a clear would remove.
		if( logFileEntry.equals(getServerName()) || logFileEntry.startsWith(getServerName() + ":") || logFileEntry.startsWith(":")) {
			// Text after the first colon is kept. "srv1:started" becomes "started", and a line
			// with no colon is kept whole, because indexOf gives -1 and substring(0) is used.
			logFileData.addElement (logFileEntry.substring( (logFileEntry.indexOf(":") + 1) ) );
		}
	}
	
	return logFileData;
}
/**
 * @return String
 */
public String getServerName() {
	return serverName;
}
/**
 * @param eName String
 */
private void setServerName(String eName) {
	serverName = eName;
}
/**
 * StateListener UI adapter so that this table can update its display
 * when it changes.
 * @param e ChangeEvent
 */
public void stateChanged(ChangeEvent e)
{
	update();
}
/**
 * Update the configured properties and re-display.
 */
private void update()
{
	
	// Get log file data as a vector.
	Vector logFileData = getLogFileContents();
	errLogText.setListData(logFileData);
	// The list is repainted and revalidated so the new data is shown and sized.
	errLogText.repaint(errLogText.getBounds());
	errLogText.revalidate();
	errLogText.ensureIndexIsVisible(logFileData.size() - 1);

	invalidate();
}
}
