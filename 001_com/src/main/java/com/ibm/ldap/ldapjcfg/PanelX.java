package com.ibm.ldap.ldapjcfg;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/** This is the super class of all the configuration panels */
class PanelX extends JPanel
{
    // Layout sizes
    public static final int            wordWrapLength = 80;
    public static final int            gapsize        = 20;
    public static final int            textFieldLength = 27;

    // The width of an indentation
    public static final int            indent = 15;

    // This contains all the panels that are presently "valid"
    public static HashSet validPanels = new HashSet();

    // Components of this panel
    private HashSet components;

    // "Components" that look at other components to decide if they are valid
    private HashSet validatingComponents;

    // The window that pops up when "help" is clicked
    private JFrame helpFrame = null;

    // The object in which all the data entered into the panels is stored
    public static LDAPOptions ldapOptions      = new LDAPOptions();


    /** Constructor.
    */
    public PanelX( )
    {
        components           = new HashSet();
        validatingComponents = new HashSet();

        // Children stack top to bottom, and the left empty border of indent (15) pixels shifts the
        // whole panel right. A non-opaque panel lets its parent's background show through.
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.setBorder(BorderFactory.createEmptyBorder(0,indent,0,0));
        this.setOpaque(false);
    }


    /** Link the 2 components given. Generally used when one of the components
        is a Swing component, and the other is a unique "keyword" to allow
        information to be saved in it */
    private void link( Object first, Object last )
    {
        // The keyword goes in first and the control in last, because saveLDAPOptionsData casts
        // first to String. Saving follows HashSet iteration order, not the order of the link
        // calls.
        Pair p = new Pair( first, last );
        components.add(p);
    }

    /** Link together a validating component and the panels it validates. */
    private void link( JCheckBox component, int[] validatedPanels )
    {
        // This is the reverse of the keyword link: the dependencies go in first and the control in
        // last. saveValidPanels reads them back that way.
        Pair p = new Pair( validatedPanels, component );
        validatingComponents.add(p);
    }

    /** Link together a validating JButtonGroup and the panels it validates.
        The order of the data in validatedPanels must correspond exactly to the
        order in which the JButtonGroup was populated */
    private void link( ButtonGroup component, int[][] validatedPanels )
    {
        // Row i of validatedPanels belongs to the button whose action command is
        // Integer.toString(i).
        Pair p = new Pair( validatedPanels, component );
        validatingComponents.add(p);
    }

    /**
     * Every component added this way gets a gap of gapsize (20) pixels above it. Use addWithNoGap
     * to place something directly under the previous component.
     */
    public Component add( Component c )
    {
        addGap();
        return super.add(c);
    }

    public void addGap( )
    {
        // The rigid area has zero width, so in the Y_AXIS layout it adds vertical space only.
        super.add(Box.createRigidArea( new Dimension(0,gapsize) ));
    }

    public Component addWithNoGap( Component c )
    {
        return super.add(c);
    }

    /** Add a word-wrapped label to the current Panel
        Makes sure that no words are cut off

        NOTE: THIS SHOULD NOT BE CALLED BY ANYBODY BUT THE METHODS IN THIS
        CLASS!!!!!  THIS IS "WITHOUT GAP"! */
    private JLabel addWordWrappedLabelWithNoGap( String words, boolean bold )
    {
        // This is recursive and adds one label per line, but it returns only the first line's
        // label. It breaks after the last space at or before lineLength, then tries a backslash,
        // then a slash, and keeps the break character at the end of the line. Example: with 100
        // plain characters and the last space at index 75, the first label holds 76 characters and
        // the next label holds 24.
        JLabel label;
        int lineLength;
        int endIndex;

        // Null is rejected before anything is added, so the panel never gets a partial label.
        if (words == null)
        {
            throw new NullPointerException();
        }

        lineLength = wordWrapLength;

        // If the label is to be in bold, we must make room
        // for the bold tags
        if (bold)
        {
            // "<b>" and "</b>" together are 7 characters, so a bold line is limited to 73
            // characters.
            lineLength = lineLength - 7;
        }

        // The limit counts characters, not pixels.
        if (words.length() <= lineLength)
        {
            // The whole String is short enough for a single-line label
            label = new JLabel(words);

            // Actually add it into the panel
            if (bold)
            {
                label.setText("<html><b>" + words + "</b></html>");
            }
            else
            {
                label.setText("<html>" + words + "</html>");
            }

            addWithNoGap(label);
        } else {
            // The String is too long for a single-line label
            endIndex = words.lastIndexOf(' ', lineLength) + 1;
            // lastIndexOf searches at or before lineLength, and the +1 turns "not found" (-1) into
            // 0. A space found exactly at lineLength gives a line of lineLength + 1 characters.
            if ( endIndex == 0 )
            {
                endIndex = words.lastIndexOf('\\', lineLength) + 1;
                if ( endIndex == 0 )
                {
                    endIndex = words.lastIndexOf('/', lineLength) + 1;
                    if ( endIndex == 0 )
                    {
                        // No break character was found, so the word is cut at exactly lineLength
                        // characters.
                        endIndex = lineLength;
                    }
                }
            }
            String substring = words.substring(0, endIndex);
            label = new JLabel( substring );

            // Actually add it into the panel

            if (bold)
            {
                label.setText("<html><b>" + substring + "</b></html>");
            }
            else
            {
                label.setText("<html>" + substring + "</html>");
            }

            addWithNoGap(label);

            // endIndex is at least 1, so each call shortens the text. The remainder's labels
            // follow with no gap, and their return values are dropped. The remainder is empty when
            // the break character is the last character, which adds an empty label.
            addWordWrappedLabelWithNoGap(words.substring(endIndex), bold);
        }

        return label;
    }

