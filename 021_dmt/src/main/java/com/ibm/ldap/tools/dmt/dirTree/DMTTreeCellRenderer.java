/*
 * Renders tree cells as blue text on a white background, marking the selected row with either a
 * bold font or a blue line border, chosen by the global line-mode flag, and the focused row with a
 * black border. The constructor builds bold and plain fonts from a throwaway JLabel's default
 * font, so both keep the label font's name and size. Subclasses set the cell's text and icon and
 * then call formatField to apply this styling.
 */
package com.ibm.ldap.tools.dmt.dirTree;

import com.ibm.ldap.tools.dmt.utils.LDAPImages;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class DMTTreeCellRenderer extends DefaultTreeCellRenderer {
	protected DefaultMutableTreeNode currentNode = null;
	Font boldFont = null;
	Font plainFont = null;

	Border blueBorder = BorderFactory.createLineBorder(Color.blue);
	Border blackBorder = BorderFactory.createLineBorder(Color.black);
	Border whiteBorder = BorderFactory.createLineBorder(Color.white);

	public DMTTreeCellRenderer() {
		super();

		setLeafIcon(LDAPImages.pageIcon);
		backgroundNonSelectionColor = Color.white;
		// Both background colours are white, so selection never shows as a background fill; only
		// the font or border marks it.
		backgroundSelectionColor = Color.white;

		Component tempEvaluator = new JLabel(); // use to get font information.
		boldFont = new Font(tempEvaluator.getFont().getName(), Font.BOLD, tempEvaluator.getFont().getSize());
		plainFont = new Font(tempEvaluator.getFont().getName(), Font.PLAIN, tempEvaluator.getFont().getSize());
	}

	/**
	 * Clears the references, then runs Object's finalize and discards any Throwable it throws.
	 */
	public void finalize() {
		currentNode = null;
		boldFont = null;
		plainFont = null;
		blueBorder = null;
		blackBorder = null;
		whiteBorder = null;

		try {
			super.finalize();
		} catch (Throwable th) {
			// ignore
		}
	}

	public void formatField(boolean selected, boolean hasFocus) {
		// Highlight all entries in blue type. Bold or outline the selected entry.
		setForeground(Color.blue);

		if (selected) {
			// In line mode the selected row gets a blue border and keeps its current font;
			// otherwise it is bolded.
			if (!LDAPUtilities.getUseLine()) {
				setFont(boldFont);
			} else {
				setBorder(blueBorder);
			}
		} else {
			// Unselected rows always go back to the plain font, undoing any bold left from an
			// earlier render of this shared component.
			setFont(plainFont);
		}

		// The focus border is applied last; an unfocused selected row in line mode keeps its blue border.
		if (hasFocus) {
			setBorder(blackBorder);
		} else if (!selected || !LDAPUtilities.getUseLine()) {
			setBorder(whiteBorder);
		}
	}

	// Widens the preferred size by a platform-dependent margin.
	public Dimension getPreferredSize() {
		Dimension temp = super.getPreferredSize();
		if (temp != null) {
			double pHeight = .15;
			if (LDAPUtilities.isSolaris)
				pHeight = .2;
			// Example: width 100 gives 100 * 0.15 = 15, plus 1 = 16, so the width becomes 116 (121
			// on Solaris); a width of 0 still grows by 1.
			int zz = (new Double((temp.width * pHeight))).intValue() + 1;
			temp = new Dimension(temp.width + zz, temp.height);
		}
		return temp;
	}

}
