/*
 * Compares the schema of two directory servers, reached through two LDAP contexts, and reports the
 * attribute types and object classes that differ. The constructor loads both schema nodes, runs
 * compareAttr and then compareObj, and opens and closes the optional LDIF file around them. Each
 * pass walks the first server's definitions in alphabetical order and looks up the same lowercased
 * name on the second server. It records an add when the name is absent there and a modify when
 * compareAttribute or compareObject returns 0. A second loop records a delete for each name found
 * only on the second server. The add, modify and delete helpers each build one SchemaEntry, print
 * it, and append it to the LDIF file while schemaLdifFile is 1.
 */
package com.ibm.ldap.ldapdiff;

import com.ibm.ldap.debug.MsgConsole;
import com.ibm.ldap.dirEntry.AttributeContainerNode;
import com.ibm.ldap.dirEntry.AttributeDefNode;
import com.ibm.ldap.dirEntry.ObjectClassNode;
import com.ibm.ldap.dirEntry.ObjectclassesContainerNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ldap.dirEntry.ServerNode;
import com.ibm.ldap.dirEntry.SyntaxNode;
import com.ibm.ldap.utils.LDAPUtilities;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.ldap.LdapContext;

/**
 * All of the work runs inside the constructor, so each instance compares one pair of servers once;
 * the fields below carry the output flags, the syntax table and the difference count between the
 * methods.
 */
public class CompareSchema
{
   String fileName = "";
   /**
    * Raised once for each attribute or object class that is added, modified or deleted, in both
    * passes, including when printing or writing that entry throws an IOException.
    */
   int diffCount = 0;
   /**
    * 1 while LDIF output is on. It is set from whether a file name was given and cleared if
    * openFile returns 0, and it gates each writeToLdifFile call and the final closeFile.
    */
   int schemaLdifFile;
   LdapContext context1 = null;
   LdapContext context2 = null;
   ServerNode srvNode = null;
   
   SchemaDnNode schemaDn1 = null;
   SchemaDnNode schemaDn2 = null;
   
   DataOutputStream out = null;
   /**
    * Maps a syntax name to its NameToOid entry. initFields fills it from the "master" schema, and
    * both compare paths use it to turn a syntax name into an OID before comparing.
    */
   Hashtable syntax1OIDs = new Hashtable();
   Hashtable syntax2OIDs = new Hashtable();
   Hashtable mRuleOIDs = new Hashtable();
   MessageLog ml = new MessageLog();
   WriteLdifFile w = new WriteLdifFile();
   PrintOutput po = new PrintOutput();
   String att = "Attribute  : ";
   String obj = "ObjectClass: ";
   /**
    * Integer results used by compareAttribute and compareObject: 1 for a match, 0 for a
    * difference. TRUE is also the last argument of every writeToLdifFile call.
    */
   int FALSE = 0;
   int TRUE = 1;
   
   /**
    * When 1, each compare method prints a label and the two differing values before it returns 0.
    */
   int verbose = 0;
   
////////////////////////////////////////////////////////
//
// Creator -
//      Instantiate an object of type CompareSchema to compare the schema in
//      the main and secondary servers.  It calls compareAttr and compareObj
//      to compare the attributes and the object classes of both schemas.
//
//  Input:  LdapContext objects of context1 and context2.  They represent
//          the connection to the main and secondary server.  They are passed
//          to the ServerNode object constructor to obtain the DSE information.
//          fn is the LDIF output file (null for none), verb the verbose flag.
//
// Output:   None.
//

