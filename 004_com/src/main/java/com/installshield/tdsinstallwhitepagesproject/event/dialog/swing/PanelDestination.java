/*
 * Event handlers for the destination panel, where the user picks an install directory.
 * initializeUI stores the context and sets the isWindows system property. When the IS_DESTINATION
 * variable is empty, it also fills that variable and the browse control with a per-OS default from
 * getProductInstallLocation. On exit, queryExitDestination runs the browsed path through
 * validateDestination and writes an accepted path to the product tree's installLocation.
 * generateOptionsEntriesDestination adds a -P installLocation entry for options files.
 */
package com.installshield.tdsinstallwhitepagesproject.event.dialog.swing;

import com.installshield.database.ISDatabaseException;
import com.installshield.event.ISContext;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ISQueryContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogExitContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.ui.controls.ISBrowseControl;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.StringUtils;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.IOException;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JOptionPane;

public class PanelDestination {
/**
 * Product bean property read by getInstallLocation and by the fallback in
 * getProductInstallLocation, while updateProductTree writes INSTALL_LOCATION.
 */
private static final String ABSOLUTE_INSTALL_LOCATION =   "absoluteInstallLocation";
private static final String INSTALL_LOCATION = "installLocation";
private static final String BROWSE_CONTROL_ID = "browseControl";
private static final String DESTINATION_VAR_NAME = "IS_DESTINATION";
private static final String RETURN_VAL ="RETURN_VAL";
/*destination will be used as the default return value*/
private String destination = "";
/* productURL refers to the product bean tree */
private final String productURL = "/product.xml";
private static final String CREATE_DIR =
    "createDirectoryResponse";
private static final String YES_RESPONSE = "yes";
private static final String NO_RESPONSE = "no";
/**
 * Set by initializeUI and read by isDirectorySameAsNonCurrentLDAP to resolve $J variables; while
 * it is null, that method's catch makes it report no clash.
 */
private ISContext contextGlobal;
/**
 * oSName and fileSeparator are filled by getProductInstallLocation; targetDisk, partFormat and
 * partType are filled in validateDestination's Windows branch and keep their values between calls.
 */
String oSName;
String partFormat;
String targetDisk;
int partType;
String fileSeparator;


public void queryEnterDestination(ISQueryContext context) {
}

/**
 * Reports through the context's return value whether the browsed path is accepted. A missing
 * browse control, a null or invalid path, and a service or database failure all end at the final
 * setReturnValue(false).
 */
public void queryExitDestination(ISDialogQueryContext context) {
    try {
        ISBrowseControl browseControl =
                context.getISPanel().getBrowseControl(BROWSE_CONTROL_ID);
        if(browseControl != null){
            String path = browseControl.getFile();
            // validateDestination shows its own dialogs when it fails, so this branch only records
            // the outcome.
            if((path != null) && validateDestination(context.getWizard(),path)) {
				// If writing the product property throws ServiceException, setReturnValue(true) is
				// skipped, and the exception is logged before the method ends with false.
				updateProductTree((ProductService)context.getService("productService"),path );
				context.setReturnValue(true);
				return;
			} else {
				//set return value to false
				context.getServices().getISDatabase().setVariableValue(
					RETURN_VAL,"false");
				// The rejected path is written back into the control unchanged, so the user can
				// edit it.
				browseControl.setFile(path);
			}
        }
    } catch(ServiceException e) {
		LogUtils.getLog().logEvent(this, "err", e);
    } catch (ISDatabaseException ie) {
		LogUtils.getLog().logEvent(this, "err", ie);
    }
    context.setReturnValue(false);
}

/**
 * Adds one options-template entry. A value type of 1 puts the localized WizardBean.valueStr text
 * in place of a real path; any other type reads absoluteInstallLocation, which getInstallLocation
 * may return as null.
 */
public void generateOptionsEntriesDestination(ISOptionsContext context) {
	String optionString = context.getPanel().getName();
	Vector optionEntries = context.getOptionEntries();
	try {
		ProductService psvc = (ProductService) context.getService("productService");
		String location = "";
		if (context.getValueType() == 1) {
			location = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources",
				"WizardBean.valueStr");
		} else {
			location = getInstallLocation(psvc);
		}
		// For example, a location of /opt/app gives -P installLocation="/opt/app".
		optionString = "-P " + INSTALL_LOCATION + "=\"" + location + "\"";
		// The resolved display name is the argument for the DestinationPanel.ote1Title string.
		String displayName = context.resolveString("$P(displayName)");
		String optionTitle = LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources","DestinationPanel.ote1Title", new String[] {displayName});
		String optionDescription = LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources","DestinationPanel.ote1Doc");
				optionEntries.addElement(new OptionsTemplateEntry(optionTitle, optionDescription, optionString));

	} catch (ServiceException e) {
		LogUtils.getLog().logEvent(this, "err", e);
	}

}

