package com.ibm.ldap.ldapjcfg;

import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ProgressMonitor;
import javax.swing.Timer;

/**
* This class manages the flipping and validation of panels.
*/
class ActionPanel extends JPanel implements ButtonPanelListener {
  private TitlePanel m_titlePanel;
  private ButtonPanel m_buttonPanel;
  private String m_webfile;

  int currentPanel;
  private int numpanels;
  
  HashMap panels;


  private int savedPanel;  // Save the previous panel number when exit


  /**
   * Panel indices are positions in add order, not constructor variable names. Location is added
   * before Specify, so index 4 is DB2LocationPanel and 5 is DB2SpecifyPanel. 7..10 are the IBM
   * HTTP, Apache, Domino and Netscape panels.
   */
  public static final int m_WelcomePanel = 0;
  public static final int m_AdminDNPanel = 1;
  public static final int m_DB2SpecifyPanel = 5;
  public static final int m_WebServerStart = 7;
  public static final int m_WebServerEnd = 10;
  public static final int m_DB2LocationPanel = 4;


  // warning dialog types in displayWarningWindow()
  public static final int m_PasswordWarning       = 1;
  public static final int m_DB2Warning            = 2;
  public static final int m_WebServerWarning      = 3;
  public static final int m_NoConfigurationsWarning = 4;
  public static final int m_BadDriveWarning         = 5;

  /**
   * The image path is fixed once, when the class loads; it is used both as the dialog icon and for
   * the missing-file check.
   */
  static final String ERROR_IMAGE = OSQuery.getLDAPImageDir() + "error.gif";

  public static final int ONE_SECOND = 1000; //timer is in milliseconds

  /*
   * manages threads and their progress
   */
  private ConfiguratorTask task;
  private ProgressMonitor progressMonitor;
  private Timer timer;

  private CardLayout cardLayout;

  /**
  * Constructor
  *
  * @param titlePanel used to access title panel object
  * @param buttonPanel used to access button panel object
  */
  public ActionPanel(TitlePanel titlePanel, ButtonPanel buttonPanel) {
    m_titlePanel = titlePanel;
    m_buttonPanel = buttonPanel;
    currentPanel = 0;
    numpanels = 0;
    savedPanel = 0; // Initialize saved panel number to be 0
    m_webfile = "";

    panels = new HashMap();
    // Adding this as a listener to the button panel
    m_buttonPanel.addButtonPanelListener(this);

    cardLayout = new CardLayout();
    setLayout(cardLayout);


    // Creating all of them for the heck of it
    WelcomePanel panel0 = new WelcomePanel();
    AdminDNPanel panel1 = new AdminDNPanel();
    DB2ConfigChoicePanel panel2 = new DB2ConfigChoicePanel();
    DB2CreateChoicePanel panel3 = new DB2CreateChoicePanel();
    DB2SpecifyPanel panel4 = new DB2SpecifyPanel();
    DB2LocationPanel panel5 = new DB2LocationPanel();
    WebServerChoicePanel panel6 = new WebServerChoicePanel();
    IBMHTTPPanel panel7 = new IBMHTTPPanel();
    ApachePanel panel8 = new ApachePanel();
    DominoPanel panel9 = new DominoPanel();
    NetscapePanel panel10 = new NetscapePanel();
    ExitPanel panel11 = new ExitPanel();

    // Each card is named by its index, starting at 0. This order gives 14 panels:
    // ConfigurationSummary is 11, FinalPanel 12 and ExitPanel 13. The index constants and the
    // numpanels-based tests rely on it.
    add(panel0);
    add(panel1);
    add(panel2);
    add(panel3);
    add(panel5); // DB2 local panel
    add(panel4); // DB2 Specify panel
    add(panel6);
    add(panel7);
    add(panel8);
    add(panel9);
    add(panel10);
    add(new ConfigurationSummary());
    add(new FinalPanel());
    add(new ExitPanel());


    // This must follow every add(), so numpanels is final and indices 0..13 are marked valid.
    validateAllPanels();
    // The timer fires once a second on the event thread while configure() runs.
    timer = new Timer(ONE_SECOND,new TimerListener());

    setOpaque(false);
    setVisible(true);
  }



  public void actionPerformed(ActionEvent e) {
    String name = e.getActionCommand();

    if(name == "Next") {
      if ( !isSecondToLast() ) {
        next();
      }
      else {
        configure();
      }
    }
    else if (name == "Back") {
      prev();
    }
    else if (name == "Help") {
      (new SwingWorker() {
          // Help runs off the event thread, so the UI is not held while getHelp works.
          public Object construct() {
            ((PanelX)(panels.get(Integer.toString(currentPanel)))).getHelp();
            return null;
          }
        }).start();
    }
    else if (name == "Start Over") {
      startOver();
    }
    else if (name == "Cancel") {
      // In exit mode a second Cancel ends the JVM. Otherwise Cancel moves to the exit panel.
      if(m_buttonPanel.isExitMode()) {
        System.exit(0);
      }
      else {
        exitMode();
      }
    }
  }


