import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.StringCharacterIterator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;

public class Migrate {

  // Filesystem paths
  private static AbstractPaths paths;         // store paths based on operating system in use
  private static ConfigFile configFile;       // server configuration

  // Logs
  private static LogFile changeLog;           // changeLog, migrate52.log
  private static String jarFileName = "Schema.jar";   // name of the jarFile containing the schemas.

  // Constants
  private static final String LOG_FILE_NAME = "migrate52.log";

  private boolean bSaveSchemaChanges = true;  // update/replace entries?

  private static String versionNumber = null; // schema directory of the old version, eg. Schema31, etc
  private File[] targetSchemaFiles;           // Array of target schema files

  // private int iLineNumber represents the line number in the current user schema
  // file currently being processed.  Used only for error reporting.
  private int iLineNumber = 0;

  // Report separator for changelog output
  public static final String REPORT_SEPARATOR =
    "--------------------------------------------------------------------------------";


  /**
   * Public constructor, expects two parameters, the fully qualified
   * LDAP install path, and the command line arguments.
   */
  public Migrate(String installPath, String[] commandArgs) {
    String osName;  

    // Set paths based on operating system in use.
    if ((osName = System.getProperty("os.name")) == null) {
      System.out.println("Unable to retrieve operating system name.");
      System.exit(1);
    } else if (osName.indexOf("Windows") >= 0) {
      paths = (AbstractPaths) new WindowsNTPaths(installPath);
    } else if (osName.indexOf("AIX") >= 0) {
      paths = (AbstractPaths) new AIXPaths(installPath);
    } else if (osName.indexOf("Solaris") >= 0 || osName.indexOf("SunOS") >= 0 ) {
      paths = (AbstractPaths) new SolarisPaths(installPath);
    } else if (osName.indexOf("Linux") >= 0) {
      paths = (AbstractPaths) new LinuxPaths(installPath);
    } else if (osName.indexOf("HP") >= 0) {
      paths = (AbstractPaths) new HPPaths(installPath);
    } else {
      System.out.println("Unhandled operating system name: " + osName);
      System.exit(1);
    }

    // parseCommandLine needs paths already set, because -s and -t write into it. Without a
    // version number it prints the usage and exits.
    parseCommandLine(commandArgs);

    // Create the error log
    new ErrorLog(paths.getErrorLogPath());

    // File > migrate52.log
    changeLog = new LogFile(paths.getChangeLogPath()
                            + File.separator + LOG_FILE_NAME);

    Migrate.getChangeLog().println(REPORT_SEPARATOR);
    Migrate.getChangeLog().println("Begin Schema Migration: "
                        + DateFormat.getDateTimeInstance().format(new Date()));
    Migrate.getChangeLog().println(REPORT_SEPARATOR);

    // Load the server configuration.
    configFile = new ConfigFile(paths);

    // Extraction must come first, because migrateSchemaFiles reads the prior-version files from
    // the temp directory. cleanup then removes that directory.
    extract(versionNumber);

    migrateSchemaFiles();

    cleanup(versionNumber);

    Migrate.getChangeLog().println(REPORT_SEPARATOR);
    Migrate.getChangeLog().println("End Schema Migration: "
                          + DateFormat.getDateTimeInstance().format(new Date()));
    Migrate.getChangeLog().println(REPORT_SEPARATOR);

  } // End Constructor

  /**
   * Prints the usage message and exits.
   */
  private static void printUsage() {
    String usage = "Usage: java -DinstallPath=<installPath> " +
                      "-cp <jarPath>Schema.jar" + File.separator + "<jarPath>SchemaMigrate.jar versionNumber [-n -s <source> -t <target>  jarFileName].\n" +
                   "   where:\n" +
                   "      installPath = the path where the LDAP product is installed.\n" +
                   "      jarPath = the path where the SchemaMigrate.jar file is located.\n" +
                   "      \n" +
                   "    versionNumber = version you are migrating from e:g 3.1.0.0 or 3.2.2.0\n" +
                   "   options:\n" +
                   "      -n = perform the migration but do not save the changes.\n" +
                   "      -s = source path of the backed up user schema files\n." +
                   "      -t = target path for the new schema files\n." +
                   "  jarFileName, the name of the jarFile containing the schemas, default is  Schema.jar\n";

    System.out.println(usage);
    System.exit(1);
  }

  /**
   * setJarFileName
   */
  public void setJarFileName(String jar){
    jarFileName = jar;
  }

  /**
   * getJarFileName
   */
  public String getJarFileName(){
    // Falls back to the default when a null name was set.
    if(jarFileName == null)
      jarFileName = "Schema.jar";
    return jarFileName;
  }

