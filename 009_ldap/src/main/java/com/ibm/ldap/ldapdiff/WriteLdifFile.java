/*
 * Writes LDIF change records for directory entries and schema definitions into one text file, all
 * through the shared fw writer. openFile must create that writer before any writeToLdifFile call,
 * and closeFile must follow to flush it. The entry overload turns a missing entry into an add
 * record, a mismatched one into a modify record and an extra one into a delete record, each
 * optionally headed by control lines. The schema overload handles only mismatches. Binary values
 * are saved to separate numbered files in the working directory and referenced by file URL.
 */
package com.ibm.ldap.ldapdiff;

import com.ibm.ldap.debug.MsgConsole;
import com.ibm.ldap.utils.Base64Util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.directory.Attributes;

public class WriteLdifFile 
{
	/**
	 * Length of each folded base64 row written after a control line.
	 */
	private static final int	BASE64_CHARS_IN_A_ROW	= 60;
	/**
	 * What Class.toString returns for byte[]; used to recognise binary values.
	 */
	String BYTE_ARRAY="class [B";
	DnEntry de=new DnEntry();
	SchemaEntry schEntry=new SchemaEntry();
	/**
	 * Control flags; the value 1 turns the matching control line on.
	 */
	int operation = 0,adminControl=0,replControl =1; 
	Enumeration enum_=null;
	
	/**
	 * Codes accepted as opn by the entry overload of writeToLdifFile.
	 */
	int MISSING=0,MISMATCH=1,EXTRA=2;
	int ADD=0,DELETE=1,MODIFY=2;
	int TRUE=1,FALSE=0; 
	int schemaFlag=0; 

	File f=null;
	FileWriter fw=null; 

	String fileName="binary"; 
	/**
	 * Static, so binary file numbers keep rising across all instances for the life of the JVM.
	 */
	static int counter =1;
	MessageLog ml=new MessageLog(); 

	/**
	 * Stores the entry and flags in the fields that addDn, modifyDn and deleteDn read, then calls
	 * the one matching opn. A code other than 0, 1 or 2 writes nothing.
	 */
	public void writeToLdifFile(DnEntry de,int opn, int schemaFlag, int adminControl, int replControl)
	{ 
		this.de=de;
		this.operation=opn; 
		this.schemaFlag=schemaFlag;
		this.adminControl = adminControl;
		this.replControl = replControl;
	
		if(operation==MISSING)
			addDn();
		if(operation==MISMATCH)
			modifyDn();
		if(operation==EXTRA)
			deleteDn(); 
	}

	/**
	 * Only MISMATCH produces output, through modify; other codes just update the fields.
	 */
	public void writeToLdifFile(SchemaEntry schEntry,int opn, int schemaFlag)
	{
		this.schEntry=schEntry;
		this.operation=opn; 
		this.schemaFlag=schemaFlag;
		
		if(operation==MISMATCH)
			modify();
	}

