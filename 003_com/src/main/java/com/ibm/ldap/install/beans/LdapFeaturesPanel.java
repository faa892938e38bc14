/*
 * Runs an installer wizard panel in which the user ticks LDAP product features, keeps those ticks
 * consistent with the features each one needs, and writes each feature's "active" flag into the
 * product definition. initialize reads the install flags, picks one option list, preselects
 * features and builds the label, checkbox list and disk-space text. Each later tick or untick goes
 * through choiceComponentStateChanged, which re-adds or removes ticks through addToArray and
 * shrinkArray, sets product properties and refreshes text and space through resetPanel. The
 * selection snapshot in checkedIndexes and the space totals are fields shared by every step, and
 * queryExit checks those totals before the wizard may leave.
 */
package com.ibm.ldap.install.beans;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.awt.Spacing;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.ChoiceComponent;
import com.installshield.wizardx.ui.ChoiceComponentEvent;
import com.installshield.wizardx.ui.ChoiceComponentListener;
import com.installshield.wizardx.ui.TextDisplayComponent;

import java.awt.Container;

import javax.swing.JOptionPane;

/**
 * Registers itself as listener of its own checkbox list, so every tick or untick arrives in
 * choiceComponentStateChanged.
 */
public class LdapFeaturesPanel extends ExtendedWizardPanel implements ChoiceComponentListener
{
	//Objects
	String versionInstalling = null;
	TextDisplayComponent testLabel = null;	
	/**
	 * Description text that the change handler and its helpers build up; helpers append to it
	 * rather than replace it, and resetPanel pushes the final value into featureInfo.
	 */
	String text = null;	
	/**
	 * Rebuilt from scratch by buildSpaceText each time the space figures change.
	 */
	String spaceText = null;
	TextDisplayComponent featureInfo = null;
	TextDisplayComponent spaceInfo = null;
	/**
	 * Looked up again on each obtainSpaceAvailable call through getService.
	 */
	private FileService fileService = null;

	ChoiceComponent choiceComp1 = null;
	/**
	 * Lengths of the option arrays for each install mode; numIndexes also sizes every per-feature
	 * array below and matches the six local feature constants.
	 */
	int numIndexes = 6;
	int numTypicalIndexes = 3;
	int numClientIndexes = 3;
	int numSrvNONSSLIndexes = 5;
	int numClientNONSSLIndexes = 2;
	int numSrvLinuxNONSSLIndexes = 4;
	int numSrvLinuxIndexes = 5;
	
	
	/**
	 * Preselection buffer filled by initProperties; the index field counts the used entries and
	 * startArray copies exactly that prefix, so six slots cover all six possible preselections.
	 */
	int[] selectedIndexes = new int[numIndexes];
	/**
	 * Snapshot of the component's selected positions, refreshed before the checks run; searchArray
	 * reads only its first checkedLength entries.
	 */
	int[] checkedIndexes = new int [numIndexes];
	int[] outputIndexes = new int [numIndexes];
	/**
	 * Positions that serverSelected collects before appending them in one step; it adds at most
	 * four (client, DMT, HTTP, DB2), so the six slots never fill.
	 */
	int[] toAddIndexes = new int [numIndexes];
	/**
	 * Product bean names, indexed by the local constants below rather than by LdapInit positions.
	 */
	String[] featureProperty = {"ClientFeature", "DMTFeature", "ServerFeature", "HTTPFeature",
								 "DB2Feature", "GSKITFeature"};
	
	int toAddIndex = 0;
	int checkedLength = 0;
	int outputLength = 0;
	
	/**
	 * Copied from the last event; the handlers pass selectedState to setProductProperty as the
	 * feature's new active value.
	 */
	boolean selectedState;
	boolean bClientOnlyInstall;
	boolean bSslBuild;
	boolean bTypicalInstall = false;
	boolean bLinuxInstall = false;
	boolean bAixInstall = false;
	boolean bSolarisInstall = false;
	
			
	String selectedItem;
	int selectedIndex;
	
	/**
	 * Local positions into featureProperty, featureSpaces and choices; the selection arrays
	 * instead hold LdapInit positions within whichever option list is shown.
	 */
	final static int clientSDKIndex=0, DMTIndex=1, serverIndex=2, HTTPIndex=3, DB2Index=4, GSKITIndex=5;
	/**
	 * Shared counter used by addToArray, shrinkArray, startArray and the loop in serverSelected,
	 * so none of these helpers may run inside another loop over this field; index counts the
	 * preselections written by initProperties.
	 */
	int i, index;
	boolean initialized = false;
	/**
	 * Held in bytes while initProperties or computeSpace sums it, then divided down to megabytes
	 * by buildSpaceText; queryExit compares it in that megabyte form.
	 */
	long totalSpace=0;
	long freeSpace=0;
	long [] featureSpaces = new long [numIndexes];
	/**
	 * Divisor for megabytes; e.g. 1234567890 bytes / 1000000 gives 1234 with integer truncation.
	 */
	long meg = 1000000;

	// size unit suffix, megabytes
	String eM = "M)";

	/**
	 * Label strings; every option list reuses the same label text, so the handlers identify a
	 * ticked item by comparing its text with these entries in any install mode.
	 */
	String[] choices = new String[numIndexes];
	String[] typicalChoices = new String[numTypicalIndexes];
	String[] clientChoices= new String[numClientIndexes];
	String[] srvNONSSLChoices = new String[numSrvNONSSLIndexes];
	String[] clientNONSSLChoices = new String[numClientNONSSLIndexes];
	String[] srvLinuxNONSSLChoices = new String[numSrvLinuxNONSSLIndexes];
	String[] srvLinuxChoices = new String[numSrvLinuxIndexes];
	String[] checkedItems = new String[numIndexes];

	Container inner = null;
	/**
	 * Used only by the DMT untick branch; clientDeSelected declares its own local with the same
	 * name.
	 */
	boolean okToDeselect = false;

	// Check if panel should become active and display
	public boolean entered(WizardBeanEvent event){
		logEvent(this, "dbg", "Entering LdapFeaturesPanel");
		// Returns true every time, so the panel always shows. The first call only marks the panel
		// initialized because initialize has already built all state; each later visit rebuilds
		// text and space and rewrites all feature properties from whatever is ticked.
		if (initialized){
			resetPanel();
			resetProperties();
		}else{
			initialized = true;
		}
		return true;
	}

	/**
	* Initializes wizard panel UI by instantiating Swing components
	* and laying out in panel.
	*/
	public void createUI(WizardBeanEvent event){
		// Builds the Swing side of the four components that initialize created, so initialize must
		// already have run or these calls reach null fields.
		super.createUI(event);
		testLabel.createComponentUI();
		choiceComp1.createComponentUI();
		featureInfo.createComponentUI();
		spaceInfo.createComponentUI();
	}