 /**
   * Extract the entries of the given schema version from the schema jar
   * into the temp directory.
   */
public void extract(String target){


    try{
      JarFile jfile = null;
      String classPath = System.getProperty("java.class.path") ;
      StringTokenizer classPathEntries =  new StringTokenizer(classPath, File.pathSeparator, false);
      boolean found = false;
      String name = getJarFileName();
      String nm = null;

      // The first class path entry that opens as a jar wins. Entries that do not already contain
      // the jar name are treated as directories and get the name appended, e.g. "lib" becomes
      // "lib" + separator + "Schema.jar".
      while(classPathEntries.hasMoreTokens() && !found){
        nm = classPathEntries.nextToken();
        if(nm.indexOf(name) < 0){
          if(nm.charAt(nm.length()-1) == File.separatorChar)
            nm = nm + name;
          else
            nm = nm + File.separator + name;
        }

        try{
          jfile = new JarFile(nm);
          found = true;
        }
        catch(Exception ex){}
      }

      if(!found)
         throw new FileNotFoundException("file not found in classpath");
 	
      // The jar is read twice. JarFile supplies the central-directory sizes, and JarInputStream
      // streams the entry contents in order.
      FileInputStream in = null;
      JarInputStream jarInstream = null;
      try {
      in = new FileInputStream(nm);
      jarInstream = new JarInputStream(in);
      Enumeration list = jfile.entries();
      Hashtable sizes = new Hashtable();
      int size=0;
      Long val=null;

      while(list.hasMoreElements()){
         JarEntry ent = (JarEntry)list.nextElement();
         val = new Long(ent.getSize());
         sizes.put(ent.getName(), val);
      }

      JarEntry jarEnt = jarInstream.getNextJarEntry();
      BufferedInputStream bufStream=null;
      File parent = null;
      File file = null;
      String prefix = target;
      File dir = null;

      while(jarEnt != null){

        // Only entries under the selected version are written. The substring test is a cheap
        // filter, and exactMatch then rejects longer names that share the prefix.
        if(jarEnt.getName().indexOf(prefix) < 0){
          jarEnt = jarInstream.getNextJarEntry();
          continue;
        }

        if(!exactMatch(jarEnt.getName(), versionNumber)){
          jarEnt = jarInstream.getNextJarEntry();
          continue;
        }

        if(jarEnt.isDirectory()){
          dir = new File(paths.getTempPath() + File.separator + jarEnt.getName());
          if(!dir.exists())
            dir.mkdirs();

          jarEnt = jarInstream.getNextJarEntry();
          continue;
        }

        // JarInputStream can report -1 for an entry whose size is not in its local header. In that
        // case the size is taken from the central directory read through JarFile above.
        size =(int) jarEnt.getSize();

        if(size <= 0)
          size = (int)((Long)sizes.get(jarEnt.getName())).longValue();

        byte[] data = new byte[size];
        int offset = 0;

        bufStream = new BufferedInputStream(jarInstream);

        // Fills the buffer until the entry size is reached or the entry ends early. A short entry
        // leaves the remaining bytes zero and still writes all size bytes.
        while((size - offset) > 0){
          int n = bufStream.read(data, offset, size - offset);
          if(n == -1) break;
          offset += n;
        }

        file = new File(paths.getTempPath() + File.separator + jarEnt.getName());

        if(!file.exists()){

          // mkdir creates only the last path level, so the grandparent must already exist, for
          // example from a directory entry handled earlier.
          parent = new File(file.getParent());

          if(!parent.exists())
            parent.mkdir();

          file.createNewFile();
        }

        BufferedOutputStream bufStream2 =
         new BufferedOutputStream(new FileOutputStream(paths.getTempPath()
                                 + File.separator + jarEnt.getName()));


        try {
          bufStream2.write(data);
        } finally {
          bufStream2.close();
        }
        jarEnt = jarInstream.getNextJarEntry();
     }
      } finally {
        try {
          if (jarInstream != null)
            jarInstream.close();
          else if (in != null)
            in.close();
        } finally {
          jfile.close();
        }
      }
   }catch(FileNotFoundException fnfe){
      fnfe.printStackTrace();
      ErrorLog.getLog().println(fnfe.getMessage());
   }catch(IOException ioe){
      ioe.printStackTrace();
      ErrorLog.getLog().println(ioe.getMessage());
  }
}



  /**
   * True when arg2 occurs in arg1 and the run of letters and digits starting at that occurrence is
   * exactly arg2.length() long, so the match cannot continue into a longer name. For example, with
   * arg2 "Schema32", "Schema32/a.scm" matches, but "Schema321/a.scm" gives a run of 9 and does
   * not.
   */
  private boolean exactMatch(String arg1, String arg2){

    int indx = arg1.indexOf(arg2);
    if(indx < 0)
      return false;

    StringCharacterIterator itr = new StringCharacterIterator(arg1, indx);

    int count = 1;
    while(Character.isLetterOrDigit(itr.next()))
       count++;

    if((indx+count) == (indx+arg2.length()))
      return true;
    else
       return false;

  }

    private  void deleteDir(File dir) {
       File[] fList = dir.listFiles();
       for(int i = 0; i < fList.length; i++){

         if(fList[i].isDirectory()){
            if(!fList[i].getName().equals(".") && !fList[i].getName().equals(".."))
              deleteDir(fList[i]);
         }
         else
            fList[i].delete();
      }
     dir.delete();
    }


private void cleanup(String name){
    deleteDir(new File(paths.getTempPath() + File.separator + name));
}


