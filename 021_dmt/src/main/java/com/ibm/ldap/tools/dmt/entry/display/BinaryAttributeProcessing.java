/*
 * Lets the user load a value for a possibly binary attribute from a file, mark it for the third
 * store choice, or save an existing value to a file, using modal Swing dialogs over the parent
 * LDAPFrame. handleBinaryAttrs is the entry point. When the attribute already has values it asks
 * whether to store or retrieve, then calls storeData or getData; with no values it goes straight
 * to storeData. storeData records a process code and the file bytes in the shared binVal and
 * returns it, while getData finds a value among the parent's modified, new and original attributes
 * and writes it out. Each dialog swaps the parent's wait cursor for the default cursor while it is
 * open, and both file choosers start in and update the parent's remembered directory.
 */
package com.ibm.ldap.tools.dmt.entry.display;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.BorderLayout;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.directory.Attribute;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/*********************************************************************************
 *
 * Process binary (or in this case, possibly binary) attributes
 *
 ********************************************************************************/
public class BinaryAttributeProcessing
{


	/**
	 * Used for the dialog titles and confirmation messages; findAttrValue instead matches on the
	 * name in the AttrDisplayInfo it is given.
	 */
	String attrName;			// the name of the attribute
	LDAPFrame parentDialog;		// the parent dialog this object was created from 
	/**
	 * Shared result object. storeData sets its process code and bytes and returns this same
	 * object, and handleBinaryAttrs assigns storeData's result back here, so a cancelled store
	 * leaves this field null.
	 */
	BinaryValue binVal = new BinaryValue();
	
	/* Constants for determining which radio button was selected */
	public static final int STORE_DATA = 0 ;
	/**
	 * Return codes of createIsStoreRetrieveDialog, switched on in handleBinaryAttrs.
	 */
	public static final int RETRIEVE_DATA = 1;

	/******************************************************************************
	 * @constructor
	 *****************************************************************************/
	public BinaryAttributeProcessing (String aName, LDAPFrame parentFrame)
	{
		attrName = aName;
		parentDialog = parentFrame;
	}


	/*****************************************************************************
	 * Creates a dialog with options for adding (or removing) the attribute.
	 ****************************************************************************/
	private int createBinaryStoreDialog(String name, int numVal, boolean multi)
	{
		// Result code: 0 for the first radio button (only present for multi-valued attributes), 1
		// for the next one, 2 for the last, and -1 for Cancel or closing. storeData reads a file
		// for 0 and 1 and only asks for a confirmation for 2.
		int ret = -1;
		String from = "";
		JLabel label = new JLabel();
		// Stays null for a single-valued attribute, so the OK branch below tests it before calling
		// isSelected.
		JRadioButton useFile = null;
		JRadioButton usePaste;
		JRadioButton notUsePaste;
	
		
		if ( multi )
		{
			// Example: numVal 3 formats message 499 with "3", while numVal 1 uses message 515 with
			// no argument.
			if (numVal == 1)
				from = MsgConsole.msgString (515);
			else
				from = MsgConsole.msgString (499,
				   (new Integer (numVal)).toString());
				
			label.setText(from);
			// The first button starts selected here and the second starts selected in the other
			// branch, so the group has a selected button whenever OK is pressed.
			useFile = new JRadioButton (MsgConsole.msgString(500), true);
			useFile.setMnemonic (MsgConsole.msgString(501).charAt(0));
			usePaste = new JRadioButton (MsgConsole.msgString(502), false);
			notUsePaste = new JRadioButton (MsgConsole.msgString(504), false);
		}
		else
		{
			from = MsgConsole.msgString (514);
			label.setText(from);
			usePaste = new JRadioButton (MsgConsole.msgString(502), true);
			notUsePaste = new JRadioButton (MsgConsole.msgString(504), false);
		}
		usePaste.setMnemonic (MsgConsole.msgString(503).charAt(0));
		notUsePaste.setMnemonic (MsgConsole.msgString(505).charAt(0));

		// panel to hold the string
		JPanel fromPanel = new JPanel();
		fromPanel.add (label);
		
		// now create a panel and the radio buttons
		JPanel optionGroup = new JPanel();
		optionGroup.setBorder
			(BorderFactory.createTitledBorder
			((BorderFactory.createEtchedBorder()),
			MsgConsole.msgString (506), 2,2));
		// The group makes the buttons mutually exclusive; useFile joins it only when it was
		// created.
		ButtonGroup rbs = new ButtonGroup();
		optionGroup.setLayout(new BoxLayout(optionGroup, BoxLayout.Y_AXIS));
	
		if ( multi) 
		{
			optionGroup.add(useFile);
			rbs.add(useFile);
		}
		optionGroup.add(usePaste);
		optionGroup.add (notUsePaste);
		rbs.add(usePaste);
		rbs.add(notUsePaste);
	
		// create a new optionpane
		JOptionPane op = new JOptionPane (null, 
			JOptionPane.PLAIN_MESSAGE, 
			JOptionPane.OK_CANCEL_OPTION, null);
	
		// create a content panel
		JPanel content = new JPanel();
		content.setLayout(new java.awt.BorderLayout());

		// add option group
		content.add (fromPanel, BorderLayout.NORTH);
		content.add (optionGroup, BorderLayout.CENTER);
	
		// create the dialog
		JDialog dialog = op.createDialog (getParentDialog(), 
			MsgConsole.msgString(507, name));
		// Adding the option pane to content takes it out of the dialog's content pane, where
		// createDialog put it, so its OK and Cancel buttons sit below the radio buttons and still
		// close the dialog when pressed.
		content.add (op, BorderLayout.SOUTH);
		dialog.getContentPane().add (content);
	
		// createDialog returns a modal dialog, so show blocks until the user answers; the default
		// cursor is shown for that time and the wait cursor is restored afterwards.
		LDAPUtilities.setDefaultCursor(getParentDialog());
		dialog.pack();
		dialog.show();
		LDAPUtilities.setWaitCursor(getParentDialog());
		
		// get the value (null when the dialog was closed)
		Object value = op.getValue();
		int opSelection = (value instanceof Integer)
			? ((Integer) value).intValue() : -1;
		// Only OK yields a result; Cancel, closing the window (null value) or any other value
		// gives -1.
		switch (opSelection)
	  	{
		case JOptionPane.OK_OPTION :
			if ( useFile != null && useFile.isSelected())
			{
				ret = 0 ;
			}
			else if (usePaste.isSelected())
		  	{
				ret = 1;
			}
			else if (notUsePaste.isSelected())
		  	{
				ret = 2;
			}
			break;

		default:
			ret = - 1;
		}
	
		dialog.dispose();
		getParentDialog().invalidate();
		getParentDialog().repaint();
		
		return ret;  
	}

