/*
 * Builds a form for describing an LDAP directory server: host, port, an SSL checkbox, a
 * certificate name, an authentication-type radio group, user DN, password, keyring and keyring
 * password. The constructor lays the rows out in a bordered DirGridLayoutPanel inside a scroll
 * pane, with a ButtonPanel below it. Anonymous listeners keep the form consistent: the SSL
 * checkbox switches the scheme label, default port and certificate/keyring fields, and each radio
 * button records an authentication code and enables or greys out the user DN and password fields.
 * Callers read the entered values back through the getters once the enter button fires.
 */
package com.ibm.ldap.tools.dmt.panels;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class AddDirectoryPanel extends DirGridLayoutPanel {
	static final int FIELDWIDTH = 30;
	
	/**
	 * Authentication code written only by the radio-button listeners: 0 none, 1 simple, 2 SASL
	 * external, 3 CRAM-MD5, 4 Kerberos. It starts at 0 to match rbNone being preselected, because
	 * setSelected does not fire action listeners.
	 */
	private int iAuthenticationType = 0;

	private JTextField directory = new JTextField(FIELDWIDTH);
	/**
	 * Starts at 389 and is overwritten with 636 or 389 whenever the SSL checkbox changes state,
	 * discarding any port the user typed.
	 */
	JTextField        port      = new JTextField("389", 5);  
	private  JTextField rootDN      = new JTextField(10);
	
	private JTextField tfUserDN 		= new JTextField();
	private JTextField password      = null;
	
	private ButtonGroup bgAuthenticationType = new ButtonGroup();
	
	JCheckBox    cbxSSL             = new JCheckBox();
	JTextField tfCertificateName  = new JTextField();

	private  JRadioButton rbNone  = new JRadioButton(MsgConsole.msgString(268));
	private  JRadioButton rbSimple  = new JRadioButton(MsgConsole.msgString(269));
	private  JRadioButton rbSASLexternal  = new JRadioButton(MsgConsole.msgString(270));
	private  JRadioButton rbSASLcramMD5  = new JRadioButton(MsgConsole.msgString(271));
	private  JRadioButton rbSASLkerberos  = new JRadioButton(MsgConsole.msgString(272));

	private  JTextField  keyring   = new JTextField(FIELDWIDTH);
	private  JPasswordField keyringPwd = null;

	private  ButtonPanel   buttons                   = new ButtonPanel();
	private  JLabel srvLabel = new JLabel();
	
	/**
	 * The listener a is attached to the enter button, so it decides what happens with the entered
	 * values; the cancel listener is attached later through setCloseListener.
	 */
	public AddDirectoryPanel(ActionListener a) {
		JLabel lblName, lblPort, lblSSL;
		JLabel lblAuthenticationType, lblUserDN, lblPW, lblKeyring, lblKeyringPW, lblCertificate, lblRootDN;
		String txt;
		
		lblName = new JLabel(MsgConsole.msgString(259));
		srvLabel = new JLabel(MsgConsole.msgString(260)+"    ldap://");
     	lblPort  = new JLabel(MsgConsole.msgString(261));

		Font cf = new Font(srvLabel.getFont().getName(), Font.BOLD, srvLabel.getFont().getSize());
		srvLabel.setFont(cf);
		lblPort.setFont(cf);

		// When LDAPUtilities.getUseLine() is true, the host and port labels get a "* " prefix.
		if(LDAPUtilities.getUseLine()) {      
			 		txt = srvLabel.getText();
			 		srvLabel.setText("* " + txt);

			 		txt = lblPort.getText();
     				lblPort.setText("* " + txt);
		}

		lblUserDN = new JLabel(MsgConsole.msgString(254));
		lblPW = new JLabel(MsgConsole.msgString(255));
		lblSSL = new JLabel(MsgConsole.msgString(262));
		lblAuthenticationType  = new JLabel(MsgConsole.msgString(265));
		lblRootDN = new JLabel(MsgConsole.msgString(266));
		lblCertificate = new JLabel(MsgConsole.msgString(267));

		keyringPwd = new JPasswordField(47);
		password = new JPasswordField(47);

		//Button
		buttons.addEnterListener(a);
		buttons.setHelpHTML(StaticVariables.HELPADDSERVER);
			
		// The group membership follows the same platform tests as the radio-button row built
		// below, so a button that is not shown on this platform is also not part of the exclusive
		// group.
		bgAuthenticationType.add(rbNone);
		bgAuthenticationType.add(rbSimple);
		                                  
		if ( !LDAPUtilities.isLinux ) {
		    bgAuthenticationType.add(rbSASLexternal);
		}

		// CRAM-MD5 is shown on every platform, so it always belongs to the group
		bgAuthenticationType.add(rbSASLcramMD5);
		
		if ( !LDAPUtilities.isSolaris  && !LDAPUtilities.isLinux ) {
   		    bgAuthenticationType.add(rbSASLkerberos);
		}
		
		// Initial state matches SSL off and "None" selected: the certificate field and SASL
		// external are disabled and the user DN and password fields are greyed out. The keyring
		// fields are disabled at the end of the constructor.
		tfCertificateName.setEnabled(false);
		tfCertificateName.setBackground(Color.lightGray);
		
		rbSASLexternal.setEnabled(false);
   	rbNone.setSelected(true);
   
		tfUserDN.setEnabled(false);
		tfUserDN.setBackground(Color.lightGray);
		password.setEnabled(false);
		password.setBackground(Color.lightGray);
		
		JPanel authTypes = new JPanel();
	  authTypes.setBackground(Color.white);
		
		rbNone.setBackground(Color.white);
		rbSimple.setBackground(Color.white);
		rbSASLexternal.setBackground(Color.white);
		rbSASLcramMD5.setBackground(Color.white);
		rbSASLkerberos.setBackground(Color.white);
		
		authTypes.add(rbNone);
		authTypes.add(rbSimple);

		if ( !LDAPUtilities.isLinux ) {
		    authTypes.add(rbSASLexternal);
		}
		
		authTypes.add(rbSASLcramMD5);
		
		if ( !LDAPUtilities.isSolaris && !LDAPUtilities.isLinux ) {
		    authTypes.add(rbSASLkerberos);
      }
		 	                 
		//Support change from SSL to non SSL   
		cbxSSL.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent ie) {
		      if (ie.getStateChange() == ItemEvent.SELECTED) {
		      	srvLabel.setText(MsgConsole.msgString(260)+"    ldaps://");
		      	port.setText("636");
						tfCertificateName.setEnabled(true);
						tfCertificateName.setBackground(Color.white);
	
						rbSASLexternal.setEnabled(true);

		      	keyring.setEnabled(true);
		      	keyringPwd.setEnabled(true);
		      	keyring.setBackground(Color.white);
		      	keyringPwd.setBackground(Color.white);		      	
		      } else if(ie.getStateChange() == ItemEvent.DESELECTED) {
		      	srvLabel.setText(MsgConsole.msgString(260)+"     ldap://");
		      	port.setText("389");
				tfCertificateName.setEnabled(false);
				tfCertificateName.setBackground(Color.lightGray);
	
				rbSASLexternal.setEnabled(false);

				keyring.setEnabled(false);
	            keyringPwd.setEnabled(false);
				keyring.setBackground(Color.lightGray);
				keyringPwd.setBackground(Color.lightGray);
                
				// SASL external is disabled without SSL, so a selection left on it is moved to
				// Simple. doClick fires rbSimple's action listener, which sets iAuthenticationType
				// to 1 and enables the user DN and password fields; setSelected alone would leave
				// the code at 2.
				if (rbSASLexternal.isSelected()) {
					rbSimple.doClick();
				}
		      }
				}
			});
		     
      rbNone.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				iAuthenticationType = 0;
				tfUserDN.setEnabled(false);
				tfUserDN.setBackground(Color.lightGray);
				password.setEnabled(false);
				password.setBackground(Color.lightGray);
			}
      	});
      
			rbSimple.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					iAuthenticationType = 1;
			  	tfUserDN.setEnabled(true);	
			  	tfUserDN.setBackground(Color.white);
					password.setEnabled(true);	
					password.setBackground(Color.white);		
				}
			});
	
			rbSASLexternal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					iAuthenticationType = 2;
					tfUserDN.setEnabled(false);
					tfUserDN.setBackground(Color.lightGray);
					password.setEnabled(false);
					password.setBackground(Color.lightGray);
				}
			});
	
			rbSASLcramMD5.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					iAuthenticationType = 3;
					tfUserDN.setEnabled(true);
					tfUserDN.setBackground(Color.white);
					password.setEnabled(true);
					password.setBackground(Color.white);
				}
			});
	
		rbSASLkerberos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				iAuthenticationType = 4;
				tfUserDN.setEnabled(false);
				tfUserDN.setBackground(Color.lightGray);
				password.setEnabled(false);
				password.setBackground(Color.lightGray);
			}
		});

        lblKeyring     			= new JLabel(MsgConsole.msgString(263));		
        lblKeyringPW     	  = new JLabel(MsgConsole.msgString(264));
		cbxSSL.setBackground(Color.white);

        Insets fieldIns = new Insets(2,2,2,2); // top, left, bottom, right
        directory.setMargin(fieldIns);
        port.setMargin(fieldIns);
        tfUserDN.setMargin(fieldIns);
        password.setMargin(fieldIns);
        keyring.setMargin(fieldIns);
        keyringPwd.setMargin(fieldIns);		

		DirGridLayoutPanel detailPanel = new DirGridLayoutPanel();
		detailPanel.setRow(lblName);
		detailPanel.setRow(srvLabel, directory);
		detailPanel.setRow(lblPort, port);

		// On Linux the SSL, certificate, keyring and keyring-password rows are not added, so the
		// SSL checkbox is never shown there.
		if ( !LDAPUtilities.isLinux ) {
		    detailPanel.setRow(lblSSL, cbxSSL);
		}
		
		if ( !LDAPUtilities.isLinux ) {
		    detailPanel.setRow(lblCertificate, tfCertificateName);
		}
		
		detailPanel.setRow(lblAuthenticationType, authTypes);
		detailPanel.setRow(lblUserDN, tfUserDN);
		detailPanel.setRow(lblPW, password);	
	
		if ( !LDAPUtilities.isLinux ) {
		    detailPanel.setRow(lblKeyring, keyring);	
		}
		
		// Changing the shared constraints here gives 5-pixel insets on all sides to the
		// keyring-password row and to the filler label that finished() adds.
		detailPanel.constraints.insets = new Insets(5,5,5,5);
		
		if ( !LDAPUtilities.isLinux ) {
    		detailPanel.setRow(lblKeyringPW,keyringPwd);
		}
				
		// Adds a filler label with weighty 1 so the rows stay packed at the top of the detail
		// panel.
		detailPanel.finished();
		detailPanel.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		
		// Passing fill BOTH makes setRow give the scroll pane weightx and weighty of 1 so it
		// absorbs extra space; the button row added next gets weights of 0 again.
		this.setRow(new JScrollPane(detailPanel),GridBagConstraints.NORTH,GridBagConstraints.BOTH);		
		this.setRow(buttons,GridBagConstraints.CENTER);
		
		keyring.setEnabled(false);
		keyringPwd.setEnabled(false);
		
		keyring.setBackground(Color.lightGray);
		keyringPwd.setBackground(Color.lightGray);
	}

	/**
	 * Drops references to the fields and child components. Any Throwable from JPanel's finalize is
	 * swallowed.
	 */
	public void finalize() {
		directory = null;
		port = null;
		rootDN = null;    

		tfUserDN = null;
	    password = null;	
	    
	    keyring = null;
	    keyringPwd = null;
	    
	    buttons = null;
	    srvLabel = null;
	    
	    this.removeAll();
		try {
			super.finalize();
		} catch (Throwable e) {
			//if fails, nothing is lost already set to null
		}         
	} 
	
   /**
    * Returns the code from the most recent radio-button action. For example, clicking CRAM-MD5
    * returns 3.
    */
   public int getAuthenticationType() 
   {
    	return iAuthenticationType;
    }
	public String getBase() {
		return(rootDN.getText());
	}

	public String getCertificateName() {
	    	return tfCertificateName.getText();
	}
	
	public String getHost() {
		String name;
        String prefix = "";

		name = directory.getText();
		if(name == null || name.length() < 1) {
			return null;
        }            

		if(cbxSSL.isSelected()) {
            prefix = "ldaps://"; 
		}
		else {
            prefix = "ldap://";
        }   
		    
		return(prefix + name + ":" + port.getText());
	}

	/**
	 * Copies the keyring password's char array into a new String.
	 */
	public String getKeyClassPwd() {
		char[] pwd = keyringPwd.getPassword();
		return new String(pwd);
	}
	
	public String getKeyring() {
		return(keyring.getText());
	}

	public String getPW() {
		return(password.getText());
    }

	public JTextField getPasswordTextField() 
	{
		return(password);
	}
	
	public String getUID() {
		return(tfUserDN.getText());
	}

	public JTextField getUserDnTextField() 
	{
		return(tfUserDN);
	}

	public void requestCursor() {
		directory.requestFocus();
	}
	
    /**
     * Goes through ButtonPanel.addCancelListener, so a second call replaces the earlier cancel
     * listener instead of adding another.
     */
    public void setCloseListener(ActionListener buttonListener) 
    {
        buttons.addCancelListener(buttonListener);
    }

	public boolean useSSL() {
		return(cbxSSL.isSelected());
	}
}