  /**
   * migrateSchemaFiles
   */
  private void migrateSchemaFiles() {
    File[] srcFiles = null;                 // prior product schema files
    File[] targetFiles = null;              // current product schema files
    Hashtable sourceSchemaTable = null;
    Hashtable historicalSourceSchemaTable = null;
    Hashtable targetSchemaTable = null;

    // Three tables are built: the user's backed-up schema, the schema shipped with the prior
    // version (extracted to temp), and the current schema. If any of them is missing, the run
    // exits with status 1.
    if ((srcFiles = configFile.getMigratableSchemaFiles()) == null ||
        srcFiles.length == 0) {
      ErrorLog.getLog().println(
        "No source schema files exist on "+
        paths.getPriorVersionBackupPath() );
      System.exit(1);
    }

    // Obtain and store source schema table.
    sourceSchemaTable = loadSchema(srcFiles);


    File histPath = new File(paths.getTempPath()
                                + File.separator + versionNumber);

   
    if ((srcFiles = histPath.listFiles( new SchemaFileFilter() )) == null ||
        srcFiles.length == 0) {
      ErrorLog.getLog().println(
        "No prior version schema files exist on "+
        paths.getTempPath()+File.separator+versionNumber );
      System.exit(1);
    }

    // Obtain and store the schema table as shipped with the prior version.
    historicalSourceSchemaTable = loadSchema(srcFiles);
    // Obtain and store target schema table.
    if ((targetFiles = new File(paths.getCurrentSchemaFilesPath()).listFiles(
      new SchemaFileFilter())) == null || targetFiles.length == 0) {
      ErrorLog.getLog().println(
        "No schema files exist on "+
        paths.getCurrentSchemaFilesPath() );
      System.exit(1);
    }
    // targetSchemaFiles must be set before compareSchema and saveSchema, which both use it.
    targetSchemaFiles = targetFiles;
    targetSchemaTable = loadSchema(targetFiles);

    // Merge the source entries into the target schema table.
    targetSchemaTable = compareSchema(sourceSchemaTable, historicalSourceSchemaTable, targetSchemaTable);

    // Save schema changes (unless -n flag set)
    if (bSaveSchemaChanges) {
      saveSchema(targetSchemaTable);
    }
    else
      Migrate.getChangeLog().println("Warning:  Changes not saved.  -n flag specified.");
  } // End migrateSchemaFiles

  /**
   * loadSchema - loads all schema files specified in 'files' into a hash table.
   */
  private Hashtable loadSchema(File[] files) {
    // Entries are keyed by OID, so a later file's entry with the same OID replaces an earlier one.
    Hashtable schemaTable = new Hashtable();

    for (int i = 0; i < files.length; i++) {
      readSchemaFile(files[i], schemaTable);
    }

    return schemaTable;
  } // End loadSchema

  /**
   * Reads and stores the target schemaEntries hashtable data
   * structure with relevant attribute and objectclass type
   * information from the file 'SchemaFile'.
   */
  private void readSchemaFile(File SchemaFile, Hashtable schemaTable) {
    System.out.println("Reading schema file:  " + SchemaFile.getAbsolutePath());

    try {
      BufferedReader inputStream =
        new BufferedReader(new FileReader(SchemaFile));

      try {
        int iOpenCount = 0, iCloseCount = 0;
        String strEntry = "";                       // the raw schema entry
        for (String strLine = inputStream.readLine(); strLine != null; strLine = inputStream.readLine()) {
          // iLineNumber is an instance field and is not reset per file, so reported numbers keep
          // counting across files.
          iLineNumber++;

          if (strLine.startsWith("#") || strLine.equals(""))   // skip blank and comment lines
            continue;
    
          if (strLine.startsWith("objectClasses") && strLine.endsWith("{")) {
            readSection("objectClasses", inputStream, SchemaFile, schemaTable);
            continue;
          }
          else if (strLine.startsWith("attributeTypes") && strLine.endsWith("{")) {
            readSection("attributeTypes", inputStream, SchemaFile, schemaTable);
            continue;
          }
          else if (strLine.startsWith("IBMattributeTypes") && strLine.endsWith("{")) {
            readSection("IBMattributeTypes", inputStream, SchemaFile, schemaTable);
            continue;
          }
          else if (strLine.startsWith("ldapSyntaxes") && strLine.endsWith("{")) {
            readSection("ldapSyntaxes", inputStream, SchemaFile, schemaTable);
            continue;
          }
          else if (strLine.startsWith("matchingRules") && strLine.endsWith("{")) {
            readSection("matchingRules", inputStream, SchemaFile, schemaTable);
            continue;
          }

          // At this point, we know we're not processing a section, like objectClasses { ...
          // it must be a non-section type schema entry, like "objectclasses= ...".

          if (strEntry.length() == 0)
            strEntry += strLine;
          else
            strEntry += '\n' + strLine;

          iOpenCount = countChar(strEntry, '(');
          iCloseCount = countChar(strEntry, ')');

          // An entry is complete once the counts of '(' and ')' outside quotes are equal and
          // nonzero. For example, "objectclasses=( 1.2" followed by the line "NAME 'a' )" gives 1
          // and 1 after the second line.
          if (iOpenCount > 0 && iOpenCount == iCloseCount) {
            strEntry = normalizeEntry(strEntry);
            // Ensure entry is valid
            if (!strEntry.endsWith(")")) {
              ErrorLog.getLog().println("Malformed schema entry at line " +
                iLineNumber + " in " + SchemaFile.getAbsolutePath() + ".");
              strEntry = "";
              continue;
            }
            updateHashtable(strEntry, SchemaFile, schemaTable);
            iOpenCount = iCloseCount = 0;
            strEntry = "";
          }

        } // end for()
        inputStream.close();
      } catch (IOException e) {
        ErrorLog.getLog().println(e.getMessage());
      }
    } catch (FileNotFoundException e) {
      ErrorLog.getLog().println(e.getMessage());
    }
  } // End readSchemaFile()

