/*
 * Holds an ordered table of English user-interface labels, prompts and messages for the directory
 * management tool. Each entry is paired with a value slot that starts as null. Callers address
 * entries by position: setContents fills the value slots in index order from an array, and
 * getString and handleGetObject return the slot at a given index. The same array is handed to the
 * inherited ListResourceBundle lookup through getContents, where the English text column serves as
 * the key. Because every value stays null until setContents writes it, a bundle has to be filled
 * before any of its values are read.
 */
package com.ibm.ldap.tools.dmt.msgs;

import java.util.ListResourceBundle;

/**
 * A ListResourceBundle that adds integer-indexed access on top of the usual String-keyed lookup.
 * The getString(int) and handleGetObject(int) methods below take an int, so they overload rather
 * than override the inherited String versions. ResourceBundle.getString(String) and
 * getObject(String) still go through the inherited lookup built from getContents. Calls that pass
 * an int read the array directly by position. The two paths can therefore answer differently for
 * the same text, both when a key appears more than once and when the slots change after the
 * inherited lookup was first used.
 */
public class DirResourceBundle extends ListResourceBundle
{
   /**
    * Each row is {key text, value}; column 0 is the English text and column 1 is the value slot
    * that setContents fills. The row index is the identifier callers use, and the trailing numeric
    * comments record the index of the row they sit on. Order is part of the contract: inserting,
    * removing or reordering a row shifts every later index and misaligns both integer callers and
    * the arrays passed to setContents. Some texts, such as "Add", "Delete server" and "Object
    * class", occur at several indexes; integer access keeps them apart. The field is an instance
    * field, so each bundle object owns its own table.
    */
   Object[][] contents = {{"SecureWay Directory Management Tool", null},     //0
      {"Object class", null},
      {"Common name", null},
      {"DN", null},
      {"Last name", null},
      {"First name", null},                               //5
      {"Initials", null},
      {"Group members", null},
      {"Department", null},
      {"Employee number", null},
      {"Employee type", null},                            //10
      {"E-mail", null},
      {"Manager", null},
      {"Pager number", null},
      {"Office number", null},
      {"Secretary", null},                                //15
      {"Office phone", null},
      {"Title", null},
      {"Home phone", null},
      {"Home address", null},
      {"Mobile phone", null},                             //20
      {"General", null},
      {"Other", null},
      {"Personal", null},
      {"Business", null},
      {"Attributes", null},                               //25
      {"Memberships", null},
      {"True", null},
      {"False", null},
      {"Not specified", null},
      {"OK", null},                                       //30
      {"Add", null},
      {"Cancel", null},
      {"Summary", null},
      {"Add an LDAP User", null},
      {"Add an LDAP Entry", null},                        //35
      {"Add an LDAP Group", null},
      {"Edit an LDAP User", null},
      {"Edit an LDAP Entry", null},
      {"Edit an LDAP Group", null},
      {"Edit Multi-Valued Attribute", null},              //40
      {"To add a new user, type in a common name, last name, " +
       "and any other information for the user.", null},
      {"To add a new entry, type in values for the attributes you want to " +
       "add.", null},
      {"To add a new group, type in a common name, description, and the " +
       "members you want to add to the group.", null},
      {"To edit a user, enter values for the attributes you want to " +
       "add or change.", null},
      {"To edit an entry, enter values for the attributes you want to " +
       "add or change.", null},                           //45
      {"To edit a group, enter values for the attributes you want to " +
       "add or change.", null},
      {"Enter attribute values, one per line.", null},
      {"Current memberships", null},
      {"Change memberships for: &1", null},
      {"Available groups", null},                         //50
      {"Member of groups", null},
      {"Change...", null},
      {"Attribute syntax &1 not supported through this tool.", null},
      {"Internal error. Attribute &1 not found in attribute list.", null},
      {"No memberships found for this entry.", null},     //55
      {"Parent DN", null},
      {"Entry RDN", null},
      {"Entry type", null},
      {"User", null},
      {"Group", null},                                    //60
      {"Access group", null},
      {"Access role", null},
      {"Country", null},
      {"Locality", null},
      {"Organization", null},                             //65
      {"Organizational unit", null},
      {"Domain", null},
      {"Current entry definition", null},
      {"Object class", null},
      {"Current definition", null},                       //70
      {"Structural object class", null},
      {"Auxiliary object classes", null},
      {"Object classes", null},
      {"Enter DN to edit", null},
      {"Enter DN to delete", null},                       //75
      {"Enter a new RDN value", null},
      {"New RDN : ", null},
      {"Next ", null},
      {"Select auxiliary object classes to add " +
       "to this object's definition.", null},
      {"Select an entry type, modify the entry RDN, then click OK.", null}, //80
      {"Specify the name of the new parent RDN for this entry.", null},
      {"New parent RDN:", null},
      {"Current DN:", null},
      {"Server properties", null},
      {"Server attributes", null},                        //85
      {"Server values", null},
      {"Server status", null},
      {"Version :", null},
      {"Total connections :", null},
      {"Number of connections :", null},                  //90
      {"Maximum connections :", null},
      {"Total threads blocked on write :", null},
      {"Total threads blocked on read :", null},
      {"Total threads :", null},
      {"Number of entries sent :", null},                 //95
      {"Current time :", null},
      {"Start time", null},
      {"Number of operations initiated :", null},
      {"Number of operations completed :", null},
      {"Current connections", null},                      //100
      {"Operations initiated", null},
      {"Operations completed", null},
      {"Web server protocol :", null},
      {"Web server name :", null},
      {"Web server port :", null},                        //105
      {"Select the web server protocol and specify the web server name " +
       "and optionally the port number.", null},
      {"A web browser is being launched connecting to the " +
       "following server:", null},
      {"Actual URL :", null},
      {"IBM SecureWay Directory is a Lightweight Directory Access " +
       "Protocol (LDAP) directory that runs as a stand-alone daemon.", null},
      {"It uses a client/server model to provide LDAP clients access " +
       "to the LDAP server.", null},                      //110
      {"This java client-based interface allows the administrator " +
       "to maintain LDAP directories on multiple LDAP servers.", null},
      {"This interface supports the following functions:", null},
      {"Displaying server properties and rebinding to the server", null},
      {"Listing, adding, editing, and deleting schema attributes " +
       "and object classes", null},
      {"Listing, adding, editing, and deleting directory entries", null},//115
      {"Modifying directory entry ACLs", null},
      {"Searching the directory tree", null},
      {"&1 displays the server properties and allows you to change " +
       "your bind DN for the server.", null},
      {"The SecureWay Directory Schema is a set of object " +
       "classes and attributes.", null},
      {"&1 lists all object classes and provides the " +
       "ability to add, edit, and delete object class definitions.", null},          //120
      {"&1 lists all attributes and provides the " +
       "ability to add, edit, and delete attribute definitions.", null},
      {"&1 provides the " +
       "ability to view the directory tree.  You can perform " +
       "many of the entry functions through the tree.", null},
      {"&1 provides the " +
       "ability to search the directory tree.  You can " +
       "search on various criteria and also specify the return set.", null},
      {"&1 provides the " +
       "ability to add, edit, and delete directory entries.  You can " +
       "also edit the entry's ACL.", null},                   //124
      {"At any time, you can select:", null},
      {"in the upper right hand corner to access help", null},
      {"Log file intro", null},

      {"Properties", null},                               //128
      {"Rebind", null},
      {"Add server", null},
      {"Delete server", null},
      {"Status", null},
      {"Administration", null},                           //133
      {"Browse tree", null},
      {"Refresh tree", null},
      {"Add entry", null},
      {"Delete entry", null},
      {"Edit entry", null},                               //138
      {"Edit entry RDN", null},
      {"Advanced search", null},
      {"Work with access control", null},
      {"Simple search", null},
      {"List entries", null},                             //143
      {"Browse schema", null},
      {"View object classes", null},
      {"Add object class", null},
      {"Delete object classes", null},
      {"Edit object class", null},                        //148
      {"View attributes", null},
      {"Add attribute", null},
      {"Delete attributes", null},
      {"Edit attribute", null},
      {"Matching rules", null},                           //153
      {"Syntaxes", null},
      {"Attribute name : ", null},
      {"Object class name : ", null},
      {"Description : ", null},
      {"OID : ", null},                                   //158
      {"Syntax : ", null},
      {"Superior object class : ", null},
      {"Object class type : ", null},
      {"Matching rules : ", null},
      {"Select attributes to delete", null},              //163
      {"Select object classes to delete", null},
      {"Structural", null},
      {"Abstract", null},
      {"Auxiliary", null},
      {"Required attributes", null},                      //168
      {"Optional attributes", null},
      {"IBM extensions", null},
      {"DB2 table name : ", null},
      {"DB2 column name : ", null},
      {"Security class : ", null},                        //173
      {"Indexes : ", null},
      {"EQUALITY", null},
      {"ORDERING", null},
      {"SUBSTR", null},
      {"REVERSE", null},                                  //178
      {"APPROX", null},
      {"Allow multiple values", null},
      {"Available attributes", null},
      {"Inherited attributes", null},
      {"Syntax length :", null},                          //183
      {"Superior attribute :", null},
      {"Sort by:", null},
      {"Name", null},
      {"Inheritance", null},
      {"Type", null},                                     //188
      {"Syntax", null},
      {"Association", null},
      {"Find schema object", null},
      {"Search for", null},
      {"normal", null},                                   //193
      {"sensitive", null},
      {"critical", null},
      {"Introduction", null},
      {"Server", null},
      {"Properties", null},                               //198
      {"Administration", null},
      {"Status", null},
      {"Rebind", null},
      {"Schema", null},
      {"Browse schema", null},                            //203
      {"Refresh schema", null},
      {"Matching rules", null},
      {"Syntaxes", null},
      {"Object classes", null},
      {"View object classes", null},                      //208
      {"Edit object class", null},
      {"Delete object classes", null},
      {"Add object class", null},
      {"Attributes", null},
      {"View attributes", null},                          // 213
      {"Edit attribute", null},
	  {"Delete attributes", null},
      {"Add attribute", null},
      {"Tree", null},
      {"Add entry", null},                                //218
      {"Delete entry", null},
      {"Browse tree", null},
      {"Refresh tree", null},
      {"Edit entry", null},
      {"Edit entry RDN", null},                           //223
      {"Search tree", null},
      {"Acls", null},
      {"List entries", null},
      {"Entries", null},
      {"Simple search", null},                            //228
      {"Advanced search", null},
      {"Delete search", null},
      {"Move entry", null},
      {"Log file", null},
      {"View log file", null},                            //233
      {"Clear log file", null},
      {"Edit search", null},
      {"Add", null},
      {"Delete", null},
      {"Search", null},                                   //238
      {"Edit", null},
      {"Edit RDN", null},
      {"Expand", null},
      {"ACL", null},
      {"Copy", null},                                     //243
      {"Move", null},
      {"Add auxiliary class", null},
      {"Add object class", null},
      {"Add attribute", null},
      {"Edit object class", null},                        //248
      {"Edit attribute", null},
      {"Delete object class", null},
      {"Delete attribute", null},
      {"Anonymous", null},
      {"Authenticated", null},                            //253
      {"User DN : ", null},
      {"User password : ", null},
      {"Enter a new bind DN and password for the server ", null},
      {"Chase referrals", null},
      {"Connected servers : ", null},                    //258
      {"Connect to directory server", null},
      {"Server name : ", null},
      {"Port : ", null},
      {"Use SSL :", null},
      {"Keyclass file name :", null},                     //263
      {"Keyclass file password : ", null},
      {"Authentication type : ", null},
      {"Client authentication : ", null},
      {"Certificate name : ", null},
      {"None", null},                                     //268
      {"Simple", null},
      {"SASL External", null},
      {"CRAM MD5", null},
      {"Kerberos", null},
      {"Object", null},                                   //273
      {"Single level", null},
      {"Subtree", null},
      {"Search constraints", null},
      {"Search filter", null},
      {"Search return set", null},                        //278
      {"Search size limit :", null},
      {"Search time limit :", null},
      {"Number of entries", null},
      {"Search base DN :", null},
      {"Search scope :", null},                           //283
      {"seconds", null},
      {"Entire entry", null},
      {"Selected attributes", null},
      {"Specify which attributes should be returned", null},
      {"Search on :", null},                              //288
      {"Search for :", null},
      {"Show all", null},
      {"Select the type of directory entry to find", null},
      {"Select which directory entries to include in the results", null},
      {"All suffixes", null},                             //293
      {"AND", null},
      {"OR", null},
      {"Attribute :", null},
      {"Comparison :", null},
      {"Value :", null},                                  //298
      {"Dereference aliases :", null},
      {"never", null},
      {"finding", null},
      {"searching", null},
      {"always", null},                                   //303
      {"Save search", null},
      {"Search Filter", null},
      {"Enter a title for the search :", null},
      {"Select which saved searches to erase", null},
      {"Build the search query", null},                   //308
      {"Search query", null},
      {"Specify a base DN", null},
      {"Base DN", null},
      {"Select which saved search to edit", null},
      {"Unlimited", null},                                //313
      {"Add", null},
      {"Remove", null},
      {"Close", null},
      {"Yes", null},
      {"Yes to all", null},
      {"Help", null},                                    //319
      {"H", null},
      {"File", null},
      {"F", null},
      {"Current DN", null},
      {"Add server", null},                               //324
      {"A", null},
      {"Delete server", null},
      {"D", null},
      {"Exit", null},
      {"X", null},                                        //329
      {"IBM &1", null},
      {"SecureWay Directory Message Panel", null},
      {"IBM Corporation web site", null},
      {"Secure Way", null},
      {"Bullet", null},                                   //334
      {"Page", null},
      {"Main help", null},
      {"Master server", null},
      {"Replica server", null},
      {"Peer server", null},                              //339
      {"Remove this list from the entry and use propagated values.", null},
      {"Descendant directory entries inherit this list.", null},
      {"Add", null},
      {"Normal", null},
      {"Sensitive", null},                                //344
      {"Critical", null},
      {"Subject", null},
      {" Remove ", null},

      {" Distinguished name ", null},
      {" Type ", null},                                   //349
      {"Granted rights", null},
      {" Add ", null},
      {" Delete ", null},
      {" Class ", null},
      {" Read ", null},                                   //354
      {"R", null},
      {" Write ", null},
      {"W", null},
      {" Search ", null},
      {"S", null},                                        //359
      {" Compare ", null},
      {"C", null},
      {"Source DN", null},
      {"Edit inherited list", null},
      {"Create a new list for this entry", null},         //364
      {"Reset", null},
      {"To change the ACL or owner information for this entry, make all modifications " +
      "and then click the Change button.", null},
      {"Change", null},
      {"Acls", null},
      {"Owners", null},                                   //369
      {"Edit an LDAP ACL", null},
      {"Enter DN for access control:", null},
      {"Unknown ACL AccessClass", null},
      {"Unknown ACL Access Permission", null},
      {"Descendant directory tree entries inherit from the entry", null}, //374
      {"Distinguished Name (DN)", null},
      {"DN entry", null},
      {"Acl source", null},
      {"This DN inherits from ACL source", null},
      {"This DN does NOT inherit from ACL source", null},     //379
      {"Delete", null},
      {"Rights", null},
      {"Add child", null},
      {"Delete entry", null},
      {"Security class", null},                                //384
      {"Defined attributes", null},
      {"Define an attribute", null},
      {"Define", null},
      {"Owner source", null},
      {"Grant", null},                                   //389
      {"G", null},
      {"Deny", null},
      {"D", null},
      {"Unspecified", null},
      {"U", null},                                       //394
      {"List all", null},
      {"List All", null},
      {"Attribute", null},
      {"Permissions", null},
      {"Error: File &1 was not found: &2.", null},            //399
      {"Error: A tab for this server:port combination already exists.", null},
      {"An error occurred connecting to server &1: &2. To add a server, click " +
         "on the Add server button.", null},
      {"An error occurred disconnecting from server &1: &2.", null},
      {"Error: Lost the connection to server &1.", null},
      {"An error occurred while adding entry &1: &2.", null}, //404
      {"An error occurred while deleting entry &1: &2.", null},
      {"Error: Entry &1 already exists: &2.", null},
      {"Error: Cannot delete non leaf node entry &1.", null},
      {"Error: Missing mandatory attributes on entry &1: &2.", null},
      {"Error: Entry &1 does not exist.", null},              //409
      {"Protocol error. This browser does not support connecting to LDAP Version 2 servers.", null},
      {"An error occurred opening context for server &1: &2.", null},
      {"An error occurred getting attributes for entry &1: &2.", null},
      {"An error occurred setting attributes for entry &1: &2.", null},
      {"Error: Edit entry RDN failed: &1.", null},            //414
      {"An error occurred renaming entry &1: &2.", null},
      {"Error: Cannot perform this action. The server schema is either being processed, or it " +
      "does not exist. Please wait a moment and retry the action.", null},
      {"Error: No server has been defined.", null},
      {"Error: The context was null on entry &1.", null},
      {"Error: Suffix &1 is defined, but does not exist. To add an entry for this suffix please use add entry.", null}, //419
      {"An error occurred doing a single level search on &1: &2.", null},
      {"Error: Find hostname failed for &1: &2.", null},
      {"Error: Could not find a subschemaSubentry node for server &1, using cn=schema.", null},
      {"Warning: Entry &1 does not contain any data.", null},
      {"Error: An exception occurred adding suffix nodes: &1.", null}, //424
      {"An error occurred retrieving schema attributes from the server.", null},
      {"Error: No attributes were returned for &1: &2.", null},
      {"An error occurred during enumeration over attributes from &1.", null},
      {"Error: An exception occurred reading rootDSE attributes on &1: &2.", null},
      {"Error: No naming contexts were found in the rootDSE for this server.", null}, //429
      {"Error: No subschemaSubentry found in rootDSE.", null},
      {"Error: An exception occurred while adding to schema node &1: &2.", null},
      {"Internal error: Saw a false on attribute.", null},
      {"Internal error: Function &1 list is empty.", null},
      {"An error occurred reading file &1: &2.", null},           //434
      {"Error: Could not find a tab for server &1.", null},
      {"An error occurred setting environment variables: &1", null},
      {"Warning: No RootDSE attributes were returned from &1.", null},
      {"An error occurred searching server &1: &2.", null},
      {"An error occurred reading attribute &1 for entry &2.", null}, //439
      {"An error occurred browsing search results for server &1: &2.", null},
      {"The search base DN &1 does not exist.", null},
      {"Error: server &1 does not support schema objectclasses &s", null},
      {"Error: Encountered unknown attribute: &1.", null},
      {"Search &1 already exists. Do you want to replace the existing search with this one?", null},  //444
      {"Error: You do not have owner permission on the entire tree to perform this action.", null},
      {"An unknown error occurred adding this entry to the member attribute of group &1.", null},
      {"An error occurred removing this entry from group &1: Can't delete the last member of a group.", null},
      {"An unknown error occurred removing this entry from the member attribute of group &1.", null},
      {"Error: DB2 table name and column name must both be specified or left blank to default.", null}, //449
      {"Error: You do not have owner permission on this entry to perform the action.", null},
      {"An error occurred writing file &1: &2.", null},
      {"Unrecognized acl permission class: &1.", null},
      {"Password required.", null},
      {"Ready", null},                                            //454
      {"Rebinding to LDAP server. Please wait.", null},
      {"Adding attribute. Please wait.", null},
      {"Editing attribute. Please wait.", null},
      {"Deleting attribute. Please wait.", null},
      {"Adding object class. Please wait.", null},                 //459
      {"Editing object class. Please wait.", null},
      {"Deleting object class. Please wait.", null},
      {"Delete Confirmation", null},
      {"You are about to delete &1. Are you sure you want to delete it?", null},
      {"Starting client browser...", null},                        //464
      {"Renaming &1 to &2.", null},
      {"Deleting node &1.", null},
      {"Please enter a new RDN value.", null},
      {"Searching directory. Please wait.", null},
      {"Setting suffix &1.", null},                                //469
      {"Expanding node. Please wait.", null},
      {"Retrieving server schema. Please wait.", null},
      {"Reading DMT configuration file & ", null},
      {"Adding directory entry &1", null},
      {"Modifying directory entry &1", null},                      //474
      {"Deleting directory entry &1", null},
      {"ModRdn directory entry &1", null},
      {"Searching directory...", null},
      {"ObjectClass Definition: &1 ", null},
      {"Attribute Definition: &1 ", null},                         //479
      {"Retrieving ACLS for entry &1...", null},
      {"Contacting server &1...", null},
      {"Warning: No servers have been selected.", null},
      {"Warning: Superclass &1 of class &2 could not be found.", null},
      {"Warning: Current object definition does not match schema definition for this objectclass.", null}, //484
      {"Error: Encountered unknown objectClass: &1.", null},
      {"Error in setCurrentObject: &1.", null},
      {"Error: Exception launching browser command &1: &2.", null},
      {"&1 is not a leaf node.  You are about to delete it and all its &2 subentries. Press OK " +
        "to confirm this action.", null},
      {"Expansion of node was cancelled by the user.", null},          //489
      {"Moving directory entry &1", null},
      {"Deletion of entry &1 was cancelled by the user.", null},
      {"Log file cleared.", null},
      {"Connecting to server &1 with DN &2", null},
      {"None", null},                                                 //494
      {"You are about to clear the log file. Are you sure you want to clear the log file entries " +
        "for this server?", null},
      {"**** BINARY DATA Entry &1 ****", null},
      {"Type is binary -- no data defined", null},
      {"Add or change binary data", null},   //498
      {"There are currently &1 values defined for this attribute.  Binary data can not be displayed.", null},
      {"Add binary data", null},
      {"A", null},
      {"Replace all binary data", null},
      {"R", null},     //503
      {"Delete all binary data", null},
      {"D", null},
      {"Options", null},
      {"Change binary data for \"&1\" attribute", null},
      {"Add binary data for attribute &1.", null},  //508
      {"Replacing binary data will delete current binary data for attribute \"&1\".", null},
      {"Change binary data confirmation", null},
      {"Options for binary data", null},
      {"You are about to delete all binary data for attribute \"&1\".", null},
      {"Delete binary data confirmation", null},//513
      {"Binary data can not be displayed", null},
      {"There is currently 1 value defined for this attribute.  Binary data can not be displayed.", null},
      {"Binary data options for \"&1\"", null},
      {"Update binary data", null},
      {"U", null},     //518
      {"Export binary data", null},
      {"E", null},
      {"IOException in file \"&1\".", null},
      {"Import", null},
      {"I", null},     //523
      {"Export", null},
      {"E", null},
      {"Choose a distinguished name.", null},   //526
      {"Logon DN Chooser", null},
      {"Naming contexts", null},
      {"Port", null},
      {"Supported control", null},
      {"IBM-supported ACI Mechanisms", null},         //531
      {"IBM admin id", null},
      {"Bind dn", null},
      {"Supported LDAP version", null},
      {"Security", null},
      {"IBM LDAP service name", null},                //536
      {"Supported SASL Mechanisms", null},
      {"Sub schema sub entry", null},
      {"IBM server type", null},
      {"IBM directory version", null},
      {"Alternate Server", null},                    //541
      {"Supported Extension", null},
      {"Change Log Suffix", null},
      {"First Change Number", null},   //544
      {"Last Change Number", null}};
     /**
      * Returns the live array itself, so slots that setContents writes are reached through this
      * reference too. ListResourceBundle builds its key-to-value table from this array on the
      * first String-keyed lookup and rejects null keys and values. A String lookup made while any
      * slot is still null therefore fails rather than returning that entry.
      */
     protected Object[][] getContents()
     {
       // The inherited class keeps the table it builds from this array, so later setContents calls
       // change what the integer getters return but not what an already built String lookup
       // returns. Where a text is repeated, such as "Add" at several indexes, the String table can
       // hold only one value for it, while the integer getters still tell the rows apart.
       return contents;
     }
     /**
      * Looks up by position and casts the slot to String. setContents accepts any Object, so a
      * non-String value stored at this index would raise ClassCastException on the cast below. A
      * null result can mean either an index past the end or a slot that setContents never filled,
      * and callers cannot tell the two apart from the return value. For example, getString(30)
      * returns whatever was passed as values[30] to setContents, which is the slot of the "OK"
      * row.
      */
     public String getString(int key) {
       // method to access the string resources from a key
       if (key >= contents.length) {
          // Only the upper bound is checked. A key equal to contents.length, the first index past
          // the final "Last Change Number" row, takes this branch. A negative key skips it, and
          // the array access below then throws ArrayIndexOutOfBoundsException. The message goes to
          // standard output, not to a log or an exception, so the caller sees nothing but the null
          // return.
          System.out.println("Error - key is greater then contents length");
          // Signals the out-of-range case with null, the same value an unfilled slot yields.
          return null;
       }
     // Reads column 1, the filled value, never column 0, so an unfilled row gives null rather than
     // its English key text.
     return (String)contents[key][1];
  }
     /**
      * Same position-based lookup as getString(int), but it returns the stored Object without a
      * cast, so values of any type come back unchanged. Because it takes an int, it is an
      * overload, and the inherited String-keyed getObject path never calls it; only code that
      * passes an int index reaches it.
      */
     public Object handleGetObject(int key) {
     // The same one-sided bounds check as in getString(int): indexes at or past contents.length
     // print a message and yield null, while negative indexes fall through to the array access and
     // throw.
     if (key >= contents.length) {
        // Written to standard output, matching getString(int), so callers get no exception to
        // catch here.
        System.out.println("Error - key is greater then contents length");
        // An out-of-range index and an unfilled slot both come back as null.
        return null;
     }
     // Returns the slot as stored, including null for rows that setContents has not yet reached.
     return contents[key][1];
  }

  // Replaces the message values in order, starting at index 0.
  public void setContents(Object[] values) {
     // The loop length comes from the caller's array, not from the table. A null array throws
     // NullPointerException before any slot is written. A shorter array updates only the leading
     // rows and leaves every later slot with its previous value, null on a fresh bundle. A longer
     // array writes all contents.length slots and then throws ArrayIndexOutOfBoundsException when
     // i reaches contents.length, so the table stays fully updated even though the call fails.
     int size = values.length;
     // Positions match one to one: values[i] lands in row i. For example, an array of three values
     // fills the rows for "SecureWay Directory Management Tool", "Object class" and "Common name"
     // at indexes 0, 1 and 2, and leaves the remaining rows unchanged.
     for(int i=0; i< size; i++) {
          // Only column 1 changes; the English key text in column 0 is never touched, so the key
          // set that getContents exposes stays the same across calls. Each call overwrites earlier
          // values at the same positions, and a null element puts the slot back to null. The
          // elements are stored as given, but the values array itself is not kept, so later writes
          // into that array do not reach the table.
          contents[i][1] = values[i];
     }
  }

}