/**
 * Resolves the title and message from bundle res. An empty msgArgs array selects the resolve call
 * without arguments. Any failure, including a null msgArgs, becomes a new Error that carries no
 * cause.
 */
private void showLocalizedErrorMsg(Wizard wizard, String res, String errKey,
	String msgKey, String[] msgArgs) {
	try {
		String errStr = LocalizedStringResolver.resolve(res, errKey);
		String msgStr;
		if (msgArgs.length != 0) {
			msgStr = LocalizedStringResolver.resolve(res, msgKey, msgArgs);
		} else {
			msgStr = LocalizedStringResolver.resolve(res, msgKey);
		}
		// 4 is the error message type
		wizard.getServices().displayUserMessage(errStr, msgStr, 4);
	} catch (Exception ex) {
		throw new Error();
	}
}

/**
 * Checks run in order, each only if the previous one passed: blank path, isDirectoryWritable,
 * fs.validateFileName, and then, only when the isWindows property is YES, partition type, FAT32
 * confirmation and the clash check. Each failure shows a message before returning false. On other
 * systems, a writable, well-formed path is accepted with no partition checks.
 */
private boolean validateDestination(Wizard wizard, String path) {
	boolean valid = true;

	// A blank path is rejected before any service lookup or trial write.
	if (StringUtils.isWhitespace(path))
	{
		showLocalizedErrorMsg(wizard, "com.installshield.product.i18n.ProductResources",
			"DestinationPanel.destinationDirectory", "DestinationPanel.specifyDirectory", new String[] { });

		return (false);
	}

    FileService fs;
    try {
        // A ServiceException anywhere in this block ends in the outer catch, which shows the
        // exception's message and returns false.
        fs = (FileService)wizard.getServices().getService("fileService");
		boolean isWritable = isDirectoryWritable(fs,path);
		if (!isWritable) {
			showLocalizedErrorMsg(wizard, "com.installshield.product.i18n.ProductResources",
					"DestinationPanel.destinationDirectory", "notWritable", new String[] {path});

				valid = false;
		}

		if (valid)
		{
			//This validates the string entered by the user
			fs.validateFileName(path);

			//check to make sure the partition is FIXED
			int offset=0;
	        try
	        {
				if (((System.getProperty("isWindows")).equals("YES"))){

					// The drive root is the text up to and including the first backslash:
					// C:\Apps\dir gives offset 2 and targetDisk C:\. With no backslash, offset is
					// -1 and targetDisk becomes the empty string.
					offset = path.indexOf("\\");
					targetDisk = path.substring(0,(offset+1));

					partFormat = fs.getPartitionFormat(targetDisk);

					partType = fs.getPartitionType(targetDisk);
					System.out.println("partType is: "+partType);
					// Only partition type 1 passes; any other value shows the path followed by
					// MsgDriveNotFixed and rejects it.
					if(partType == 1)
					{
						//partition is valid, continue processing
						System.out.println("the partition is FIXED");
					}
					else
					{
						String localizedMsg = LocalizedStringResolver.resolve(
							"com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgDriveNotFixed");
						JOptionPane.showMessageDialog(null, path + localizedMsg);
						System.out.println("The partition is NOT FIXED");
						valid=false;
					}

					// a FAT32 partition has no ACL support, so the user must confirm
					if (valid)
					{
						if (partFormat != null)
						{
							if(partFormat.equals("FAT32"))
							{
								int r= JOptionPane.showConfirmDialog(null,LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "StrMsgNoACLSupport"), null,JOptionPane.YES_NO_OPTION);
								// 0 is JOptionPane.YES_OPTION, so choosing No or closing the
								// dialog rejects the path. Accepting sets the FatDrive system
								// property to yes.
								if (r == 0) {

									LogUtils.getLog().logEvent(this,"dbg","User is installing to FAT Partition: "+targetDisk);
									LogUtils.getLog().logEvent(this,"dbg","Setting System Property FatDrive to YES");
									System.setProperty("FatDrive","yes");
									valid = true;
								}
								else {
									LogUtils.getLog().logEvent(this,"dbg","User choose to NOT install to FAT Partition: "+targetDisk);
									valid = false;
								}
							}
						}

					}

					if (valid)
					{
						// Rejects a path that matches, ignoring case, a previous or future
						// installation home recorded in the wizard variables.
						valid = !isDirectorySameAsNonCurrentLDAP(path);
						if (!valid)
						{
							String res1 = LocalizedStringResolver.resolve(
																	"com.installshield.wizardx.i18n.WizardXResources",
																	"UserInputPanel.invalidDirectory");

							showErrorMsg(wizard, LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
							"DestinationPanel.destinationDirectory"),
							res1);
						}

					}

				}
	        }  //this try ends

	        catch(Exception e)
	        {
	            // Any exception in the Windows checks is reported with the same MsgDriveNotFixed
	            // text and rejects the path. This includes an isWindows property that was never
	            // set, or a failure in getPartitionFormat.
	            LogUtils.getLog().logEvent(this, "err", e);
	            System.out.println("ERROR in validateDestination TRY " + e);

				JOptionPane.showMessageDialog(null,LocalizedStringResolver.resolve(
						"com.ibm.ldap.install.localization.LdapLocalizedStrings",
						"MsgDriveNotFixed"));
				valid = false;
	        }
		}

     } catch (ServiceException e) {
		showErrorMsg(wizard, LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources",
				"DestinationPanel.destinationDirectory"), e.getMessage());
			valid = false;
	 }
    return valid;
}

 /**
  * Compares path, ignoring case, with $J(PrevLDAPHome) and then with $J(PostLDAPHome1) through
  * $J(PostLDAPHomeN), where N is $J(futureLdapCount). For example, a count of 2 checks
  * PostLDAPHome1 and PostLDAPHome2, and a count of 0 checks none. A non-numeric count or any other
  * exception logs a warning and returns false, so the path counts as no clash.
  */
 private boolean isDirectorySameAsNonCurrentLDAP(String path)
  {
    //check for a directory that already exists and it is the same at this LDAP
    //that has been installed or is installed earlier.
    try
    {

        if (contextGlobal.resolveString("$J(PrevLDAPHome)").equalsIgnoreCase(path))
        {
            return true;
        }

        String futureLdapCounterString = contextGlobal.resolveString("$J(futureLdapCount)");
        System.out.println("counterString is: " + futureLdapCounterString);

        int futureLdapCounter = 0;
        futureLdapCounter = Integer.parseInt(futureLdapCounterString);
        System.out.println("counter is: " + futureLdapCounter);

        String postLdapHomeString = null;
        String postLdapHomeValue = null;
        for (int i=0; i<futureLdapCounter; i++)
        {
            //build the string for the postLdapHome
            postLdapHomeString = "PostLDAPHome" + Integer.toString(i+1);
            System.out.println("postLdapHomeString is set to: " + postLdapHomeString);
            postLdapHomeValue = contextGlobal.resolveString("$J("+postLdapHomeString+")");
            System.out.println("homeValue is set to: " + postLdapHomeValue);

            if (postLdapHomeValue.equalsIgnoreCase(path))
            {
                return true;
            }
        } //end forloop

        //we get here if we did not find a match
        return false;
    }
    catch (Exception e)
    {
       LogUtils.getLog().logEvent(this, "wrn", e.getMessage());
       return false;
    }
  }//end