  /**
   * readSection - read and extract schema entries for each section.
   */
  private void readSection(String entryType, 
                           BufferedReader inputStream,
                           File SchemaFile,
                           Hashtable schemaTable) throws IOException {
    int iOpenCount = 0, iCloseCount = 0;
    String  entryPrefix = "";

    if (entryType.equals("objectClasses"))
      entryPrefix = "objectclasses=";
    else if (entryType.equals("attributeTypes"))
      entryPrefix = "attributetypes=";
    else if (entryType.equals("IBMattributeTypes"))
      entryPrefix = "IBMAttributetypes=";
    else if (entryType.equals("ldapSyntaxes"))
      entryPrefix = "ldapSyntaxes=";
    else if (entryType.equals("matchingRules"))
      entryPrefix = "matchingRules=";

    String strEntry = "";                // the raw schema entry
    String strLine = inputStream.readLine();
    while (strLine != null && !strLine.equals("}") ){
      iLineNumber++;

      if (strEntry.length() == 0)
        strEntry += strLine;
      else
        strEntry += '\n' + strLine;

      iOpenCount = countChar(strEntry, '(');
      iCloseCount = countChar(strEntry, ')');

      if (iOpenCount > 0 && iOpenCount == iCloseCount) {
        // The section prefix turns a line like "( 1.2 NAME 'a' )" into "objectclasses=( 1.2 ...".
        // fixupEntry dispatches on that first token "objectclasses=(".
        strEntry = normalizeEntry(entryPrefix + strEntry);
        // Ensure entry is valid
        if (!strEntry.endsWith(")")) {
          ErrorLog.getLog().println("Malformed schema entry at line " +
            iLineNumber + " in " + SchemaFile.getAbsolutePath() + ".");
          strEntry = "";
          strLine = inputStream.readLine();
          continue;
        }
        updateHashtable(fixupEntry(strEntry), SchemaFile, schemaTable);
        iOpenCount = iCloseCount = 0;
        strEntry = "";
      }
      strLine = inputStream.readLine();
    } // end while loop
  } // readSection()

  /**
   * compareSchema
   */
  private Hashtable compareSchema(Hashtable sourceTable, Hashtable historicSourceTable, Hashtable targetTable) {
    Enumeration sourceKeys;           // represent source OIDs
    SchemaEntry sourceEntry = null;
    SchemaEntry historicSourceEntry = null;
    SchemaEntry targetEntry = null;
    int iAdd = 0, iReplace = 0, iExclusions = 0;

    // For each entry in the source schema table...
    sourceKeys = sourceTable.keys();
    while (sourceKeys.hasMoreElements()) {
      String key = (String)sourceKeys.nextElement();

      // Don't migrate exceptions
      if (isExceptionEntry(key)) {
        iExclusions++;
        Migrate.getChangeLog( ).
          println("Skipped OID  : " + key);
        continue;
      }

      // Locate the corresponding entry in the prior schema version Hashtable
      sourceEntry = (SchemaEntry)sourceTable.get(key);

      // Locate the corresponding entry in the target schema Hashtable
      if (!targetTable.containsKey(key)) {
        // Source entry is not contained in target table.  Add the entry to
        // the target table.

        //Make source entry is located in the same schema file
        //as corresponding target entry
        String fName = (translateSchemaFile(sourceEntry)).getName();
       
        // A new entry is written to the target file whose name matches its source file. If no
        // target file matches, it keeps its source parent and saveSchema later logs it as an
        // invalid target.
        for(int m=0; m<targetSchemaFiles.length; m++){
          if(fName.equals((targetSchemaFiles[m]).getName())){
            sourceEntry.setParentFile(targetSchemaFiles[m]);
            break;
          }
        }

        targetTable.put(key, sourceEntry);
        iAdd++;
        Migrate.getChangeLog( ).
          println("Added OID    : " + key + " to " +
                   sourceEntry.getParentFile().getAbsolutePath());
        continue;
      }

      // If we reach this point, the object identifiers are common to both the
      // prior configuration and the new configuration:  it's time to perform
      // a straight string comparison.  If any differences can be found between
      // the old and new schema entries, we will replace the *new* schema entry
      // with the corresponding *old* one.

      targetEntry = (SchemaEntry)targetTable.get(key);
      historicSourceEntry = (SchemaEntry)historicSourceTable.get(key);
      // An entry present in both tables is replaced only when the user's copy differs, by
      // SchemaEntry.equals, from the one shipped with the prior version. Unchanged shipped
      // definitions keep the new target version, and an OID with no prior-version entry is left
      // alone.
      if (  (historicSourceEntry != null) &&
            (!sourceEntry.equals(historicSourceEntry)) ) {

        sourceEntry.setParentFile(translateSchemaFile(targetEntry));
        targetTable.put(key, sourceEntry);      // replace entry
        iReplace++; 
        Migrate.getChangeLog( ).println(
          "Replaced OID : " + key + " in " +
          sourceEntry.getParentFile().getAbsolutePath());
      		
      }
     
    } // End - For each entry in the 'sourceTable'.

    Migrate.getChangeLog( ).println("---------------------------------");
    Migrate.getChangeLog( ).println("Added   : " + iAdd);
    Migrate.getChangeLog( ).println("Replaced: " + iReplace);
    Migrate.getChangeLog( ).println("Skipped : " + iExclusions);

    return targetTable;
  }