   public CompareSchema( LdapContext context1, LdapContext context2 , String fn, int verb) throws IOException
   {
      int ret = -1;
      MsgConsole.showMessage("schema_compare_inprocess");
      
      fileName = fn;
      verbose = verb;
      
      // A null file name turns LDIF output off. Otherwise openFile decides, and a return of 0
      // turns output off, so later writes and the closeFile at the end are skipped.
      if ( fileName == null )
      {
          schemaLdifFile = 0;
      }
      else
          schemaLdifFile = 1;
      
      if ( schemaLdifFile == 1 ) 
      {    
          ret = w.openFile(fileName);
          if (ret == 0)
              schemaLdifFile = 0;
      }
      
      // Both schema nodes must be loaded before compareAttr, which fills the syntax table from
      // schemaDn1 before it compares anything.
      schemaDn1 = (new ServerNode(context1)).getSchemaNode();
      schemaDn2 = (new ServerNode(context2)).getSchemaNode();

      // Attributes are compared first, then object classes. Each pass prints as it goes, so every
      // attribute difference is printed before any object class difference.
      compareAttr(schemaDn1, schemaDn2);
      compareObj(schemaDn1, schemaDn2);
      MsgConsole.showMessage("schema_comp_complete");
      // Closes the file only when openFile accepted it and output stayed on.
      if ( schemaLdifFile == 1 )
          w.closeFile();
   }

////////////////////////////////////////////////////////
// 
// compareAttr -
//       Compare the attribute nodes of both servers.
//
//   Input:  SchemaDnNode object of both servers main and secondary.
//            SchemaDnNode is the container for all the schema elements.
//   Output: None.
//
// 
   void compareAttr( SchemaDnNode schemaDn1, SchemaDnNode schemaDn2 )
   {
      Vector alphaMainAttr, alphaSecAttr;    // Containers for the alphabetized schemas.
      int mainSize, secSize;
      
      String guiName, syntax;
      String oid, superior, desc, syntaxLen, eqMRule, ordMRule, subMRule, accClass, dbColName, dbTabName;
      boolean userMod;
      boolean isMultValued, hasApproxIndex, hasEqualityIndex, hasOrderingIndex;
      boolean hasReverseIndex, hasSubStringIndex;
      
      int FALSE = 0;
      boolean bool = false;
      
      int result = FALSE;
     
      hasApproxIndex = bool; hasEqualityIndex = bool; hasOrderingIndex = bool;
      hasReverseIndex = bool; hasSubStringIndex = bool;
      
      AttributeContainerNode mainAttributeNode, secAttributeNode;
      AttributeDefNode amain, asec;

      LDAPUtilities.init();
      // Obtain the container holding the AttributeDefNode objects.
      mainAttributeNode = schemaDn1.getAttributeNodes();
      secAttributeNode = schemaDn2.getAttributeNodes();

      // Alphabetize the AttributeDefNode objects within the container.
      alphaMainAttr = mainAttributeNode.getAlphaNodes();
      alphaSecAttr = secAttributeNode.getAlphaNodes();
      // Number of objects in both servers.
      mainSize = alphaMainAttr.size();
      secSize = alphaSecAttr.size();

      // The syntax table must be filled before the loop, because each attribute's syntax name is
      // looked up in it to get the OID that is compared.
      initFields(schemaDn1, "master");
      initFields(schemaDn2, "replica");
      // Traverse all the AttributeDefNode objects in all servers.
      for ( int i = 0; i < mainSize; i++ )
      {
         amain = (AttributeDefNode) alphaMainAttr.elementAt(i);
         guiName = (amain.getGUIName()).toLowerCase();
         // Attributes are paired by lowercased GUI name, so definitions that differ only in the
         // case of their names are treated as the same attribute.
         asec = secAttributeNode.getAttributeDefNode(guiName);
	 if (asec != null ) 
         {
	      
	   /* Obtain the value of each attribute from the DSE object.
            */
            userMod = amain.getUserMod();
	    isMultValued = amain.isMultivalued();
 	    syntax = amain.getSyntax();
	    oid = amain.getOID();
	    superior = amain.getSup();
	    desc = amain.getDesc();
	    eqMRule = amain.getEqMRule();
	    ordMRule = amain.getOrdMRule();
	    subMRule = amain.getSubStrMRule();
	    syntaxLen = amain.getSyntaxLen();
	    accClass = amain.getAccessClass();
	    dbColName = amain.getColName();
	    dbTabName = amain.getTableName();
            String bv1Key = null;
            // The syntax is compared by OID, not by name. A name missing from syntax1OIDs becomes
            // "", and compareAttribute does the same for the other side, so two syntaxes unknown
            // to the table compare as equal.
            NameToOid no = (NameToOid) syntax1OIDs.get(syntax);
            if ( no != null ) {
            bv1Key = no.getOID();
            }
            else bv1Key = "";
            // Copies the main server's index settings into the flags. They are only ever raised
            // here, never lowered, within one iteration.
            if (amain.hasApproxIndex()) hasApproxIndex = true;
            if (amain.hasEqualityIndex()) hasEqualityIndex = true;
            if (amain.hasOrderingIndex()) hasOrderingIndex = true;
            if (amain.hasReverseIndex()) hasReverseIndex = true;
            if (amain.hasSubstringIndex()) hasSubStringIndex = true;

            result = compareAttribute( asec, guiName, bv1Key, oid, desc, superior, eqMRule, ordMRule, subMRule, syntaxLen, accClass,
                                     dbColName, dbTabName, userMod, isMultValued, hasApproxIndex, hasEqualityIndex, hasOrderingIndex, hasReverseIndex, hasSubStringIndex);
            // Clears the flags for the next attribute. Without this, a true flag left from one
            // attribute would still be set when the next is compared and would report an index
            // difference it does not have.
            hasApproxIndex = bool; hasEqualityIndex = bool; hasOrderingIndex = bool;
            hasReverseIndex = bool; hasSubStringIndex = bool;
            // A mismatch emits a modify built from the main server's definition. An IOException is
            // shown through MsgConsole, and the difference is still counted.
            if ( result == FALSE )
            {
                    try{
                        modifyAttribute(amain);}catch(IOException ex) {MsgConsole.showMessage("exception",ex);}
               diffCount++;
            }
         }
         else
         {
            // The name is absent on the secondary server, so the main definition is emitted as an
            // add.
            try{
               addAttribute(amain);
            }catch(IOException ex) {MsgConsole.showMessage("exception",ex);}
            diffCount++;
         }
      }
      
      // The second pass finds names that exist only on the secondary server. Example: main has cn
      // and sn, and secondary has cn and mail. The first loop compares cn and adds sn, and this
      // loop deletes mail, so diffCount rises by 2, or by 3 if cn differs.
      for ( int i = 0; i < secSize; i++ )
      {
         asec =  (AttributeDefNode)alphaSecAttr.elementAt(i);

         amain = mainAttributeNode.getAttributeDefNode( (asec.getGUIName()).toLowerCase() );
         if ( amain == null )
         { 
            try{
                 deleteAttribute(asec);
                 }catch(IOException ex) { MsgConsole.showMessage("exception",ex);}
            diffCount++;
         }
      }
      
   }

////////////////////////////////////////////////////////
// 
// compareAttribute -
//       Compare the attributes of both servers.
//
//   Input: AttributeDefNode object of the secondary server.
//          Other parameters are the values of the main server's attribute
//          passed from the calling method.
//
//   Output: Returns TRUE (1) if the attributes match, otherwise FALSE (0).
//
// 
   int compareAttribute( AttributeDefNode asec, String guiName, String syntax, String oid,
                          String desc, String superior, String eqMRule, String ordMRule,
                          String subMRule, String syntaxLen, String accClass, String dbColName,
                          String dbTabName, boolean userMod, boolean isMultValued,
                          boolean hasApproxIndex, boolean hasEqualityIndex, boolean hasOrderingIndex, 
                          boolean hasReverseIndex, boolean hasSubStringIndex )
   {
      int FALSE = 0;
      int TRUE = 1;
     
      boolean userMod2 = asec.getUserMod();
      boolean isMultValued2 = asec.isMultivalued();
      String guiName2 = (asec.getGUIName()).toLowerCase();
      String syntax2 = asec.getSyntax();
      String oid2 = asec.getOID();
      String superior2 = asec.getSup();
      String desc2 = asec.getDesc();
      String eqMRule2 = asec.getEqMRule();
      String ordMRule2 = asec.getOrdMRule();
      String subMRule2 = asec.getSubStrMRule();
      String syntaxLen2 = asec.getSyntaxLen();
      String accClass2 = asec.getAccessClass();
      String dbColName2 = asec.getColName();
      String dbTabName2 = asec.getTableName();
      String bv2Key = null;
      boolean hasApproxIndex2=false; boolean hasEqualityIndex2 =false; boolean hasOrderingIndex2 = false;
           boolean hasReverseIndex2 = false; boolean hasSubStringIndex2 = false;

      // The secondary syntax name is resolved through syntax1OIDs, the same table compareAttr used
      // for the main side, so both sides are mapped by one table before the equality test.
      NameToOid no = (NameToOid) syntax1OIDs.get(syntax2);
      if ( no != null ) {
        bv2Key = no.getOID();
      }
      else bv2Key = "";            
     
      if (asec.hasApproxIndex()) hasApproxIndex2 = true;
      if (asec.hasEqualityIndex()) hasEqualityIndex2 = true;
      if (asec.hasOrderingIndex()) hasOrderingIndex2 = true;
      if (asec.hasReverseIndex()) hasReverseIndex2 = true;
      if (asec.hasSubstringIndex()) hasSubStringIndex2 = true;
      
      // Checks stop at the first difference, so with verbose on only that one difference is
      // printed. The order is name, syntax OID, OID, superior, the three matching rules, length,
      // access class, column and table names, userMod, multivalued, then the five index flags.
      if (!guiName2.equals(guiName))
         return FALSE;

      if (!bv2Key.equals(syntax)) {
        if (verbose == 1) {
        System.out.println("Syntax :"); 
        System.out.println("\t"+syntax);         
        System.out.println("\t"+bv2Key);
        }
        return FALSE;
      }

      if (!oid2.equals(oid)) {
        if (verbose == 1) {
        System.out.println("OID : ");
         System.out.println("\t"+oid);
         System.out.println("\t"+oid2);
        }
        return FALSE;
      }

      // Each optional value is compared only when both sides define it.
      if ( (superior2 == null && superior != null) || (superior2 != null && superior == null) ) {
         if ( verbose == 1) {
            System.out.println("Superior Attribute : "); 
            System.out.println(superior);         
            System.out.println("\t\t"+superior2);
         }
         return FALSE;
      }
      // equals() is case-sensitive, so a superior spelled with different case counts as a
      // difference.
      if ( superior2 != null && superior != null )
      if (!superior2.equals(superior)) {
         if (verbose == 1) {
            System.out.println("Superior Attribute :");
            System.out.println("\t"+superior);
            System.out.println("\t"+superior2);
         }
         return FALSE;
      }

      if ( (eqMRule2 != null && eqMRule == null) || (eqMRule2 == null && eqMRule != null) ) {
         if ( verbose == 1) {
            System.out.println("Superior Attribute : "); 
            System.out.println(superior);         
            System.out.println("\t\t"+superior2);
         }
         return FALSE;
      }
      // The matching rules, length and access class below follow the same two-step pattern: the
      // one-sided null test first, then equals() when both are set.
      if ( eqMRule2 != null && eqMRule != null )
      if (!eqMRule2.equals(eqMRule)) { 
         if (verbose == 1) {
            System.out.println("Equality : "); 
            System.out.println("\t"+eqMRule); 
            System.out.println("\t"+eqMRule2);
         }
         return FALSE; 
      } 

      if ((ordMRule2 != null && ordMRule == null ) || (ordMRule2 == null && ordMRule != null)) { 
         if (verbose == 1) {
            System.out.println("Ordering : ");
            System.out.println("\t"+ordMRule); 
            System.out.println("\t"+ordMRule2);
         }
         return FALSE; 
      }
      if ( ordMRule2 != null && ordMRule != null )
      if (!ordMRule2.equals(ordMRule)) {
         if (verbose == 1) {
            System.out.println("Ordering : ");
            System.out.println("\t"+ordMRule); 
            System.out.println("\t"+ordMRule2);
         }
         return FALSE; 
      }

      if ((subMRule2 != null && subMRule == null) || (subMRule2 == null && subMRule != null)) { 
         if (verbose == 1) {
            System.out.println("Substring : ");
            System.out.println("\t"+subMRule);
            System.out.println("\t"+subMRule2);
         }
         return FALSE; 
      }
      if ( subMRule2 != null && subMRule != null )
      if (!subMRule2.equals(subMRule)) {
         if (verbose == 1) {
            System.out.println("SubString : "); 
            System.out.println("\t"+subMRule);
            System.out.println("\t"+subMRule2);
         }
         return FALSE;
      }

      if ((syntaxLen2 != null && syntaxLen == null) || (syntaxLen2 == null && syntaxLen != null)) { 
         if (verbose == 1) {
            System.out.println("Length : ");
            System.out.println("\t"+syntaxLen);
            System.out.println("\t"+syntaxLen2);
         }
         return FALSE; 
      }
      if ( syntaxLen2 != null && syntaxLen != null )
      if (!syntaxLen2.equals(syntaxLen)) { 
         if (verbose == 1) {
            System.out.println("Length : ");
            System.out.println("\t"+syntaxLen);
            System.out.println("\t"+syntaxLen2);
         }
         return FALSE; 
      }

      if ((accClass2 != null && accClass == null) || (accClass2 == null && accClass != null)) {
         if (verbose == 1) {
            System.out.println("Access Class : ");
            System.out.println("\t"+accClass);
            System.out.println("\t"+accClass2);
         }
         return FALSE; 
      }
      if ( accClass2 != null && accClass != null )
      if ( !accClass2.equals(accClass) ) {
         if (verbose == 1) {
            System.out.println("Access Class : ");
            System.out.println("\t"+accClass);
            System.out.println("\t"+accClass2);
         }
         return FALSE;
      }

      // An attribute without IBM extensions has no column or table name on either side.
      if ( dbColName2 == null ? dbColName != null : !dbColName2.equals(dbColName) ) { 
         if (verbose == 1) {
            System.out.println("DB Column Name : "); 
            System.out.println("\t"+dbColName); 
            System.out.println("\t"+dbColName2);
         }
         return FALSE;
      }

      if ( dbTabName2 == null ? dbTabName != null : !dbTabName2.equals(dbTabName) ) {
         if (verbose == 1) {
            System.out.println("DB Table Name : ");
            System.out.println("\t"+dbTabName);
            System.out.println("\t"+dbTabName2);
         }
         return FALSE;
      }

      // The flags are compared directly. The secondary index flags start false and are raised from
      // asec, the same way compareAttr sets the main ones.
      if ( userMod2 != userMod ) {
         if (verbose == 1) {
            System.out.println("UserMod : ");
            System.out.println("\t"+userMod);
            System.out.println("\t"+userMod2);
         }
         return FALSE;
      }

      if ( isMultValued2 != isMultValued ) {
         if (verbose == 1) {
            System.out.println("Multiple Values : ");
            System.out.println("\t"+isMultValued);
            System.out.println("\t"+isMultValued2);
         }
         return FALSE;
      }

      if ( hasApproxIndex2 != hasApproxIndex ) {
         if (verbose == 1) {
            System.out.println("Approx : ");
            System.out.println("\t"+hasApproxIndex);
            System.out.println("\t"+hasApproxIndex2);
         }
         return FALSE;
      }

      if ( hasEqualityIndex2 != hasEqualityIndex ) {
         if (verbose == 1) {
            System.out.println("Equality : ");
            System.out.println("\t"+hasEqualityIndex);
            System.out.println("\t"+hasEqualityIndex2);
         }
         return FALSE;
      }

      if ( hasOrderingIndex2 != hasOrderingIndex ) {
         if (verbose == 1) {
            System.out.println("Ordering : ");
            System.out.println("\t"+hasOrderingIndex);
            System.out.println("\t"+hasOrderingIndex2);
         }
         return FALSE;
      }

      if ( hasReverseIndex2 != hasReverseIndex ) {
         if (verbose == 1) {
            System.out.println("Reverse : ");
            System.out.println("\t"+hasReverseIndex);
            System.out.println("\t"+hasReverseIndex2);
         }
         return FALSE;
      }

      if ( hasSubStringIndex2 != hasSubStringIndex ) {
         if (verbose == 1) {
            System.out.println("Sub Stirng : ");
            System.out.println("\t"+hasSubStringIndex);
            System.out.println("\t"+hasSubStringIndex2);
         }
         return FALSE;
      }

      // Reached only when every checked value agrees.
      return TRUE;
   }
   
//////////////////////////////////////////////////////////////////
// 
// compareObj -
//       Compare the object classes of both servers.
//
//   Input:  SchemaDnNode object of both servers main and secondary.
//
//
//   Output: None.
//
// 
   void compareObj( SchemaDnNode schemaDn1, SchemaDnNode schemaDn2)
   {
      Vector alphaMainObj, alphaSecObj;   // Containers for the alphabetized schemas.
      int mainSize, secSize, type;
      ObjectclassesContainerNode mobj, sobj;                 // References to the container objects that store the information.
      ObjectClassNode omain, osec;                  // Object class attributes to store the data.

      String name = null, oid = null, desc = null, supName = null;
      // Sorted must/may lists; null for a class without them.
      Vector sortedreqvalues = null, sortedauxvalues = null;

      LDAPUtilities.init();
      // Get all the objects in master and sort them alphabetically.
      mobj = schemaDn1.getObjectClassNode();
      // The object class hashtables are alphabetized here, while attributes come pre-sorted from
      // getAlphaNodes, so both passes walk their definitions in name order.
      alphaMainObj = LDAPUtilities.alphabetizeHashtable(mobj.getObjectClassHashtable());
      // Get all the objects in the secondary server and sort them alphabetically.
      sobj = schemaDn2.getObjectClassNode();
      alphaSecObj = LDAPUtilities.alphabetizeHashtable(sobj.getObjectClassHashtable());

      mainSize = alphaMainObj.size();    // Number of object classes in the master/main server.
      secSize = alphaSecObj.size();      // Number of object classes in the secondary server.

      // Search through all the object classes in the master server.
      for ( int i = 0; i < mainSize; i++ )
      {
         omain = (ObjectClassNode) alphaMainObj.elementAt(i);
         name = omain.toString();           // Obtain the object class name.
         // The class is found by its lowercased name, but compareObject compares the names
         // case-sensitively. A class whose name differs only in case is therefore found here and
         // then reported as modified.
         osec = sobj.getObjectClass(name.toLowerCase());
         if ( osec != null )
         {
            oid = omain.getOID();
            desc = omain.getDesc();
            supName = omain.getSup();
            type = omain.getObjectClassType();

            Hashtable reqvalues, auxvalues;

            reqvalues = omain.getMustAttributes();	// Key-value hashtables.
            auxvalues = omain.getMayAttributes();

            // A null must or may table leaves the sorted list null for this class.
            sortedreqvalues = null; sortedauxvalues = null;
            if ( reqvalues != null )
               sortedreqvalues = LDAPUtilities.alphabetizeHashtable(reqvalues);
            if ( auxvalues != null )
               sortedauxvalues = LDAPUtilities.alphabetizeHashtable(auxvalues);

            int result = FALSE;
            // The secondary node goes first, as compareObject's nodeMain, and the main server's
            // values follow. The main must and may lists are sorted here, and the secondary ones
            // are sorted inside compareObject.
            result = compareObject( osec, name, oid, desc, supName, type, sortedreqvalues, sortedauxvalues);
            if ( result == FALSE )
            {
                try{
                    modifyObjClass( omain );
                }catch(IOException ex) { System.out.println("IOException :"+ex);}
               diffCount++;
            }
         }
         else
         {
            try{
                addObjClass(omain);
            }catch(IOException ex) { System.out.println("IOException :"+ex);}
            diffCount++;
         }
      }

      // Classes that exist only on the secondary server become deletes, in the same way as the
      // second attribute loop.
      for ( int i = 0; i < secSize; i++ )
      {
         osec = (ObjectClassNode) alphaSecObj.elementAt(i);
         omain = mobj.getObjectClass( (osec.toString()).toLowerCase() );
         if ( omain == null )
         {
            try{
                deleteObjClass(osec);
            }catch(IOException ex) {System.out.println("IOException :"+ex); }
            diffCount++;
         }
      }
   }
   