/**
 * This method will determine if the directory is writeable or not.  If the
 * directory already exists we determine if we can write to it.  Otherwise
 * we create the directory and any parents and then delete them.  We keep
 * track of the highest parent that didn't exist so we can delete.
 *
 * @return boolean
 */

private boolean isDirectoryWritable(FileService fs, String path) {
    try {
        // see if it works first
        if (fs.fileExists(path) && !fs.isDirectoryWritable(path)) {
            // The IOException goes straight to the outer catch, so an existing read-only directory
            // yields false with a warning.
            throw new IOException("Directory exists and its read-only");
        } else {
            // if it doesnt exist then we need to see what the first parent is
            String parent = path;
            Stack nonExistDirs = new Stack();
            // Walking up with getParent collects every missing ancestor, deepest first. For /a/b/c
            // with only /a existing, the stack holds /a/b/c and then /a/b, so popping creates /a/b
            // before /a/b/c. An existing path pushes nothing and returns true with no trial write.
            while ((parent != null) && !fs.fileExists(parent)) {
                nonExistDirs.push(parent);
                parent = fs.getParent(parent);
            }
            // we now have the stack we need to now create and then delete
            // the parents in the reverse order we pop them off the stack
            // otherwise this will fail.
            Vector dirsCreated = new Vector();
            try {
            // If a creation fails, the finally block still deletes the directories made so far,
            // and the exception then reaches the outer catch, which returns false.
            while (!nonExistDirs.isEmpty()) {
                String nonExistDir = (String)nonExistDirs.pop();
                fs.createDirectory(nonExistDir);
                dirsCreated.addElement(nonExistDir);
            }
            } finally {
            // finally delete each of the directories in reverse order
            for (int i = dirsCreated.size()-1; i >= 0; i--) {
                // Deleting newest first removes children before their parents, so each directory
                // is empty when it is deleted.
                fs.deleteDirectory((String)dirsCreated.elementAt(i));
            }
            }
            // made it here!!!! if we didnt write then we would have an exception
            return true;
        }
        } catch (Exception ie) {
        LogUtils.getLog().logEvent(this, "wrn", ie.getMessage());
    }
    return false;
    }

	/**
	 * Same as showLocalizedErrorMsg but takes an already resolved title and message; any display
	 * failure becomes a new Error.
	 */
	private void showErrorMsg(Wizard wizard, String title, String message)
				{
	try {
		// 4 is the error message type
		wizard.getServices().displayUserMessage(title, message, 4);
	} catch (Exception ex) {
		throw new Error();
	}
}

