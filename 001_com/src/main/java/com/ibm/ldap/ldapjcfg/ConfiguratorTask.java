/*
 * Runs the configuration work on a background worker and exposes its progress for polling. go
 * resets progress and starts a worker whose construct lowers its thread priority and builds a
 * Configurator, and that constructor does all of the work. It appends a timestamp line to a log on
 * UNIX platforms, takes the options object given to the task, then sets admin credentials,
 * configures the web server and configures the database, in that order. Each step writes failures
 * back into the options object as result keys plus an "error?" flag. A finally block sets progress
 * to lengthOfTask, so done() turns true whether the steps succeed or throw.
 */
package com.ibm.ldap.ldapjcfg;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.StandardOpenOption;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.CfgMSIIS;
import unnamed.CfgSlapd;

/**
 * The actual long running task.  This runs in a SwingWorker thread.
 */
public class ConfiguratorTask {

    /**
     * Set to 100 by the constructor; progress counts toward it, and done() compares against it
     * exactly.
     */
    private int lengthOfTask;
    /**
     * Volatile because the worker thread writes it while other threads poll getCurrent and done.
     */
    private volatile int current = 0;
    private String statMessage;

    /**
     * Holds the object passed to the constructor; Configurator accepts it only if it is an
     * LDAPOptions instance.
     */
    private Object configObject = null;

