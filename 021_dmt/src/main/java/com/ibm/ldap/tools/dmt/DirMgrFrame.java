package com.ibm.ldap.tools.dmt;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.entry.NavigationEntryObject;
import com.ibm.ldap.tools.dmt.intro.NavigationIntroObject;
import com.ibm.ldap.tools.dmt.log.LogPanel;
import com.ibm.ldap.tools.dmt.log.NavigationLogObject;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.AddDirectoryPanel;
import com.ibm.ldap.tools.dmt.panels.DeleteDirectoryPanel;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.panels.NavigationPanel;
import com.ibm.ldap.tools.dmt.schema.NavigationSchemaObject;
import com.ibm.ldap.tools.dmt.server.NavigationServerObject;
import com.ibm.ldap.tools.dmt.tree.NavigationTreeObject;
import com.ibm.ldap.tools.dmt.utils.ChangeSupport;
import com.ibm.ldap.tools.dmt.utils.DMTNTSys;
import com.ibm.ldap.tools.dmt.utils.LDAPImages;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  This class is the main window of the Directory Management Tool.
 */

public class DirMgrFrame extends JFrame {

   JSplitPane         splitPane      = null ;
   JSplitPane         rightSplitPane = null ;
   public static JTabbedPane navPanel = null;
   DirGridLayoutPanel leftSplitPanel = new DirGridLayoutPanel() ;
   public DirGridLayoutPanel workPanel      = new DirGridLayoutPanel() ;
   JButton            addButton      = null ;

   public static JLabel workTitle     = new JLabel( "" ) ;
   public static JLabel status        = new JLabel( "" ) ;
   private static final String SERVER_ROOT = "server";

   public static DirMgrFrame frame = null;

   public static String browser = new String();
   /**
    * volatile makes a write from one thread visible to readers on other threads.
    */
   volatile public static  boolean cancelSearch = false;
   public static JComponent parent = null;
   public static String toolbarDisplay = new String();
   
   /**
    * This hidden label is handed to every NavigationPanel and hidden at the end of init().
    */
   JLabel currentDn = new JLabel( "" ) ;   // DN of entry currently displayed

   // the JButtons generate ActionEvents (and not ItemEvents)
   JToolBar           toolBar = new JToolBar() ;

   String propFileName = null;
   public static String instDir = null;
   
   private ChangeSupport updateLogEvent = new ChangeSupport( this );

   AddDirectoryPanel newDirPanel = null;
   DeleteDirectoryPanel delDirPanel = null;