	public void addDn()
	{  
		int i=0;
		Enumeration allAttributeNames=null,allValues=null;        
		Object objectClassName=null;
		String attributeName=null;
		Vector vectorOfValues=null;

		try
		{   
			ml.debugPrint(4,"----Writing into the file----");  
			// The leading newlines leave a blank line that separates this record from the previous
			// one.
			fw.write("\n\ndn: "+de.getDnName()) ; 
			if (adminControl == 1)
				fw.write("\ncontrol: 1.3.18.0.2.10.15 true");
			if (replControl == 1)
			{
				ReplOpAttrControl op = new ReplOpAttrControl(false);				
				op.setOperation("add");				
				Attributes attrs = de.getReplOpAttributes();
				// When the entry has no operational attributes, no replication control line is
				// written.
				if (attrs != null)
				{					
					op.setAttributes(attrs);
					// The double colon marks a base64 value, whose folded rows follow from
					// getFormattedBase64.
					fw.write("\ncontrol: "+op.getID()+" "+op.isCritical()+":: ");
					fw.write(getFormattedBase64(op.getEncodedValue()));
				}				
			}			

			fw.write("\nchangeType: add") ; 
			allAttributeNames=de.getAllAttributeNames(); 
			allValues=de.getAllValues(); 
			// Names and value lists are paired by position, and the loop stops at the shorter
			// enumeration.
			while (allAttributeNames.hasMoreElements() && allValues.hasMoreElements())
			{
				i=0; 
				AttributeValues a=(AttributeValues)allValues.nextElement();
				attributeName = (String)allAttributeNames.nextElement();
				vectorOfValues=a.getAttributeValues();
				enum_  = vectorOfValues.elements(); 

				// Only the first value's class is checked, so every value of this attribute is
				// then cast to byte[].
				if((vectorOfValues.elementAt(i).getClass().toString()).equalsIgnoreCase(BYTE_ARRAY))
				{
					i++;
					while(enum_.hasMoreElements())
					{  
						objectClassName = enum_.nextElement(); 

						// Each binary value gets its own file
						fileName = "binary";
						// For example, with counter at 3 this yields binary3.dat and counter
						// becomes 4.
						fileName += new Integer(counter).toString();
						fileName += ".dat";
						counter += 1;

						try
						{  
							byte [] objClassName=(byte [])objectClassName; 
							DataOutputStream foutput=new DataOutputStream(new FileOutputStream(fileName));
							foutput.write(objClassName,0,objClassName.length); 
							foutput.close();
						}
						catch(Exception ex)
						{
							MsgConsole.showMessage("write_ldif_error", ex);
							// Rethrown so the outer catch also reports it and the rest of the
							// record is skipped.
							throw ex;
						}

						// The LDIF line points at the saved file relative to the working
						// directory.
						fw.write("\n"+attributeName+":< file:///./"+fileName);
					} 
				}
				else
				{             
					while(enum_.hasMoreElements()) 
					{             
						objectClassName = enum_.nextElement(); 
						fw.write("\n"+attributeName+": "+objectClassName);
					} 

				}
			}
		}
		catch(Exception ex) 
		{
			MsgConsole.showMessage("add_ldif_error", ex);
		}
	}

	/**
	 * Splits the base64 text into rows of 60 characters, each preceded by a newline and a space so
	 * it reads as a continuation line. For 130 characters, the rows are 0-60, 60-120 and 120-130.
	 * At that point currPosition reaches 130 and the break ends the loop.
	 */
	private String getFormattedBase64(byte[] bytesToEncode) 
	{
		StringBuffer strBuf = new StringBuffer();
		int jj;
		int currPosition = 0;

		String base64Repr = Base64Util.encode(bytesToEncode);

		int reprLength = base64Repr.length();		

		// Compute how many characters to use for current row
		jj = currPosition + BASE64_CHARS_IN_A_ROW;		
		// Clamping lets a value shorter than one row come out as a single row.
		if (jj > reprLength)
			jj = reprLength;              

		while (jj <= reprLength) 
		{			
			String currRepr = base64Repr.substring(currPosition,jj);		
			strBuf.append('\n');          
			strBuf.append(' ');
			strBuf.append(currRepr);

			currPosition = jj;                  
			jj = currPosition + BASE64_CHARS_IN_A_ROW;

			// Check if we are about to overshoot the end
			if (jj > reprLength)
				jj = reprLength;
			if (currPosition >= reprLength) 
				break;			
		}

		return strBuf.toString();
	}
	
	/**
	 * Delete records carry the admin control when it is enabled, but never the replication
	 * control.
	 */
	public void deleteDn()
	{
		ml.debugPrint(4,"Adding Dn to the LDIF file....(for Deleting)");  
		
		try
		{
			ml.debugPrint(4,"----Writing into the file----");  
			fw.write("\n\ndn: "+de.getDnName()) ; 

			if (adminControl == 1)
				fw.write("\ncontrol: 1.3.18.0.2.10.15 true");
			fw.write("\nchangeType: delete") ; 
		}
		catch(Exception ex) 
		{
			MsgConsole.showMessage("delete_ldif_error", ex);
		}
	}
	