	/*****************************************************************************
	 * Ask whether to store a new value or retrieve the existing one.
	 ****************************************************************************/
	private int createIsStoreRetrieveDialog(String name)
	{
		// OK with no change gives STORE_DATA because the first button starts selected; Cancel or
		// closing gives -1.
		int ret = -1;
		JLabel label = new JLabel();
		JRadioButton copy = null;
	    String op = MsgConsole.msgString (514);
		label.setText(op);

	  	copy = new JRadioButton (MsgConsole.msgString(517), true);
	
		JRadioButton retrieve = new JRadioButton (MsgConsole.msgString(519),
												  false);
		copy.setMnemonic(MsgConsole.msgString(518).charAt(0));
		retrieve.setMnemonic(MsgConsole.msgString(520).charAt(0));
		
		// panel to hold the string
		JPanel fromPanel = new JPanel();
		fromPanel.add (label);
		
		// now create a panel and the radio buttons
		JPanel optionGroup = new JPanel();
		optionGroup.setBorder(BorderFactory.createTitledBorder
			((BorderFactory.createEtchedBorder()),
			MsgConsole.msgString (511), 2,2));
		ButtonGroup rbs = new ButtonGroup();
		optionGroup.setLayout(new BoxLayout(optionGroup, BoxLayout.Y_AXIS));
		optionGroup.add(copy);
		optionGroup.add (retrieve);
		rbs.add(copy);
		rbs.add(retrieve);
	
	
		// create a new optionpane
		JOptionPane opPane = new JOptionPane (  null, 
			JOptionPane.PLAIN_MESSAGE, 
			JOptionPane.OK_CANCEL_OPTION, null);
	
		// create a content panel
		JPanel content = new JPanel();
		content.setLayout(new java.awt.BorderLayout());

		// add option group
		content.add (fromPanel, BorderLayout.NORTH);
		content.add (optionGroup, BorderLayout.CENTER);
	
		// create the dialog
		JDialog dialog = opPane.createDialog(getParentDialog(), 
			MsgConsole.msgString(516, name));

		// Same move as in createBinaryStoreDialog: the pane leaves the dialog's content pane and
		// sits under the radio buttons.
		content.add (opPane, BorderLayout.SOUTH);
		dialog.getContentPane().add(content);
	
		LDAPUtilities.setDefaultCursor(getParentDialog());
		dialog.pack();
		dialog.show();
		LDAPUtilities.setWaitCursor(getParentDialog());
		
		// get the value (null when the dialog was closed)
		Object value = opPane.getValue();
		int opSelection = (value instanceof Integer)
			? ((Integer) value).intValue() : -1;
		switch (opSelection)
	  	{
		case JOptionPane.OK_OPTION :
			if (copy.isSelected())
		  	{
				ret = STORE_DATA;
			}
			else if (retrieve.isSelected())
		  	{
				ret =  RETRIEVE_DATA;
		  	}
			break;

		default:
		  	ret = - 1;
		}
	
		dialog.dispose();
		getParentDialog().invalidate();
		getParentDialog().repaint();
		return ret;
	}