	/**
	* Initializes the panel by retrieving properties. Called before panel is
	* made visible.
	*/
	public void initialize()
	{
		logEvent(this, "dbg", "Entering LdapFeaturesPanel");
		super.initialize();
		
		// decide type of install
		if (resolveString("$W(LdapInit.clientOnlyInstall)").equals("true")){
			// These flags are only ever set to true here and never cleared; any value other than
			// the exact expected string leaves the default false.
			bClientOnlyInstall = true;
		}
		
		if (resolveString("$W(LdapInit.sslBuild)").equals("true")){
			bSslBuild = true;
		}
		
		if (resolveString("$J(TypicalInstall)").equals("YES")){
			bTypicalInstall = true;
		}
		
		if (resolveString("$J(LINUX)").equals("YES")){
			bLinuxInstall = true;
		}
		
		if (resolveString("$J(AIX)").equals("YES")){
			bAixInstall = true;
		}

		if (resolveString("$J(Solaris)").equals("YES")){
			bSolarisInstall = true;
		}

		if(resolveString("$J(Windows)").equals("YES")){ 
			// Compared later with the previous client and server versions to tell whether the
			// installed product is already this release.
			versionInstalling ="4.1.1.0";
		}else{
			versionInstalling ="4.1.0.0";
		}

		// the built LdapInit sets the 6.2 indexes; the choice arrays below take the 4.1 ones
		LdapInit.initFeatures41(bClientOnlyInstall, resolveString("$J(OSName)"));

		// Everything the panel shows is added to this container, which is finally placed in the
		// pane.
		inner = (Container) getContentPane();
		inner.setLayout (new ColumnLayout(10));
		
		text = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "StrFeatureTitle");
		
		testLabel = new TextDisplayComponent(text, true);
		inner.add(testLabel, new ColumnConstraints (1, 1));
		
		// in graphical mode, give a little space between target text and target list
		if (!isConsoleInteraction()){	
			inner.add (Spacing.createVerticalSpacing (30));	
		}
	
		// Replaces the spaced layout used for the title with a default column layout for the rest
		// of the components.
		inner.setLayout (new ColumnLayout());

		// Must exist before initChoicesArrays, which calls setOptions on it.
		choiceComp1 = new ChoiceComponent();
		// Must run before initProperties because it fills featureSpaces, which initProperties adds
		// into totalSpace.
		initChoicesArrays();
		
		// to initialize checked properties
		initProperties();
		
		// Copies the index entries initProperties wrote into a right-sized array for the initial
		// selection.
		int[] indexes = startArray();
		
		choiceComp1.setMultipleSelection(true);
		choiceComp1.setSelectedIndexes(indexes);

		choiceComp1.setComponentType (2);
		choiceComp1.addChoiceComponentListener(this);
		
		inner.add(choiceComp1,  new ColumnConstraints(1, 1));
		
		// Display descriptive text
		text = " ";

		// Starts blank; the change handler fills it with the description of the last clicked
		// feature.
		featureInfo = new TextDisplayComponent(text, true);
		inner.add(featureInfo);
		
		// Turns the byte total from initProperties into megabytes for display; spaceInfo is
		// created afterwards because it takes the finished spaceText.
		buildSpaceText();
		spaceInfo = new TextDisplayComponent(spaceText, true);
		inner.add(spaceInfo);
		
