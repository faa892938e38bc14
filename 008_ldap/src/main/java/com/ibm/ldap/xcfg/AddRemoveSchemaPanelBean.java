package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.utils.Ldapxcfg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.io.File;
import java.util.MissingResourceException;
import java.util.Vector;

public class AddRemoveSchemaPanelBean implements DataBean, TaskActionListener {
   
   private final String DEFAULT_SCHEMA_VALIDATION = "V3_lenient";
   
   private String m_sSchemaPath;
   private ItemDescriptor[] m_idCurrentSchemaFiles;
   private ColumnDescriptor[] m_cdCurrentSchemaFilesStructure;
   private int[] m_iCurrentSchemaFilesSelection;
   private String[] m_sSchemaValidationRulesSelection;
   protected UserTaskManager m_utm;

   protected UserContext user;

   private Vector vSchemaVal;
   private Vector vSchemaValOriginal;
   private int iSchemaVal;
   
   protected MsgConsole Message;
   
   /**
    * Must stay declared above ReservedFiles, since field initializers run in textual order and a
    * later declaration would leave it null there.
    */
   private String pathToSchemaFiles = Ldapxcfg.LDAP_INSTANCE_HOME + File.separator + "etc" +File.separator;  
   
   /**
    * Stored form of the default schema files as listed by the server: forward slashes, relative to
    * LDAP_INSTANCE_HOME, the home of the reserved files too.
    */
   protected String[] DefaultFiles = {  
         "/etc/V3.system.at",
         "/etc/V3.ibm.at",
         "/etc/V3.user.at",
         "/etc/V3.config.at",
         "/etc/V3.system.oc",
         "/etc/V3.ibm.oc",
         "/etc/V3.config.oc",
         "/etc/V3.user.oc",
         "/etc/V3.ldapsyntaxes",
         "/etc/V3.matchingrules"};
   
   /**
    * Full paths compared against row text, in full or in the stored relative form, in
    * removeSchemaFile; a listed file matching one is never removed.
    */
   protected String[] ReservedFiles = {
         pathToSchemaFiles + "V3.system.at",
         pathToSchemaFiles + "V3.system.oc",
         pathToSchemaFiles + "V3.ibm.at",
         pathToSchemaFiles + "V3.ibm.oc",
         pathToSchemaFiles + "V3.config.at",
         pathToSchemaFiles + "V3.config.oc",
         pathToSchemaFiles + "V3.system.oc",
         pathToSchemaFiles + "V3.user.oc",
         pathToSchemaFiles + "V3.user.at",
         pathToSchemaFiles + "V3.ldapsyntaxes",
         pathToSchemaFiles + "V3.matchingrules"
   };

  
   public Capabilities getCapabilities () {
      return null;
   }


   public UserTaskManager getUTM() {
      return m_utm;
   }
   public void setUTM(UserTaskManager _utm) {
      m_utm=_utm;
   }
   /**
    * Returns the UserContext.
    * @return the UserContext
    */
   public UserContext getUC() {
      return user;
   }
   /**
    * Sets the UserContext.
    * @param _sess The UserContext to set
    */
   public void setUC(UserContext _sess) {
      user=_sess;
   }
  
   /**
    * This function checks if the string is empty
    * @param input The string to be verified
    * @return true if the string is empty
    */
   public boolean checkIfNull(String input){
      if (input.trim().equals(null)||
          (input.compareTo("")==0)){
         return true;
      }else{
         return false;
      }
   }
   