/**
 * Reads absoluteInstallLocation from the product tree; returns null when the service is absent or
 * the read fails.
 */
private String getInstallLocation(ProductService productService) {
    try { 
		if(productService == null)
        	return null;
        else
        	return (String) productService.getProductBeanProperty(productURL,null,ABSOLUTE_INSTALL_LOCATION);
    } catch (ServiceException e) {
        return null;
    }
}

/**
 * Builds the default destination. Windows uses the ProgramFiles environment variable, while Linux,
 * AIX, SunOS and HP-UX use fixed paths under /opt; each ends with idsapps joined by the resolved
 * file separator. Each candidate goes through validateDestination, which may show dialogs. An OS
 * not listed here, or Windows without ProgramFiles, returns the destination field unchanged, which
 * starts as an empty string.
 */
private String getProductInstallLocation(ISDialogContext context) {
    boolean valid=true;

	oSName = context.resolveString("$J(OSName)");
	fileSeparator = context.resolveString("$J(FileSeparator)");

    // Reset before the Windows test because validateDestination reads this property, and
    // initializeUI may already have set it.
    System.setProperty("isWindows", "NO");

	if ((context.resolveString("$J(Windows)")).equals("YES"))
    {
    	System.out.println("OSNAME is Windows");
        System.setProperty("isWindows", "YES");

        try
        {
            //Will look for the environment variable ProgramFiles
            String pfPath = ((SystemUtilService) context.getService("systemUtilService"))
                    .getEnvironmentVariable("ProgramFiles");
            if (pfPath != null)
            {
                 // The fixed subfolder is appended with backslashes, and idsapps with the resolved
                 // file separator.
                 destination = pfPath + "\\IBM\\LDAP\\V6.2" + fileSeparator + "idsapps";
                // validate destination here
                valid = validateDestination(context.getWizard(),destination) ;
            }
        }
    	catch (Exception e)
        {
        	// Any exception while getting the service, the variable or the validation result marks
        	// the default invalid, so the product property is used instead.
        	System.out.println("The path specified by the environment variable ProgramFiles is not good.");
            valid=false;
        }
    }
    else if (oSName.equals("Linux"))
    {
        System.out.println("OSNAME is : Linux ");
        destination = "/opt/ibm/ldap/V6.2" + fileSeparator + "idsapps";

        // validate destination here
        valid = validateDestination(context.getWizard(),destination);
    }
    else if (oSName.equals("AIX"))
    {
        System.out.println("OSNAME is : AIX ");
        destination = "/opt/IBM/ldap/V6.2" + fileSeparator + "idsapps";

        // validate destination here
        valid = validateDestination(context.getWizard(),destination);
    }
    else if (oSName.equals("SunOS"))
    {
        System.out.println("OSNAME is : Solaris ");
        destination = "/opt/IBM/ldap/V6.2" + fileSeparator + "idsapps";

        // validate destination here
        valid = validateDestination(context.getWizard(),destination);
    }
    else if (oSName.equals("HP-UX"))
    {
       System.out.println("OSNAME is : HP-UX ");
       destination = "/opt/IBM/ldap/V6.2" + fileSeparator + "idsapps";

       // validate destination here
       valid = validateDestination(context.getWizard(),destination);
    }

    // On failure the fallback is the product tree value; if that read also fails, the unvalidated
    // destination is returned after logging.
    if (!valid)
    {
        try {
            return (String) ((ProductService) context.getService(
							"productService")).getProductBeanProperty(productURL,
							null, ABSOLUTE_INSTALL_LOCATION);
        	} catch (ServiceException e) {
            	LogUtils.getLog().logEvent(this, "err", e);
        }
    }
    return(destination);
}

