/*
 * Shows one image from the LDAP image directory, drawn against the panel's right edge and centered
 * vertically, with a fixed gap kept at the right.
 */
package com.ibm.ldap.ldapjcfg;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Panel which places the secureway logo at the right side, vertically centered.
 */
class LogoPanel extends JPanel
{
	final private int rightGap = 20;
	static final String SecureWayLogo = OSQuery.getLDAPImageDir()+"SecureWayLogo.gif";
	private Image image = null;

	public LogoPanel(int width, int height) {
		image = Toolkit.getDefaultToolkit().getImage(SecureWayLogo);
		if (!new File(SecureWayLogo).exists())
			CommandLineWriter.stdoutln(NLSResourceLoader.loadString("ImageMissing")+SecureWayLogo );
		setPreferredSize(new Dimension(width+rightGap,height));
		// The empty right border makes getInsets().right equal rightGap, which paintComponent
		// subtracts to keep the gap.
		setBorder(BorderFactory.createEmptyBorder(0,0,0,rightGap));
		setOpaque(false);
		setVisible(true);
	}


	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Dimension d = this.getSize();
		Insets i = this.getInsets();

		// Find x coordinate where we begin drawing logo
		int x = d.width - image.getWidth(this) - i.right;
		// With a panel 300 wide, an image 100 wide and a right inset of 20, x = 180; with a height
		// of 60 and an image 40 high, y = 10.
		int y = (d.height/2) - (image.getHeight(this)/2);
		g.drawImage(image, x, y, this);
	}
}