   /**
    * Display a confirmation dialog.
    * @param iCount is how many entries the yes/no will reference
    * @return true if the OK button is selected in the confirmation dialog
    */
   public boolean getConfirmation(long iCount) {
      String confirm               = null;
      String delete_confirm_text[] = new String [1];
      // Zero or a negative count returns false without showing a dialog; one entry uses the
      // singular message.
      if (iCount<=0) {
         return false;
      } else if (iCount==1) {
         confirm = Message.msgString("DeleteEntry");
      } else {
         delete_confirm_text[0] = Long.toString(iCount);
         confirm                = Message.getParamString("DeleteEntries", delete_confirm_text);
      }
      String[] b =
          { Message.getValue("OK"), Message.getValue("Cancel") };
      try {
         String s =
             Message.displayMsgRet(confirm, m_utm.getCaptionText(AddRemoveSchemaPanel.AUIML_MAIN_PANEL),
                   Message.WARN, m_utm, b);
         return (s.compareTo(Message.getValue("OK")) == 0);
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Checks whether the entered schema path is already in the list.
    * @return 0 if it is listed, 1 if not, -1 if no path is set
    */
   public int existingPathEntered(){
      String input              = null;
      String inputSlash         = null;
      String machineSlash       = null;
      int indexOfDefaultSlash   = -1; 
      File selectedFile         = null;
      try{
         // A null path makes the File constructor throw, which is reported as -1.
         selectedFile = new File(m_sSchemaPath);
      }catch(NullPointerException input1){
         return -1;
      }
      // Returns 0 when the entered path, made absolute, matches a listed entry; default entries
      // are stored relative to LDAP_INSTANCE_HOME and are expanded first.
      for (int i=0;i<vSchemaVal.size();i++){  
         String currentInputAbsolutePath = selectedFile.getAbsolutePath();  
         String currentSelectedFileAbsolutePath = vSchemaVal.elementAt(i).toString();  
         selectedFile = selectedFile.getAbsoluteFile();
         input = currentSelectedFileAbsolutePath;
         for (int j=0;j<DefaultFiles.length; j++){
            if (input.equals(DefaultFiles[j])){
               inputSlash = "/";
               machineSlash = File.separator;  
               // Swaps each "/" for the platform separator and prefixes LDAP_INSTANCE_HOME, so
               // "/etc/V3.user.at" on Windows becomes LDAP_INSTANCE_HOME + "\etc\V3.user.at" before the
               // comparison.
               for (int k = 0; k < input.length(); k++) {
                  indexOfDefaultSlash = input.indexOf(inputSlash, k);
                  if (indexOfDefaultSlash >= 0 && indexOfDefaultSlash < input.length()) {
                     input = input.substring(0, indexOfDefaultSlash) + machineSlash + input.substring(indexOfDefaultSlash + 1, input.length());
                     k = indexOfDefaultSlash+machineSlash.length();
                  } 
               }
               input = Ldapxcfg.LDAP_INSTANCE_HOME + input;
               if (selectedFile.equals(new File(input).getAbsoluteFile()) ){
                     return 0;
               }
            }
         }
         if ( (new File(input).getAbsoluteFile()).equals(selectedFile) ){
            return 0;
         }
       }  
      return 1;
   }

   public void addSchemaFile(){
      try{                        
         // A missing field value is treated as an empty path, which reports that no file name was
         // given.
         setSchemaPath(m_utm.getValue("SchemaPath"));
      }catch(NullPointerException input){
         setSchemaPath("");
      }
      try{
         if (checkIfNull(m_sSchemaPath)){
            String msg = Message.getValue("NoFileNameSpecified"); 
            Message.displayMsg(msg, m_utm.getCaptionText(AddRemoveSchemaPanel.AUIML_MAIN_PANEL), Message.ERROR,getUTM());
         } else {
            File pathName = new File(m_sSchemaPath);
            // Only an existing regular file is accepted; directories and missing paths are
            // reported as invalid.
            if ( pathName.exists() && !pathName.isDirectory() ){
               if (checkIfNull(Ldapxcfg.LDAPHOME)){
                  String msg = Message.getValue("SWDNotInstalled"); 
                  Message.displayMsg(msg, m_utm.getCaptionText(AddRemoveSchemaPanel.AUIML_MAIN_PANEL), Message.ERROR,getUTM());
                  // Without a server home there is nothing to configure, so the task is closed.
                  m_utm.dispose(); 
               } else {
                  int entryExists = -1;
                  entryExists = existingPathEntered();
                  if (entryExists==0){
                     String msg = Message.msgString("EntryAlreadyExists");
                     Message.displayMsg(msg, m_utm.getCaptionText(AddRemoveSchemaPanel.AUIML_MAIN_PANEL), Message.INFO, m_utm);
                  } else if (entryExists==-1){
                     String msg = Message.msgString("InvalidFileName"); 
                     Message.displayMsg(msg, m_utm.getCaptionText(AddRemoveSchemaPanel.AUIML_MAIN_PANEL), Message.ERROR, m_utm); 
                  }else {
                     // The file is only added to the list here; the server is changed in
                     // verifyChanges.
                     vSchemaVal.add(m_sSchemaPath);
                     // The row count comes from iSchemaVal, so it must be updated after every
                     // change to vSchemaVal.
                     iSchemaVal=vSchemaVal.size();
                     setSchemaPath("");
                     m_utm.refreshElement("CurrentSchema");
                     m_utm.refreshElement("SchemaPath");
                  }
               }
            } else {
               String msg = Message.msgString("InvalidFileName"); 
               Message.displayMsg(msg, m_utm.getCaptionText(AddRemoveSchemaPanel.AUIML_MAIN_PANEL), Message.ERROR, m_utm); 
            }
         }
      }catch(NullPointerException input){}
   }
   
   public void removeSchemaFile(){
      int[] selectedEntries = getCurrentSchemaFilesSelection();
      ItemDescriptor [] currentEntry = null;
      boolean reserved = false;
      try{
         if (selectedEntries.length>0){
            if ( getConfirmation(selectedEntries.length) ){
               // Walks the selection from the highest row down, so a removal and refresh cannot
               // shift the rows still to be read by index.
               for (int i=selectedEntries.length-1;i>=0;i--){
                  currentEntry = m_utm.getRow("CurrentSchema", selectedEntries[i]);
                  for (int j=0;j<ReservedFiles.length;j++){
                     if (currentEntry[0].toString().equals(ReservedFiles[j])
                         || (Ldapxcfg.LDAP_INSTANCE_HOME + currentEntry[0].toString().replace('/', File.separatorChar)).equals(ReservedFiles[j])){
                        reserved = true;
                        // Pushing j past the end both leaves the loop and keeps the removal test
                        // below from firing for a reserved file, which is only flagged.
                        j=ReservedFiles.length + 1;
                     }
                     // last reserved name checked without a match
                     if (j==ReservedFiles.length - 1){
                        vSchemaVal.remove(currentEntry[0].toString());
                        iSchemaVal=vSchemaVal.size();
                        // Moves the selection to the first row, or clears it when the list is
                        // empty.
                        if (iSchemaVal>0){
                           setCurrentSchemaFilesSelection(new int[] {0});
                        }else{
                           setCurrentSchemaFilesSelection(null); 
                        }
                        m_utm.refreshElement("CurrentSchema"); 
                     }
                  }
               }
            }
            // The message is shown once after the loop, even if several reserved files were
            // selected.
            if (reserved)
            {
               String msg = Message.msgString("SystemSchemaFileDeletionNotAllowed");
               Message.displayMsg(msg, m_utm.getCaptionText(AddRemoveSchemaPanel.AUIML_MAIN_PANEL), Message.INFO, m_utm);
            }
         }
      }catch(NullPointerException input){}
   }

   public void actionPerformed(TaskActionEvent tae) {
      String element;
      try {
         element = tae.getElementName();
      } catch(NullPointerException npe){
         return;
      }

      if(element.compareTo("BrowseButton") ==0){
         try {                        
            // Keeps what was typed in the field, so a cancelled or empty browse leaves that path
            // in place.
            setSchemaPath(m_utm.getValue("SchemaPath"));
         } catch(NullPointerException input) {  
         } 
         String tmpSchemaPath = "";
         try {                        
            tmpSchemaPath = Browse.getPath(0, 0);
            // A null result throws here and is ignored, leaving the path unchanged.
            tmpSchemaPath = tmpSchemaPath.trim();
            if (!checkIfNull(tmpSchemaPath)){
               setSchemaPath(tmpSchemaPath);              
            }
         } catch(NullPointerException input){}
         m_utm.refreshElement("SchemaPath");
      } else if (element.compareTo("Add") == 0) {
         addSchemaFile();
      } else if (element.compareTo("Remove") == 0){
         removeSchemaFile(); 
      } else return; 
   }

   /**
    * Verifies the data and applies the schema changes.
    * @throws IllegalUserDataException if the server is running or a change fails
    */
   public void verifyChanges () {
   
      // Nothing is written while the server is running; the exception keeps the panel from
      // closing.
      if (!verifyStart()) {
         throw new IllegalUserDataException();
      }
      
      int rc = 0;
      int i;
     
      m_utm.storeElement("SchemaValidationRules");
      // Only the first element of the selection is used as the rule value.
      rc = LibInstUtils.setSchemaCheck(m_sSchemaValidationRulesSelection[0], Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
      if(rc!=0) {
         throw new IllegalUserDataException(Message.msgString("FailedSchemaRulesModification"));
      }
      String entryElement;
      // Every file read at start is removed and every current file is re-added, unchanged ones
      // included; a failure stops at that entry with earlier calls already applied.
      for(i=0;i<vSchemaValOriginal.size();i++){ 
         try{                        
            entryElement = ( vSchemaValOriginal.elementAt(i).toString() ).trim(); 
         }catch(NullPointerException input){
            entryElement = "";
         } 
         if ( !checkIfNull(entryElement) ){
            rc=LibInstUtils.removeSchemaFile(0, vSchemaValOriginal.elementAt(i).toString(), Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
            if(rc!=0) {
               String msg[] = new String[1];
               msg[0] = vSchemaValOriginal.elementAt(i).toString();
               msg[0] = Message.getParamString("FailedSchemaRemoval", msg);
               throw new IllegalUserDataException(msg[0]);
            }
         }   
      }

      for(i=0;i<vSchemaVal.size();i++){
         if ( !checkIfNull( ( vSchemaVal.elementAt(i).toString() ).trim() ) ) {
            rc=LibInstUtils.addSchemaFile(0, vSchemaVal.elementAt(i).toString(), Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
            if(rc!=0) {
               String msg[] = new String[1];
               msg[0] = vSchemaVal.elementAt(i).toString();
               msg[0] = Message.getParamString("FailedSchemaAddition", msg);
               throw new IllegalUserDataException(msg[0]);
            }
         }
      }  
   }
   
   /**
    * Does nothing; the changes are applied in verifyChanges.
    * @see UserTaskManager
    */
   public void save() {
   }
   
   /**
    * Checks if the slapd server is running or not
    * @return true if the server is not running
    */
   public boolean verifyStart() {
      int status = LibInstUtils.querySlapdStatus(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
    
      // Status 1 is reported as a running server; both paths return false even when the message
      // text cannot be found.
      if(status==1) {
         try {
            String msg = Message.getValue("ServerToBeStopped");
            Message.displayMsg(msg, m_utm.getCaptionText(AddRemoveSchemaPanel.AUIML_MAIN_PANEL), Message.ERROR, m_utm);
         } catch(MissingResourceException e) {
            return false;
         }
         return false;
      }
      return true;
   }
   
   public void initBean() {
      try{
         // Without a user context the console cannot be built, so a fresh CmUser is created and
         // stored first.
         Message = new MsgConsole(getUC());
      }catch(NullPointerException nfe){
         user=new CmUser();
         setUC(user);
         Message = new MsgConsole(getUC());
      }
      StringBuffer sb = new StringBuffer();
      m_sSchemaPath = "";
      m_idCurrentSchemaFiles = new ItemDescriptor[0];

      m_cdCurrentSchemaFilesStructure = new ColumnDescriptor[0];
   
      m_iCurrentSchemaFilesSelection = new int[1];
      m_iCurrentSchemaFilesSelection[0] = 0;

      m_sSchemaValidationRulesSelection = new String[2];
      // Stored value is trimmed and lower-cased; the default is used when the read fails.
      int rc = LibInstUtils.getSchemaCheck(sb, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
      if(rc == 0) {
         m_sSchemaValidationRulesSelection[0] = (sb.toString()).trim().toLowerCase();
         } else {
         m_sSchemaValidationRulesSelection[0] = DEFAULT_SCHEMA_VALIDATION;
      }
      m_utm.refreshElement("SchemaValidationRules");
   
      vSchemaVal = new Vector();
      rc = LibInstUtils.querySchemaFiles(0, vSchemaVal, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
      if(rc!=0) {
         String msg = Message.msgString("UnableReadSchema");
         Message.displayMsg(msg, m_utm.getCaptionText(AddRemoveSchemaPanel.AUIML_MAIN_PANEL), Message.ERROR, m_utm);
         // On this early return iSchemaVal stays 0, so the list shows no rows.
         vSchemaValOriginal = (Vector) vSchemaVal.clone();
         return;
      }
      // Snapshot of the files as read, used by verifyChanges to remove them before adding the
      // edited list.
      vSchemaValOriginal = (Vector) vSchemaVal.clone();
      iSchemaVal=vSchemaVal.size();
      m_utm.refreshElement("CurrentSchema");
   }

   /**
    * Returns the SchemaValidationRulesSelection
    * @return the SchemaValidationRulesSelection
    */
   public String[] getSchemaValidationRulesSelection() {
      return(m_sSchemaValidationRulesSelection);
   }
   /**
    * Sets the SchemaValidationRulesSelection
    * @param _SchemaValidationRulesSelection The selection to set
    */
   public void setSchemaValidationRulesSelection(String[] _SchemaValidationRulesSelection) throws IllegalUserDataException{
      m_sSchemaValidationRulesSelection=_SchemaValidationRulesSelection;
   }

   /**
    * Returns the SchemaPath
    * @return the SchemaPath
    */
   public String getSchemaPath() {
      try{
         // Returns an empty string while the path is unset.
         return(m_sSchemaPath.trim());
      }catch(NullPointerException input){
         return "";
      }
   }
   /**
    * Sets the SchemaPath
    * @param _s The path to set, trimmed
    */
   public void setSchemaPath(String _s) throws IllegalUserDataException{
      // A null argument throws NullPointerException; callers catch it.
      m_sSchemaPath=_s.trim();
   }

   /**
    * Returns the format of the rows of the CurrentSchema
    * @return the format of the rows of the CurrentSchema
    * @see ColumnDescriptor
    */
   public ColumnDescriptor[] getCurrentSchemaFilesRowStructure() { 
      return(m_cdCurrentSchemaFilesStructure);
   }
   /**
    *  Returns the status of the rows of the CurrentSchema.
    *   @return   Always returns 3
    */
   public int getCurrentSchemaFilesRowStatus() {
      return 3;
   }
   /**
    * Returns the size of the CurrentSchema
    * @return the size of the CurrentSchema
    * @see DataBean
    */
   public int getCurrentSchemaFilesRowCount() {
      // Must match the size of vSchemaVal, or rows beyond the list are requested.
      return iSchemaVal;
   }
   /**
    * Returns the row at the specified level of the CurrentSchema
    * @param _row the 0 indexed row requested
    * @return the specified row
    * @see DataBean
    */
   public ItemDescriptor[] getCurrentSchemaFilesRowAt(int _row) {
      ItemDescriptor[] id = new ItemDescriptor[1];
      try{
         // The row id is "Row" plus the index, e.g. "Row2" for the third file.
         id[0] = new ItemDescriptor("Row" + _row, vSchemaVal.elementAt(_row).toString());
      }catch(NullPointerException input){
         return null;
      }
      return id;
   }
   /**
    * Sets the specified row in the CurrentSchema
    * @param _row the 0 indexed row you wish to set
    * @param _ids The items of the row
    */
   public void setCurrentSchemaFilesRowAt(int _row, ItemDescriptor[] _ids) throws IllegalUserDataException{
      m_idCurrentSchemaFiles = _ids;
   }
   /**
    * Returns the selected rows of the CurrentSchema
    * @return the selected rows of the CurrentSchema
    */
   public int[] getCurrentSchemaFilesSelection() {
      return(m_iCurrentSchemaFilesSelection);
   }
   /**
    * Sets the selected rows of the CurrentSchema
    * @param _selectedRows The selected rows to set
    */
   public void setCurrentSchemaFilesSelection(int[] _selectedRows)throws IllegalUserDataException{
      m_iCurrentSchemaFilesSelection=_selectedRows;
   }
  

   /**
    * Does nothing.
    * @see DataBean
    */
   public void  load () {
   }   
}