	/******************************************************************************
	 * findAttrValue
	 *****************************************************************************/
	private byte [] findAttrValue (AttrDisplayInfo adi, int index)
	{
		// The value is looked up by display key first and then by position. The key is the text
		// field's contents when index is -1 and the combo box selection otherwise. It is matched
		// against the parent's modified attributes, then its new attributes, and only if neither
		// matches is the entry's own attribute read at the position, with -1 taken as 0.
		byte [] ret = null ;
		Attribute attr = null;
		String aName = adi.getName();
		int newIndex = index;
		String key = null;

		if ( index == -1 )
	  	{
			newIndex = 0;
			key = getTextFieldEntry(adi);
		}
		else
		{
			key = getComboBoxSelectedEntry(adi);
		}


		// first search through the modified values 
		ret = findModifiedAttr(aName, getParentDialog().getModAttributes(),
			key);
		
		// next, search through the new attributes
		if (ret == null)
		  	ret = findModifiedAttr (aName, 
				getParentDialog().getNewAttributes(),
				key);
		
		// if not there, look in the entry's own attributes
		if ( ret == null )
		{
			// The value at newIndex is cast to a byte array; any exception from the lookup or the
			// cast is swallowed, so the method returns null.
			attr = getParentDialog().getObjectNode().getObjectAttributes(1).get (aName);
			
			if (attr != null)
			{
				if ( newIndex <= attr.size())
				{
					try
				   	{
						ret = (byte []) attr.get (newIndex);
					}
					catch (Exception e)
				  	{
					}
				}
			}
		}
		return ret;
	}


	/*****************************************************************************
	 * findModifiedAttr
	 ****************************************************************************/
	private byte [] findModifiedAttr (String attrName , 
			 Vector mods , String key)
	{
		// Returns the value of the first binary value whose key matches case-insensitively, in any
		// display info whose name matches case-insensitively. A null key matches nothing because
		// equalsIgnoreCase(null) is false, and no match gives null.
		byte [] ret = null;
		Enumeration en = mods.elements();
		Vector tempValues = null;
		AttrDisplayInfo adi = null;
		BinaryValue btv = null;
		Enumeration bvs = null;
		
		while ( en.hasMoreElements())
	  	{
		  	adi = (AttrDisplayInfo)  en.nextElement();
			if ( adi.getName().equalsIgnoreCase(attrName))
		  	{
				tempValues =  adi.getBinaryValues();
				bvs = tempValues.elements();
				while (bvs.hasMoreElements())
			  	{
					btv = ( BinaryValue) bvs.nextElement();
					if (btv.getKey().equalsIgnoreCase(key))
					{
						return btv.getValue();
					}
				}
			}
		}
		return ret;
	}


	public BinaryValue getBinVal() 
	{
		return this.binVal;
	}

	
	/*****************************************************************************
	 * Get the current selected value for this single valued attrs name.
	 **************************************************************************/
	private String getComboBoxSelectedEntry(AttrDisplayInfo adi)
	{
		String name = null;

		// The component's class must be exactly javax.swing.JPanel, not a subclass, and its second
		// child is cast to JComboBox; any other component gives null.
		if (adi.displayComponent.getClass().getName().equals(
				"javax.swing.JPanel"))
		{
			name = (String) ((JComboBox)
				(adi.displayComponent
				 .getComponent(1))).getSelectedItem();
		}
		return name;
	}