  /**
   * updateHashtable
   */
  private void updateHashtable(String strEntry, File SchemaFile, Hashtable schemaTable) {
    SchemaEntry e = null;

    // Add entry to appropriate Hashtable:
    if (strEntry.toLowerCase().startsWith("attributetypes")) {
      e = new Attribute(strEntry, SchemaFile);
      schemaTable.put(e.getOID(), e);
    }
    else if (strEntry.toLowerCase().startsWith("ibmattributetypes")) {
      // Locate the entry previously added to the Hashtable.  Then, set the 
      // entry's raw IBMAttributeTypes info.

      SchemaEntry e2 = new Attribute(strEntry);
      // An IBMattributetypes entry only decorates an attributetypes entry with the same OID that
      // is already in this table. If none has been read yet, the entry is logged and dropped.
      e = (SchemaEntry)schemaTable.get(e2.getOID());
      if (e == null) {
        ErrorLog.getLog().println("Cannot locate key \"" + e2.getOID() +
          "\" in the " + "version 3.2 install schema hashtable.");
      }
      else
        ((Attribute)e).setIBMAttributetype(strEntry);
    }
    else if (strEntry.toLowerCase().startsWith("objectclasses")) {
      e = new ObjectClass(strEntry, SchemaFile);
      schemaTable.put(e.getOID(), e);
    }
    else
      ErrorLog.getLog().println("Invalid entry in updateHashtable(): " +
        strEntry);
  } // end updateHashtable()

  /**
   * updateMatchingRules() - replaces any obsolete matching rules
   * with new replacement.
   */
  private String updateMatchingRules(String rawString) {
    String[] oldMatchingRulesList = MatchingRulesList.getOldList();
    String[] newMatchingRulesList = MatchingRulesList.getNewList();
    // Tokens are split on single spaces and rejoined with one space. The old and new lists are
    // matched by index, so they must be the same length.
    StringTokenizer st = new StringTokenizer(rawString, " ");
    String strCurrentToken = "";
    String strFullyFixedEntry = "";

    while (st.hasMoreElements()) {
      strCurrentToken = (String)st.nextElement();
      for (int i = 0; i < oldMatchingRulesList.length; i++)
        if (strCurrentToken.equals(oldMatchingRulesList[i]))
          strCurrentToken = newMatchingRulesList[i];
      strFullyFixedEntry += strCurrentToken + " ";
    }

    return strFullyFixedEntry.trim();
  }

  /**
   * Translate from prior schema file to the file of the same name
   * in the target path.
   */
  private File translateSchemaFile(SchemaEntry se) {
    File file = null;

    file = se.getParentFile();

    // Only the file name is kept, and it is rebased onto the target path.
    return new File(paths.getTargetPath() + File.separator + file.getName());
  }

  /**
   * fixupEntry() - Repairs any syntax problems with raw schema entry.
   */
  private String fixupEntry(String strEntry) {
    String strFullyFixedEntry = "";       // new version of the entry
    StringTokenizer st = new StringTokenizer(strEntry, " ");
    String strCurrentToken = (String)st.nextElement();

    // ldapSyntaxes and matchingRules entries pass through unchanged here. updateHashtable then
    // logs them as invalid.
    if (strCurrentToken.equals("objectclasses=("))
      strFullyFixedEntry = fixupObjectclassesEntry(strEntry);
    else if (strCurrentToken.equals("attributetypes=("))
      strFullyFixedEntry = fixupAttributetypesEntry(strEntry);
    else if (strCurrentToken.equals("IBMAttributetypes=("))
      strFullyFixedEntry = fixupIBMAttributetypesEntry(strEntry);
    else
      strFullyFixedEntry = strEntry;

    return strFullyFixedEntry.trim();
  }

