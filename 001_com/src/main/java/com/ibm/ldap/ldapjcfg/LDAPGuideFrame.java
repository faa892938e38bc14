package com.ibm.ldap.ldapjcfg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Main window. Its content panel has no layout manager, so every sub-panel is positioned by hand
 * in placeComponents.
 */
public class LDAPGuideFrame extends JFrame {
    private JPanel mainPanel;
    private String m_title;
    private LogoPanel lp;
    private TitlePanel tp;
    private GradientPanel gp;
    private JScrollPane sp;
    private ButtonPanel bp;
    private ActionPanel ap;

    private static final int bpOffset = 30; // bottom panel offset

    // extra bottom offset, platform dependant
    private int bpPlatformOffset;

    //----------------------------------------
    public LDAPGuideFrame(String title, int width, int height) {
	super(title);

	m_title = title;
 
	// basic frame error handling: if user closes GUI,
	// wind down the app
	setDefaultCloseOperation(DISPOSE_ON_CLOSE); 
	// Closing the window ends the whole process, not just this frame.
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		System.exit(0);
	    }
	});

	// offset is platform dependant
	if (OSQuery.isLinux()) {
	    // Extra bottom margin keeps the button panel clear of the window edge on these platforms.
	    bpPlatformOffset = 20;
	} else if (OSQuery.isAIX()) {
	    bpPlatformOffset = 10;
	} else {
	    bpPlatformOffset = 0;
	}

	//----------------------------------------
	// Set up mainPanel's parameters
	// mainPanel has no layout manager; the sub-panels are
	// placed by placeComponents()
	//----------------------------------------
	mainPanel = new JPanel (null);
	// The 3-pixel left/right border shows up in mainPanel's insets, which placeComponents adds to
	// every position.
	mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));


	//----------------------------------------
	// Logo
	//----------------------------------------
	lp = new LogoPanel(200, 300);
	mainPanel.add(lp);


	//----------------------------------------
	// Title
	//----------------------------------------
	tp = new TitlePanel (NLSResourceLoader.loadString("WelcomeTitle"));
	mainPanel.add(tp);

	//----------------------------------------
	// Thin gradient panel at top of window
	//----------------------------------------
	gp = new GradientPanel(400, 30);
	mainPanel.add(gp);

	// ImageIcon does not throw on a missing file; the check below only reports it.
	setIconImage(new ImageIcon(SecureWayLogo).getImage());
	// make sure image is present
        if (!(new File(SecureWayLogo)).exists()) {
            CommandLineWriter.stdoutln(NLSResourceLoader.loadString("ImageMissing")+SecureWayLogo);
        }

	//----------------------------------------
	// Button panel and the Action panel that
	// is driven by it
	//----------------------------------------
	bp = new ButtonPanel(0);
	ap = new ActionPanel(tp, bp);

	// the action panel sits in a scroll pane
	sp = new JScrollPane();
	sp.setBorder(null);
	sp.setViewportBorder(null);
	sp.setViewportView(ap);
	mainPanel.add(sp);

	mainPanel.add(bp);

	//----------------------------------------
	// Set the frame
	//----------------------------------------
	setSize(width, height);
	getContentPane().add(mainPanel, BorderLayout.CENTER);
	mainPanel.setBackground(Color.lightGray);
	// The resize listener is attached before the frame is shown, so every later resize re-runs
	// placeComponents.
	initAutoResizing();
	setVisible(true);

	// Called after setVisible because frame insets are only real once the frame is displayable.
	placeComponents();
    }

    //----------------------------------------
    // Lay out the panels; called after the frame is shown and
    // whenever it is resized
    //----------------------------------------
    final void placeComponents() {
	// Order matters: lp uses gp's height, and sp uses the sizes of tp, bp and lp, so those must be
	// set first.
	Insets insets, mainPanelInsets;

	insets = getInsets();

	mainPanel.setSize(getWidth() - insets.left - insets.right, 
			  getHeight() - insets.top - insets.bottom);

	mainPanelInsets = mainPanel.getInsets();

	//----------------------------------------
	// Site title
	//----------------------------------------
	tp.setBounds(   0 + mainPanelInsets.left,
			0 + mainPanelInsets.top,
			tp.getPreferredSize().width,
			tp.getPreferredSize().height);

	//----------------------------------------
	// Gradient
	//----------------------------------------
	gp.setBounds(   mainPanel.getWidth() - mainPanelInsets.right - gp.getPreferredSize().width, 
			0 + mainPanelInsets.top,
			gp.getPreferredSize().width,
			gp.getPreferredSize().height);

	//----------------------------------------
	// Logo, below the gradient
	//----------------------------------------
	lp.setBounds(   mainPanel.getWidth() - mainPanelInsets.right - lp.getPreferredSize().width, 
			0 + mainPanelInsets.top + gp.getSize().height,
			lp.getPreferredSize().width,
			lp.getPreferredSize().height);

	//----------------------------------------
	// Button panel
	//----------------------------------------
	bp.setWidth(mainPanel.getWidth() - mainPanelInsets.left - mainPanelInsets.right);
	// y is the main panel height minus insets, bpOffset, platform offset and panel height. For example,
	// height 500, zero insets, offset 30, Linux 20 and panel height 40 give y = 410.
	bp.setBounds(mainPanelInsets.left, 
		     mainPanel.getHeight() - mainPanelInsets.top - mainPanelInsets.bottom - bpOffset - bpPlatformOffset - bp.getPreferredSize().height,
		     bp.getPreferredSize().width, 
		     bp.getPreferredSize().height);

	//----------------------------------------
	// Action panel scroll pane
	//----------------------------------------
	sp.setBounds(	mainPanelInsets.left,
			mainPanelInsets.top + tp.getSize().height,
			mainPanel.getSize().width - mainPanelInsets.left - mainPanelInsets.right - lp.getSize().width, 
			mainPanel.getSize().height - mainPanelInsets.top - mainPanelInsets.bottom - bp.getSize().height - tp.getSize().height - bpOffset - bpPlatformOffset );

	// Lays out the viewport now, so it follows the new bounds at once.
	sp.doLayout();
    }

    private void initAutoResizing() {
	this.addComponentListener(new ComponentAdapter() {
		public void componentResized(ComponentEvent e) {
		    placeComponents();
		}
	    });
    }

    /**
     * The image directory must end with a separator, since the file name is appended directly.
     */
    static final String SecureWayLogo = OSQuery.getLDAPImageDir()+"SecureWayLogo.gif"; 
}