    /** Add a one-line or word-wrapped label to the current panel. Does not
        allows words to be cut off. */
    public JLabel addWordWrappedLabel( String words )
    {
        // The gap goes above the first line only; the continuation lines sit tight under it.
        addGap();
        return addWordWrappedLabelWithNoGap( words, false );
    }

    /* Add a one-line or word-wrapped label in bold to the current panel.
       Does not allows words to be cut off.*/
    public JLabel addWordWrappedLabelBold( String words )
    {
       addGap();
       return addWordWrappedLabelWithNoGap( words, true );
            
    }

    /** Add a CheckBox to the current panel; the CheckBox is disabled
    and thus cannot be modified by the user, and is invisible.  It is used to
    force link one panel to another when a panel is displayed or unselected. */
    public void addDisabledCheckBox( String words, int panelDependencies[], 
    boolean initiallySelected )
    {
        // This box is hidden and disabled, so the user can never change it. Its initial selection
        // alone decides whether panelDependencies are marked valid on saveData.
        addGap();
        JCheckBox checkBox = new JCheckBox( words );
        checkBox.setOpaque(false);
        checkBox.setSelected( initiallySelected );
        checkBox.setEnabled(false);
        checkBox.setVisible(false);
        add( checkBox );

        // This check box is used to validate panels
        link( checkBox, panelDependencies );
    }

    /** Add a CheckBox to the current panel */
    public void addCheckBox( String label,
                                int panelDependencies[],
                                boolean initiallySelected )
    {
        // On saveData, the selection marks panelDependencies valid or invalid; no option value is
        // stored.
        addGap();
        JCheckBox checkBox = new JCheckBox( label );
        checkBox.setOpaque(false);
        checkBox.setSelected( initiallySelected );
        add( checkBox );

        // This check box is used to validate panels
        link( checkBox, panelDependencies );
    }

    /** Add a CheckBox to the current panel */
    public void addCheckBox( String label,
                                String lastDataField,
                                boolean initiallySelected )
    {
        // On saveData, the selection is stored as a boolean under lastDataField.
        addGap();
        JCheckBox checkBox = new JCheckBox( label );
        checkBox.setOpaque(false);
        checkBox.setSelected( initiallySelected );
        add( checkBox );

        // This check box has data to save
        link( lastDataField, checkBox );
    }

	/* Add a panel of RadioButtons, the first one selected */
	private ButtonGroup addRadioButtonPanel( String[] choices,
								 String[] actionCommands )
	{
		// actionCommands must be at least as long as choices. The first button starts selected, so
		// the group always has a selection for the save code to read, provided choices is
		// non-empty.
		JRadioButton radioButton;
		ButtonGroup buttonGroup = new ButtonGroup();
	
		for( int i = 0; i < choices.length; i++ )
		{
			radioButton = new JRadioButton( choices[i] );
			if ( i == 0 ) { radioButton.setSelected(true); }
			radioButton.setActionCommand( actionCommands[i] );
			buttonGroup.add( radioButton );
            radioButton.setOpaque(false);
			add( radioButton );
		}
		return buttonGroup;	
	}