  /**
   * fixupObjectclassesEntry() - Repairs any syntax errors within
   * the objectclasses entry specified by 'rawString'.
   */
  private String fixupObjectclassesEntry(String rawString) {
    String strCurrentToken;
    String strFullyFixedEntry = "";
    StringTokenizer st = new StringTokenizer(rawString, " ");
    boolean bInString = false;        // inside of a quoted string?

    boolean bKindFound = false;       // Entries may not contain
                                      // a KIND field - fix that.
    while (st.hasMoreElements()) {
      strCurrentToken = st.nextToken();

      // Check for broken 'SUP' fields (ensure the recipient of SUP is
      // quoted) and for broken 'MAY/MUST' fields
      if (!bInString) {
        if (strCurrentToken.equals("SUP")) {
          strFullyFixedEntry += "SUP ";

          if (!st.hasMoreElements()) {
            changeLog.println( "Malformed schema entry: " + rawString);
            return rawString;
          }

          strCurrentToken = st.nextToken();
          // A single SUP value gets quoted and a single MAY/MUST value gets wrapped in a list. For
          // example, "SUP top MUST cn )" becomes "SUP 'top' STRUCTURAL MUST ( cn ) )".
          if (!strCurrentToken.equals("("))
            strCurrentToken = "'" + strCurrentToken + "'";
        }
        else if (strCurrentToken.equals("MAY") ||
          strCurrentToken.equals("MUST")) {
          
          // insert STRUCTURAL if there was no existing value
          if (!bKindFound) {
            strFullyFixedEntry += "STRUCTURAL ";
            bKindFound = true;
          }
          
          strFullyFixedEntry += strCurrentToken + " ";

          if (!st.hasMoreElements()) {
            changeLog.println( "Malformed schema entry: " + rawString);
            return rawString;
          }
          
          strCurrentToken = st.nextToken();
          if (!strCurrentToken.equals("("))
            strCurrentToken = "( " + strCurrentToken + " )";
        }
        else if (!bKindFound && strCurrentToken.equals("STRUCTURAL") || strCurrentToken.equals("AUXILIARY") || strCurrentToken.equals("ABSTRACT")) {
            bKindFound = true;
        }
      }

      // check to see if we need to insert a STRUCTURAL at the end
      if (!bKindFound && !st.hasMoreElements()) {
          // With no kind seen anywhere, STRUCTURAL is added before the last token, normally the
          // closing ")".
          strFullyFixedEntry += "STRUCTURAL ";
          bKindFound = true;
      }

      strFullyFixedEntry += strCurrentToken + " ";
      bInString = setInQuote(strCurrentToken, bInString);
    }

    return strFullyFixedEntry.trim();
  } // fixupObjectclassesEntry(String rawString)

  /**
   * fixupAttributetypesEntry() - Repairs any syntax errors within
   * the attributetypes entry specified by 'rawString'.
   */
  private String fixupAttributetypesEntry(String rawString) {
    String strCurrentToken;
    String strFullyFixedEntry = "";
    StringTokenizer st = new StringTokenizer(rawString, " ");
    boolean bInString = false;        // inside of a single-quoted string?
    boolean bNoUsage = true;          // is there a 'USAGE' component?

    while (st.hasMoreElements()) {
      strCurrentToken = st.nextToken();

      if (strCurrentToken.equals("USAGE") && !bInString)
        bNoUsage = false;

      // have we reached the end of the attribute type entry?
      if (!st.hasMoreElements() && bNoUsage )
        strFullyFixedEntry += "USAGE userApplications ";

      // An entry without USAGE gets "USAGE userApplications" before its last token. For example,
      // "attributetypes=( 1.2 NAME 'a' )" becomes "attributetypes=( 1.2 NAME 'a' USAGE
      // userApplications )".
      strFullyFixedEntry += strCurrentToken + " ";

      bInString = setInQuote(strCurrentToken, bInString);
    }

    return strFullyFixedEntry.trim();
  } // fixupAttributetypesEntry(String rawString)

  /**
   * fixupIBMAttributetypesEntry() - Repairs any syntax errors within
   * the IBMattributetypes entry specified by 'rawString'.
   */
  private String fixupIBMAttributetypesEntry(String rawString) {
    String strCurrentToken;
    String strFullyFixedEntry = "";
    StringTokenizer st = new StringTokenizer(rawString, " ");
    boolean bInString = false;        // inside of a single-quoted string?

    boolean bAttributeAccessClassFound = false;

    while (st.hasMoreElements()) {
      strCurrentToken = st.nextToken();

      // Check for broken 'DBNAME' fields and a missing 'ACCESS-CLASS'
      if (!bInString) {
        if (strCurrentToken.equals("DBNAME")) {
          // Ensure there is a '(' immediately following.  If not, return an error.
          if (!st.hasMoreElements()) {
            changeLog.println( "Malformed schema entry:" + rawString);
            return rawString;
          }
          
          strCurrentToken = st.nextToken();

          if(!strCurrentToken.equals("(")) {
            changeLog.println("Malformed schema entry: " + rawString);
            return rawString;
          }

          // "DBNAME (" is joined into the single token "DBNAME(". A DBNAME without a following "("
          // returns the whole entry unchanged.
          strCurrentToken = "DBNAME(";
        }

        if (strCurrentToken.equals("ACCESS-CLASS"))
          bAttributeAccessClassFound = true;

        // "ACCESS-CLASS normal" is inserted before LENGTH, or before the last token when no
        // ACCESS-CLASS has appeared earlier.
        if (!bAttributeAccessClassFound && (strCurrentToken.equals("LENGTH") || !st.hasMoreElements())) {
          strFullyFixedEntry += "ACCESS-CLASS normal ";
          bAttributeAccessClassFound = true;
        }

      }

      strFullyFixedEntry += strCurrentToken + " ";

      bInString = setInQuote(strCurrentToken, bInString);
    }

    return strFullyFixedEntry.trim();
  } // fixupIBMAttributetypesEntry(String rawString)