   /**
    * Returns true when every element of each vector equals some element of the other, compared by
    * toString() and ignoring case. Order and repeats do not matter, so [cn, CN, sn] and [SN, cn]
    * match. A null vector counts as empty, so it matches only a null or empty vector. The cost is
    * proportional to the product of the two sizes.
    */
   boolean compareVectors( Vector vec1, Vector vec2 )
   {
      boolean falseBool = false, trueBool = true;
      boolean ret = trueBool;
      
      Object temp1, temp2;
      if ( vec1 == null || vec2 == null )
         return ( vec1 == null || vec1.isEmpty() ) && ( vec2 == null || vec2.isEmpty() );
      if(vec1!=null && vec2 != null) {
      // Checks that each vec1 element has a match in vec2, and the second loop checks the reverse.
      // Both directions are needed: with only this loop, [cn] against [cn, sn] would pass.
      for ( int i = 0; i < vec1.size(); i++ )
      {
         temp1 = vec1.elementAt(i);
         ret = falseBool;
         for ( int j = 0; j < vec2.size(); j++ )
         {
            temp2 = vec2.elementAt(j);
            if ( (temp1.toString()).equalsIgnoreCase(temp2.toString()) )
            {
               ret = trueBool;
               break;
            }
            else ret = falseBool;
         }
         if ( ret == falseBool ) return false;
      }
     }
      if(vec1!=null && vec2 != null) {
      for ( int i = 0; i < vec2.size(); i++ )
      {
         temp2 = vec2.elementAt(i);
         ret = falseBool;
         for ( int j = 0; j < vec1.size(); j++ )
         {
            temp1 = vec1.elementAt(j);
            if ( (temp2.toString()).equalsIgnoreCase(temp1.toString()) )
            {
               ret = trueBool;
               break;
            }
            else ret = falseBool;
         }
         if ( ret == falseBool ) return false;
     } 
     }
     return true;
   }