   /**
    *  Constructor for the DirMgrFrame class
    *
    *  <p>-f represents the filename to be used for server node
    *  configuration defaults.  If the file is not specified, then
    *  instDir + "/etc/dmt.conf" is used as the default </p>
    *  <p>-i represents the location of the installation directory
    *  of the application.  If it is not specified, "." is used.</p>
    *  
    * @param args [-f filename] [-i instDir]
    */  
   public DirMgrFrame( String args[] ) {

      // Options are read in pairs, each flag followed by its value. "-f a.conf -i /opt" sets
      // propFileName to "a.conf" and instDir to "/opt". An unknown flag is reported, and the
      // argument after it is skipped as if it were its value. A repeated flag overrides the
      // earlier one.
      for (int n=0; n+1 < args.length; n+=2) {
         if ( args[n].equals("-f") ) {
            propFileName = args[n+1];
         }
         else if ( args[n].equals("-i") ) {
            instDir = args[n+1];
         }
         else {
            System.out.println( "Unrecognized option + " + args[n] ) ;
         }
      }
      if ( instDir == null ) {
         instDir = "." ;
      }

      LDAPUtilities.init() ;

      try {
        // The platform flags are read only after LDAPUtilities.init() above. Other platforms keep
        // the default look and feel.
        if ( LDAPUtilities.isWinnt ) {
           UIManager.setLookAndFeel(
              "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }
        else if ( LDAPUtilities.isAix || LDAPUtilities.isSolaris
          || LDAPUtilities.isLinux ) {
          UIManager.setLookAndFeel(
           "com.sun.java.swing.plaf.motif.MotifLookAndFeel");
        }
      }
      catch (Exception exc) {
         // A failed look and feel is only reported; startup continues.
         System.err.println("Error loading L&F: " + exc);
      }
      StaticVariables.init() ;

      MsgConsole pc = new MsgConsole() ;
      pc.writeMsg( "Install Dir: " + instDir ) ;
      pc.writeMsg( "Prop File: " + propFileName ) ;
      // set the icons
      LDAPImages.init( instDir );
      ServerMgr.init() ;
      initPanels() ;

      setTitle( pc.msgString( 330, 0 ) );
      setBackground(Color.white);

      // rightSplitPane must exist before init(), which puts it into the horizontal split pane.
      rightSplitPane =
         new JSplitPane( JSplitPane.VERTICAL_SPLIT, addTitleStatusPanel(),
          workPanel ) ;
      rightSplitPane.setBackground( Color.white ) ;
      rightSplitPane.setOpaque( true ) ;
      rightSplitPane.resetToPreferredSizes() ;
      // addNavigation creates navPanel, which init() fills with tabs and then dereferences.
      addNavigation() ;
      // init() creates addButton, which the windowActivated handler below and closeActionListener
      // give focus to.
      init()  ;
      addWindowListener(
       new WindowAdapter() {
          public void windowActivated( WindowEvent e ) {
             // keep the focus on the add server button while no server
             // tab is shown
             if ( navPanel.getTabCount() < 1 ) {
                addButton.requestFocus() ;
             }
          }
       }
      ) ;
      toolBar.setFloatable( false ) ;

      // set the root child of the popup window to the JFrame, instead of the
      // desktop pane.
      JOptionPane.setRootFrame( this ) ;

      setIconImage(
       LDAPImages.minimizeIcon.getImage() ) ;

   }

   /** addActionListeners - adds the window closing listener and the
    * add server, delete server and exit buttons of the toolbar.
    */
   private void addActionListeners() {
      // Without this listener a JFrame only hides on close, and the process would keep running.
      addWindowListener(
       new WindowAdapter() {
          public void windowClosing( WindowEvent e ) {
             System.exit( 0 ) ;
          }
       }
      ) ;

      ActionListener addServerListener = new ActionListener() {
          public void actionPerformed( ActionEvent e ) {
            addServer();
          }
       } ;
      ActionListener deleteServerListener = new ActionListener() {
          public void actionPerformed( ActionEvent e ) {
             deleteServer();
          }
       } ;
      ActionListener exitListener = new ActionListener() {
          public void actionPerformed( ActionEvent e ) {
             System.exit( 0 ) ;
          }
       } ;

      // addButton is kept in a field because focus is moved to it elsewhere. The other buttons are
      // only needed here.
      addButton      = new JButton( MsgConsole.msgString( 324 ) ) ;
      JButton deleteButton   = new JButton( MsgConsole.msgString( 326 ) ) ;
      JButton exitButton     = new JButton( MsgConsole.msgString( 328 ) ) ;

      addButton.addActionListener(addServerListener);
      deleteButton.addActionListener(deleteServerListener);
      exitButton.addActionListener(exitListener);

      // Each mnemonic is the first character of its message, so these messages must not be empty.
      addButton.setMnemonic(MsgConsole.msgString(325).charAt(0));
      deleteButton.setMnemonic(MsgConsole.msgString(327).charAt(0));
      exitButton.setMnemonic(MsgConsole.msgString(329).charAt(0));

      toolBar.add( addButton ) ;
      toolBar.add( deleteButton ) ;
      toolBar.add( exitButton ) ;
   }

   /*
    *  addDefaultNode reads the configuration file and adds a server for
    *  each serverN.url entry found, starting with N = 1.
    *
    *<ul>
    *  <li>browser property
    *  <li>toolbar property
    *  <li>serverN.url
    *  <li>serverN.security.bindDN
    *  <li>serverN.security.password
    *  <li>serverN.security.ssl.keyclass
    *  <li>serverN.security.ssl.keyclass.password
    *  <li>serverN.admin.url
    *</ul>
    *
    * returns 0 if at least one server was added, otherwise 1
    */
   private int addDefaultNode( String confFileName ) {
      Properties confProps = null;
      MsgConsole.writeMsg(confFileName) ;
      boolean nodesAdded = false;
      try {
         if ( confFileName == null ) {
            confFileName = "dmt.conf" ;
            if (instDir != null) {
               // The constructor sets instDir to "." when -i is absent, so the default file
               // becomes "./etc/dmt.conf".
               confFileName = instDir + "/etc/"
               + confFileName;
            }
            MsgConsole.writeMsg( MsgConsole.msgString( 472, confFileName ) );
            // getProps never returns null. A missing or unreadable file gives empty properties, so
            // no server is added and the method returns 1.
            confProps = getProps(confFileName);
         }
         else {
            MsgConsole.writeMsg( MsgConsole.msgString( 472, confFileName ) );
            confProps = getProps(confFileName);
         }
         // These become null when the keys are absent from the file.
         browser = confProps.getProperty( "browser" );
         toolbarDisplay = confProps.getProperty( "toolbar" );

         StringBuffer strbuf = null;
         String url = null;
         String bindDN = null;
         int i = 1;
         String indexString = SERVER_ROOT + i;
		   String pwd = null;
         String keyclass = null;
         String keyclass_pwd = null;
         
         strbuf = new StringBuffer(indexString);
	 	   strbuf.insert(indexString.length(), ".url");
         url = confProps.getProperty( strbuf.toString() );
         // Servers are read as server1, server2 and so on until the first missing serverN.url.
         // With only server1 and server3 defined, only server1 is loaded.
         while ( url != null ) {
            strbuf.setLength(0);
		      strbuf.insert(0, indexString);
            strbuf.insert(indexString.length(), ".security.bindDN");
            bindDN = confProps.getProperty( strbuf.toString() );

            strbuf.setLength(0);
            strbuf.insert(0, indexString);
            strbuf.insert(indexString.length(), ".security.password");
            pwd = confProps.getProperty( strbuf.toString() );
            strbuf.setLength(0);
            strbuf.insert(0, indexString);
            strbuf.insert(indexString.length(), ".security.ssl.keyclass");
            keyclass = confProps.getProperty( strbuf.toString() );
            strbuf.setLength(0);
            strbuf.insert(0, indexString);
            strbuf.insert(indexString.length(),
             ".security.ssl.keyclass.password");
            keyclass_pwd = confProps.getProperty( strbuf.toString() );
            strbuf.setLength(0);
            strbuf.insert(0, indexString);
            strbuf.insert(indexString.length(), ".admin.url");
            String adminUrl = confProps.getProperty( strbuf.toString() );
            
            MsgConsole.writeMsg( "Adding srv: " + url ) ;
            int ret = 0;
            if ( (keyclass == null) || ( keyclass.length() == 0 ) ) {
               ret = ServerMgr.addLDAPServer( bindDN, pwd , url );
            }
            else {
               ret = ServerMgr.addLDAPServer( bindDN, pwd , url,
                1, "", keyclass, keyclass_pwd );
            }
            // The admin URL is recorded even when addLDAPServer did not return 0.
            ServerMgr.setServerAdminUrl( url, adminUrl, true );
            // A single successful add makes the method return 0. A failed server does not stop the
            // scan.
            if (ret == 0) nodesAdded = true;
            i++;
            indexString = SERVER_ROOT + i;
            strbuf.setLength(0);
            strbuf.insert(0, indexString);
            strbuf.insert(indexString.length(),".url");
            url = confProps.getProperty(strbuf.toString());
            MsgConsole.writeMsg(url) ;
         }

      }
      catch( Exception e ) {
         MsgConsole.writeMsg( e.getMessage() ) ;
      }
      if (nodesAdded) {
         return 0;
      }
      else {
         return 1;
      }
   }

   /**
    *  AddNavigation links the navigation tree with the Jpanel components
    */
   private void addNavigation() {
      // navPanel is static and shared. An existing one is reused rather than replaced.
      if ( navPanel == null ) {
         navPanel = new JTabbedPane();
      }

      // the sizing of the upper and lower windows set a percentage of the
      // window size.
      // Set the navPanel to have 18 rows, and toolbar to have 15 rows
      leftSplitPanel.setRow(navPanel,18,1) ;
      leftSplitPanel.setRow(toolBar,15);
   }

   
  /**
   * addServer prepares the DMT to allow the user to enter data to define another server
   * - sets up a new panel to capture server data
   */
   private void addServer() {
	   workPanel.removeAll() ;
	   ActionListener addAction = new ActionListener() {
	         public void actionPerformed( ActionEvent e ) {
	         	setFields() ;
	         }
	      } ;
	   // Only one add server panel exists at a time; the previous one is finalized and dropped
	   // first.
	   if (newDirPanel != null ) {
		   newDirPanel.finalize();
		   newDirPanel = null;
	   }
	   newDirPanel = new AddDirectoryPanel( addAction ) ;
	   navPanel.getTabCount() ;

	   newDirPanel.setCloseListener( closeActionListener ) ;
	   setWorkTitle(MsgConsole.msgString(130));
	   workPanel.add( newDirPanel ) ;
	   workPanel.validate() ;
	   newDirPanel.requestCursor() ;

   }  // addServer()
   
	//-----------------------------------------------------------------------	        
	/** add server tabbedpane to screen
	 *  this method recieves a name and then 
	 *  - creates a navigation panel which is added to main panel
	 *  - creates the associated navigation pane icons
	 *  - tab
	 */
    private void addServerTab( String srvName ) {
         if (srvName == null) {
            return;
         }
     	  
    	  Vector thisNavVector = new Vector();
    	  NavigationIntroObject obj1 = new NavigationIntroObject();
    	  NavigationServerObject obj2 = new NavigationServerObject();
          NavigationSchemaObject obj3 = new NavigationSchemaObject();
          NavigationTreeObject obj4 = new NavigationTreeObject();
          NavigationEntryObject obj5 = new NavigationEntryObject( obj4 );
          NavigationLogObject obj6 = new NavigationLogObject();


          thisNavVector.addElement( obj1 ) ;
          thisNavVector.addElement( obj2 ) ;
          thisNavVector.addElement( obj3 ) ;
          thisNavVector.addElement( obj4 ) ;
          thisNavVector.addElement( obj5 ) ;
          thisNavVector.addElement( obj6 ) ;

          NavigationPanel np = new NavigationPanel( this.workPanel, thisNavVector ) ;
          // set the root node of the browse tree
          np.setDirBrowseTreeRoot( srvName ) ;
          // choose the tab icon by the type of server
          AttributeNode an = (AttributeNode)ServerMgr.getServerNode( srvName )
             .getServerProps().get( "ibm-servertype" ) ;
          if ( an != null ) {
         	String type = an.value.trim() ;
        	 
        	 if ( type.equalsIgnoreCase( "replica" ) ) {
        		 navPanel.addTab(srvName, LDAPImages.replicaServerIcon, np);        		 
        	 }else if ( type.equalsIgnoreCase( "peer" ) ) {
        		 navPanel.addTab(srvName, LDAPImages.peerServerIcon, np);       		 
        	 }else if ( type.equalsIgnoreCase( "master" ) ) {
        		 navPanel.addTab(srvName, LDAPImages.masterServerIcon, np);       		 
        	 } else {
        		 navPanel.addTab( srvName, np );
        	 }
          }  
          // if the attribute node is nonexistent the tab gets no icon
          else {
        	  navPanel.addTab( srvName, np );
          }
                    
          // set the tab selected and then give it focus, in this order
          navPanel.setSelectedIndex( navPanel.indexOfTab( srvName ) ) ;
          navPanel.requestFocus() ;
          np.setCurrentDn( currentDn ) ;
          np.performAction( MsgConsole.msgString(196), MsgConsole.msgString(196) ) ;
          navPanel.setVisible(true);           
      }  // addServerTab

    /**
     * creates the title, status and help windows in the DMT
     * <br>uses gridbaglayout which makes JComponents to be laid out according
     * to a specific set of rows and columns. If the original shape of the
     * container is altered, all components are rescaled according to the
     * new dimensions and the specifications within the constraints variable.
     * @return JPanel
     */

   private JPanel addTitleStatusPanel() {
      JButton help = new JButton( LDAPImages.mainHelpIcon ) ;
      help.setMnemonic(
       MsgConsole.msgString( 320 ).charAt(0)
      ) ;
      help.setToolTipText( MsgConsole.msgString( 336 ) ) ;
      ActionListener helpActionListener = new ActionListener() {
          public void actionPerformed( ActionEvent e ) {
             (new DMTNTSys()).launchHTML( StaticVariables.HELPMAIN, true ) ;
          }
       } ;
      help.addActionListener( helpActionListener ) ;
      help.setBackground( java.awt.Color.blue ) ;
      help.setBorderPainted( false ) ;
      JButton ibm = new JButton( LDAPImages.ibmIcon ) ;
      ibm.setToolTipText( MsgConsole.msgString( 332 ) ) ;
      ActionListener ibmActionListener = new ActionListener() {
          public void actionPerformed( ActionEvent e ) {
             (new DMTNTSys()).launchHTML( "www.ibm.com", false ) ;
          }
       } ;
      ibm.addActionListener( ibmActionListener ) ;
      ibm.setBackground( java.awt.Color.blue ) ;
      ibm.setBorderPainted( false ) ;
      // The title and status font uses the ibm button's font name in bold at size 18.
      Font f = new Font( ibm.getFont().getName(), Font.BOLD, 18 ) ;
      workTitle.setForeground( Color.white ) ;
      workTitle.setFont( f ) ;
      status.setFont( f ) ;
      status.setForeground( Color.white ) ;
      currentDn.setForeground( Color.white ) ;
      GridBagConstraints gbc = new GridBagConstraints() ;
      GridBagLayout gbl = new GridBagLayout() ;
      JPanel textPanel = new JPanel( gbl ) ;
      textPanel.setBackground( Color.blue ) ;
      textPanel.setForeground( Color.white ) ;
      gbc.gridx = GridBagConstraints.RELATIVE;
      gbc.gridheight = 1;
      gbc.insets = new Insets( 5, 5, 5, 5 ) ;
      gbc.weighty = 0;
      //
      // the title and status labels get 1 unit of width each
      //
      gbc.gridwidth = 1;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1;        // Rows expand as needed to fill layout array
      // GridBagLayout keeps its own copy of the constraints, so gbc can be changed for the next
      // components without affecting these.
      gbl.setConstraints( workTitle, gbc ) ;
      gbl.setConstraints( status, gbc ) ; 
      gbc.gridwidth = GridBagConstraints.REMAINDER;           

      gbc.anchor = GridBagConstraints.NORTHEAST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.weightx = 0;
      gbl.setConstraints( ibm, gbc ) ;
      gbl.setConstraints( help, gbc ) ;

      // Adding order sets the rows. Each REMAINDER component ends a row, so row one is workTitle
      // and help, and row two is status and the ibm button.
      textPanel.add( workTitle ) ;
      textPanel.add( help ) ; 
      textPanel.add( status ) ;
      textPanel.add( ibm ) ;
      return textPanel ;
   }  // addTitleStatusPanel()

   /**
    * Adds the given ChangeListener to the update log event listeners
    * @param l the ChangeListener to be added
    */
   public void addUpdateLogEventListener( ChangeListener l ) {
      this.getUpdateLogEvent().addChangeListener( l ) ;
   }
   
   /**
	 * deleteDirectoryTab()
	 * - processes selected servers to delete from the tabbed panes
	 * - if a server is deleted the panel is redrawn to reflect remaining 
	 *   servers otherwise the tab panel remains unchanged.
	 * 
	 */
	private void deleteDirectoryTab() {
		String srvName = null;
		try {
			Vector dv = delDirPanel.getDeleteServers();
            Enumeration e = dv.elements();
            boolean addAfterDelete = false;
            // determine if any server elements must be removed
            while ( e.hasMoreElements() ) {
               srvName = (String)e.nextElement();
               //The confirmation window for deleting server
               int returnVal = MsgConsole.confirmMsg( 463, srvName, delDirPanel );
               // A server that is not confirmed is skipped and stays in the list and in ServerMgr.
               if ( (returnVal != JOptionPane.YES_OPTION ) ) {
                  continue;
               }
               int tabCount = navPanel.getTabCount();
               int i = 0 ;
			   // When no tab title matches, i ends equal to tabCount and the message below is
			   // logged. The server is still removed from ServerMgr.
			   for ( i = 0; i < tabCount; i++) {
				   if ( navPanel.getTitleAt(i).equals( srvName ) )  {
                      NavigationPanel np =
                       (NavigationPanel)navPanel.getComponentAt( i );
                      navPanel.removeTabAt( i );
                      np.finalize() ;
                      np = null ;
                      // A tabCount of 1 means the last tab was just removed, so the add server
                      // panel is shown afterwards.
                      if ( tabCount == 1 ) {
                         addAfterDelete = true;
                      }
                      break ;
				   }
			   }
			   delDirPanel.removeServerFromList( srvName );
	           // The node is fetched and finalized before ServerMgr.remove, while srvName is still
	           // registered.
	           ServerMgr.getServerNode( srvName ).finalize() ;
	           ServerMgr.remove( srvName ) ;
               removeListener( srvName ) ;

			   if (i == tabCount)  // did not find server tab
			   {
			     MsgConsole.writeMsg( MsgConsole.msgString(435, srvName) );
			   }
			}
			if(addAfterDelete==true) {
               addServer();
			}
			else {
               // After deletions that leave tabs, the first tab is selected and redrawn.
               NavigationPanel np = (NavigationPanel)navPanel.getComponentAt(0);
               if ( np != null ) {
				   navPanel.requestFocus();
                   navPanel.setSelectedComponent(np);
                   np.reDraw();
               }
			}
			navPanel.validate();
		}   // try        
	    catch (Exception e) {
		   // An exception stops the remaining deletions. The message names the server being
		   // handled at that point.
		   MsgConsole.writeMsg( MsgConsole.msgString( 402, srvName, e ), MsgConsole.ERROR );
			e.printStackTrace( System.out );
		}
	}  // end deleteDirectoryTab()

   /**
	 *   deleteServer() shows a panel that lets the user
	 * select the servers to delete.
    * <br>One or more servers can be selected for deletion
	 */
	private void deleteServer()
	{
        workPanel.removeAll() ;
        ActionListener delAction = new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
            	deleteDirectoryTab();
            }
         } ;

        // Only one delete panel exists at a time. Its server list is the ServerMgr list at the
        // moment it opens.
        if ( delDirPanel != null ) {
           delDirPanel.finalize();
           delDirPanel = null;
        }
        delDirPanel = new DeleteDirectoryPanel( delAction, ServerMgr.getServerList() ) ;
        delDirPanel.setCloseListener( closeActionListener ) ;	

        delDirPanel.setBackground(java.awt.Color.white);
        
        delDirPanel.setVisible(true);
        setWorkTitle(MsgConsole.msgString(131));
        workPanel.add( delDirPanel ) ;
        workPanel.validate() ;
        delDirPanel.requestCursor() ;
   }  // deleteServer