	/** This adds a radio button panel and information needed to get back the
		data. */
	public void addRadioButtonPanel( String[] choices,
								 String[] actionCommands,
								 String lastDataField )
	{
		link( lastDataField, addRadioButtonPanel( choices, actionCommands ) );
	}

    /** This adds a radio button panel and information needed to get back the
        data. This version supports links between the radio buttons in the panel 
        and the panels which are displayed because of them */
    public void addRadioButtonPanel( String[] choices,
                                 int[][] panelDependencies )
    {
        // The action commands are the indices "0", "1" and so on, which saveValidPanels parses
        // back. Example: choosing the third button gives "2", which validates panelDependencies[2]
        // and invalidates every other row.
        String actionCommands[] = new String[choices.length];

        // Create an actionCommand for the radio button
        for( int j = 0; j < choices.length; j++ )
        {
            actionCommands[j] = Integer.toString(j);
        }

        ButtonGroup buttonGroup = addRadioButtonPanel ( choices, actionCommands );
        link( buttonGroup, panelDependencies );
    }

    public JTextField addFileTextField( String label, 
                                            String defaultValue,
                                            String lastDataField,
                                            final int fileSelectionMode )
    {
        if (label != null )
        {
            addWordWrappedLabel( label );
        }
        else
        {
            addGap();
        }

        int width;
        int height;
        final JTextField textField = new JTextField( defaultValue );
  
        width = 910;
        // The height of one label line keeps the field to a single row under BoxLayout; the width
        // is capped at 910 pixels.
        height = (int)(new JLabel("a").getPreferredSize().getHeight());

        textField.setMaximumSize( new Dimension(width, height) );
        addWithNoGap( textField );

        // The chooser is created once and starts at defaultValue. Because the same instance is
        // reused, it keeps its last directory between clicks.
        final JFileChooser fc = new JFileChooser( defaultValue );
  
        if (fileSelectionMode == JFileChooser.FILES_ONLY )
        {
            fc.setFileSelectionMode( JFileChooser.FILES_AND_DIRECTORIES );
        }
        else
        {
            fc.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
        }

        JButton openFileButton = 
            new JButton ( NLSResourceLoader.loadString("DB2LocationBrowseButtonLabel"));

        openFileButton.addActionListener( new ActionListener() {
            public void actionPerformed (ActionEvent e){
                int returnVal = fc.showOpenDialog(PanelX.this);
    
                if (returnVal == JFileChooser.APPROVE_OPTION) 
                {
                    textField.setText(fc.getSelectedFile().toString());
                }
            }
        });

        this.add( openFileButton );

        // The text field is linked, not the chooser, so the saved value is whatever text is in the
        // field, typed or picked.
        link( lastDataField, textField );
    
        return textField;
    }


    /** Add a TextField to the current panel */
    public JTextField addTextField( String label, 
                                       String defaultValue,
                                       String lastDataField )
    {
        if (label != null )
        {
            addWordWrappedLabel( label );
        }
        else
        {
            addGap();
        }

        int width = 0;
        int height;
        JLabel label1 = new JLabel("a");

        height = (int)(label1.getPreferredSize().getHeight());
        // The width is the width of "a" times textFieldLength times 2. Example: an "a" 7 pixels
        // wide gives 7 * 27 * 2 = 378 pixels.
        width  = (int)(label1.getPreferredSize().getWidth()) * textFieldLength * 2;

        // We need to base the length on the size of the default value, if
        // there is one, or the text field will be too small to even read the data

        if ( defaultValue != null )
        {
            JLabel label2 = new JLabel( defaultValue );
            // A default value wider than half the base width raises the cap to twice its rendered
            // width.
            int alternateWidth = (int)(label2.getPreferredSize().getWidth()) * 2;
            if (alternateWidth > width)
	        {
	            width = alternateWidth;
	        }	
        }

        JTextField textField = new JTextField( defaultValue );
        textField.setMaximumSize( new Dimension(width, height) );
        addWithNoGap( textField );

        link( lastDataField, textField );
        return textField;
    }

    /** Add a TextField to the current panel */
    public JTextField addTextField( String label, String lastDataField )
    {
        return addTextField( label, null, lastDataField);
    }

