/*
 * Applies one repair to an LDAP directory for a single DnEntry. The constructor copies the entry's
 * name, its value and attribute-name enumerations and its replication attributes, then runs
 * operate() straight away. operate() pairs the i-th attribute name with the i-th value vector and
 * sets request controls on the shared LdapContext through specifyControls. It then adds, modifies
 * or deletes the entry for operation code 0, 1 or 2. Controls stay on the context for that one
 * call only, because operate() clears them afterwards, and a failed add or modify ends the
 * process.
 */
package com.ibm.ldap.ldapdiff;

import com.ibm.ldap.debug.MsgConsole;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;

public  class FixOperations {
	/**
	 * Equals the toString() of byte[].class, so modifyNode can recognise binary values by class
	 * name.
	 */
	String BYTE_ARRAY = "class [B";
	/**
	 * Selects the action in operate(): 0 adds the entry, 1 modifies it, 2 deletes it, and any
	 * other value performs no directory call.
	 */
	int operation=0;
	int adminControl=0;
	/**
	 * Defaults to 1, so the replication control is sent; the REPL_CONTROL, ADMIN_CONTROL and
	 * BOTH_CONTROLS selectors below use a separate numbering passed to specifyControls.
	 */
	int replControl=1;
	DnEntry de = null;
	Name dnName = null;
    Enumeration  valEnum = null;
    Enumeration  nameEnum = null;
	Vector basicAttrVec = null;
	Vector valueVec = null;
	LdapContext context = null;
	/**
	 * Taken at construction; specifyControls only checks it for null in the BOTH_CONTROLS case,
	 * and reads the control's attributes from the entry again.
	 */
	Attributes attrsReplOp;
	NamingEnumeration nameEnumeration;
	final int REPL_CONTROL = 0;
    final int ADMIN_CONTROL = 1;    
    final int BOTH_CONTROLS = 2;
	MessageLog ml=new MessageLog();
	
	
	/**
	 * The enumerations are taken here, before operate() consumes them. An adminControl of 1 adds
	 * the admin control to the request, a replControl of 0 (-j) leaves the replication control out.
	 */
	public FixOperations(DnEntry de, LdapContext ctx, int operation, int adminControl, int replControl){
		
		this.de = de;
		this.context = ctx;
		this.operation = operation;
		this.adminControl = adminControl;
		this.replControl = replControl;
		dnName = de.getDnName();
	    valEnum = de.getAllValues();
	    nameEnum = de.getAllAttributeNames();
	    attrsReplOp=de.getReplOpAttributes();
	
		basicAttrVec = new Vector();
		valueVec = new Vector();
		
	    operate();
	}
	/**
	 * Parses a string into a CompositeName; an invalid name is reported and null is returned
	 * instead of an exception.
	 */
	Name getCompName(String name){
		CompositeName compName = null;
		Object obj = null;
		try{
			compName = new CompositeName(name);
		}catch(InvalidNameException ine){
			MsgConsole.showMessage("exception", ine);
		}
		return compName;
	}

	void operate(){
		int i =0;
		AttributeValues aValues = null;
		String name = null;
		BasicAttribute bAttr = null;
		Vector vAttrNames = null;
		Attributes attrs = new BasicAttributes(); 
		Object obj = null;
		// The first pass collects every value vector so the second loop can pair them with
		// attribute names by position; the names must match the values in order and number, or
		// elementAt throws.
		while (valEnum.hasMoreElements()){
			aValues = (AttributeValues) valEnum.nextElement();
			Vector vValues = aValues.getAttributeValues();
			valueVec.add(vValues);
		}
		 while (nameEnum.hasMoreElements()){
			    name = nameEnum.nextElement().toString();
				// For names [cn, mail] and value vectors [[a], [b, c]], this builds cn={a} and
				// mail={b, c}.
				bAttr = new BasicAttribute(name);
				vAttrNames = (Vector)valueVec.elementAt(i);
		        for(int j=0; j < vAttrNames.size(); j++){
						bAttr.add(vAttrNames.elementAt(j));
				}
				i++;
				attrs.put(bAttr);
		 }
		 
		 // For add and modify, the replication control is sent unless replControl is 0, and the
		 // admin control is added when adminControl is 1.
		 if (operation == 0){
			 if(adminControl==1)
			       specifyControls(BOTH_CONTROLS,"add");
			 else 
				   specifyControls(REPL_CONTROL,"add");
			// Add sends the full attribute set built above, the modify branch builds its own
			// items, and delete needs only the name.
			obj = (Object)createNode(dnName, attrs);

		}else if(operation == 1){
			 if(adminControl==1)
			       specifyControls(BOTH_CONTROLS,"replace");
			 else 
				   specifyControls(REPL_CONTROL,"replace");
						
			  modifyNode(dnName,context);

		}else if (operation == 2){
				
			   if(adminControl==1)
				    specifyControls(ADMIN_CONTROL,"");

				 Name cName = dnName;
				 obj =(Object) deleteNode(cName, attrs);
			
		}
		try{
			 // Clearing the controls keeps them off later requests made on the same shared
			 // context; a failure here is only reported.
			 context.setRequestControls(null);
		}
		catch (Exception ex) {
			MsgConsole.showMessage("control_delete_error");
			MsgConsole.showMessage("exception", ex);
		}

	}
	