	/**
	 *  Restores the display when the add or delete server panel is closed.
    */

   ActionListener closeActionListener = new ActionListener() {
      public void actionPerformed( ActionEvent e ) {
         // With tabs left, the selected server panel is redrawn. With none, the intro view is
         // shown and focus returns to the add server button.
         if (navPanel.getTabCount() > 0) {
            NavigationPanel np = (NavigationPanel)navPanel.getSelectedComponent();
            if ( np != null ) {
               np.reDraw() ;
               navPanel.requestFocus();
            }
         }
         else {
            NavigationIntroObject navObj = new NavigationIntroObject() ;
            workPanel.removeAll() ; 
            workPanel.add( navObj.performAction( MsgConsole.msgString(196) ) ) ;
            addButton.requestFocus() ;
         }
      }
   };

   public static DirMgrFrame getDirMgrFrame() { return frame; }

   /**
    * getProps: retrieves properties from configuration file and assigns
    * data to the properties object
    * @param String pFile - name of the configuration file
    * @return Properties p - properties return value
    */
   private Properties getProps( String pFile ) {
      // Errors are logged, 399 for a missing file and 434 for any other failure, and an empty
      // Properties is returned.
      Properties p = new Properties();
      File file = new File(pFile);
      try {
          FileInputStream fis = new FileInputStream(file);
          try {
             p.load(new BufferedInputStream(fis));
          }
          finally {
             fis.close();
          }
      }
      catch( FileNotFoundException ex ) {
         MsgConsole.writeMsg( MsgConsole.msgString( 399, pFile, ex ), MsgConsole.ERROR );
      }
      catch( Exception ex ) {
         MsgConsole.writeMsg( MsgConsole.msgString( 434, pFile, ex ), MsgConsole.ERROR );
      }
      return p;
   }