  /**
   * normalizeEntry() - Eliminates extra whitespace, including tabs and newlines,
   * from 'rawEntry'.
   */
  private String normalizeEntry(String rawEntry) {
    String strCurrentToken;
    String strNormalizedEntry = "";
    TreeSet tsListElements;
    Iterator iterListElements;
    boolean bInString = false;        // inside of a single-quoted string?

    // Eliminate all tabs by replacing them with single spaces.
    rawEntry = rawEntry.replace('\t', ' ');

    // Parse and collapse spaces
    StringTokenizer st = new StringTokenizer(rawEntry, " ");

    while (st.hasMoreElements()) {
      strCurrentToken = (String)st.nextElement();

      // Outside quotes, kind keywords are uppercased. When the text built so far is exactly the
      // db2Type entry with its duplicated NAME list, that prefix is rewritten to a single NAME
      // before the next token is appended.
      if (!bInString) {
        if (strCurrentToken.equalsIgnoreCase("STRUCTURAL") || strCurrentToken.equalsIgnoreCase("AUXILIARY") || strCurrentToken.equalsIgnoreCase("ABSTRACT")) {
          strCurrentToken = strCurrentToken.toUpperCase();
        }
        else if (strNormalizedEntry.equals("attributetypes=( 1.3.18.0.2.4.418 NAME ( 'db2Type' 'db2Type' ) ")) {
          /*
           * The duplicated name
           *   NAME ( 'db2Type' 'db2Type' )
           *
           * is replaced by:
           *   NAME 'db2Type'
           */
           strNormalizedEntry = "attributetypes=( 1.3.18.0.2.4.418 NAME 'db2Type' ";
        }
      }

      // The entry needs to be normalized, but we only collapse the spaces that 
      // are within a list of values.  We do not want to collapse the spaces that 
      // are within a single value within the list.
      strNormalizedEntry += strCurrentToken + " ";

      // Values in a list are sorted and deduplicated by TreeSet string order, and '$' separators
      // are re-inserted between them if any was present. For example, "MUST ( sn $ cn $ cn )"
      // becomes "MUST ( cn $ sn )".
      if (!bInString) {
        if (strCurrentToken.equals("(")) {

          // Compress lists of values in parentheses onto one line.
          // Get everything after the first "(", until the next ")", and sort
          // by value after removing extra spaces.

          // DBNAME lists are left as they are.  For NAME lists the first value
          // keeps its place.  NAME or DBNAME may be followed directly by the
          // opening parenthesis.

          // e.g.: NAME ( 'myAttributeName' ) or NAME( 'myAttributeName' )
          if (strNormalizedEntry.endsWith(" DBNAME( ") || strNormalizedEntry.endsWith(" DBNAME ( "))
            continue;

          tsListElements = new TreeSet();
          boolean bDollarSeen = false;

          // For NAME lists the first value is copied before sorting, so "NAME ( 'b' 'a' )" stays
          // "NAME ( 'b' 'a' )" and the primary name keeps first place.
          if (strNormalizedEntry.endsWith(" NAME( ") || strNormalizedEntry.endsWith(" NAME ( ")) {
            strCurrentToken = st.nextToken();
            strNormalizedEntry += strCurrentToken + " ";
          }

          // Continue to process tokens in list
          while (st.hasMoreElements() && !(strCurrentToken = st.nextToken()).equals(")")) {
            if (strCurrentToken.equals("$")) {
              bDollarSeen = true;
              continue;
            }

            tsListElements.add(strCurrentToken);
          }

          // A list with no closing ")" returns the tab-expanded raw entry unnormalized. The
          // caller's endsWith(")") check decides whether it is kept.
          if (!strCurrentToken.equals(")")) {
            changeLog.println( "Malformed schema entry:" + rawEntry);
            return rawEntry;
          }

          iterListElements = tsListElements.iterator();

          while (iterListElements.hasNext()) {
            strNormalizedEntry += iterListElements.next().toString();
            if (iterListElements.hasNext() && bDollarSeen)
              strNormalizedEntry += " $";
            strNormalizedEntry += " ";
          }

          // Append terminating ")" for list
          strNormalizedEntry += strCurrentToken + " ";
        }
      }

      bInString = setInQuote(strCurrentToken, bInString);
    }

    return strNormalizedEntry.trim();
  } // normalizeEntry(String rawEntry)

  /**
   * setInQuote() - sets inQuote flag appropriately.
   */
  private boolean setInQuote(String strToken, boolean inQuote) {
    // A token can open and close a quote at once, e.g. "'a'". A closing quote preceded by a
    // backslash keeps the string open.
    if (strToken.startsWith("'") && !inQuote) {
      inQuote = true;
    }
    if (strToken.endsWith("'") && !strToken.endsWith("\\'") && inQuote) {
      inQuote = false;
    }
    return inQuote;
  }

  /**
   * saveSchema
   */
  private void saveSchema(Hashtable entryHash) {
    SchemaEntry se = null;
    File parentFile = null;
    String strOutfile = "";

    // Open the target schema files
    java.io.PrintWriter [] out = new PrintWriter[targetSchemaFiles.length];
    
    // FileWriter replaces existing files of the same name in the target path. Failure to create
    // any one of them exits with status 3 before anything is written.
    for(int i=0; i < targetSchemaFiles.length; i++){
     try{
        strOutfile = paths.getTargetPath() + File.separator +
                  targetSchemaFiles[i].getName();
        out[i]  = new PrintWriter(new BufferedWriter(new FileWriter(strOutfile)));
      } catch (IOException e) {
        ErrorLog.getLog().println("Cannot create: " + strOutfile +
          "." + e.getMessage());
        System.exit(3);
      }
    }
    
    // Each entry goes to the output file whose name matches its parent file. Output order follows
    // Hashtable enumeration, not the input order.
    for (Enumeration e = entryHash.elements(); e.hasMoreElements(); ) {
      se = (SchemaEntry)e.nextElement();

      parentFile = se.getParentFile();

      boolean validOut = false;
      for(int i=0; i<targetSchemaFiles.length; i++){
	   if(parentFile.getName().equals(targetSchemaFiles[i].getName())){
            validOut=true;
            strOutfile = updateMatchingRules(se.toString());
            (out[i]).println(strOutfile);
            break;

          }
      }
      // Entries whose parent file matches no target file are logged and not written.
      if(validOut==false){
        ErrorLog.getLog().println("Error: Invalid target schema file.");
        ErrorLog.getLog().println("   OID: " + se.getOID() + ", parent file = " +
          se.getParentFile().getAbsolutePath());
       }
    }

    // Close all out[] streams.
    for(int i=0; i<out.length; i++)
      (out[i]).close();

  } // End saveSchema