	/**
	 * Writes cn=schema modify records for one SchemaEntry, using only the last vector that the
	 * hashtable enumeration yields. ifAttr chooses between attribute types, which read elements 0
	 * and 1, and object classes, which read element 0.
	 */
	void modify()
	{
			Vector vectorOfValues=null;
			
			
			ml.debugPrint(4,"Adding Dn to the LDIF file....(Modify dn)");  
	
			try
			{ 
				ml.debugPrint(4,"----Writing into the file----");  
				Hashtable  hashObj=schEntry.getAttributeHash();
				Enumeration enum1=hashObj.elements();
  
				// This local shadows the operation field, which holds the comparison code rather
				// than the schema operation.
				int operation=schEntry.getOperation();
				String schemaOid= schEntry.getSchemaOid();

				if(schEntry.ifAttr())
				{   
					while(enum1.hasMoreElements())
						vectorOfValues=(Vector)enum1.nextElement();

					String value=(String)vectorOfValues.elementAt(0);
					String value1=(String)vectorOfValues.elementAt(1);

					fw.write("\n\ndn: cn=schema");
					fw.write("\nchangeType: modify");

					// A modify becomes two records: one deletes the old definition by OID, and the
					// next adds the new definition text.
					if(operation==schEntry.MODIFY)
					{ 
						fw.write("\ndelete: attributetypes");     
						fw.write("\nattributetypes: ("+schemaOid+")");
						fw.write("\n-");
						fw.write("\n\ndn: cn=schema");
						fw.write("\nchangeType: modify");
						fw.write("\nadd: attributetypes");
						fw.write("\nattributetypes: "+value);  
						fw.write("\n-");
						// one attribute per change; an attribute without IBM extensions has none
						if (value1 != null)
						{
							fw.write("\nadd: ibmattributetypes");
							fw.write("\nibmattributetypes: "+value1);  
							fw.write("\n-");
						}
					}
					else if(operation==schEntry.ADD) 
					{
						fw.write("\nadd: attributetypes");
						fw.write("\nattributetypes: "+value);  
						fw.write("\n-");
						// one attribute per change; an attribute without IBM extensions has none
						if (value1 != null)
						{
							fw.write("\nadd: ibmattributetypes");
							fw.write("\nibmattributetypes: "+value1);  
							fw.write("\n-");
						}
					}
					else if(operation==schEntry.DELETE) 
					{ 
						fw.write("\ndelete: attributetypes");
						fw.write("\nattributetypes: ("+schemaOid+")");
						fw.write("\n-");
					} 
				}
				else
				{
					while(enum1.hasMoreElements())
					{ 
						vectorOfValues=(Vector)enum1.nextElement();
					} 

					String value=(String)vectorOfValues.elementAt(0);

					fw.write("\n\ndn: cn=schema");
					fw.write("\nchangeType: modify");

					// Same two-record pattern as for attribute types, deleting by OID and then
					// adding the new text.
					if(operation==schEntry.MODIFY)
					{
						fw.write("\ndelete: objectclasses");     
						fw.write("\nobjectclasses: ( "+schemaOid+" )");
						fw.write("\n-");
						fw.write("\n\ndn: cn=schema");
						fw.write("\nchangeType: modify");
						fw.write("\nadd: objectclasses");
						fw.write("\nobjectclasses: "+value);  
					}
					else if(operation==schEntry.ADD) 
					{  
						fw.write("\nadd: objectclasses");
						fw.write("\nobjectclasses: "+value);  
					}
					else if(operation==schEntry.DELETE) 
					{
						fw.write("\ndelete: objectclasses");
						fw.write("\nobjectclasses: ( "+schemaOid+" )");
					} 
					// One separator closes whichever object-class branch ran; it is written even
					// when the operation matches none.
					fw.write("\n-");
				} 
       		}
			catch(Exception ex) 
			{
 				MsgConsole.showMessage("modify_ldif_error", ex);
			}
	}
	