   /**
    * getSelectedServer
    * @return the name of the currently selected server from the tabbed panel
    */
   public static String getSelectedServer() {
      String server = null;
      // Returns null when no tab exists. The tab title is the server name given to addServerTab.
      if ( (navPanel != null) && (navPanel.getTabCount() > 0) ) {
        int currentTabIndex = navPanel.getSelectedIndex();  
        server = navPanel.getTitleAt(currentTabIndex);
      }
      return server;
   }

   public ChangeSupport getUpdateLogEvent() {
      return updateLogEvent ;
   }

   /**
    * getWorkTitle()
    * @return the text of the title bar
    */
   public static String getWorkTitle() {
      return workTitle.getText() ;
   }

    /*******************************************************
  	* builds the Dir Manager GUI: adds the configured servers,
  	* the toolbar buttons and the split panes, then shows the window
  	******************************************************/
   private void init() {
   
      // A return of 0 means at least one configured server was added. Then a tab is built for
      // every server ServerMgr lists; otherwise the intro view fills the work panel.
      if (addDefaultNode( propFileName ) == 0) {      
         String srvName = new String();
         Enumeration e = ServerMgr.getServerList().elements() ;
         while ( e.hasMoreElements() ) {
            srvName = (String)(e.nextElement() );
            addServerTab( srvName );
         }
         navPanel.setVisible(true);
      }
      else {
         NavigationIntroObject navObj = new NavigationIntroObject() ;
         workPanel.add( navObj.performAction( MsgConsole.msgString(196) ) ) ;
      }

      navPanel.setOpaque( true ) ;

      // need to process the events for the left panes on the gui and exit
      addActionListeners();

      splitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT,
                    leftSplitPanel, rightSplitPane ) ;
      splitPane.setBackground( Color.white ) ;
      splitPane.setOpaque( true ) ;
      //
      // Add the splitpane to CENTER of the BorderLayout of the FrameWindows
      //
      this.getContentPane().add( splitPane, BorderLayout.CENTER ) ;