   /**
    * Returns TRUE (1) when the class held by nodeMain matches the values passed after it,
    * otherwise FALSE (0). In compareObj, nodeMain is the secondary server's class and the other
    * arguments come from the main server. The tests run in order: name, OID, superior, type, must
    * list, may list. The first difference returns 0.
    */
   int compareObject(ObjectClassNode nodeMain, String name2,
                     String oid2, String desc2, String supName2, int type2,
                     Vector sortedreqvalues2, Vector sortedauxvalues2)
  {
      int FALSE = 0;
      int TRUE = 1;

      Vector sortedreqvalues = null, sortedauxvalues = null;
      
      String name = nodeMain.toString();
      String oid = nodeMain.getOID();
      String desc = nodeMain.getDesc();
      String supName = nodeMain.getSup();
      int type = nodeMain.getObjectClassType();

      Hashtable reqvalues, auxvalues;

      reqvalues = nodeMain.getMustAttributes();	// Key-value hashtables.
      auxvalues = nodeMain.getMayAttributes();

      if ( reqvalues != null )
           sortedreqvalues = LDAPUtilities.alphabetizeHashtable(reqvalues);
      // A null must or may table leaves the list null. compareVectors then treats that list as
      // empty.
      if ( auxvalues != null )
          sortedauxvalues = LDAPUtilities.alphabetizeHashtable(auxvalues);

      /* Object name and oid should be the same.
       */
      if (!name.equals(name2))
            return FALSE;

      if (!oid.equals(oid2)) { 
            if (verbose == 1) {
              System.out.println("OID :");
              System.out.println("\t"+oid2);
              System.out.println("\t"+oid);
            }  
         return FALSE;
      }

      // A missing superior on one side is accepted for "top".
      if (((supName == null && supName2 != null) || (supName != null && supName2 == null)) && !name.equals("top")) {
           if (verbose == 1) {
              System.out.println("Superior :");
              System.out.println("\t"+supName2);
              System.out.println("\t"+supName);
           }
           return FALSE;
      }

      // If either superior is null (both null, or top with one side missing), the method returns
      // TRUE here without comparing the type or the must and may lists.
      if ( supName == null || supName2 == null )
         return TRUE;

      if (!supName.equals(supName2)){
         if (verbose == 1) {
            System.out.println("Superior :");
            System.out.println("\t"+supName2);
            System.out.println("\t"+supName);
         }
         return FALSE;
      }

      // The class name is printed even when verbose is off; the two types are printed only when
      // verbose is on.
      if (type != type2) {
         System.out.println("    "+name2);
         if (verbose == 1) { 
            System.out.println("Object Type :");
            System.out.println("\t"+type2);
            System.out.println("\t"+type);
         }
         return FALSE;
      }

      // The must lists compare as sets, ignoring case, order and repeats: [cn, sn] matches [SN,
      // cn]. A missing list on one side matches only an empty or missing list on the other.
      boolean cmp =  compareVectors(sortedreqvalues2, sortedreqvalues);
      if (!cmp){ 
         if (verbose == 1) {
            System.out.println("Must Attributes :");
            System.out.println("\t"+sortedreqvalues2);
            System.out.println("\t"+sortedreqvalues);
         }
         return FALSE;
      }
        
      cmp = compareVectors(sortedauxvalues2, sortedauxvalues);
      if ( !cmp ) { 
         if (verbose == 1) {
            System.out.println("May Attributes :");
            System.out.println("\t"+sortedauxvalues2);
            System.out.println("\t"+sortedauxvalues);
         }
         return FALSE;
      }
         
      return TRUE;
  }
   