		getPane().add(inner);
	}
	
	public void initProperties()
	{
		// Base figure plus each preselected feature's size in bytes; e.g. client and DMT
		// preselected give 35000000 + ClientSize + DMTSize.
		totalSpace = 35000000L;
		
		// Restarts the preselection count so startArray copies only entries written by this call.
		index = 0;
		if (resolveString("$J(InstallCurrentClientSDK)").equals("YES")){
				System.out.println("In initProperties - setting client on");
				totalSpace += featureSpaces[clientSDKIndex];
			// Stores the LdapInit position of the option, while featureProperty and featureSpaces
			// are indexed by the local constant.
			selectedIndexes[index]=LdapInit.clientSDKIndex;
			index++;
			setProductProperty(featureProperty[clientSDKIndex],true);
			logEvent(this, "dbg", "PreSelecting the Client SDK to be installed");

		}else{
			setProductProperty(featureProperty[clientSDKIndex], false);
		}
		
		if (resolveString("$J(InstallCurrentDMT)").equals("YES")){
			totalSpace += featureSpaces[DMTIndex];
			selectedIndexes[index]=LdapInit.DMTIndex;
			index++;
			setProductProperty(featureProperty[DMTIndex],true);
			logEvent(this, "dbg", "PreSelecting the DMT to be installed");
		}else{
			setProductProperty(featureProperty[DMTIndex], false);
		}
		
		if (bSslBuild){
			// check to see if GSKIT is already installed
			if (resolveString("$J(GSKITInstalled)").equals("NO")){
				// In a typical install GSKIT, HTTP and DB2 are counted and marked active but not
				// ticked, because the typical option list holds only client, DMT and server.
				totalSpace += featureSpaces[GSKITIndex];
				if (!bTypicalInstall){
				selectedIndexes[index]=LdapInit.GSKITIndex;
				index++;
				}
				setProductProperty(featureProperty[GSKITIndex],true);
				logEvent(this, "dbg", "PreSelecting GSKIT to be installed");
			} else {
				setProductProperty(featureProperty[GSKITIndex],false);
			} 
		} 

		// Skipped for client-only installs, so server, HTTP and DB2 properties keep whatever value
		// they already had.
		if (!bClientOnlyInstall){
			// Server is preselected only when requested and no unsupported DB2 is present;
			// otherwise the server property is set false and the HTTP and DB2 properties are left
			// untouched.
			if (resolveString("$J(InstallCurrentServer)").equals("YES") &&
			 (resolveString("$J(UnsupportedDB2Installed)").equals("NO"))){
				totalSpace += featureSpaces[serverIndex];
				selectedIndexes[index]=LdapInit.serverIndex;
				index++;
				setProductProperty(featureProperty[serverIndex], true);
				logEvent(this, "dbg", "PreSelecting the Server to be installed");

				// HTTP is preselected when requested, or on AIX or Solaris whenever no HTTP server
				// is installed yet.
				if (resolveString("$J(InstallHTTP)").equals("YES") || 
					 ((bAixInstall || bSolarisInstall) &&
				 		resolveString("$J(HTTPInstalled)").equals("NO"))){
					totalSpace += featureSpaces[HTTPIndex];
					if (!bTypicalInstall){
					selectedIndexes[index]=LdapInit.HTTPIndex;
					index++;
					}
					setProductProperty(featureProperty[HTTPIndex],true);
					logEvent(this, "dbg", "PreSelecting HTTP to be installed");
				
				} else {
					// On Linux the HTTP property is left as it is instead of being set false.
					if (!bLinuxInstall){	
					setProductProperty(featureProperty[HTTPIndex],false);
					}
				} 		
		
				// check to see if previous DB2 install
				if (resolveString("$J(DB2Installed)").equals("NO")){
					totalSpace += featureSpaces[DB2Index];
					if (!bTypicalInstall){
					selectedIndexes[index]=LdapInit.DB2Index;
					index++;
					}
					setProductProperty(featureProperty[DB2Index],true);
					logEvent(this, "dbg", "PreSelecting DB2 to be installed");
				}else{
					setProductProperty(featureProperty[DB2Index], false);
				}

			} else {
				setProductProperty(featureProperty[serverIndex], false);
			}
			
		}
	}
	
	/**
	 * Picks the client, typical or full option list from the resolved client-only flag and typical
	 * flag; SSL and Linux do not affect this choice.
	 */
	public void initChoices(){
		
		if (resolveString("$W(LdapInit.clientOnlyInstall)").equals("true")){
			logEvent(this, "dbg", "Client only Install");
			choiceComp1.setOptions(clientChoices);	
		}else{
			logEvent(this, "dbg", "Server Install");
			if(bTypicalInstall)
				choiceComp1.setOptions(typicalChoices);
			else
				choiceComp1.setOptions(choices);
		}
	}
	
	/**
	* Responds to all events from the embedded choice component
	*/
	public void choiceComponentStateChanged (ChoiceComponentEvent e){
		logEvent(this, "dbg", "choiceComponentStateChanged");
		System.out.println("in new code");
		// The event gives the clicked item's new state, label and position; the label drives the
		// dispatch below.
		selectedState = e.getState();
		selectedItem = e.getItem();
		selectedIndex = e.getSelectedIndex();
		logEvent(this, "dbg", "choiceComponentStateChanged"+selectedState+selectedItem+selectedIndex);
		// The component already reflects the click, so a ticked item is present in this snapshot
		// and an unticked one absent; a click is undone by removing it with shrinkArray or putting
		// it back with addToArray.
		checkedIndexes = choiceComp1.getSelectedIndexes();
		checkedLength = checkedIndexes.length;

		
		// The description restarts on every click and gains the clicked feature's text plus any
		// explanation of a rejected or forced change.
		text = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "DescriptionTitle");
		// if selected
		if (selectedState){
			// Client checked 
			if (selectedItem.equals (choices[clientSDKIndex])){
				// When the current client SDK is not to be installed, the tick is taken back and a
				// message says why; otherwise the client property becomes active.
				text += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "ClientCompDescription");
				if (resolveString("$J(InstallCurrentClientSDK)").equals("NO")){
					shrinkArray(checkedLength, checkedIndexes, selectedIndex);
						text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgClientInstalled");
				} else {
					setProductProperty(featureProperty[clientSDKIndex],selectedState);
				}
					
			// Dmt checked 
			}else if (selectedItem.equals (choices[DMTIndex])){
				//need to set property
				setProductProperty(featureProperty[DMTIndex],selectedState);
				text += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "ClientDMTJavaDescription");
				// When the previous client version differs from the one being installed, ticking
				// DMT also activates and ticks the client SDK.
				if (!(resolveString("$J(PreviousClientVersion)").equals(versionInstalling)) &&
					!(resolveString("$J(PreviousClientVersion)").equals(versionInstalling))){
					setProductProperty(featureProperty[clientSDKIndex], selectedState);
					// One extra slot after the copied snapshot; e.g. snapshot {a, b} becomes {a,
					// b, 0}, and the next line writes the client position into the last slot.
					int[] indexes = addToArray(1, checkedLength, checkedIndexes);
					indexes[checkedLength] = LdapInit.clientSDKIndex;
					choiceComp1.setSelectedIndexes(indexes);				
					text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgClientReq");
				}

				System.out.println("Case 1, checked : " + selectedItem);
			// Server check
			}else if( selectedItem.equals (choices[serverIndex])){
				text += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "ServerCompDescription");
				// An unsupported DB2 blocks the server, so the tick is removed; otherwise
				// serverSelected pulls in everything the server needs.
				if (resolveString("$J(UnsupportedDB2Installed)").equals("YES")){
					shrinkArray(checkedLength, checkedIndexes, selectedIndex);
					text += " " +LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgDB2Backlevel");
				}else{
					serverSelected();
				} 
				
			// HTTP checked 
			}else if( selectedItem.equals (choices[HTTPIndex])){
				text += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "IBMHTTPCompDescription");
				// HTTP stays ticked only if none is installed and the client or server is ticked
				// or the same client or server version is already present; every other case
				// removes the tick.
				if(resolveString("$J(HTTPInstalled)").equals("NO")){
					if ((searchArray(LdapInit.clientSDKIndex)) || (searchArray(LdapInit.serverIndex)) ||
						(resolveString("$J(PreviousServerVersion)").equals(versionInstalling)) ||
						(resolveString("$J(PreviousClientVersion)").equals(versionInstalling))){
							// keep clicked on - also set property
							setProductProperty(featureProperty[HTTPIndex],selectedState);
					}else{
						// deselect and put error message
						shrinkArray(checkedLength, checkedIndexes, selectedIndex);
						text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgCompReqsProduct");

					}
				}else{
					// de-select and put in error message
					shrinkArray(checkedLength, checkedIndexes, selectedIndex);
					text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgSupportedHTTPNoInst");
				}
				System.out.println("Case 3, checked : " + selectedItem);

			// DB2  checked
			}else if( selectedItem.equals (choices[DB2Index])){
				text += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "DB2CompDescription");
				// DB2 adds one more condition to the HTTP rule: no unsupported DB2 may be present.
				if(resolveString("$J(DB2Installed)").equals("NO")){
					if(resolveString("$J(UnsupportedDB2Installed)").equals("NO")){
						if ((searchArray(LdapInit.clientSDKIndex)) || (searchArray(LdapInit.serverIndex)) ||
							(resolveString("$J(PreviousServerVersion)").equals(versionInstalling)) ||
							(resolveString("$J(PreviousClientVersion)").equals(versionInstalling))){
								// keep clicked on - also set property
								setProductProperty(featureProperty[DB2Index],selectedState);
						}else{
							// deselect and put error message
							shrinkArray(checkedLength, checkedIndexes, selectedIndex);
							text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgCompReqsProduct");
						}
					}else{
						// deselect and put error message
						shrinkArray(checkedLength, checkedIndexes, selectedIndex);
						text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgDB2Backlevel");
					}
				
				}else{
					// de-select and put in error message
					shrinkArray(checkedLength, checkedIndexes, selectedIndex);
					text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgSupportedDB2NoInst");
				}
				System.out.println("Case 3, checked : " + selectedItem);

			// GSKIT checked 
			}else if( selectedItem.equals (choices[GSKITIndex])){
				text += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "GSKITCompDescription");
				// GSKIT follows the same rule as HTTP, checked against its own installed flag.
				if(resolveString("$J(GSKITInstalled)").equals("NO")){
					if ((searchArray(LdapInit.clientSDKIndex)) || (searchArray(LdapInit.serverIndex)) ||
						(resolveString("$J(PreviousServerVersion)").equals(versionInstalling)) ||
						(resolveString("$J(PreviousClientVersion)").equals(versionInstalling))){
							// keep clicked on - also set property
							setProductProperty(featureProperty[GSKITIndex],selectedState);
					}else{
						// deselect and put in error message
						shrinkArray(checkedLength, checkedIndexes, selectedIndex);
						text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgCompReqsProduct");
					}
				}else{
					// de-select and put in error message
					shrinkArray(checkedLength, checkedIndexes, selectedIndex);
					text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgSupportedGSKITNoInst");
				}
				System.out.println("Case 5, checked : " + selectedItem);

			// this should never happen
			} else {
				// Reached only when the label matches none of the known feature labels.
				logEvent(this, "err", "This component is not valid! Handling is missing");
			}
		// If deselected
		} else {
			// Client
			if (selectedItem.equals (choices[clientSDKIndex])){
				text += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "ClientCompDescription");
				// clientDeSelected either puts the client tick back or sets the client property
				// inactive.
				clientDeSelected();
				System.out.println("Case 0, unchecked : " + selectedItem);

			// DMT
			}else if (selectedItem.equals (choices[DMTIndex])){
				// global flag telling whether it is ok to deselect the DMT
				okToDeselect = true;
				text += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "ClientDMTJavaDescription");
				// DMT must stay while an older client is installed, or while the server is ticked
				// in a non-client-only install.
				if ((resolveString("$J(PreviousClient)").equals("YES")) &&
					(!(resolveString("$J(PreviousClientVersion)").equals(versionInstalling)))){
					okToDeselect = false;
					// put in error message
					text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgMustInstallClient");
				} else if (!bClientOnlyInstall && searchArray(LdapInit.serverIndex)){
					okToDeselect = false;
					// put in error message
					text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgSrvReqDMT");
				} 
				// A refused untick is reversed by appending DMT to the snapshot and reapplying the
				// selection.
				if (!okToDeselect){
					int[] indexes = addToArray(1, checkedLength, checkedIndexes);
					indexes[checkedLength] = 1;
					choiceComp1.setSelectedIndexes(indexes);				
				}else{
					setProductProperty(featureProperty[DMTIndex],selectedState);
				} 
				
				
				System.out.println("Case 1, unchecked : " + selectedItem);

			// Server
			}else if( selectedItem.equals (choices[serverIndex])){
				text += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "ServerCompDescription");
				// An older installed server forces the server tick back; when the installed server
				// is this version or none is installed, the untick is accepted.
				if (resolveString("$J(PreviousServer)").equals("YES")){
					if(! resolveString("$J(PreviousServerVersion)").equals(versionInstalling)){
					// an older server is installed - keep it checked
						int[] indexes = addToArray(1, checkedLength, checkedIndexes);
						indexes[checkedLength] = serverIndex;
						choiceComp1.setSelectedIndexes(indexes);				
						text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgMustInstallServer");
					}else{
						setProductProperty(featureProperty[serverIndex], selectedState);
					}
				}else{
					setProductProperty(featureProperty[serverIndex], selectedState);
				}

				System.out.println("Case 2, unchecked : " + selectedItem);

			// HTTP
			}else if( selectedItem.equals (choices[HTTPIndex])){
				text += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "IBMHTTPCompDescription");	
				// HTTP is forced back when it was requested and the server is ticked; otherwise
				// the untick is accepted.
				if ((resolveString("$J(InstallHTTP)").equals("YES"))
					&& (searchArray(LdapInit.serverIndex))){
					// go ahead and click on the box
					int[] indexes = addToArray(1, checkedLength, checkedIndexes);
					indexes[checkedLength] = LdapInit.HTTPIndex;
					choiceComp1.setSelectedIndexes(indexes);				
					text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgWSReq");
				}else{
					setProductProperty(featureProperty[HTTPIndex], selectedState);
				}	
	System.out.println("Case 3, unchecked : " + selectedItem);

			// DB2 
			}else if( selectedItem.equals (choices[DB2Index])){
				text += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "DB2CompDescription");
				// go ahead and click on the box
				if ((resolveString("$J(DB2Installed)").equals("NO")) 
					&& (searchArray(LdapInit.serverIndex))){
					// DB2 is forced back while none is installed and the server is ticked.
					int[] indexes = addToArray(1, checkedLength, checkedIndexes);
					indexes[checkedLength] = LdapInit.DB2Index;
					choiceComp1.setSelectedIndexes(indexes);				
					text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgDB2Req");
				}else{
					setProductProperty(featureProperty[DB2Index], selectedState);
				}	
	System.out.println("Case 3, unchecked : " + selectedItem);

			// GSKIT otherwise
			}else if( selectedItem.equals (choices[GSKITIndex])){	
				text += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "GSKITCompDescription");
				// GSKIT has no dependants checked here, so its untick is always accepted.
				setProductProperty(featureProperty[GSKITIndex], selectedState);
	System.out.println("Case 5, unchecked : " + selectedItem);

			// this should never happen
			} else {
				logEvent(this, "err", "This component is not valid! Handling is missing");
			}
		}
		// Runs after every branch, so featureInfo and the space figures reflect the selection
		// after any re-added or removed tick.
		resetPanel();
	}
		
	public void serverSelected(){
		// Only reached from a server tick, so selectedState is true and the server becomes active.
		setProductProperty(featureProperty[serverIndex],selectedState);

		// Counts prerequisites collected into toAddIndexes during this call.
		toAddIndex = 0;
		
		// select client 
		if (!(searchArray(LdapInit.clientSDKIndex)) && (resolveString("$J(InstallCurrentClientSDK)").equals("YES"))){
			setProductProperty(featureProperty[clientSDKIndex],true);
			toAddIndexes[toAddIndex] = LdapInit.clientSDKIndex;
			toAddIndex++;
			text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgClientReq");
		}
		//DMT
		if (!(searchArray(LdapInit.DMTIndex))){
			setProductProperty(featureProperty[DMTIndex],true);
			toAddIndexes[toAddIndex] = LdapInit.DMTIndex;
			toAddIndex++;
			text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgDMTReq");
		}
							
		//HTTP
		if ((resolveString("$J(InstallHTTP)").equals("YES"))){
                	// In a typical install HTTP is not in the option list, so it is only marked
                	// active and never ticked.
                	if (!bTypicalInstall){
                		if (!(searchArray(LdapInit.HTTPIndex))){
                		setProductProperty(featureProperty[HTTPIndex],true);
                		toAddIndexes[toAddIndex] = LdapInit.HTTPIndex;
                		toAddIndex++;
				text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgWSReq");
                		}
                	} else {
                	setProductProperty(featureProperty[HTTPIndex],true);
                	text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgWSReq");
                	}
		}
		
                // AIX and Solaris: a typical install also needs HTTP when
                // no HTTP server is installed yet

                if (bAixInstall || bSolarisInstall){
                // On AIX or Solaris with no HTTP server installed, a typical install marks HTTP
                // active even when it was not requested.
                if (resolveString("$J(HTTPInstalled)").equals("NO")){
                	if (bTypicalInstall){
			setProductProperty(featureProperty[HTTPIndex],true);
                	text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgWSReq");
			}
		}	
		}
		
		//DB2
		if (resolveString("$J(DB2Installed)").equals("NO")){
			// DB2 follows the same typical/custom split as HTTP.
			if (!bTypicalInstall){
				if (!(searchArray(LdapInit.DB2Index))){
				setProductProperty(featureProperty[DB2Index],true);
				toAddIndexes[toAddIndex] = LdapInit.DB2Index;
				toAddIndex++;
				text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgDB2Req");
				}
			} else {
			setProductProperty(featureProperty[DB2Index],true);
			text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgDB2Req");
			}
		} 
		
		if (toAddIndex > 0){ 
			// E.g. snapshot {server} with client and DMT missing gives toAddIndex 2 and a new
			// array {server, client, DMT}, applied in one setSelectedIndexes call.
			int[] indexes = addToArray(toAddIndex, checkedLength, checkedIndexes);
			for (i=0;i<toAddIndex; i++){
				indexes[checkedLength + i] = toAddIndexes [i];
				System.out.println("i: " +i +" workingIndexes[checkedLength+i] " + indexes[checkedLength+i]);
			}
			choiceComp1.setSelectedIndexes(indexes);				
		}
		// Appends a note when the server being installed is the same version as the installed one.
		if (resolveString("$J(PreviousServerVersion)").equals(versionInstalling)){
		//if server installing is existing server - put msg
				text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgCurrentServer");
		}
		
		System.out.println("Case 2, checked : " + selectedItem);
	}
	
	public void clientDeSelected(){
	
		// Local flag that shadows the field of the same name, so the DMT branch's field value is
		// neither read nor changed here.
		boolean okToDeselect = false;
		int i;
			// The first matching rule decides: an older installed client must stay; then a ticked
			// DMT, a ticked server, or ticked HTTP, DB2 or GSKIT (unless this client version is
			// installed) keeps the client; in SSL client-only installs a ticked GSKIT keeps it.
			if (resolveString("$J(PreviousClient)").equals("YES")){
				i=0;
				if(! (resolveString("$J(PreviousClientVersion)").equals(versionInstalling))){
					okToDeselect = false;
					//put text to force install indicator
					text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgMustInstallClient");
				}else{
					okToDeselect = true;
				} 
			} else{
				if (searchArray(LdapInit.DMTIndex)){
					//put text to force DMT install indicator
					text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgDMTReqClient");
					okToDeselect = false;
				} else{
					if(!bClientOnlyInstall){
						if (searchArray(LdapInit.serverIndex)){
							//put text to force server indicator
							text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgSrvReqClient");
							okToDeselect = false;
						} else if (searchArray(LdapInit.HTTPIndex) || searchArray(LdapInit.DB2Index) || searchArray(LdapInit.GSKITIndex)){
							if (!(resolveString("$J(PreviousClientVersion)").equals(versionInstalling))){
								//put text to force component indicator
								text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgCoReq");
								okToDeselect = false;
							}else{
								okToDeselect = true;
							}
						} else{
							okToDeselect = true;
						}
					} else if (bSslBuild){
						if (searchArray(LdapInit.GSKITIndex)){
							//put text to force GSKIT component indicator
							text += " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgCoReqGskitReqClnt");
							okToDeselect = false;
						}else{
							okToDeselect = true;
						}
					}else{
						okToDeselect = true;
					}
				}
			}
		// A refused untick appends the client position back; an accepted one sets the client
		// property to selectedState, which is false on this path.
		if (okToDeselect == false){
			// keep it checked
			int[] indexes = addToArray(1, checkedLength, checkedIndexes);
			indexes[checkedLength] = LdapInit.clientSDKIndex;
			choiceComp1.setSelectedIndexes(indexes);				
		}else {
			setProductProperty(featureProperty[clientSDKIndex],selectedState);
		}					
		
	}
	
	public boolean searchArray(int index){
		// Scans only the first checkedLength entries of the last snapshot, so the snapshot must be
		// refreshed before calling; it keeps scanning after a match.
		boolean foundIndex = false;
		int i=0;	
		
		for (i=0; i < checkedLength; i++){
			if (checkedIndexes[i] == index){
				foundIndex = true;
				System.out.println("in searchArray - found index:" + index);
			}
		}
		
		return foundIndex;
	}
	
	public int[] addToArray(int numToAdd, int numToCopy, int[] inputArray)
	{
		System.out.println("In addToArray");
		// Copies the first numToCopy entries and leaves numToAdd trailing zeros for the caller to
		// overwrite; e.g. numToAdd 1, numToCopy 2, {4, 7} gives {4, 7, 0}.
		int[] workingIndexes = new int [numToCopy+numToAdd];	
		i=0;
		while (i<numToCopy){
				workingIndexes[i] = inputArray[i];
				System.out.println("i: " +i +" workingIndexes[i] " + workingIndexes[i]);
				i++;
		}
		
		return workingIndexes;
	}
	
	public void shrinkArray(int numToAdd, int[] inputArray, int indexToRemove)
	{
		System.out.println("In shrinkArray");
		// The result has exactly one slot fewer, so the value to remove must appear exactly once
		// among the first numToAdd entries.
		int[] workingIndexes = new int [numToAdd - 1];	
		int j=0;
		i=0;
		while (i<numToAdd){
			// Keeps order while skipping the removed value; e.g. {0, 1, 3} without 3 gives {0, 1}.
			if(inputArray[i] != indexToRemove){
				workingIndexes[j] = inputArray[i];
				System.out.println("j: "+ j +" workingIndexes[j] " + workingIndexes[j]);
				j++;
			}
			i++;
		}
		System.out.println("setting new indexes");
		// Applies the shorter selection directly, unlike addToArray, which returns its array to
		// the caller.
		choiceComp1.setSelectedIndexes(workingIndexes);				
		
	}
	
	public int[] startArray()
	{
		System.out.println("In startArray");
		// Sized by the preselection count, so initProperties must have run first; with no
		// preselections the initial selection is empty.
		int[] workingIndexes = new int [index];	
		i=0;
		while (i<index){
			System.out.println("i= " + i);
			System.out.println("copied index is "+ selectedIndexes[i]);
			workingIndexes[i] = selectedIndexes[i];
			i++;
		}
		
		return workingIndexes;
	}
		
	public void setProductProperty(String feature, boolean state){
		try 
		{
			ProductService product = (ProductService) getService("productService");
			// Sets the "active" attribute of the named bean in the product definition, the flag
			// that decides whether that feature installs.
			product.setProductBeanProperty("/product.xml", feature, "active", new Boolean(state));
			logEvent(this, "dbg", "Setting Product Property: "+ feature + " to "+state);
		} catch ( ServiceException e ){
			// A service failure is printed and swallowed, leaving the property at its previous
			// value.
			e.printStackTrace();
		}
	}
	
	public void computeSpace()
	{
		// Rereads the component so the total matches the current ticks, including any the handler
		// just re-added or removed.
		checkedIndexes = choiceComp1.getSelectedIndexes();
		checkedLength = checkedIndexes.length;
		checkedItems = choiceComp1.getSelectedItems();
		System.out.println("length of checkedIndexes is :" + checkedLength);
		
		// base size whenever any feature is checked
		totalSpace = 0;
		if (checkedLength != 0){
			totalSpace += 35000000L;
		}
		
		for (int i=0; i < checkedLength; i++)
		{
			// Client 
			if (checkedItems[i].equals(choices[clientSDKIndex])){
				totalSpace += featureSpaces[clientSDKIndex];

			// DMT
			}else if (checkedItems[i].equals (choices[DMTIndex])){
				totalSpace += featureSpaces[DMTIndex];

			//Server 
			}else if( checkedItems[i].equals (choices[serverIndex])){
				totalSpace += featureSpaces[serverIndex];
				// In a typical install the server tick also stands for HTTP and DB2, added under
				// the same conditions initProperties uses.
				if (bTypicalInstall){
					//HTTP 
					if (resolveString("$J(InstallHTTP)").equals("YES") || (bAixInstall || bSolarisInstall) && resolveString("$J(HTTPInstalled)").equals("NO")){
						totalSpace += featureSpaces[HTTPIndex];
					}
	
					// check to see if previous DB2 install
					if (resolveString("$J(DB2Installed)").equals("NO")){
						totalSpace += featureSpaces[DB2Index];
					}
				}

			//HTTP 
			}else if( checkedItems[i].equals (choices[HTTPIndex])){
				totalSpace += featureSpaces[HTTPIndex];

			//db2 checked 
			}else if( checkedItems[i].equals (choices[DB2Index])){
				totalSpace += featureSpaces[DB2Index];

			//GSKIT  checked
			}else if( checkedItems[i].equals (choices[GSKITIndex])){
				totalSpace += featureSpaces[GSKITIndex];
			}
			System.out.println("total space is: " + totalSpace);
		}
		// GSKIT is never ticked in a typical install, so its size is added separately once
		// anything is ticked.
		if (bTypicalInstall && (checkedLength!=0) && bSslBuild){
	     	// check to see if GSKIT is needed in typical install
            		if (resolveString("$J(GSKITInstalled)").equals("NO")){
                	totalSpace += featureSpaces[GSKITIndex];
			}
		}
	}
	
	public boolean obtainSpaceAvailable(){
		// False only when the file service fails; freeSpace then keeps its previous value, and
		// buildSpaceText ignores this result.
		boolean result = true;
		String targetDisk;

		targetDisk = resolveString("$J(TargetDisk)");
	
		try{
					System.out.println("target drive is :" + targetDisk);
					fileService = (FileService) getService("fileService");
					// Free space in bytes on the target disk resolved from the wizard variable.
					freeSpace = fileService.getPartitionFreeSpace(targetDisk);
					System.out.println("free space is :" + freeSpace);
		}catch (ServiceException serviceExceptionObj){
			logEvent(this, "err", serviceExceptionObj);
			System.out.println("service exception: "+ serviceExceptionObj);
			result = false;
		}

	return result;
	}
	
	public void buildSpaceText(){
        // Make Available space available
        obtainSpaceAvailable();	

        // Build up text
        spaceText = "\n\n\n";
		spaceText += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "StrSpaceReq");
		// Divides in place, so totalSpace must be freshly summed in bytes before each call;
		// resetPanel guarantees this by calling computeSpace first.
		totalSpace /= meg;
		spaceText +=" " + totalSpace + "MB"+ "          ";
		spaceText += LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "StrAvailable");
		// E.g. 2500000 free bytes becomes 2 after truncation, and that megabyte value is what
		// queryExit compares.
		freeSpace /= meg;
		spaceText += " " + freeSpace + "MB";
		spaceText += "\n"+ LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgTotalSpace");
	}

	public void resetPanel(){
		// Pushes the latest description, then recomputes space in bytes before buildSpaceText
		// converts it.
		featureInfo.setText(text);
		computeSpace();
		buildSpaceText();
		spaceInfo.setText(spaceText);
		// Revalidates so the changed text components are laid out again.
		getContentPane().invalidate();
		getContentPane().validate();
	}

	/*
	 *  If the panel is revisited, all feature properties are recomputed
	 *  from the current selection. This method is run in entered().
	 */
	public void resetProperties(){
	
		// Refreshes the snapshot from the component because the user may have changed ticks since
		// the last event.
		checkedIndexes = choiceComp1.getSelectedIndexes();
		checkedLength = checkedIndexes.length;
		checkedItems = choiceComp1.getSelectedItems();	
		System.out.println("length of checkedIndexes is :" + checkedLength);
	
		// intitialize to false
		setProductProperty(featureProperty[clientSDKIndex], false);
		// Every feature property this install mode can touch is cleared first, then set again only
		// for ticked items, so nothing stays active from an earlier visit.
		setProductProperty(featureProperty[DMTIndex], false);
		if (!bClientOnlyInstall){
        	setProductProperty(featureProperty[serverIndex], false);
	        // HTTP is not cleared on Linux, matching initProperties, which also leaves it
	        // untouched there.
	        if(!bLinuxInstall){
            		setProductProperty(featureProperty[HTTPIndex], false);
			}
       		setProductProperty(featureProperty[DB2Index], false);
    	}
	    // GSKIT is cleared only in SSL builds, where it can appear.
	    if(bSslBuild){
       		setProductProperty(featureProperty[GSKITIndex], false);
    	}
		// Matches each ticked label against the shared labels, as computeSpace does, but sets
		// properties instead of adding sizes.
		for (int i=0; i < checkedLength; i++)
		{
			// Client
			if (checkedItems[i].equals (choices[clientSDKIndex])){
				// make checked true property
				setProductProperty(featureProperty[clientSDKIndex], true);
			// DMT
			}else if (checkedItems[i].equals (choices[DMTIndex])){
				// make checked true property
				setProductProperty(featureProperty[DMTIndex], true);
			//Server
			}else if( checkedItems[i].equals (choices[serverIndex])){
				// make checked true property
				setProductProperty(featureProperty[serverIndex], true);
				//HTTP
				if (bTypicalInstall){
						if (resolveString("$J(InstallHTTP)").equals("YES") || (bAixInstall || bSolarisInstall) && resolveString("$J(HTTPInstalled)").equals("NO")){
							// make checked true property
							setProductProperty(featureProperty[HTTPIndex], true);
						}
						// check to see if previous DB2 install
						if (resolveString("$J(DB2Installed)").equals("NO")){
								// make checked true property
								setProductProperty(featureProperty[DB2Index], true);
						}
				}
			//HTTP
			}else if( checkedItems[i].equals (choices[HTTPIndex])){
				// make checked true property
				setProductProperty(featureProperty[HTTPIndex], true);
			//db2 checked
			}else if( checkedItems[i].equals (choices[DB2Index])){
				// make checked true property
				setProductProperty(featureProperty[DB2Index], true);
			//GSKIT  checked
			}else if( checkedItems[i].equals (choices[GSKITIndex])){
				// make checked true property
				setProductProperty(featureProperty[GSKITIndex], true);
			}
		}
		// Typical installs never tick GSKIT, so it is made active here whenever SSL is built and
		// none is installed.
		if (bTypicalInstall && bSslBuild){
           // check to see if GSKIT is needed in typical install
           if (resolveString("$J(GSKITInstalled)").equals("NO")){
				// make checked true property
				setProductProperty(featureProperty[GSKITIndex], true);
			}
         }
	}

	public void initChoicesArrays()
	{
		// Gets the feature sizes
		featureSpaces[clientSDKIndex]=LdapInit.ClientSize;
		// Sizes in bytes indexed by the local constants, used by initProperties and computeSpace.
		featureSpaces[DMTIndex]=LdapInit.DMTSize;
		featureSpaces[serverIndex]=LdapInit.ServerSize;
		featureSpaces[HTTPIndex]=LdapInit.HTTPSize;
		featureSpaces[DB2Index]=LdapInit.DB2Size;
		featureSpaces[GSKITIndex]=LdapInit.GSKITSize;
		
		//==============================================================
		// 	Initialize the Server Install
		choices[clientSDKIndex] = "Client SDK 4.1 ("+LdapInit.ClientSize/meg+eM;
		// Labels show each size in whole megabytes via integer division, e.g. 12500000 / 1000000
		// gives 12.
		choices[DMTIndex] = "DMT 4.1 & Java 1.3 ("+LdapInit.DMTSize/meg+eM;
		choices[serverIndex] = "Server 4.1 ("+LdapInit.ServerSize/meg+eM;
		choices[HTTPIndex] = "IBM HTTP Server 1.3.19 ("+LdapInit.HTTPSize/meg+eM;
		choices[DB2Index] = "DB2 V7.2 ("+LdapInit.DB2Size/meg+eM;
		choices[GSKITIndex] = "GSKit 5 ("+LdapInit.GSKITSize/meg+eM;
		// Each combination of the four flags matches exactly one of the branches below, so exactly
		// one option list is set.
		if (!bTypicalInstall && !bClientOnlyInstall && bSslBuild && !bLinuxInstall){
             	System.out.println("selecting 'choices'");
             	choiceComp1.setOptions(choices);
		}

		// Initialise the Typical Install        
		if (bTypicalInstall && !bClientOnlyInstall){
			// Typical lists only client, DMT and server; HTTP, DB2 and GSKIT are handled through
			// properties alone.
			typicalChoices[LdapInit.clientSDKIndex] = "Client SDK 4.1 ("+LdapInit.ClientSize/meg+eM;
			typicalChoices[LdapInit.DMTIndex] = "DMT 4.1 & Java 1.3 ("+LdapInit.DMTSize/meg+eM;
			typicalChoices[LdapInit.serverIndex] = "Server 4.1 ("+LdapInit.ServerSize/meg+eM;
			choiceComp1.setOptions(typicalChoices);
			System.out.println("selecting 'typical choices'");
		}

		// Initialise the Custom Install Without SSL
		if (!bSslBuild && !bClientOnlyInstall && !bTypicalInstall && !bLinuxInstall){
			// Custom non-SSL server install, the full list without GSKIT.
			srvNONSSLChoices[LdapInit.clientSDKIndex] = "Client SDK 4.1 ("+LdapInit.ClientSize/meg+eM;
			srvNONSSLChoices[LdapInit.DMTIndex] = "DMT 4.1 & Java 1.3 ("+LdapInit.DMTSize/meg+eM;
			srvNONSSLChoices[LdapInit.serverIndex] = "Server 4.1 ("+LdapInit.ServerSize/meg+eM;
			srvNONSSLChoices[LdapInit.HTTPIndex] = "IBM HTTP Server 1.3.19 ("+LdapInit.HTTPSize/meg+eM;
			srvNONSSLChoices[LdapInit.DB2Index] = "DB2 V7.2 ("+LdapInit.DB2Size/meg+eM;
			choiceComp1.setOptions(srvNONSSLChoices);
			System.out.println("selecting 'srvNONSSLChoices'");
		}

		// Initialise the Client Only Install
		if(bSslBuild && bClientOnlyInstall){
			logEvent(this, "dbg", "Client only Install, SSL");
			// Client-only SSL install: client, DMT and GSKIT.
			clientChoices[LdapInit.clientSDKIndex] = "Client SDK 4.1 ("+LdapInit.ClientSize/meg+eM;
			clientChoices[LdapInit.DMTIndex] = "DMT 4.1 & Java 1.3 ("+LdapInit.DMTSize/meg+eM;
			clientChoices[LdapInit.GSKITIndex] = "GSKit 5 ("+LdapInit.GSKITSize/meg+eM;
			choiceComp1.setOptions(clientChoices);
			System.out.println("selecting 'clientChoices'");
		}

		// Initialise the Client Only Install NONSSL
		if (!bSslBuild && bClientOnlyInstall){
		        // Client-only non-SSL install: client and DMT only.
		        clientNONSSLChoices[LdapInit.clientSDKIndex] = "Client SDK 4.1 ("+LdapInit.ClientSize/meg+eM;
			clientNONSSLChoices[LdapInit.DMTIndex] = "DMT 4.1 & Java 1.3 ("+LdapInit.DMTSize/meg+eM;
			choiceComp1.setOptions(clientNONSSLChoices);
			System.out.println("selecting 'clientNONSSLChoices'");
		}

		// Initialise the Linux Install  without IBM HTTP and GSKIT   
		if (!bSslBuild && !bClientOnlyInstall && !bTypicalInstall && bLinuxInstall){
             		// Linux non-SSL server install: HTTP and GSKIT are absent.
             		srvLinuxNONSSLChoices[LdapInit.clientSDKIndex] = "Client SDK 4.1 ("+LdapInit.ClientSize/meg+eM;
             		srvLinuxNONSSLChoices[LdapInit.DMTIndex] = "DMT 4.1 & Java 1.3 ("+LdapInit.DMTSize/meg+eM;
             		srvLinuxNONSSLChoices[LdapInit.serverIndex] = "Server 4.1 ("+LdapInit.ServerSize/meg+eM;
             		srvLinuxNONSSLChoices[LdapInit.DB2Index] = "DB2 V7.2 ("+LdapInit.DB2Size/meg+eM;
             		choiceComp1.setOptions(srvLinuxNONSSLChoices);
             		System.out.println("selecting 'srvLinuxNONSSLChoices'");
		}

		// Initialise the Linux Install  without IBM HTTP   
		if (bSslBuild && !bClientOnlyInstall && !bTypicalInstall && bLinuxInstall){
             		// Linux SSL server install: everything except HTTP.
             		srvLinuxChoices[LdapInit.clientSDKIndex] = "Client SDK 4.1 ("+LdapInit.ClientSize/meg+eM;
             		srvLinuxChoices[LdapInit.DMTIndex] = "DMT 4.1 & Java 1.3 ("+LdapInit.DMTSize/meg+eM;
             		srvLinuxChoices[LdapInit.serverIndex] = "Server 4.1 ("+LdapInit.ServerSize/meg+eM;
             		srvLinuxChoices[LdapInit.DB2Index] = "DB2 V7.2 ("+LdapInit.DB2Size/meg+eM;
             		srvLinuxChoices[LdapInit.GSKITIndex] = "GSKit 5 ("+LdapInit.GSKITSize/meg+eM;
             		choiceComp1.setOptions(srvLinuxChoices);
             		System.out.println("selecting 'srvLinuxChoices'");
		}
	}

	public boolean queryExit(WizardBeanEvent event) 
	{
		// Refuses to leave when nothing is ticked or the required megabytes exceed the free
		// megabytes; otherwise typical installs first derive their hidden features.
		boolean result = true;
		logEvent(this, "dbg", "Exiting LdapFeaturesPanel");
		// Only the count is refreshed here; totalSpace and freeSpace are the values left by the
		// last buildSpaceText.
		checkedIndexes = choiceComp1.getSelectedIndexes();
		checkedLength = checkedIndexes.length;

		System.out.println("total space is - " + totalSpace);
		System.out.println("free space is - " + freeSpace);
		
		if (checkedLength ==0){
			result = false;
			JOptionPane.showMessageDialog(null, LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgNoFeaturesChecked"), LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgNoFeaturesChecked"),JOptionPane.ERROR_MESSAGE);
		}else  if (totalSpace > freeSpace) {
			// Both figures are whole megabytes here, e.g. 900 required against 850 free blocks the
			// exit.
			result = false;
			JOptionPane.showMessageDialog(null, LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgNotEnoughSpace"), LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgNotEnoughSpaceTitle"),JOptionPane.ERROR_MESSAGE);
		} else if (bTypicalInstall) {
			// Leaves result true, so a typical install always proceeds once the space check
			// passes.
			exitForTypical();
		} else {
			result = true;
		}
		
		return result;
	}

	public void exitForTypical() {

		// With the server active, HTTP, DB2 and GSKIT are derived from install state; without it
		// all three are set inactive.
		if (resolveString("$P( ServerFeature.active)").equals("true")) {;
			//HTTP 
			if (resolveString("$J(InstallHTTP)").equals("YES")) {
				// set the checked property
				setProductProperty(featureProperty[HTTPIndex], true);
				logEvent(this, "dbg", "Typical Install - PreSelecting HTTP to be installed");
			}

			// check to see if previous DB2 install
			if (resolveString("$J(DB2Installed)").equals("NO")) {
				// set the checked property
				setProductProperty(featureProperty[DB2Index], true);
				logEvent(this, "dbg", "Typical Install - PreSelecting DB2 to be installed");
			}

			// check to see if previous GSKIT install in this block 
			if (resolveString("$J(GSKITInstalled)").equals("NO") && bSslBuild) {
				setProductProperty(featureProperty[GSKITIndex], true);
				logEvent(this, "dbg", "Typical Install - PreSelecting GSKIT to be installed");
			}
		} else {
			
			// Clearing all three keeps hidden features from installing without the server.
			setProductProperty(featureProperty[HTTPIndex], false);
			logEvent(this, "dbg", "Typical Install - de-Selecting HTTP to be installed");
			setProductProperty(featureProperty[DB2Index], false);
			logEvent(this, "dbg", "Typical Install - de-Selecting DB2 to be installed");
			setProductProperty(featureProperty[GSKITIndex], false);
			logEvent(this, "dbg", "Typical Install - de-Selecting GSKIT to be installed");
		}
	}

	public void build(WizardBuilderSupport support)
	{
		try
		{
			// Registers the file service as required by the built wizard so
			// getService("fileService") can resolve at run time.
			support.putRequiredService ("fileService");
		}catch (Exception e){
			logEvent(this, "err", e);
			e.printStackTrace();
		}
	}
}