  /**
   * Registers p in the map and in the CardLayout under the same index string, so flipTo can look
   * it up in both.
   */
  public void add(PanelX p) {
    panels.put(Integer.toString(numpanels),p);
    super.add(p,Integer.toString(numpanels));
    numpanels++;
  }

  //-----------------------------------------------------
  // This is bad.  We should make this go away once
  // we fix the action panel.  Right now this is the
  // only way to deterime if anything was selected.
  //------------------------------------------------------
  private int noConfigChoosen() {
    if (currentPanel == 0) {
      if ((PanelX.validPanels == null) ||(PanelX.validPanels.size() == 4)) {
        return m_NoConfigurationsWarning;
      }
    }
    return 0;// no warning is needed.
  }

  private int AdminDNBlankField() {
    if (currentPanel == m_AdminDNPanel) {
      // A null or whitespace-only DN reuses the DB2 warning dialog.
      String dn = (String)LDAPOptions.get("AdministratorDN");
      if(dn == null)
        return m_DB2Warning;
      if(dn.trim().equals(""))
        return m_DB2Warning;
    }
    return 0;
  }

  private int blankDB2Field() {
    if (currentPanel == m_DB2SpecifyPanel) {
      String database         = (String)LDAPOptions.get("DatabaseInstance");
      String dbname           = (String)LDAPOptions.get("DatabaseName");
      String dbadmin          = (String)LDAPOptions.get("DatabaseAdministrator");
      // The password is stored as a char[]. It becomes a String only for the blank test.
      char[] passwd_char_array =(char[])LDAPOptions.get("DatabaseAdminPassword");
      String passwd = null;
      if(passwd_char_array != null) {
        passwd = new String(passwd_char_array);
      }


      if((database == null) || (dbname == null) || (dbadmin == null) || (passwd == null)) {
        return m_DB2Warning;
      }
      if( (database.trim().equals(""))||(dbname.trim().equals(""))||
        (dbadmin.trim().equals(""))||(passwd.trim().equals(""))) {
        return m_DB2Warning;
      }
    }
    return 0;
  }



  private int invalidWebServerFile() {

    if ((currentPanel >= m_WebServerStart)&&(currentPanel <= m_WebServerEnd)) {

      // The first non-null key wins, in the order Apache, IBM HTTP, Domino Go, Domino, Netscape.
      // The value is kept in m_webfile so the warning text can show the path.
      m_webfile = (String)LDAPOptions.get("hfapache");
      if(m_webfile == null) {
        m_webfile = (String)LDAPOptions.get("hfibmhttp");
      }
      if(m_webfile == null) {
        m_webfile = (String)LDAPOptions.get("hfdominogo");
      }
      if(m_webfile == null) {
        m_webfile = (String)LDAPOptions.get("hfdomino");
      }
      if(m_webfile == null) {
        m_webfile = (String)LDAPOptions.get("hfnetsca");
      }
      // user chose None
      if (m_webfile == null) {
        m_webfile = "";
        return m_WebServerWarning;
      }

      // Any non-zero result from isValidFile counts as invalid.
      if (FileDirectivesManipulator.isValidFile(m_webfile) != 0) {
        return m_WebServerWarning;
      }

    }
    return 0;
  }

  //----------------------------------------------------
  // User must choose a valid path for placement of
  // DB2 database on unix.
  //----------------------------------------------------
  private int inValidPathChoosen() {
    File p = null;
    if (currentPanel == m_DB2LocationPanel) { // Only validate this panel
      String location = (String)LDAPOptions.get("DB2Drive");
      if (location == null) {
        return  m_BadDriveWarning;
      }

      if (location.length() == 0) {
        return  m_BadDriveWarning;
      }
      // An existing path must be a writable directory.
      p = new File(location);
      if (p.exists()) {
        if (!p.isDirectory()) {
          return m_BadDriveWarning;
        }
        if (!p.canWrite()) {
          return m_BadDriveWarning;
        }
      }
      // A path that does not exist is created here. Passing validation can therefore leave new
      // directories on disk.
      if (!p.exists()) {
        if (!p.mkdirs()) {
          return m_BadDriveWarning;
        }
      }

    }
    return 0;
  }