   /**
    * Fills the syntax name to OID table from one schema's alphabetized syntaxes, storing a
    * NameToOid under each syntax name. A null syntax list leaves the table unchanged, and a
    * repeated name replaces the earlier entry.
    */
   void initFields( SchemaDnNode schemaDn, String type )
   {
      Vector syntaxVec;
      SyntaxNode snode;
      LDAPUtilities.init();
      syntaxVec = schemaDn.getAlphaSyntaxes();
     
     NameToOid no;
     if (syntaxVec != null) {
             Enumeration enm = syntaxVec.elements();
      while (enm.hasMoreElements()) {
               snode = (SyntaxNode)enm.nextElement();
               
               no = new NameToOid(snode.toString(), snode.getOID());
               if ( type.equals("master"))
               syntax1OIDs.put(snode.toString(), no);
               if ( type.equals("master"))
               syntax2OIDs.put(snode.toString(), no);
          }
     }
   }

   /**
    * Reports a main-server attribute that is missing on the secondary server as an ADD entry. The
    * entry is keyed by GUI name and carries the attribute's two stored values. It is printed as a
    * mismatch and written to the LDIF file while schemaLdifFile is 1.
    */
   void addAttribute(AttributeDefNode amain) throws IOException
   {
      
				String GUIName, syntax, OID, Sup,
                                desc,EqMRule, OrdMRule, SubStrMRule, SyntaxLen, AccessClass,
				dbColName, dbTableName, attributeVal,IBMattrVal;
                boolean isMultiVal, userMod;

				userMod = amain.getUserMod();
				isMultiVal = amain.isMultivalued();
				GUIName = amain.getGUIName();
				syntax = amain.getSyntax();
				OID = amain.getOID();
				Sup = amain.getSup();
				desc = amain.getDesc();
				EqMRule = amain.getEqMRule();
				OrdMRule = amain.getOrdMRule();
				SubStrMRule = amain.getSubStrMRule();
				SyntaxLen = amain.getSyntaxLen();
				AccessClass = amain.getAccessClass();
				dbColName = amain.getColName();
				dbTableName = amain.getTableName();
                                attributeVal = amain.getAttributeValue();
				IBMattrVal = amain.getIbmAttrValue();
                                
                                SchemaEntry entry = new SchemaEntry();
                                // The operation sets the entry's change type. isAttr true marks it
                                // as an attribute type rather than an object class.
                                entry.setOperation(entry.ADD);
                                entry.setSchemaName(GUIName);
                                entry.setSchemaOid(OID);
                                entry.isAttr = true;
                                 
                                // Both values are inserted, attribute value first, so the printed
                                // entry holds the whole definition as the main server stores it.
                                entry.insertValues(attributeVal);
                                entry.insertValues(IBMattrVal);
                               
                                entry.setAttributeHash(GUIName);
                                po.printSchema(entry,po.MISMATCH);
                                if ( schemaLdifFile == 1 ) {
                                    w.writeToLdifFile(entry, w.MISMATCH,TRUE);
                                }
                                
   }
   
