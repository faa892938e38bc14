/*
 * Writes XML text to a file and keeps a backup of the previous file. The constructor creates the
 * parent directories, deletes any old "~" backup and copies the existing file to it. Each write
 * puts the data in a temp file named with the suffix Tmp, copies that over the target, deletes the
 * temp file and adds to the running count. If the backup copy fails, outfile stays null and every
 * write returns false.
 */
package com.ibm.ldap.XMLParser;

import com.ibm.ldap.utils.IDSTrace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class IDSXMLWriter {
	private static final String TEMPFILE_SUFFIX = "Tmp";

	private FileWriter fw;
	private File outfile;
	private int numberOfBytesWritten = 0;
		
	public IDSXMLWriter(String filepath) {	
		File fileHandleConfig = new File(filepath);
		File fileHandleBackup = new File(filepath + "~");
		// The absolute path is used so that a bare relative file name still has a parent directory
		// to create.
		File directoryHandle = fileHandleConfig.getAbsoluteFile().getParentFile();
		directoryHandle.mkdirs();		
		deleteFile(fileHandleBackup);
		//If configuration file existed then make backup
		if (fileHandleConfig.exists()) {
			try {
				copyFile(fileHandleConfig, fileHandleBackup);
			} catch (java.io.IOException e) {
				IDSTrace.logError("IDSXMLWriter constructor unable to generate file: " + filepath + "  Could not create a copy of existing file");
				return;
			}
		}
		outfile = new File(filepath);	
	}

	/**
	 * copyFile
	 * Copy data from inputfile to outputfile
	 * 
	 * @param	inputfile		File handle to read data from
	 * @param	outputfile		File handle to write data to
	 */
	private void copyFile(File inputfile, File outputfile) throws IOException {
		// Copies one character at a time through FileReader and FileWriter. The nested finally
		// blocks close both streams even when a read or write throws.
		InputStreamReader fReader = new FileReader(inputfile);
		try {
			OutputStreamWriter oWriter = new FileWriter(outputfile);
			try {
				int ch;
				while ((ch = fReader.read()) != -1) {
					oWriter.write(ch);
				}
			} finally {
				oWriter.close();
			}
		} finally {
			fReader.close();
		}
	}
	
	private void deleteFile(File filehandle) {
		if (filehandle.exists()) {
			filehandle.delete();
		}		
	}
	
	/**
	 * Returns the total length of the XML information written so far.
	 **/
	public int getBytesWritten() {
		// Sum of xmlData.length() over successful writes, so it counts characters, not encoded
		// bytes.
		return numberOfBytesWritten;
	}
		
	public boolean write(String xmlData) {
		boolean success = true;
		// Null or empty data, or a constructor that failed, returns false without touching any
		// file.
		if ((xmlData == null) || (xmlData.length() == 0) || (outfile == null)) {
			return false;
		}
		try {
			File tempFile = new File(outfile.getPath() + TEMPFILE_SUFFIX);
			fw = new FileWriter(tempFile);
			try {
				fw.write(xmlData);
			} finally {
				fw.close();
			}
			// FileWriter truncates the target, so after each write the file holds only this data,
			// not earlier writes.
			copyFile(tempFile, outfile);
			deleteFile(tempFile);
			// Counted only after the copy succeeds.
			numberOfBytesWritten += xmlData.length();
		} catch (FileNotFoundException fe) {
			success = false;
			IDSTrace.logError("IDSXMLWriter output error: " + fe);					
		} catch (IOException e) {
			success = false;
			IDSTrace.logError("IDSXMLWriter IO error: " + e);			
		} 
		return success;
	}
}