	/*****************************************************************************
	 * Get the selected index in the combo box for this single valued attr.
	 *****************************************************************************/
	private int getComboBoxSelectionIndex(AttrDisplayInfo adi)
	{
		int ret = -1 ;

		// Same exact-class test as getComboBoxSelectedEntry; no selection or another component
		// type gives -1.
		if (adi.displayComponent.getClass().getName().equals(
				"javax.swing.JPanel"))
		{
			ret = ((JComboBox)
				(adi.displayComponent
				.getComponent(1)))
					.getSelectedIndex();
		}
		return ret ;
	}


	/*****************************************************************************
	 * Get the data 
	 ****************************************************************************/
	private void getData (AttrDisplayInfo adi)
	{
		// selectedIndex stays -1 for zero or one value, so findAttrValue reads the text field.
		// With several values it is the combo box index, and no selection becomes 0. Example:
		// three values with the second selected give index 1.
		int selectedIndex = -1;
		byte [] value = null;

		if ( adi.getValues().size() > 1)
	  	{
			selectedIndex = getComboBoxSelectionIndex(adi);

			if ( selectedIndex  < 0 )
	      	{
				selectedIndex = 0;
			}
		}

		value = findAttrValue (adi, selectedIndex);
	
		// When no value is found, no dialog is shown and nothing is written.
		if ( value != null)
	  	{
			JFileChooser fileChooser = new JFileChooser();
			OutputStream fos = null;

			LDAPUtilities.setDefaultCursor(getParentDialog());
			if ( getParentDialog().getBinaryAttrPath() != null)
			{
				fileChooser.setCurrentDirectory(
					getParentDialog().getBinaryAttrPath());
			}
			fileChooser.setDialogTitle(MsgConsole.msgString(524));
			fileChooser.setApproveButtonText( MsgConsole.msgString(524));
			fileChooser.setApproveButtonMnemonic(
				MsgConsole.msgString(525).charAt(0));	
			// The open dialog is used with its approve text replaced; the chosen file is then
			// written, which replaces any existing contents.
			int retVal = fileChooser.showOpenDialog(getParentDialog());
			LDAPUtilities.setWaitCursor(getParentDialog());

			if ( retVal == JFileChooser.APPROVE_OPTION)
			{
				// The directory is remembered before writing, so the next chooser starts there
				// even if the write fails.
				getParentDialog().setBinaryAttrPath(
					fileChooser.getCurrentDirectory());
				File selectedFile = fileChooser.getSelectedFile();
				if (selectedFile != null)
			  	{
					try
				  	{
						// The whole value is written in one call; an IOException logs message 521
						// with the file path.
						fos = new FileOutputStream (selectedFile);
						fos.write (value);
						fos.close();
					}
					catch (IOException ioe)
					{
						String s1 = MsgConsole.msgString 
							(521, selectedFile.getPath());
						MsgConsole.writeMsg (s1, MsgConsole.LOGERROR);
					}
					finally
					{
						if (fos != null)
							try { fos.close(); } catch (IOException e) {}
					}
				}
			}
		}
	}


	/******************************************************************************
	 * Return reference to parent dialog.
	 *****************************************************************************/
	private LDAPFrame getParentDialog() 
	{
		return this.parentDialog;
	}


	/******************************************************************************
	 * Get the current data value in the JTextField
	 *****************************************************************************/
	private String getTextFieldEntry (AttrDisplayInfo adi)
	{
		String entry = null ;
		if (adi.displayComponent.getClass().getName().equals(
				"javax.swing.JPanel"))
		{
			entry = ((JTextField)
				(adi.displayComponent.getComponent(0)))
					.getText();
		}
		return entry;
	}


	/*****************************************************************************
	 * Handle binary/possible binary attrs for using a paste buffer or pulling 
	 * value from existing dn.
	 ****************************************************************************/
	public BinaryValue handleBinaryAttrs ( AttrDisplayInfo adi )
	{
		// Null input gives null with no dialog. RETRIEVE_DATA, Cancel and closing all return null,
		// so only the store path can give a non-null result.
		if ( adi == null )
			return null;

		// if values exist, pop up choice
		if (adi.getValues().size() > 0 )
		{
			int sel = createIsStoreRetrieveDialog(attrName);
			switch (sel)
		  	{
				case STORE_DATA :
					binVal = storeData(adi);
					break;
				case RETRIEVE_DATA :
					getData(adi);
					return null; // don't show the storeData dialog
				default :
					return null;
			}
		}
		else
	  	{
		  	binVal = storeData(adi);
		}

		return getBinVal();
	}
	