   /**
    * Works like addAttribute for an object class: the entry gets the class's single stored value
    * and isAttr false. It is printed as a mismatch and written to the LDIF file while
    * schemaLdifFile is 1.
    */
   void addObjClass(ObjectClassNode omain) throws IOException
   {
     
    String name, OID, desc, supName, objClassVal;
                int type;
				Hashtable reqAttr, optAttr;
				Vector sortedreq = null, sortedopt = null;

				name = omain.toString();
				OID = omain.getOID();
				desc = omain.getDesc();
				supName = omain.getSup();
				type = omain.getObjectClassType();
				reqAttr = omain.getMustAttributes();
				optAttr = omain.getMayAttributes();
				
				if ( reqAttr != null )
				sortedreq = LDAPUtilities.alphabetizeHashtable(reqAttr);
				if ( optAttr != null )
				sortedopt = LDAPUtilities.alphabetizeHashtable(optAttr);
				objClassVal = omain.getObjClassValue();
                                
                                SchemaEntry entry = new SchemaEntry();
                                entry.setOperation(entry.ADD);
                                entry.setSchemaName(name);
                                entry.setSchemaOid(OID);
                                entry.isAttr = false;
                                
                                entry.insertValues(objClassVal);
                                
                                entry.setAttributeHash(name);
                               po.printSchema(entry,po.MISMATCH);

                                if ( schemaLdifFile == 1 ){
                                 w.writeToLdifFile(entry, w.MISMATCH,TRUE);
                                }
               
   }