    ConfiguratorTask(Object obj) {
		
        lengthOfTask = 100;
		
		configObject = obj;
    }


/**
 * Replaces only the first "%s" in rawVal with substVal and leaves later ones untouched; without
 * "%s", rawVal comes back unchanged. For example, "No space on %s." with "C:" gives "No space on
 * C:.". A null substVal is appended as the text "null" by string concatenation.
 */
public String stringSubst(String rawVal, String substVal) {
	String substRet = "";
	int offset, lastOffset;
	
	String partial = "";
	
	int numChars = rawVal.length();

	offset = rawVal.indexOf("%s");

	
	if (offset < 0)
		/*  "%s" was not found in the string */
		{
		partial = rawVal;
		}
	else
		{
		/*  "%s" was found in the string  */
		partial = rawVal.substring(0, offset) + substVal;	
		
		lastOffset = offset + 2;
		// When "%s" ends the string, offset + 2 equals numChars and no tail is appended.
		if (offset + 2 < numChars)
			partial = partial + rawVal.substring(lastOffset, numChars);
		}
		
	return partial;
}
	
	
	public void printTimeStampLdacfg()
	{
		// Only the four UNIX checks write the log; every other platform skips it.
		if (OSQuery.isAIX() || OSQuery.isSolaris() || OSQuery.isLinux() || OSQuery.isHP())
		{
			// Every exception from creating, opening or writing the file is caught and dropped, so
			// a logging problem never stops the Configurator constructor that calls this.
			try
			{
				File f = new File("/tmp/ldacfg.out");
				if(f.exists() == false)
				{
					f.createNewFile();
				}
				
				Writer fw = null;
				// Opens for appending rather than truncating, and LinkOption.NOFOLLOW_LINKS keeps
				// the open from following a symbolic link at that path.
				fw = new OutputStreamWriter(Files.newOutputStream(f.toPath(), StandardOpenOption.CREATE, StandardOpenOption.APPEND, LinkOption.NOFOLLOW_LINKS));

				DateFormat dateLong = DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.LONG);
				Calendar time = Calendar.getInstance();
				Date today = time.getTime();
	
				// The line reads "LDAPXCFG -- [" plus the current date and time in long style for
				// the default locale, then "]" and the platform line separator.
				String drivePath = "LDAPXCFG -- [";
				drivePath += dateLong.format(today);
				drivePath += "]" + System.getProperty("line.separator");
				fw.write(drivePath);
				
				fw.flush();
				fw.close();
				fw = null;
			} 
			catch (IOException e)
			{
				//cannot proceed, nowhere to write
			}
			catch(Exception e)
			{
				//cannot proceed, nowhere to write
			}
		}
	}

	

	/**
     * Starts the task.
     */
    void go() {
        // Reset so that a repeated go starts from zero instead of already looking done.
        current = 0;
        
        SwingWorker worker = new SwingWorker() 
        {
             public Object construct() 
            {
                // run the configuration at the lowest thread priority
                Thread curThread = getThread();
                // Guarded because calling setPriority on a null thread would throw.
                if (curThread != null)
                {
                    curThread.setPriority(Thread.MIN_PRIORITY);
                }
                
                // Constructing Configurator performs the whole configuration; the new object is
                // the worker's result.
                return new Configurator();
            }
        };
        worker.start();
    }    
    

    
    /**
     * Returns how much work needs to be done.
     */
    int getLengthOfTask() {
        return lengthOfTask;
    }
    
     /**
      * Returns how much progress has been made.
      */
    int getCurrent() {
        return current;
    }
    

    void setCurrent(int c) {
        current = c;
    }      
    
    void stop() {
        // Only jumps progress to the end so that done() reports true; it does nothing to the
        // worker.
        current = lengthOfTask;
    }
    
    /**
     * Returns whether the task has completed.
     */
    boolean done() {
        // Exact equality, so a value above lengthOfTask passed to setCurrent does not count as
        // done.
        if (current == lengthOfTask)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns the status message, if any.
     */
    String getMessage() 
    {
        return statMessage;
    }

    class Configurator
    {
	/**
	 * A HashSet ignores a listener added twice, and notifyListeners visits listeners in the set's
	 * unspecified iteration order.
	 */
	private HashSet configurationListeners;
	private final int changeLogMaxEntries = 100;
	private LDAPOptions ldapOptions;
    private CfgSlapd Slapd;
    
    /**
     * Change-log result, written by configureDB2 and read afterward by configureDB2Database, which
     * reports it under "resCLog" when it is non-zero.
     */
    private int rcCLog  = 0;

        Configurator()
        {
            // The timestamp is written before the options object is checked, so it appears even
            // when the constructor then throws.
            printTimeStampLdacfg();
            
            
            configurationListeners = new HashSet();
            
            try {
            if (configObject instanceof LDAPOptions) {
            	ldapOptions = (LDAPOptions)configObject;
            } else
            {
            	// A null or non-LDAPOptions object throws; progress still reaches lengthOfTask
            	// through the finally block.
            	throw new IllegalArgumentException();
            }
            
            
            // One CfgSlapd instance is shared by all three steps.
            Slapd = new CfgSlapd();
            // The three return codes are ignored here, and each step stores its own failure, so a
            // failing step does not stop the later ones; only an exception does.
            configureSlapd();
            configureWebServer();
            configureDB2Database();
            } finally {
            

            setCurrent(lengthOfTask);
            }
        }

         /**
          * Configures DB2 if any DB2 options were given.
          * @return 0 on success or when nothing was configured, otherwise the error code
          */
         private int configureDB2Database()
         {
        	 // The database step is skipped, returning 0, only when all five keys are absent; any
        	 // one of them present triggers it.
        	 boolean doDB2Conf = true;
        	 int res = -1; 	//Error
        	 
//        	 do we have any config options for Db2?
        	 if((ldapOptions.get("db2DatabaseType") == null) &&
        	    (ldapOptions.get("DatabaseInstance") == null) &&
     		    (ldapOptions.get("DatabaseName") == null) &&
     		    (ldapOptions.get("DatabaseAdministrator") == null) &&
     		    (ldapOptions.get("DatabaseAdminPassword") == null))
        	 {
        		 doDB2Conf = false;
        	 }
        	 
        	 if(doDB2Conf)
        	 {
        		 // The presence of "db2DatabaseType" selects creating a new database; without it,
        		 // configureDB2 sets up an existing one from the instance, name, administrator and
        		 // password keys.
        		 boolean create = (ldapOptions.get("db2DatabaseType") != null) ? true : false;
        		 Boolean changeLog = (Boolean)ldapOptions.get("db2ChangeLog");
        		 // A missing "db2ChangeLog" means no change log.
        		 if(changeLog == null)
        			 changeLog = Boolean.valueOf(false);
        		 res = configureDB2(create, changeLog.booleanValue());

        		 if (res != 0)
        		 {
        			 // Codes are stored as decimal strings; for example, a return of 6080 is
        			 // stored as "6080" under "resDB2".
        			 ldapOptions.set("resDB2", Integer.toString(res));
        			 ldapOptions.set("error?", "true");
        		 }
        		 
        		 // Reported separately, so a database success paired with a change-log failure
        		 // still sets "error?".
        		 if (rcCLog != 0)
        		 {
        			 ldapOptions.set("resCLog", Integer.toString(rcCLog));
        			 ldapOptions.set("error?", "true");
        		 }

        	 }
        	 else
        		 res = 0;
         	return res;     	    	
         }    


         /**
          * Creates a new DB2 database or configures an existing one.
          * @param create true to create a new database
          * @param changeLog true to also configure the change log
          * @return 0 on success, otherwise the error code
          */
         private int configureDB2(boolean create, boolean changeLog)
         {
            int res = 0;
            String drive = "";
    boolean ldapDB2;
    boolean useDefaultDB2 = false;
    String DB2instance=null;
    String DB2Name = null;
    String DB2Admin = null;
    String DB2AdminPW = null;

    boolean dbConfigured, connected = false;
    String dbName;
	String connectStr="";
	String tmpDrive;  // drive or path normalized for the platform
	String outMsgStr;
	int finalRC = 0;

	ldapDB2 = false;

	dbConfigured = Slapd.IsDBConfigured();
	dbName = Slapd.GetDBName("RDBM");

	if (dbName.equalsIgnoreCase("ldapdb2"))
		ldapDB2 = true;

	// If the database is already configured, then drop it
	if (dbConfigured) {
		// Any existing configuration is removed first, the change log before the database; if the
		// delete fails, a message is printed and 6080 is returned.
		if (Slapd.ChangeLogExists())
		{
			Slapd.DropChangeLog();
		}
		res = Slapd.DeleteDB2("RDBM");

		if (res != 0) {
			CommandLineWriter.stdoutln(NLSResourceLoader.loadString("CantDropDB"));
			return 6080;
		} 


		dbConfigured = false;
	}


	if (create) {
		// Probes a connection with the default "ldapdb2" names; a non-empty returned string counts
		// as connected, and that same string is later used as the password on the
		// existing-database path.
		connectStr = Slapd.CheckDBConnect("ldapdb2", "ldapdb2", "ldapdb2");
		connected = (connectStr.length() > 0) ? true : false;
	}

	tmpDrive = new String();
	if (create) {
		drive = (String)ldapOptions.get("DB2Drive");
		tmpDrive = drive;
        if (OSQuery.isWindows())
		{
	        // On Windows the drive is reduced to a letter plus colon: "D" becomes "D:", and a
	        // longer value keeps only its first two characters.
	        if (drive.length() == 1)
    	        tmpDrive = drive + ":";
	        else { // for a long path, keep only the drive letter
	        	tmpDrive = drive.substring(0, 2);
	        }
		}
    }

	// dbConfigured is always false by this point, so a successful probe alone switches from
	// creating a database to configuring the default one.
	if (!dbConfigured && connected) {
		create = false;
		ldapDB2 = true;
		useDefaultDB2 = true;
	}

	if (create) {
		// Compared ignoring case; any other value, such as "local", passes 0.
		boolean utf8Support = ((String)ldapOptions.get("db2DatabaseType")).equalsIgnoreCase("utf8");
		
	    Slapd.CheckDBConnect("ldapdb2", "ldapdb2", "ldapdb2");
	    
		res =  Slapd.ConfigureDB2(tmpDrive, (utf8Support) ? 1 : 0);

		if (res != 0)
		{
			// Only -3 adds a message that names the drive through stringSubst; every non-zero code
			// is returned as is.
			if (res == -3)
			{
				outMsgStr = NLSResourceLoader.loadString("NotEnoughSpaceDB2");
				outMsgStr = stringSubst(outMsgStr, tmpDrive);
				CommandLineWriter.stderrln(outMsgStr + System.getProperty("line.separator"));
			}

			return res;
		}

		finalRC = res;

		if(changeLog)
        {
			// A change-log failure is kept in rcCLog rather than in the return value, and the
			// restart below is skipped.
			rcCLog = Slapd.ConfigureChangeLog(1000000);
	        if(rcCLog != 0)
				return res;
        }
	}
	else {
        DB2instance = "ldapdb2";
        DB2Name = "ldapdb2";
        DB2Admin = "ldapdb2";
        DB2AdminPW = connectStr;

        // The defaults and the probe's string apply only after a successful probe; otherwise all
        // four values come from the options, with the password stored as a char array and
        // converted to a String.
        if (!useDefaultDB2)
        {
        	DB2instance = (String) ldapOptions.get("DatabaseInstance");
        	DB2Name = (String) ldapOptions.get("DatabaseName");        	
        	DB2Admin = (String) ldapOptions.get("DatabaseAdministrator");
        	DB2AdminPW = new String((char[]) ldapOptions.get("DatabaseAdminPassword"));    	
        }

		res = Slapd.ConfigureExistingDB2(DB2Admin, DB2AdminPW, DB2instance, DB2Name);
		
		finalRC = res;

		if (finalRC != 0)
			return res;
	}



	// On success, restart the default database on UNIX platforms
	if (finalRC == 0) {
		// Reached only with finalRC at 0, since failures return earlier; the default database is
		// restarted on UNIX platforms only.
		if (OSQuery.isAIX() || OSQuery.isSolaris() || OSQuery.isLinux() || OSQuery.isHP())
		{
			Slapd.StartStopDefDb(3);
		}
	} 


	return finalRC;
         }


         private int configureSlapd()
         {
        	int res = -1;

        	String pAdminDN = null;
        	String pAdminPW = "";

        	// Runs only when "AdministratorDN" is present; "AdministratorPassword" must then hold
        	// a char array, because new String on a null array throws.
        	if ((pAdminDN = (String)ldapOptions.get("AdministratorDN")) != null)			
        	{				
        		char[] pCInObj;
        		pCInObj = (char[])ldapOptions.get("AdministratorPassword");
        		pAdminPW = new String(pCInObj);
        		res = Slapd.SetAdminDNPW(pAdminDN, pAdminPW);

        		if (res != 0)
        		{
        			ldapOptions.set("resSlapd", Integer.toString(res));
        			
        			ldapOptions.set("error?", "true");
        		}
        	}
        	else
        	{
        		res = 0;
        	}


        	return res;
        }

         private int configureWebServer()
         {

        	 Object pWebsvrPath;
        	 int res = -1;
        	 WebServer webSvrObj = null;
        	 boolean doWebSvrConf = true;
        	 
//        	 do we have any config options for Web Server?
        	 if(ldapOptions.get("webServerConfig?") == null)
        	 {
        		 doWebSvrConf = false;
        	 }
        	 
        	 if(doWebSvrConf)
        	 {
        		 //Web configure
	     		int cleanup = Slapd.CheckEncryptionKey();
	    		// A non-zero key check leads to creating a key; if that also fails, its code goes
	    		// under "resWeb" and no web server is touched.
	    		if(cleanup != 0)
	   			{
	   				//token doesn't exist
	    			cleanup = Slapd.NewEncryptionKey();
	    			if(cleanup != 0)
	    			{
	    				ldapOptions.set("resWeb", Integer.toString(cleanup));
	    				ldapOptions.set("error?", "true");
	    				return cleanup;
	    			}
	   			}	// encryption key finished

        		 String pAdminDN = null;
        		 String pAdminPW = null;

        		 // The first path key found picks the handler, checked in the order "hfapache",
        		 // "hfibmhttp", "hfdomino", "hfnetsca"; the first two build the same handler
        		 // class, and with none present the fallback handler takes no path.
        		 if ((pWebsvrPath = ldapOptions.get("hfapache")) != null)
        		 {
        			 webSvrObj = new ApacheLDAP((String)pWebsvrPath);
        		 }
        		 else if ((pWebsvrPath = ldapOptions.get("hfibmhttp")) != null)
        		 {
        			 webSvrObj = new ApacheLDAP((String)pWebsvrPath);
        		 }
        		 else if ((pWebsvrPath = ldapOptions.get("hfdomino")) != null)
        		 {
        			 
        			 	webSvrObj = new HttpdLDAP((String)pWebsvrPath, true);
            		}
        		 else if ((pWebsvrPath = ldapOptions.get("hfnetsca")) != null)
            		{
                		webSvrObj = new NSObjLDAP((String)pWebsvrPath);
            		}
        		 else
        		 {
        			 webSvrObj = new CfgMSIIS();
        		 }

        		 // An existing configuration (a check result above zero) is removed before
        		 // configuring again.
        		 if (webSvrObj.checkLDAPConfiguration() > 0)
        		 {
        			 webSvrObj.unconfigureLDAP();
        		 }

        		 res = webSvrObj.configureLDAP();

        		 if (res != 0)
        		 {
        			 ldapOptions.set("resWeb", Integer.toString(res));
        			 ldapOptions.set("error?", "true");
        		 }
        	 }
        	 else
        	 {
        		 res = 0;
        	 }
         	return res;
         }
        
        public void addConfigurationListener(ConfigurationListener cl)
        {
        	configurationListeners.add(cl);
        }
        
        public void notifyListeners(String action)
        {
        	// Passes the same action string to configureEvent on each registered listener.
        	Iterator i = configurationListeners.iterator();
        	while(i.hasNext())
				{
        		ConfigurationListener listener = (ConfigurationListener)i.next();
        		listener.configureEvent(action);
				}
        }
    }
}
