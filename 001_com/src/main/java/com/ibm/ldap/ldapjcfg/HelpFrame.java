/*
 * Builds a help window whose content is a PanelX with a 10-pixel empty border on every side.
 * Panels fill it through the two forwarding label methods, as FinalPanel's helpFrameInit does.
 */
package com.ibm.ldap.ldapjcfg;

import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
  * HelpFrame represents a help window associated with a configuration panel.
 **/
class HelpFrame extends JFrame
{
   /**
    * Built once at class load from the image directory; the file name is appended directly, with
    * no separator added.
    */
   static final String SecureWayLogo = OSQuery.getLDAPImageDir()+"SecureWayLogo.gif";

   PanelX contentPanel;
   private int borderSize = 10;

   public HelpFrame(String name)
   {
      super(name);
      contentPanel = new PanelX();
      getContentPane().add(contentPanel);
      // Closing disposes just this frame rather than exiting the program.
      setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      contentPanel.setBorder(BorderFactory.createEmptyBorder(borderSize,
                                                             borderSize,
                                                             borderSize,
                                                             borderSize));
      setIconImage(new ImageIcon(SecureWayLogo).getImage());

      File f = new File(SecureWayLogo);
      // A missing logo only prints a notice to stdout; construction still completes.
      if( !f.exists() ) CommandLineWriter.stdoutln(NLSResourceLoader.loadString("ImageMissing")+SecureWayLogo);
   }

   public void addWordWrappedLabel(String labelText)
   {
      contentPanel.addWordWrappedLabel(labelText);
   }

   public void addWordWrappedLabelBold(String labelText)
   {
      contentPanel.addWordWrappedLabelBold(labelText);
   }

}