/**
 * Writes the accepted path to installLocation of the /product.xml bean; a ServiceException
 * propagates to queryExitDestination.
 */
private void updateProductTree(ProductService productService, String newLocation) throws ServiceException {
	productService.setProductBeanProperty(productURL, null, INSTALL_LOCATION, newLocation);
}

public void exitedDestination(ISDialogExitContext context) {
}

/**
 * Stores the context for the clash check, then computes a default only when IS_DESTINATION is null
 * or blank, so a value already held there is left as it is.
 */
public void initializeUI(ISDialogContext context) {
System.out.println("Enterring initializeUI Panel Destination");
contextGlobal = context;
ISBrowseControl browseControl = null;
// This local shadows the destination field; only getProductInstallLocation updates the field.
String destination =(String)null;

    browseControl = context.getISPanel().getBrowseControl(BROWSE_CONTROL_ID);
    // validateDestination reads isWindows, also when IS_DESTINATION already holds a value.
    System.setProperty("isWindows", context.resolveString("$J(Windows)").equals("YES") ? "YES" : "NO");
	try {
		destination = context.getServices().getISDatabase().getVariableValue(DESTINATION_VAR_NAME);
		if((destination == null)||(destination.trim().length() ==0)){
			// The default is saved in IS_DESTINATION so that later calls skip recomputing it, and
			// RETURN_VAL is set to true alongside it.
			destination = getProductInstallLocation(context);
			context.getServices().getISDatabase().setVariableValue(DESTINATION_VAR_NAME, destination);
			//set return value to true
			context.getServices().getISDatabase().setVariableValue(
				RETURN_VAL,"true");
			browseControl.setFile( destination );
			browseControl.refreshExtendedProperties();
		}
	} catch(ISDatabaseException ie) {
		LogUtils.getLog().logEvent(this, "err", ie);
	} catch(ServiceException se) {
		LogUtils.getLog().logEvent(this, "err", se);
	}
	System.out.println("Leaving initializeUI Panel Destination");
}

}