    /**
     * The default does nothing; subclasses override it.
     */
    public void display() {}

    /** Add a password field to the current panel */
    public void addPasswordField( String label,
                                     String originalPassword,
                                     String lastDataField )
    {
        int width;
        int height;
        final JPasswordField passwordField1;
        JLabel testLabel = new JLabel("a");

        // The label must not be null, because addWordWrappedLabel throws on null.
        addWordWrappedLabel( label );

        height = (int)(testLabel.getPreferredSize().getHeight());
        // 54 "a" widths matches textFieldLength * 2.
        width  = (int)(testLabel.getPreferredSize().getWidth()) * 54;
    
        passwordField1 = new JPasswordField();
        passwordField1.setMaximumSize( new Dimension(width, height) );
        passwordField1.setText( originalPassword );
        addWithNoGap( passwordField1 );
    
        // Add in info for retreiving data
        link( lastDataField, passwordField1 );

    }

    /** Add a pair of password fields to the current panel */
    public void addPasswordFieldPair( String label,
                                         String secondLabel,
                                         String originalPassword,
                                         String lastDataField )
    {
        int width;
        int height;
        final JPasswordField passwordField1;
        final JPasswordField passwordField2;

        // We need an instance of JLabel for computing the sizes of the password
        // fields, to make them the proper shape
        JLabel testLabel = new JLabel("a");

        addWordWrappedLabel( label );

        height = (int)(testLabel.getPreferredSize().getHeight());
        width  = (int)(testLabel.getPreferredSize().getWidth()) * 54;
    
        passwordField1 = new JPasswordField();
        passwordField1.setMaximumSize( new Dimension(width, height) );
        // Both fields start with originalPassword, so saving unchanged fields passes the equality
        // check.
        passwordField1.setText( originalPassword );
        addWithNoGap( passwordField1 );
    
        // The saveData method recognises the PasswordFieldPair by its class
        // and reads the password from both boxes
        addWordWrappedLabel( secondLabel );
    
        passwordField2 = new JPasswordField();
        passwordField2.setMaximumSize( new Dimension(width, height) );
        passwordField2.setText( originalPassword );
        addWithNoGap( passwordField2 );
    
        // Add in info for retreiving data
        link( lastDataField, 
              new PasswordFieldPair(passwordField1, passwordField2) );
    }

    /** Adds the given data (if the valid parameter is true) or removes the
        given data (if the valid parameter is false) to the list of info valid */
    private void validatePanels( int validatedPanels[], boolean valid )
    {
        // validPanels is static and shared by every panel, so one panel's save can remove a number
        // that another panel added.
        int i;
        for (i = 0; i < validatedPanels.length; i++)
        {
            if (valid)
            {
                validPanels.add( new Integer(validatedPanels[i]) );
            }
            else
            {
                // If this panel is part of the new data, it is no longer valid
                validPanels.remove( new Integer(validatedPanels[i]) );
            }
        }
    }

    /** Saves in the variable validPanels which panels are valid */
    private void saveValidPanels () 
    {
        // Controls are matched by exact class name, so subclasses of ButtonGroup or JCheckBox are
        // skipped. When two controls name the same panel number, the one iterated last decides.
        Iterator componentIterator = validatingComponents.iterator();
        
        while (componentIterator.hasNext())
        {
            Pair p = (Pair)componentIterator.next();
            Object Control = p.last;
            Object Dependencies = p.first;

            // If this is a JButtonGroup
            if (Control.getClass().toString().equals(
                new String("class javax.swing.ButtonGroup")) )
            {
                ButtonGroup buttonGroup = (ButtonGroup)Control;
                int[][] DependentPanels = (int[][])Dependencies;

                // Essentially, the actionCommand of the button in the 
                // button group is the same as the i-th panel it can display.
                int panelDisplayed = Integer.parseInt
                    ( buttonGroup.getSelection().getActionCommand() );

                int i;
    
                for (i = 0; i < DependentPanels.length; i++)
                {
                    // Only the row matching the selected index is validated; every other row is
                    // removed. An index past the last row validates nothing and removes all rows.
                    validatePanels( DependentPanels[i], (i == panelDisplayed) );
                }
            }
            else 
            // if this is a JCheckBox
            if (Control.getClass().toString().equals(
			    new String("class javax.swing.JCheckBox")) )
            {
                JCheckBox checkbox = (JCheckBox)Control;
                int[] DependentPanels = (int[])Dependencies;
    
                validatePanels( DependentPanels, checkbox.isSelected() );
            }
        }
    }