    void modifyNode(Name name, LdapContext ctx){
        // operate() drained the field enumerations, so fresh ones are fetched from the entry
        // before walking the values again.
        valEnum = de.getAllValues();
        nameEnum = de.getAllAttributeNames();
        
        Vector mods = new Vector();
        String attrName = null;
		BasicAttribute bAttrAdd = null;
		BasicAttribute bAttrReplace = null;
		BasicAttribute bAttrDel = null;
		Vector vAttrNames = null;
		// These locals shadow the fields of the same names; here they hold each attribute's
		// operation code and values in entry order.
		Vector operation = new Vector();
		Vector valueVec = new Vector();
		int ii =0;
		while(valEnum.hasMoreElements()){
			 AttributeValues aValues = (AttributeValues) valEnum.nextElement();
			 Vector vValues = aValues.getAttributeValues();
		     int value = aValues.getOperation();
		     operation.add(new Integer(value));
		     valueVec.add(vValues);
        }
        
        // i indexes the attribute values, j the operation of the same attribute
        int i=0; int j = 0;
		// Each attribute yields at most one ModificationItem, chosen by its code: 0 adds, 2
		// replaces and 1 removes, while any other code yields none even though i and j still
		// advance. For example, mail with code 2 and values [x, y] becomes REPLACE_ATTRIBUTE
		// mail={x, y}.
		while (nameEnum.hasMoreElements()){
			attrName = nameEnum.nextElement().toString();
			vAttrNames = (Vector)valueVec.elementAt(i);
			bAttrAdd = new BasicAttribute(attrName);	
			bAttrReplace = new BasicAttribute(attrName);	
			bAttrDel = new BasicAttribute(attrName);	
			for(int k=0; k < vAttrNames.size(); k++){
			  // Binary values are cast to byte[] before being added; both branches put the value
			  // into the attribute that matches the code.
			  if((vAttrNames.elementAt(k)).getClass().toString().equalsIgnoreCase(BYTE_ARRAY)){
				  byte[] byteArrayToSend = (byte[]) vAttrNames.elementAt(k);
				     if( ((Integer)operation.elementAt(j)).intValue() == 0 )
				    	   bAttrAdd.add(byteArrayToSend);
			         if( ((Integer)operation.elementAt(j)).intValue() == 2 )
				    	   bAttrReplace.add(byteArrayToSend);
					 if( ((Integer)operation.elementAt(j)).intValue() == 1 )
						   bAttrDel.add(byteArrayToSend);
			  } else {
				  if( ((Integer)operation.elementAt(j)).intValue() == 0 )
			    	  bAttrAdd.add(vAttrNames.elementAt(k));
			      else if( ((Integer)operation.elementAt(j)).intValue() == 2 )
			    	 bAttrReplace.add(vAttrNames.elementAt(k));
				  else if( ((Integer)operation.elementAt(j)).intValue() == 1 )
			    	bAttrDel.add(vAttrNames.elementAt(k));
			  }
			}
            i++;
			if(((Integer)operation.elementAt(j)).intValue() == 0 ){
				ModificationItem mi = new ModificationItem(DirContext.ADD_ATTRIBUTE, bAttrAdd);
				mods.addElement(mi);
			}
			else if(((Integer)operation.elementAt(j)).intValue() == 2 ){
				ModificationItem mi = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, bAttrReplace);
				mods.addElement(mi);
			}
			else if(((Integer)operation.elementAt(j)).intValue() == 1 ){
				ModificationItem mi = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, bAttrDel);
				mods.addElement(mi);
			}
		 j++;
		}
		   // Perform the requested modifications on the named object
	    
		ModificationItem[] mis = new ModificationItem[mods.size()];
		// Copies the Vector into the array form that modifyAttributes takes, keeping the order.
		for(int k=0; k<mods.size(); k++){
		      mis[k] = (ModificationItem)mods.elementAt(k);
		}
		
	    try{
	    	// All items go to the server in one modifyAttributes call. Any failure ends the
	    	// process with exit status 1.
	    	ctx.modifyAttributes(name, mis);
	    }
        catch(Exception ex){
        	MsgConsole.showMessage("unable_fix_error");
        	MsgConsole.showMessage("exception", ex);
        	System.exit(1);
        }
    }

	/**
	 * Creates the entry with the given attributes, and on failure reports and exits with status 1.
	 * After success it sets referral handling on the shared context to ignore for later requests,
	 * then returns status 0.
	 */
	int createNode(Name name, Attributes attrs){
		int status = 0;
		LdapContext ctx = context; 
        try{
        	 context.createSubcontext(name, attrs);
		}
		catch(Exception ex){
			MsgConsole.showMessage("unable_fix_error");
			MsgConsole.showMessage("exception", ex);
			System.exit(1);
		}
	        if (ctx == null){
		  	return 1;
		}		
        try{
       	 	ctx.addToEnvironment(Context.REFERRAL, "ignore");
        }
        catch (Exception ex){
        	MsgConsole.showMessage("exception", ex);
        }
      return status;	
	}
	
	/**
	 * Deletes the named entry and returns 1 if there is no context or the delete fails, a missing
	 * entry included, and 0 otherwise. Referral handling is set to ignore before the delete, and
	 * if setting it fails the process ends with exit status 0.
	 */
	int deleteNode(Name cName, Attributes attrs){
		int status = 0;
		LdapContext ctx = context; 
	    if (context == null){
		  	return 1;
		}		
    	try{
            context.addToEnvironment(Context.REFERRAL, "ignore");
    	}
    	catch (Exception ex){
			MsgConsole.showMessage("unable_fix_error");
			MsgConsole.showMessage("exception", ex);
			System.exit(0);
    	}
    	
		try{
       		 context.destroySubcontext(cName);
		     context.addToEnvironment(Context.REFERRAL, "ignore");
    	}
        catch (NameNotFoundException ne){
            	MsgConsole.showMessage("exception", ne);
            status = 1;
            
        }
		catch (Exception ex){
			MsgConsole.showMessage("exception", ex);
		    status = 1;            
		}
		return status;
	}

    /**
     * REPL_CONTROL sends the replication control alone, and ADMIN_CONTROL the admin control alone.
     * BOTH_CONTROLS puts the admin control first, then the replication control. If the entry had
     * no replication attributes at construction, or with -j, it sends only the admin control; with
     * -j REPL_CONTROL sends none. A failure to set controls is only reported.
     */
    public void specifyControls(int whichControl, String operation) {
    	Object obj = null;
        Control[] ctls = null;
        AdminControl ac = null;
        ReplOpAttrControl re = null;
        if (whichControl == REPL_CONTROL) {
            if (replControl == 0)
                return;
            re = new ReplOpAttrControl(false);
            re.setOperation(operation);
            re.setAttributes(de.getReplOpAttributes());
            ctls = new Control[1];
            ctls[0] = re;
        } else if (whichControl == ADMIN_CONTROL) {
              ac = new AdminControl(true);
              ctls = new Control[1];
              ctls[0] = ac;
        } else {
        	if(attrsReplOp!=null && replControl==1){
               re = new ReplOpAttrControl(false);
               re.setOperation(operation);
               re.setAttributes(de.getReplOpAttributes());
               ac = new AdminControl(true);
               ctls = new Control[2];
               ctls[0] = ac;
               ctls[1] = re;
        	} else{
             ac = new AdminControl(true);
             ctls = new Control[1];
             ctls[0] = ac;
        	}
        }
        try {
            context.setRequestControls(ctls);
        } catch (Exception ex) {
        	MsgConsole.showMessage("repl_ctrl_error");
        	MsgConsole.showMessage("exception", ex);
        }
    }
    
}