      // redraw the selected server's panel when the selected tab changes
      navPanel.addChangeListener( new ChangeListener() {
         public void stateChanged( ChangeEvent e ) {
            if (navPanel.getTabCount() > 0) {
               NavigationPanel np = (NavigationPanel)navPanel.getSelectedComponent();
               if ( np != null ) {
                  np.reDraw() ;
               }
            }
         }
      } ) ;

      setStatus( MsgConsole.msgString( 454 ) ) ;
      // The window is 885 pixels wide plus a platform-dependent extra width from LDAPUtilities,
      // and 600 high.
      int wd = 885 ;
      wd += LDAPUtilities.getExtraPanelWidth() ;
      // Set Window Size to given size, and make it visible
      setSize( new Dimension( wd, 600 ) ) ;
      // The window must be shown before the sizes below are read; before layout, getSize() returns
      // zero and the left pane would get a zero preferred height.
      setVisible( true ) ;
      // the preferred width of the leftSplitPanel is the minimum toolbar width
      Dimension min = toolBar.getMinimumSize() ;
      Dimension curr = leftSplitPanel.getSize() ;
      leftSplitPanel.setPreferredSize(
       new Dimension( min.width, curr.height ) ) ;
      // This applies the new preferred width of the left pane to the divider.
      splitPane.resetToPreferredSizes() ;
      currentDn.setVisible( false ) ;
   }

   private void initPanels() {
      workPanel.setLayout( new BorderLayout() ) ;
      workPanel.setOpaque( true ) ;
      workPanel.setBackground( Color.white ) ;

      leftSplitPanel.setBackground( Color.gray ) ;
      leftSplitPanel.setOpaque( true ) ;
   }

   public static void main( String args[] )   // entry point
   {
      // frame is set only after the constructor returns, so getDirMgrFrame() returns null during
      // construction.
      frame = new DirMgrFrame( args ) ;
   }  // main

   private void removeListener( String serverName ) {
      serverName = LDAPUtilities.stripServerName( serverName ) ;
      Object listeners[] = getUpdateLogEvent().getListener().getListenerList() ;
      // The listener array holds pairs of listener type and listener, so the listeners sit at the
      // odd indexes 1, 3, 5 and so on. Every registered listener is cast to LogPanel, so only
      // LogPanels may be added through addUpdateLogEventListener. Only the first listener whose
      // server name matches is removed.
      for (int j = 1; j <= listeners.length; j+=2 ) {
         if (((LogPanel)listeners[j])
          .getServerName().equals( serverName )) {
            removeUpdateLogEventListener( (ChangeListener)listeners[j] ) ;
            break ;
         }
      }
   }

   /**
    * Removes the given ChangeListener from the update log event listeners
    * @param l the ChangeListener to be removed
    */
   public void removeUpdateLogEventListener( ChangeListener l ) {
      this.getUpdateLogEvent().removeChangeListener( l ) ;
   }

   /**
    * Adds the server entered in the add server panel and creates its tab.
    * A non-empty user id is resolved to a DN; if several DNs match, the
    * user chooses one.
    */
   private void setFields() {
      if ( newDirPanel != null ) {
         String hostname = newDirPanel.getHost() ;
         if ( hostname == null ) {
            MsgConsole.writeMsg(MsgConsole.msgString( 417 ), MsgConsole.ERROR);
         }
         else {
            try {
               // Duplicate hosts are refused, so tab titles and ServerMgr names stay one-to-one.
               if ( ServerMgr.contains( hostname ) ) {
                  MsgConsole.writeMsg(
                   MsgConsole.msgString( 400 ), MsgConsole.ERROR
                  ) ;
               }
            	// check authentication type
            	else {
                   // Authentication type 1 needs a non-empty password. Focus goes back to the
                   // password field.
                   if ( newDirPanel.getAuthenticationType() == 1 ) {
                      String userPwd = newDirPanel.getPW() ;
                      if ( userPwd.equals("") ) {
                         String msgTxt = MsgConsole.msgString( 453 );
                         MsgConsole.writeMsg( msgTxt , MsgConsole.ERROR ) ;
                         newDirPanel.getPasswordTextField().requestFocus();
                         return ;
                      }
                   }

                   String uid = null;
                   int ret = 0;
                   uid = newDirPanel.getUID() ;
                   // An empty user id is passed to addLDAPServer as is. Otherwise it is looked up.
                   // No match keeps the typed id, one match uses that DN, and several matches let
                   // the user pick one.
                   if (!uid.equals( "" )) {
                      Vector v = LDAPUtilities.getDnListByUserName( hostname,
                          uid, newDirPanel.getKeyring(), newDirPanel.getKeyClassPwd() );
                      String selectedString = uid;
                      if (!v.isEmpty()) {
                         if (v.size() == 1) {
                            selectedString = (String) v.firstElement();
                         }
                         else {
                            selectedString =
                             (String) JOptionPane.showInputDialog(
                                               this,
                                               MsgConsole.msgString( 526 ),
                                               MsgConsole.msgString( 527 ),
                                               JOptionPane.QUESTION_MESSAGE,
                                               null,
                                               v.toArray(),
                                               null);
                         }
                      }
                      // The input dialog returns null when cancelled. Then no server is added and
                      // the fields stay as entered.
                      if ( (selectedString == null) ) {
                         // selection cancelled
                         return;
                      }
                      // The chosen DN is written back into the panel's user DN field.
                      newDirPanel.getUserDnTextField().setText( selectedString );
                      uid = selectedString ;
                   }
                   ret = ServerMgr.addLDAPServer(
                            uid, newDirPanel.getPW(), hostname,
                            newDirPanel.getAuthenticationType(),
                            newDirPanel.getCertificateName(),
                            newDirPanel.getKeyring(),
                            newDirPanel.getKeyClassPwd()
                         )
                            ;

                   // A tab is created only when the server was added, which is when addLDAPServer
                   // returns 0.
                   if( ret == 0 ) {
                	  addServerTab(hostname);      
            	   }
            	}
            }
            catch( Exception excep ) {
                MsgConsole.writeMsg(
                 MsgConsole.msgString( 401, hostname, excep ), MsgConsole.ERROR
                ) ;
                excep.printStackTrace();
            }
         }         	
      }      

   }  // setFields
      
   /**
    * setStatus sets the text in the status bar
    * @param String stat - the String representation of status
    */
   public static void setStatus( String stat ) {
      status.setText(stat) ;
   }    

   /**
    * setWorkTitle()
    * @param title the text of the title bar
    */
   public static void  setWorkTitle( String title ) { 
      workTitle.setText( title ) ; 
   }   

    
} // end class DirMgrFrame