	/**
	 * Writes a modify record for a mismatched entry: the dn, optional controls with the
	 * replication control in replace mode, then one block per attribute. The attribute blocks are
	 * written only when schemaFlag is FALSE; with TRUE the record holds just its header lines.
	 */
	public void modifyDn()
	{ 
		int i=0; 
		Enumeration allAttributeNames=null,allValues=null;   
		Object objectClassName=null;
		String attributeName=null;

		Vector vectorOfValues=null;
		ml.debugPrint(4,"Adding Dn to the LDIF file....(Modify dn)");  

		try
			{ 
				ml.debugPrint(4,"----Writing into the file----");  
				fw.write("\n\ndn: "+de.getDnName()) ;
				if (adminControl == 1)
					fw.write("\ncontrol: 1.3.18.0.2.10.15 true");
				if (replControl == 1)
				{
					ReplOpAttrControl op = new ReplOpAttrControl(false);
					op.setOperation("replace");
					Attributes attrs = de.getReplOpAttributes();
					if (attrs != null)
					{					
						op.setAttributes(attrs);
						fw.write("\ncontrol: "+op.getID()+" "+op.isCritical()+":: ");
						fw.write(getFormattedBase64(op.getEncodedValue()));
					}				
				}									
				fw.write("\nchangeType: modify") ;

				allAttributeNames=de.getAllAttributeNames();
				allValues=de.getAllValues();

				if(schemaFlag==FALSE)
				{
					while (allAttributeNames.hasMoreElements() && allValues.hasMoreElements())
					{
						i=0; 

						AttributeValues a=(AttributeValues)allValues.nextElement();
						attributeName = (String)allAttributeNames.nextElement();

						vectorOfValues=a.getAttributeValues();
						enum_   = vectorOfValues.elements(); 

						String operationName=null;

						// Maps the attribute's own operation code to the LDIF change keyword.
						if(a.getOperation()==a.ADD) 
							operationName="add"; 
						if(a.getOperation()==a.DELETE)
							operationName="delete";
						if(a.getOperation()==a.MODIFY)
							operationName="replace";

						fw.write("\n"+operationName+": "+attributeName);

						// Delete blocks name only the attribute, so the whole attribute is
						// removed.
						if(!operationName.equals("delete"))
						{
							             
							if((vectorOfValues.elementAt(i).getClass().toString()).equalsIgnoreCase(BYTE_ARRAY))
							{
								i++;
								while(enum_.hasMoreElements())
								{  
									objectClassName = enum_.nextElement(); 

									// Each binary value gets its own file
									fileName = "binary";
									fileName += new Integer(counter).toString();
									fileName += ".dat";
									counter += 1;

									try
									{  
										byte [] objClassName=(byte [])objectClassName; 
										DataOutputStream foutput=new DataOutputStream(new FileOutputStream(fileName));
										foutput.write(objClassName,0,objClassName.length);  
										foutput.close();
									}
									catch(Exception ex)
									{
										MsgConsole.showMessage("write_ldif_error");
										MsgConsole.showMessage("exception", ex);
										throw ex;
									}

									fw.write("\n"+attributeName+":< file:///./"+fileName);  
								} 
							}
			              		
							// This loop also runs after the binary branch, but that branch has
							// already used up enum_, so it writes only text values.
							while(enum_.hasMoreElements()) 
							{             
								objectClassName = enum_.nextElement(); 
								fw.write("\n"+attributeName+": "+objectClassName);
							} 
						}
						// Each attribute block ends with a dash line.
						fw.write("\n-");
					}
				}
			}
			catch(Exception ex) 
			{
 				MsgConsole.showMessage("modify_ldif_error", ex);
			}
	}
	
	/**
	 * FileWriter truncates an existing file. Returns 1 on success; on failure it reports the
	 * error, returns 0 and leaves fw unchanged.
	 */
	public int openFile(String fileName)
	{  
		f=new File(fileName);

		try 
		{
			fw=new FileWriter(f.getPath());
			return 1;
		}
		catch (Exception ex)
		{  
			MsgConsole.showMessage("file_open_error");
		    MsgConsole.showMessage("exception", ex);
			return 0;
		}
	}
	
	/**
	 * Closing flushes buffered records. Any exception, including a null fw after a failed
	 * openFile, is reported rather than thrown.
	 */
	public void closeFile()
	{
		try
		{ 
			fw.close();
		}
		catch(Exception ex)
		{
			MsgConsole.showMessage("file_close_error"+ex);
		}
	}  
}
