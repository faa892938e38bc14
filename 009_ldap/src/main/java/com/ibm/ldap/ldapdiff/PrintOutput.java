/*
 * Prints ldapdiff results to standard output through MessageLog.consolePrint at INFO level.
 * print() writes one line per entry, marked "<", "!" or ">" by its type, and for a mismatch goes
 * on to printAttributes. printAttributes lists each differing value and then the differing
 * replication-operation attributes. printSchema hands schema entries to printDisplayNames, which
 * writes one tab-indented line per object class or attribute, and binary values appear as
 * NOT-ASCII instead of their bytes.
 */
package com.ibm.ldap.ldapdiff;

import com.ibm.ldap.debug.MsgConsole;

import java.util.Enumeration;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * This class is used to print the output messages to the console.
*/
public class PrintOutput{
	/**
	 * These are the types accepted by print(); ADD, DELETE and MODIFY below are the codes read
	 * from AttributeValues.operation.
	 */
	int MISSING = 0;
	int MISMATCH = 1;
	int EXTRA = 2;
	int ADD = 0;
	int DELETE = 1;
	int MODIFY = 2;
	MessageLog ml=new MessageLog();

	/**
	* Print the output messages for missing, mismatched and extra entries.
	*
	* @return void.
	*/
	public  void print(DnEntry de,int type){
		// Only MISMATCH prints attribute details, and a type other than these three prints
		// nothing.
		if (type == MISSING){
			MessageLog.consolePrint(ml.INFO, "\n< " + de.getDnName());
		}
		
		if( type == MISMATCH){
			MessageLog.consolePrint(ml.INFO, "\n! " + de.getDnName());
			printAttributes(de);
		}
		if(type == EXTRA){
			MessageLog.consolePrint(ml.INFO, "\n> " + de.getDnName());
		}
	}

	/**
	* Print the message for missing, mismatched objectclasses and attributes.
	*
	* @return void.
	*/
	public  void printSchema(SchemaEntry se,int type){
		// The type argument is not consulted; the line printed depends only on the schema entry.
		printDisplayNames(se);
	}
	
	/**
	* Print the mismatched attributes and their values.
	*
	* @return void.
	*/
	public void printAttributes(DnEntry de){

		Enumeration nameEnum = de.getAllAttributeNames();
		Enumeration valueEnum = de.getAllValues();
		Attributes attrs = de.getReplOpAttributes();
		Attributes oldAttrs = de.getReplOpOldAttributes();
		
		String name = "";
		int op = 0;
		String ss = "";
		String s = "";
		
		// Names and value sets are read in step, and the loop stops when either runs out.
		while(nameEnum.hasMoreElements() && valueEnum.hasMoreElements()){			
			AttributeValues av = (AttributeValues)valueEnum.nextElement();
			Enumeration enum1 = (av.getAttributeValues()).elements();
			Enumeration oldenum = (av.getOldAttributeValues()).elements();
			// A name is taken only for the three handled codes, so any other code leaves the name
			// enumeration in place and shifts later names onto later value sets.
			if (av.operation == ADD){
				name = (String)nameEnum.nextElement();
				while (enum1.hasMoreElements()){
					Object obj = enum1.nextElement();
					if (obj instanceof byte[]){
						MessageLog.consolePrint(ml.INFO, "  < " + name + " : " +"NOT-ASCII");
					}
					else{
						MessageLog.consolePrint(ml.INFO, "  < " + name + " : " + obj);
					}
				}
			} // ADD operation display
			if (av.operation == DELETE){
				name = (String)nameEnum.nextElement();
				while (enum1.hasMoreElements()){
					Object obj = enum1.nextElement();
					if (obj instanceof byte[]){
						MessageLog.consolePrint(ml.INFO, "  > " + name + " : " +"NOT-ASCII");
					}		
					else{
						MessageLog.consolePrint(ml.INFO, "  > " + name + " : " + obj);
					}				
				}
			} // DELETE operation Display 
			// MODIFY prints the new values with "<" and then the previous values with ">". For
			// example, description changed from old to new prints "  < description : new" followed
			// by "  > description : old".
			if (av.operation == MODIFY){
				name = (String)nameEnum.nextElement();				
				while (enum1.hasMoreElements()){
					Object obj = enum1.nextElement();
					if (obj instanceof byte[]){
						MessageLog.consolePrint(ml.INFO, "  < " + name + " : " + "NOT-ASCII");
					}		
					else{
						MessageLog.consolePrint(ml.INFO, "  < " + name + " : " + obj);
					}				
				}
				while (oldenum.hasMoreElements()){
					Object obj = oldenum.nextElement();
                    if (obj instanceof byte[]){                 	
                    	MessageLog.consolePrint(ml.INFO, "  > " + name + " : " + "NOT-ASCII");
					}		
                    else{
                    	MessageLog.consolePrint(ml.INFO, "  > " + name + " : " + obj);
                    }
				}
			}
		}//   While ends
		try{
			// Compares only the first value of each replication attribute, trimmed and ignoring
			// case, and prints the pair only when they differ. Each ID in attrs is looked up in
			// oldAttrs, both first values are cast to String, and only NamingException is caught
			// here.
			if (attrs != null && oldAttrs != null){
            	       NamingEnumeration namingenum = attrs.getIDs();
            	       while (namingenum.hasMore()){
            	       	  name= (String)namingenum.next();
            	       	  Attribute attr = attrs.get(name);
            	       	  Attribute oldAttr = oldAttrs.get(name);
            	       	  String newValue = (String)attr.get(0);
            	       	  String oldValue = (String)oldAttr.get(0);
            	       	 if(!newValue.trim().equalsIgnoreCase(oldValue.trim())){
            	       		 MessageLog.consolePrint(ml.INFO, "  < " + (attr.getID()) + " : " + newValue);
            	       		 MessageLog.consolePrint(ml.INFO, "  > " + (oldAttr.getID()) + " : " + oldValue);
            	       	 }	
            	       	ss = "";
            	       	s = "";
            	       }
            	}                 
		}
		catch (NamingException nex){
			MsgConsole.showMessage("exception", nex);
		}
		
}
	
	/**
	* Print the names of the mismatched objectClasses and attributes.
	*
	* @return void.
	*/
	public void printDisplayNames(SchemaEntry de){
		 Enumeration enum1 = de.getAttributeHash().elements();
		 Object ss = null;
		 int operation = de.getOperation();
		 String name=de.getSchemaName();
		 String oid= de.getSchemaOid();
		 // ifAttr() picks the label and the entry's ADD, MODIFY or DELETE constant picks the
		 // marker; any other operation code prints nothing.
		 if (de.ifAttr()){
		 	if (operation == de.ADD){
			MessageLog.consolePrint(ml.INFO, "\t< Attribute : "+ name);
		 	}
		 	if (operation == de.MODIFY)
			MessageLog.consolePrint(ml.INFO, "\t! Attribute : "+ name);
		 	if (operation == de.DELETE)
			MessageLog.consolePrint(ml.INFO, "\t> Attribute : "+ name);
		 }
		 else {
		 	if (operation == de.ADD)
			MessageLog.consolePrint(ml.INFO, "\t< ObjectClass : "+ name);
		 	if (operation == de.MODIFY)
			MessageLog.consolePrint(ml.INFO, "\t! ObjectClass : "+ name);
		 	if (operation == de.DELETE) {
			MessageLog.consolePrint(ml.INFO, "\t> ObjectClass : "+ name);
		 	}
		 }
       
	}
}