  /**
   * countChar() - Counts the number of instances of character 'toBeCounted'
   * outside quoted strings in the string passed in via 'strToBeCounted'
   */
  private int countChar(String strToBeCounted, char toBeCounted) {
    int iCount = 0;
    boolean bInQuoteMode = false;

    for (int i = 0; i < strToBeCounted.length(); i++) {
      // A quote preceded by a backslash does not toggle quote mode. For example, "( 'a(b' )"
      // counts one '('.
      if (strToBeCounted.charAt(i) == '\'' && (i == 0 || strToBeCounted.charAt(i-1) != '\\')) {
        bInQuoteMode = !bInQuoteMode;
      }
      if (strToBeCounted.charAt(i) == toBeCounted && !bInQuoteMode)
        ++iCount;
    }

    return iCount;
  } // countChar(String strToBeCounted, char toBeCounted)

  /**
   * isExceptionEntry() - Checks to see if rawOID is present in 'OIDExceptionList'.
   * If so, the entry is not migrated.
   */
  private boolean isExceptionEntry(String rawOID) {
    boolean bResult = false;
    String [] exceptionList = OIDExceptionList.getList();

    for (int i = 0; i < exceptionList.length; i++) {
      // OIDs are compared ignoring case.
      if (rawOID.equalsIgnoreCase(exceptionList[i])) {
        bResult = true;
        break;
      }
    }

    return bResult;
  } // isExceptionEntry(String rawOID)



  /**
   * Return reference to log.
   */
  public static LogFile getChangeLog() {
    return changeLog;
  }

 /**
   * parseCommandLine - parses command line arguments:
   *                      versionNumber
   *                      -n
   *                      -s <path to prior version schema files>
   *                      -t <target path>
   *                      jarFileName
   */
  private void parseCommandLine(String[] s) {
    int count = 0;
    for (int i = 0; i < s.length; i++) {
      if (s[i].startsWith("-")) {
        // The option letter is the second character, so anything after it, as in "-nx", is
        // ignored.
        switch (s[i].charAt(1)) {
          case 'n':
            bSaveSchemaChanges = s[i].startsWith("-n") ? false : true;
            System.out.println("-n command line option specified - migration changes will not be saved.");
            break;
          case 's':
            // A missing path only prints a message. Parsing continues and the path is left
            // unchanged.
            if(i + 1 >= s.length || s[i+1] == null){
             System.out.println("Error:  No source path specified with -s option.");
             break;
            }
              
            paths.setPriorVersionConfigFilePath(s[++i]);
            break;
           case 't':
            if(i + 1 >= s.length || s[i+1] == null){
             System.out.println("Error:  No target path specified with -t option.");
             break;
            }

            paths.setTargetPath(s[++i]);
            break;
        }
      }else if(s[i].indexOf("jar") < 0){
         if(s[i].equals("3.1.0.0")){
           count += 1;
          versionNumber = "Schema31";
         }
        if(s[i].equals("3.1.1.0")){
           count += 1;
          versionNumber = "Schema311";
         }
        if(s[i].equals("3.2.0.0")){
           count += 1;
          versionNumber = "Schema32";
         }
        if(s[i].equals("3.2.1.0")){
           count += 1;
          versionNumber = "Schema321";
         }
        if(s[i].equals("3.2.2.0")){
           count += 1;
          versionNumber = "Schema322";
         }
        if(s[i].equals("4.1.0.0")){
           count += 1;
          versionNumber = "Schema41";
         }
        if(s[i].equals("4.1.1.0")){
           // Several releases share one schema directory. When more than one version is given, the
           // last one wins.
           count += 1;
          versionNumber = "Schema41";
         }
        if(s[i].equals("5.1.0.0")){
           count += 1;
          versionNumber = "Schema51";
        }
        if(s[i].equals("5.1.0.100")){
           count += 1;
          versionNumber = "Schema51";
        }
        if(s[i].equals("5.2.0.0")){
           count += 1;
          versionNumber = "Schema52";
        }
	 
      }else
        jarFileName = s[i];
     }
     // At least one recognized version number is required, otherwise the usage message is printed
     // and the run exits.
     if(count == 0)
       printUsage();
    }


  /**
   * main - driver program for migrate
   */
  public static void main(String[] args) {
    String serverRoot = System.getProperty("installPath");
    if(serverRoot == null){
      printUsage();
    }else{
      try {
        new Migrate(serverRoot, args);

      } catch (Exception e) {
        System.out.println(e.getMessage());
        e.printStackTrace();
      }
    }
   }

}