   /**
    * Emits the main server's definition as a MODIFY entry. compareAttr calls this when
    * compareAttribute returns 0, so the entry carries the whole definition rather than only the
    * value that differed.
    */
   void modifyAttribute( AttributeDefNode amain ) throws IOException
   {
	String GUIName, syntax, OID, Sup,
	desc,EqMRule, OrdMRule, SubStrMRule, SyntaxLen,
        AccessClass,dbColName, dbTableName,  
        attributeVal,IBMattrVal;
 	boolean isMultiVal, userMod;
        
	userMod = amain.getUserMod();
	isMultiVal = amain.isMultivalued();
	GUIName = amain.getGUIName();
	syntax = amain.getSyntax();
	OID = amain.getOID();
	Sup = amain.getSup();
	desc = amain.getDesc();
	EqMRule = amain.getEqMRule();
	OrdMRule = amain.getOrdMRule();
	SubStrMRule = amain.getSubStrMRule();
	SyntaxLen = amain.getSyntaxLen();
	AccessClass = amain.getAccessClass();
	dbColName = amain.getColName();
	dbTableName = amain.getTableName();
        attributeVal = amain.getAttributeValue();
	IBMattrVal = amain.getIbmAttrValue();
        
        SchemaEntry entry = new SchemaEntry();
        entry.setOperation(entry.MODIFY);
        entry.setSchemaName(GUIName);
        entry.setSchemaOid(OID);
        entry.isAttr = true;
        
        entry.insertValues(attributeVal);
        entry.insertValues(IBMattrVal);
        
        entry.setAttributeHash(GUIName);
        po.printSchema(entry,po.MISMATCH);
        if ( schemaLdifFile == 1 ) 
            w.writeToLdifFile(entry, w.MISMATCH,TRUE);
       
   }
   