    /** Save all the LDAPOptions information for all the components */
    private void saveLDAPOptionsData() throws PasswordsNotIdenticalException,
                                              PasswordBlankException 
    {
        // The first failing password pair throws at once. Options already set earlier in the loop
        // stay set.
        Iterator componentIterator = components.iterator();
        
        while (componentIterator.hasNext())
        {
            Pair p = (Pair)componentIterator.next();
            String keyword = (String)p.first;
            Object Control = p.last;

            // If this is a pair of password fields
            if (new PasswordFieldPair(null, null).getClass().equals( Control.getClass() ))
            {
                PasswordFieldPair passFieldPair = (PasswordFieldPair)Control;
                JPasswordField passwordField1 = (JPasswordField)passFieldPair.first;
                JPasswordField passwordField2 = (JPasswordField)passFieldPair.last;

                char[] password1 = passwordField1.getPassword();
                char[] password2 = passwordField2.getPassword();
                char[] emptyPassword = new char[] {};

                // The blank check runs first, so two blank fields give PasswordBlankException
                // rather than a mismatch.
                if  (   (equals( password1, emptyPassword ))
                    ||  (equals( password2, emptyPassword ))
                    )
                {
                        throw new PasswordBlankException();
                }

                // if the two passwords are not identical
                if ( !equals(password1, password2) )
                {
                    throw new PasswordsNotIdenticalException();
                }

                // Now, set the LDAPOptions
                LDAPOptions.set(keyword, password1);
            } 
            else
            // If this is a JTextField
            if (Control.getClass().toString().equals(
                new String("class javax.swing.JTextField")) )
            {
                JTextField textField = (JTextField)Control;
                LDAPOptions.set( keyword, textField.getText() );
            } 
            else
            // If this is a JCheckBox
            if (Control.getClass().toString().equals(
                new String("class javax.swing.JCheckBox")) )
            {
                JCheckBox checkbox = (JCheckBox)Control;
                LDAPOptions.set( keyword, checkbox.isSelected() );
            } 
            else 
            // If this is a JButtonGroup
            if (Control.getClass().toString().equals(
                new String("class javax.swing.ButtonGroup")) )
            {
                ButtonGroup buttonGroup = (ButtonGroup)Control;
                // The first button is preselected, so getSelection() is non-null here.
                LDAPOptions.set( keyword, buttonGroup.getSelection().getActionCommand() );
            }
        
            // If this is a JPasswordField
            else
            if (Control.getClass().toString().equals(
                new String("class javax.swing.JPasswordField")) )
            {
                JPasswordField passwordField = (JPasswordField)Control;
                // The password is stored as a char array, not a String.
                LDAPOptions.set( keyword, passwordField.getPassword() );
            }

        }
    }

    /** Save all the information for all the components */
    public void saveData() throws PasswordsNotIdenticalException, 
                                  PasswordBlankException
    {
        // If a password check throws, saveValidPanels does not run and validPanels keeps its old
        // contents.
        saveLDAPOptionsData();
        saveValidPanels();
    }

    /* Create and pop up a help window */
    public synchronized void getHelp()
    {
        // The frame is built and packed only once, then shown again on later calls.
        // Synchronization keeps two callers from both building it.
        if ( helpFrame == null )
        {
            helpFrame = helpFrameInit();
            helpFrame.pack();
        }
        helpFrame.setVisible(true);
    }

    /* The following helpFrameInit() and getTitle() methods are designed to be
       overridden. */
    public JFrame helpFrameInit( ) { return new JFrame(" "); }
    /**
     * The default is a single space.
     */
    public String getTitle( ) { return " "; }
    
    /**
     * This compares element by element and gives the same result as java.util.Arrays.equals for
     * non-null arrays. A null array throws NullPointerException.
     */
    private static boolean equals( char[] a, char[] b )
    {
        if (a.length != b.length) 
        {
            return false;
        }

        int i;
        for (i = 0; i < a.length; i++)
            if (a[i] != b[i]) 
            {
                return false;
            }

        return true;
    }

    public static Object getConfigObject()
    {
        // This returns the one static options object shared by every panel.
        return ldapOptions;
    }
}