  /*
   * This brings up a warning dialog based on incorrect input
   *
   * param name is the title of the window
   * param string is the warning message itself
   */


  private  synchronized void displayWarningWindow( String string, String name) {
    // A fresh JFrame owns the dialog only to carry the error icon. If the image file is absent, a
    // message is written instead.
    Frame f = new JFrame();
    final ImageIcon errIcon = new ImageIcon(ERROR_IMAGE);
    File errImgFile = new File(ERROR_IMAGE);
    if(!errImgFile.exists()) {
      CommandLineWriter.stdoutln(NLSResourceLoader.loadString("ImageMissing")+ERROR_IMAGE);
    } else {
      f.setIconImage(errIcon.getImage());
    }
    JOptionPane.showMessageDialog(f,string,name,JOptionPane.ERROR_MESSAGE,errIcon);
    f.dispose();
  }



  public synchronized void next() {
    PanelX panel = (PanelX)( panels.get(Integer.toString(currentPanel)) );
    int warning = 0;
    int noMissingInformationWarning = 0;
    String string = null;
    String name = null;

    // Save data on current panel
    try {
      // Save first, so the checks below read this panel's current entries from LDAPOptions.
      // Password exceptions become warnings rather than propagating.
      panel.saveData();
    }

    // Catch a PasswordException
    catch(PasswordsNotIdenticalException pe) {
      warning = m_PasswordWarning;
    }
    catch(PasswordBlankException pe) {
      warning = m_DB2Warning;
    }


    // Test for invalid Admin DN data field
    if( warning == 0 ) {
      // The checks run in order and each one runs only while no warning is set, so only the first
      // failure is reported. Each check applies only to its own panel index.
      warning = AdminDNBlankField();
    }

    //Test for All Blanks
    if( warning == 0 ) {
      warning = blankDB2Field();
    }

    if( warning == 0)
      warning = invalidWebServerFile();

    // Test for non selection of configuration button.
    if (warning == 0) {
      warning = noConfigChoosen();
    }

    // Only unix has to test path
     if (warning == 0) {
       if (!OSQuery.isWindows()) {
         warning = inValidPathChoosen();
       }
     }

    // User screwed up so send warning
    if( warning > 0) {

      // Password
      if( warning == m_PasswordWarning ) {
        string = NLSResourceLoader.loadString("PasswordError1") + '\n' + NLSResourceLoader.loadString("PasswordError2");
        name = NLSResourceLoader.loadString("PasswordError1");
      }

      // DB2
      else if( warning == m_DB2Warning ) {
        string = NLSResourceLoader.loadString("DB2SpecifyWarning1") + '\n' + NLSResourceLoader.loadString("DB2SpecifyWarning2");
        name = NLSResourceLoader.loadString("DB2SpecifyWarning1");
      }

      // Web Server
      else if( warning == m_WebServerWarning ) {
        string = NLSResourceLoader.loadString("WebServerWarning1") + '\n'
        + '\n' + NLSResourceLoader.loadString("WebServerWarning2") + " " + m_webfile + '\n' + '\n'
        + NLSResourceLoader.loadString("WebServerWarning3") + '\n'
        + NLSResourceLoader.loadString("WebServerWarning4");
        name =  NLSResourceLoader.loadString("WebServerWarning1");
      }

      else if (warning == m_NoConfigurationsWarning)  {
        string = NLSResourceLoader.loadString("NoConfigWarning1") + '\n' +
        NLSResourceLoader.loadString("NoConfigWarning2");

        name = NLSResourceLoader.loadString("NoConfigWarningTitle");
      }
      else if (warning == m_BadDriveWarning) {
        if(OSQuery.isWindows())
          string = NLSResourceLoader.loadString("badDBlocNT");
        else
          string = NLSResourceLoader.loadString("badDBlocUNIX");
        name = NLSResourceLoader.loadString("BadLocationTitle");

      }
      displayWarningWindow(string, name);
      return;
    }
    // If there is another panel, flip to it
    if(currentPanel < numpanels-1 ) {

      // Until we find or surpass a valid panel
      int i = currentPanel;
      while( i <= numpanels) {

        // Up the panel number
        ++i;
        // And if we found it, stop looking
        if(isValidPanel(i))
          break;
      }
      flipTo(i);
    }
  }


  public void prev() {
    // The exit panel is excluded here; Back from it returns to the panel saved in exitMode().
    if((currentPanel != 0) && !(isExit())) {
      int j = currentPanel;
      while( j >= 0) {

        // Down the panel number
        --j;
        // And if we found it, stop looking
        if(isValidPanel(j))
          break;
      }
      flipTo(j);
    }
    else if (isExit()) { // Exit panel go back to saved
      flipTo(savedPanel);
    }
  }