   /**
    * Emits the main server's object class as a MODIFY entry. compareObj calls this when
    * compareObject returns 0, and the entry holds the full stored class value.
    */
   void modifyObjClass(ObjectClassNode omain) throws IOException
   {
     
      String name, OID, desc, supName, objClassVal;
      int type;
	Hashtable reqAttr, optAttr;
	Vector sortedreq = null, sortedopt = null;

	name = omain.toString();
	OID = omain.getOID();
	desc = omain.getDesc();
	supName = omain.getSup();
	type = omain.getObjectClassType();
	reqAttr = omain.getMustAttributes();
	optAttr = omain.getMayAttributes();
	
	if ( reqAttr != null )
            sortedreq = LDAPUtilities.alphabetizeHashtable(reqAttr);
	if ( optAttr != null )
            sortedopt = LDAPUtilities.alphabetizeHashtable(optAttr);
	objClassVal = omain.getObjClassValue();
        
      SchemaEntry entry = new SchemaEntry();
      entry.setOperation(entry.MODIFY);
      entry.setSchemaName(name);
      entry.setSchemaOid(OID);
      entry.isAttr = false;
       
      entry.insertValues( objClassVal);
      
      entry.setAttributeHash(name);
      po.printSchema(entry,po.MISMATCH);
      if ( schemaLdifFile == 1 ) 
          w.writeToLdifFile(entry, w.MISMATCH,TRUE);
   }
   
  /**
   * Builds a DELETE entry from the secondary server's definition, since compareAttr passes a node
   * that exists only there. It carries both stored values, the same way as an add.
   */
  void deleteAttribute(AttributeDefNode amain) throws IOException
   {
			String GUIName, syntax, OID, Sup,
                                desc,EqMRule, OrdMRule, SubStrMRule, SyntaxLen, AccessClass,
				dbColName, dbTableName, attributeVal, IBMattrVal;
                        boolean userMod, isMultiVal;
                
		        userMod = amain.getUserMod();
			isMultiVal = amain.isMultivalued();
			GUIName = amain.getGUIName();
			syntax = amain.getSyntax();
			OID = amain.getOID();
			Sup = amain.getSup();
			desc = amain.getDesc();
			EqMRule = amain.getEqMRule();
			OrdMRule = amain.getOrdMRule();
			SubStrMRule = amain.getSubStrMRule();
			SyntaxLen = amain.getSyntaxLen();
			AccessClass = amain.getAccessClass();
			dbColName = amain.getColName();
			dbTableName = amain.getTableName();
                        attributeVal = amain.getAttributeValue();
			IBMattrVal = amain.getIbmAttrValue();
                        
                              SchemaEntry entry = new SchemaEntry();
                            entry.setOperation(entry.DELETE);
                            entry.setSchemaName(GUIName);
                            entry.setSchemaOid(OID);
                            entry.isAttr = true;
                             
                            entry.insertValues(attributeVal);
                            entry.insertValues(IBMattrVal);
                             
                            entry.setAttributeHash(GUIName);
                            po.printSchema(entry,po.MISMATCH);
                            if ( schemaLdifFile == 1 ){
                             w.writeToLdifFile(entry, w.MISMATCH,TRUE);
                            }
   
   }
   
   /**
    * Builds a DELETE entry from a secondary-only object class passed by compareObj. It is printed
    * as a mismatch and written to the LDIF file while schemaLdifFile is 1.
    */
   void deleteObjClass(ObjectClassNode omain) throws IOException
   {
     
    String name, OID, desc, supName, objClassVal;
                int type;
		Hashtable reqAttr, optAttr;
		Vector sortedreq = null, sortedopt = null;

				name = omain.toString();
				OID = omain.getOID();
				desc = omain.getDesc();
				supName = omain.getSup();
				type = omain.getObjectClassType();
				reqAttr = omain.getMustAttributes();
				optAttr = omain.getMayAttributes();
				
				if ( reqAttr != null )
				sortedreq = LDAPUtilities.alphabetizeHashtable(reqAttr);
				if ( optAttr != null )
				sortedopt = LDAPUtilities.alphabetizeHashtable(optAttr);
				objClassVal = omain.getObjClassValue();
                               SchemaEntry entry = new SchemaEntry();
                                entry.setOperation(entry.DELETE);
                                entry.setSchemaName(name);
                                entry.setSchemaOid(OID);
                                entry.isAttr = false;
                                 
                                entry.insertValues(objClassVal);
                                 
                                entry.setAttributeHash(name);
                                po.printSchema(entry,po.MISMATCH);

                                if ( schemaLdifFile == 1 ) {
                                 w.writeToLdifFile(entry, w.MISMATCH,TRUE);
                                }
   }
}
