package com.ibm.ldap.ldapjcfg;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This class is for the panel that appears at the top of the window when
 * the GUI is up and running.  Its paintComponent method only updates the
 * title label and paints no background of its own.
 */
class TitlePanel extends JPanel
{
    private String m_title;

    // The same label is reused and only its text is changed on each paint,
    // instead of creating a new JLabel every time
    private JLabel m_label;

    private static int m_width = 900;
    private static int m_height = 30;

    public TitlePanel( String title )
    {
        // A null title is rejected, because concatenating it in paintComponent would display the
        // text "null".
        if (title == null)
        {
            throw new IllegalArgumentException();
        }

        m_title = title;
        setOpaque(false);

        // Hardcoded title size, bold 18-point Helvetica
        this.setPreferredSize( new Dimension(m_width,m_height) );
        // With a left FlowLayout and the label at index 0, the title stays at the left edge.
        this.setLayout(new FlowLayout(FlowLayout.LEFT));

        m_label = new JLabel();
        m_label.setFont( new Font("Helvetica", Font.BOLD, 18) );
        m_label.setVisible(true);
        m_label.setHorizontalAlignment(SwingConstants.LEFT);

        add(m_label, 0);

        setVisible(true);
    }

    /** Overriden "paintComponent", this puts a string in the top */
    public void paintComponent(Graphics g)
    {
        // The text is rebuilt from m_title on every paint, so setTitle only has to store the new
        // title and repaint. super.paintComponent is not called, so no background is painted.
        m_label.setText( "<html><FONT COLOR=Blue><B>  " + m_title +
                         "        </B></FONT></HTML>" );
    }

    /** Change the title.  Cannot be passed a null argument. */
    public void setTitle( String title )
    {
        if ( title == (String)null)
        {
            throw new IllegalArgumentException();
        }
        
        m_title = title;
        repaint();
    }
}