  public void flipTo(int panelWeWantToDisplay) {
    currentPanel = panelWeWantToDisplay;
    String currentString = Integer.toString(currentPanel);

    PanelX panel = (PanelX)(panels.get(currentString));

    panel.display();
    cardLayout.show(this,currentString);
    String title =  panel.getTitle();
    m_titlePanel.setTitle(title);

    // Test order matters. The first panel gets start mode, FinalPanel (numpanels-2) end mode,
    // ConfigurationSummary configure mode, and ExitPanel exit mode.
    if(!isPrev()){
      m_buttonPanel.startMode();
    }
    else if(!isNext()) {
      m_buttonPanel.endMode();
    }
    else if(isSecondToLast()) {
      m_buttonPanel.configureMode();
    }
    else if(isExit()) {
      m_buttonPanel.exitMode();
    }
    else{
      m_buttonPanel.intermediateMode();
    }
  }

  public void startOver() {
    currentPanel = 0;
    flipTo(0);
  }

  public void exitMode() {
    PanelX panel = (PanelX)( panels.get(Integer.toString(currentPanel)) );
    // Password warning test needed in case of intermediate panels
    try {
      panel.saveData();
    }

    // Catch a PasswordException
    catch(PasswordsNotIdenticalException pe) {
    }
    catch(PasswordBlankException pe) {
    }

    // Entries are saved even with password errors, and the panel is remembered so Back can return
    // to it.
    savedPanel = currentPanel;
    currentPanel = numpanels-1;
    flipTo(numpanels-1);
  }

  public boolean isPrev() {
    if( currentPanel == 0 )
      return false;
    return true;
  }

  public boolean isNext() {
    if( currentPanel == numpanels-2 )
      return false;
    return true;
  }

  public boolean isExit() {
    if( currentPanel == numpanels-1 )
      return true;
    return false;
  }

  //This is needed to implement configureMode.
  public boolean isSecondToLast() {
    // This is the third index from the end, ConfigurationSummary. Next there runs configure()
    // instead of flipping.
    if( currentPanel == numpanels-3 )
      return true;
    return false;
  }


  public int[] getValidPanels() {
    // Every element of validPanels must be an Integer, or the cast fails.
    Object[] list = PanelX.validPanels.toArray();
    int[] checkedList = new int[PanelX.validPanels.size()];
    for(int i = 0; i < checkedList.length; ++i ) {
      checkedList[i] = ((Integer)list[i]).intValue();
    }
    return(checkedList);
  }


  public boolean isValidPanel(int panel) {
    return(PanelX.validPanels.contains(new Integer(panel)));
  }

  public void validateAllPanels() {
    for( int i = 0; i < numpanels ;++i ) {
      PanelX.validPanels.add(new Integer(i));

    }
  }

  //-------------------------------------------------------------------------
  private synchronized void configure() {
    // Buttons stay disabled until TimerListener calls next() after the task reports done.
    m_buttonPanel.disableMode(); //disable buttons while configuring
    task = new ConfiguratorTask(PanelX.getConfigObject());
    progressMonitor = new ProgressMonitor(ActionPanel.this,
                    NLSResourceLoader.loadString("ConfigurationProgressBar"),
                    NLSResourceLoader.loadString("ProgressWarning"),0,task.getLengthOfTask());
    progressMonitor.setProgress(0);
    progressMonitor.setMillisToDecideToPopup(ONE_SECOND);


    task.go();
    timer.start();
  }

  class TimerListener implements ActionListener {
    public void actionPerformed(ActionEvent evt) {
      // On completion, next() moves from ConfigurationSummary to FinalPanel, which sets end mode.
      if (task.done()) {
        progressMonitor.close();
        task.stop();
        Toolkit.getDefaultToolkit().beep();
        timer.stop();
        next();
      } else {
          // Progress is simulated: +2 per second, dropping back to 50 before it reaches the
          // maximum. With a length of 100 it goes 0,2,…,96, then 50, 52,…. The monitor, which
          // closes at the maximum, therefore stays open until done.
          int newCurrent = task.getCurrent();
          // The Configurator does not currently support a percent complete
          //  this tells how much work has been done, but does not show
          //  how much work it has to do to complete.
          //  So what it does here is to simulate the effect of increasing
          //  something to the max without completing it.
          if((newCurrent+2) >= task.getLengthOfTask()){
            task.setCurrent(50);
            progressMonitor.setProgress(50);
          } else {
            task.setCurrent(newCurrent+2);
          }

          progressMonitor.setProgress(task.getCurrent());
      }
    }
  }


}
