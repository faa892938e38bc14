package com.ibm.ldap.install.beans;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.awt.MessageDialog;
import com.installshield.wizard.awt.Spacing;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.DirectoryInputComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The LDAP specific flavor of the standard destination panel.
 */
public class LdapDestinationPanel extends ExtendedWizardPanel
		implements ActionListener {
	// the path to the product-file which is required for
	// the product service. By default, this is
	// "/product.xml".
	private String productURL = "/product.xml";
	// the default user UI.
	private com.installshield.wizardx.ui.DirectoryInputComponent destinationField = null;
	private FileService fileService = null;
	private WizardUI ui = null;
	private final static String YES = "$L(com.installshield.wizard.i18n.WizardResources, yes)";
	private final static String NO = "$L(com.installshield.wizard.i18n.WizardResources, no)";
	private final static String CREATE_DIR = "createDirectoryResponse";
	private final static String YES_RESPONSE = "yes";
	private final static String NO_RESPONSE = "no";
	/**
	 * Holds the last destination that passed the writability check, so a repeat of the same path
	 * can be recognized.
	 */
	private String destinationToCreate = "";

	public LdapDestinationPanel() {
		setDescription("$L(com.installshield.product.i18n.ProductResources, DestinationPanel.description, $P(displayName))");
	}

	/**
	 * Builds the destination input from the product's install location.
	 */
	protected void initialize() {
		super.initialize();
		logEvent(this, "dbg", "Entering LdapDestinationPanel");
		String wizardDestination = "";

		try {
			// If this lookup throws, wizardDestination stays empty and the field starts blank.
			wizardDestination = (String) ((ProductService) getService("productService"))
					.getProductBeanProperty(productURL, null,
							"absoluteInstallLocation");
		} catch (ServiceException e) {
			logEvent(this, "err", e);
		}

		try {
			fileService = (FileService) getService("fileService");
		} catch (ServiceException e) {
			logEvent(this, "err", e);
		}

		// used to resolve special tokens and variables.
		String strNewDestination = "";

		if (wizardDestination != null)
			strNewDestination = resolveString(wizardDestination);

		// add controls

		Container contentPane = new Panel(new ColumnLayout());
		getContentPane().add(contentPane, "Center");
		contentPane.add(Spacing.createVerticalSpacing(10));

		// add a directory input component to the ui
		destinationField = new DirectoryInputComponent(strNewDestination,
				getParentFrame(getContentPane()), fileService);
		contentPane.add(destinationField, ColumnConstraints
				.createHorizontalFill());

	}

	protected void createUI(WizardBeanEvent evt) {
		super.createUI(evt);

		ui = evt.getUserInterface();

		// ask the component to create its UI.
		destinationField.createComponentUI();
	}

	public boolean queryExit(WizardBeanEvent evt) {
		boolean exitOK = true;

		// With no field, exit is allowed and the install location is left unchanged.
		if (destinationField != null) {
			// validate the destination first....
			exitOK = validateDestination(evt);
			if (exitOK) {
				// Only a destination that passed validation is written back to the product tree.
				updateProductTree(destinationField.getDirectoryName());
			}
		}
		logEvent(this, "dbg", "Exiting LdapDestinationPanel");
		return exitOK;
	}

	public void actionPerformed(ActionEvent evt) {

	}

	// Accepts only a writable destination on a fixed drive; installing to a
	// FAT32 partition needs the user's confirmation.
	private boolean validateDestination(WizardBeanEvent evt) {
		boolean success = true;
		int pressedok = 0;

		if (destinationField == null)
			throw new Error();

		String currentDestination = destinationField.getDirectoryName();

		// Blank or whitespace-only input goes to the else branch, which asks for a directory and
		// fails.
		if ((currentDestination.trim().length() > 0)
				&& (!currentDestination.equals(""))) {
			try { // Exception Catch #1
                
				//because we only need to check the root partition, trim the incoming String
				//and only leave root partition:  currentDestination =  "c:\\IBM..." -> "c:\\"
				
				int index = currentDestination.indexOf("\\") ;
				System.out.println("index = " + index);
				// Keeps everything up to and including the first backslash, e.g. "c:\IBM\ldap" ->
				// "c:\". With no backslash, indexOf gives -1 and the substring is empty.
				String rootPartition = currentDestination.substring(0,(index +1));
				
				//check if the file partition is type fixed
				int PartType = fileService.getPartitionType(rootPartition);
				System.out.println("the partition" + rootPartition + " is type: " + PartType);
				
				String fileSystem = fileService.getPartitionFormat(rootPartition);
				System.out.println("the partition" + rootPartition + " is type: " + PartType + fileSystem);
				
				// partition type 1 is a fixed drive
				if(PartType == 1)
				{
					System.out.println("the partition is FIXED");
				}
				else
				{
					String msgDriveNotFixed = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgDriveNotFixed");
					JOptionPane.showMessageDialog(null, msgDriveNotFixed);
					System.out.println("the partition is NOT FIXED");
					success = false;
				}
				
				// Writability is checked only once the drive is known to be fixed.
				if (success)
				{
					// This creates any missing directories and then deletes them again, so it
					// touches the disk.
					if (isDirectoryWritable(currentDestination, fileService)) {
						// currentDestination is writable; now check if it's the
						// current directory
						if (currentDestination.equals(destinationToCreate)) {
							pressedok = 1;
						} else {
							// set the destination directory for use in
							// updateProductTree()
							destinationToCreate = currentDestination;
						}
						success = true;
					} else {
						// The currentDestination is not writable
						// start creating messages
						String notwritable = LocalizedStringResolver.resolve(
							"com.installshield.product.i18n.ProductResources",
							"notWritable", new String[] { currentDestination });

						// start creating a dialog
						String yes_answer = "$L(com.installshield.wizard.i18n.WizardResources, ok)";

						// The dialog offers only OK and its answer is ignored. Validation fails
						// either way, keeping the user on this panel.
						try {
							getWizard().getServices().getUserInput(
								LocalizedStringResolver.resolve(
									"com.installshield.product.i18n.ProductResources",
									"DestinationPanel.createTheDirectory"),
								notwritable, new Object[] { resolveString(yes_answer) },
								resolveString(yes_answer));
						} catch (ServiceException se) {
							logEvent(this, "err", se);
						}

						success = false;
					} // end if
				}
				//check to see if the partition is NTFS, or FAT32
				if(success && (fileSystem.equals("FAT32")))
				{
					//Give warning to the user that is installing to a drive withOUT ACL setting capabilities
                    int choice = JOptionPane.showConfirmDialog(null,LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "StrMsgNoACLSupport"),null, JOptionPane.YES_NO_OPTION);
                    // continue only if the user accepts installing to the FAT drive
                    if (choice==0)
                    {
                    	logEvent(this, "dbg", "User is installing to FAT Partition: "+rootPartition);
                    	logEvent(this, "dbg", "Setting System Property FatDrive to YES");
                    	// Set JVM-wide; nothing in this class clears it if a different path is
                    	// chosen later.
                    	System.setProperty("FatDrive", "YES");
                    	success=true;
                    }
                    else
                    {
                    	//set success to false to stop the installation
                    	logEvent(this, "dbg", "User chose to NOT install to FAT Partition: "+rootPartition);
                    	success=false;
                    }
				}
			} catch (Exception e) // Catch #1
			{
				// Any failure in the checks above, such as a partition query throwing, is reported
				// with the not-fixed-drive message.
				logEvent(this, "err", e);
				System.out.println("ERROR in validateDestination TRY " + e);
				String msgDriveNotFixed = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgDriveNotFixed");
				JOptionPane.showMessageDialog(null, msgDriveNotFixed);
				success = false;
			}
		} // end if
		else {
			success = false;
			String displayMsg = LocalizedStringResolver.resolve(
					"com.installshield.product.i18n.ProductResources",
					"DestinationPanel.specifyDirectory");
			if (isConsoleInteraction()) {
				new com.installshield.util.TTYDisplay();
				TTYDisplay.initialize();
				TTYDisplay.showNewline();
				TTYDisplay.showText(displayMsg);
			} else {
				// Outside console mode the wizard UI is assumed to be the AWT one; any other UI
				// type fails this cast.
				Frame activeFrame = ((AWTWizardUI) getWizard().getUI())
						.getFrame();
				new MessageDialog(activeFrame, displayMsg,
						resolveString(getDisplayName()),
						new String[] { "Ok" }).setVisible(true);
			}
		} // end else

		return success;
	}

	/**
	 * Writes installLocation, while initialize() and execute() read absoluteInstallLocation.
	 */
	private void updateProductTree(String destination) {
		try {
			((ProductService) getService("productService"))
					.setProductBeanProperty(productURL, null, "installLocation",
							resolveString(destination));
		} catch (ServiceException e) {
			logEvent(this, "err", e);
		}
	}

	/**
	 * Locate a Frame parent.
	 * 
	 * @param comp
	 *            java.awt.Component
	 */
	public Frame getParentFrame(Component comp) {
		if (comp == null) {
			return null;
		}

		// Walks up the ancestors until a Frame is found; returns null when there is none.
		Container parent = comp.getParent();

		if (parent == null) {
			return null;
		}

		if (parent instanceof Frame) {
			return (Frame) parent;
		} else {
			return getParentFrame(parent);
		}
	}

	/**
	 * Creates the install directory only if it is missing and the wizard value
	 * createDirectoryResponse is exactly "yes". Nothing in this class sets that value.
	 */
	public void execute(WizardBeanEvent evt) {
		try {
			String destination = "";
			String wizardDestination = (String) ((ProductService) getService("productService"))
					.getProductBeanProperty(productURL, null,
							"absoluteInstallLocation");
			fileService = (FileService) getService("fileService");
			String resolvedDestination = "";

			if (wizardDestination != null)
				resolvedDestination = resolveString(wizardDestination);

			if ((resolvedDestination.trim().length() > 0)
					&& (!resolvedDestination.equals(""))) {
				boolean directoryExists = fileService
						.fileExists(resolvedDestination);

				// CREATE_DIR holds the custom response selected by
				// the user
				if (!directoryExists) {
					if ((getWizard().getServices().getValue(CREATE_DIR)) != null) {
						if (((String) getWizard().getServices().getValue(
								CREATE_DIR)).equals(YES_RESPONSE))
							fileService.createDirectory(resolvedDestination);
					}
				}
			}

		} catch (ServiceException e) {
			logEvent(this, "err", e);
		}
	}

	public void build(WizardBuilderSupport builtSupport) {
		// put required services here
		builtSupport.putRequiredService("productService");
		builtSupport.putRequiredService("fileService");
	}

	/*
	 * Tests whether the directory can be created or written to
	 */
	private boolean isDirectoryWritable(String dir, FileService fs) {
		try {
			// createDirs throws when a directory is read-only or cannot be created; that counts as
			// not writable.
			createDirs(dir, fs);
			return true;
		} catch (Exception e) {
			// Failure in creating the directories
			logEvent(this, "wrn", e);
		}
		return false;
	}

	/*
	 * Creates the missing directories without recursion to test writability,
	 * then deletes the ones it created
	 */
	private void createDirs(String path, FileService fs) throws IOException,
			ServiceException {
		// Walks up from path to the first existing ancestor, pushing each missing level. For
		// "C:\a\b" with only "C:\" present it pushes "C:\a\b" then "C:\a", so popping creates
		// "C:\a" first.
		Stack elementstack = new Stack();
		String tempString = path;
		while (tempString != null && !fs.fileExists(tempString)) {
			elementstack.push(tempString);
			tempString = fs.getParent(tempString);
		}
		// An existing path needs only a write-permission check; nothing is created.
		if (elementstack.isEmpty() && path != null) {
			// we have PATH & it is usable
			// check for write permission
			if (fs.isDirectoryWritable(path))
				return;
			else
				throw (new IOException("Directory exists and its read-only"));
		}
		
		//the output directory has not been created, 
		//code below tries to create the output directory
		Vector pushedVector = new Vector();
		try {
		while (!elementstack.isEmpty()) {
			tempString = (String) elementstack.pop();
			// A level may exist by now if it appeared after the walk. Then it only has to be
			// writable.
			if (!fs.fileExists(tempString)) {
				fs.createDirectory(tempString);
				pushedVector.addElement(tempString);
			} else {
				if (fs.isDirectoryWritable(tempString))
					continue;
				else
					throw new IOException("Directory is read-only");
			}
		}
		} finally {
		// delete all the intermediate directories created above.
		for (int i = pushedVector.size() - 1; i >= 0; i--) {
			if (fs.fileExists((String) pushedVector.elementAt(i)))
				fs.deleteDirectory((String) pushedVector.elementAt(i));
		}
		}
	}

	/**
	 * Maps back the User response to English.
	 * 
	 * @param response
	 *            User response [localized].
	 * @return User respnse [English].
	 */
	private String mapResponse(String response) {
		// Any response that matches neither the localized yes nor no maps to "no".
		String engResp = "no";
		if (response.equals(resolveString(YES)))
			engResp = YES_RESPONSE;
		else if (response.equals(resolveString(NO)))
			engResp = NO_RESPONSE;
		return engResp;
	}
}