	/*****************************************************************************
	 * Create a simple message dialog
	 ****************************************************************************/
	private int showConfirm(String message, String title)
	{

		LDAPUtilities.setDefaultCursor(getParentDialog());

		// Closing the window gives CLOSED_OPTION. The removal confirmation treats it as cancel;
		// the add confirmation only tests CANCEL_OPTION.
		int n = 
			JOptionPane.showConfirmDialog(getParentDialog(),
				message, title,
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE);

		LDAPUtilities.setWaitCursor(getParentDialog());

		return n;
	}

	/*****************************************************************************
	 * Store the data ...
	 ****************************************************************************/
	public BinaryValue storeData(AttrDisplayInfo adi)
	{
		StringBuffer textMsg = new StringBuffer();
		int numValues, addBin ;
		
		// With no existing values no dialog appears and choice 0 is used, so a file is read and no
		// process code is set. Example: a multi-valued attribute with 2 values shows the
		// three-button dialog.
		if ( adi.getValues().size() > 0 )
		{
			numValues = adi.getValues().size();
			addBin = createBinaryStoreDialog (attrName, 
				numValues, adi.isMultiValued());
		}
		else
		{
			addBin = 0;
		}

		
		if (addBin == -1 )
		  	return null;

		// Choice 2 reads no file. After a confirmed warning it only sets process code 2 and
		// returns binVal with whatever bytes it already holds.
		if ( addBin == 2 )
		{
			switch (showConfirm (MsgConsole.msgString(512, attrName),
				MsgConsole.msgString(513)))
		  	{
				case JOptionPane.CLOSED_OPTION:
				case JOptionPane.CANCEL_OPTION:
					return null;
				default:
					getBinVal().setProcess(2);
					break;
			}
		}
		else
		{
		  	// Choices 0 and 1 both read a file; Cancel in the chooser returns null before binVal
		  	// is touched.
		  	JFileChooser fileChooser = new JFileChooser();
			FileInputStream fis = null;

			LDAPUtilities.setDefaultCursor(getParentDialog());

			if (getParentDialog().getBinaryAttrPath() != null)
			{
				fileChooser.setCurrentDirectory( 
					getParentDialog().getBinaryAttrPath());
			}
			fileChooser.setDialogTitle(MsgConsole.msgString(522));
		  	fileChooser.setApproveButtonText(MsgConsole.msgString(522));
			fileChooser.setApproveButtonMnemonic(
				MsgConsole.msgString(523).charAt(0));
			int retVal = fileChooser.showOpenDialog(getParentDialog());
			LDAPUtilities.setWaitCursor(getParentDialog());
	
			if (retVal != JFileChooser.APPROVE_OPTION) 
			  	return null;
	
			getParentDialog().setBinaryAttrPath(
				fileChooser.getCurrentDirectory());
			File selectedFile = fileChooser.getSelectedFile();
			if (selectedFile != null)
			{
				StringBuffer title = new StringBuffer();
			  	// Process code 1 is set before the confirmation is shown.
			  	if ( addBin == 1 ) // add to value
		    	{
					textMsg.append ( MsgConsole.msgString 
					  (509, attrName));
					title.append(MsgConsole.msgString(510));
					getBinVal().setProcess(1);
					switch (showConfirm (textMsg.toString(), 
						title.toString()))
				    {
						case JOptionPane.CANCEL_OPTION:
							return null;
					}
				}

				try
				{
					fis = new FileInputStream (selectedFile);
					BufferedInputStream bfis = 
						new BufferedInputStream (fis);
					ByteArrayOutputStream bis = 
						new ByteArrayOutputStream (1024);
					int dataValue;
		
					// The file is copied one byte at a time into a growing buffer with an initial
					// capacity of 1024, so an empty file gives an empty array.
					dataValue = bfis.read();
					while (dataValue != -1 )
				  	{
		    			bis.write (dataValue);
						dataValue = bfis.read();
					}
					bfis.close();
		
					byte [] b = bis.toByteArray();
					// setValue runs only after the whole file is read, so a read failure keeps
					// binVal's earlier bytes, and binVal is still returned.
					getBinVal().setValue(b);
					bis.close();
				}
				catch (IOException ioe)
			  	{
					String s1 = MsgConsole.msgString 
						(521, selectedFile.getPath());
					MsgConsole.writeMsg (s1, MsgConsole.LOGERROR);
				}
				finally
				{
					if (fis != null)
						try { fis.close(); } catch (IOException e) {}
				}
			}	
		}

		// Reached for choice 2 after confirmation, for choices 0 and 1 after a read attempt, or
		// when the chooser returns no file.
		return getBinVal();
			
	}


}
