/*
 * Paints a fixed-size panel with a left-to-right gradient, from light gray at x 0 to a dark blue
 * at the constructor's width.
 */
package com.ibm.ldap.ldapjcfg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

class GradientPanel extends JPanel
{ private GradientPaint gradientPaint;
  private int m_width;
  private int m_height;
  
  public GradientPanel(int width, int height)
  { super();
    m_width  = width;
    m_height = height;
    
    Color grad1 = Color.lightGray;
    Color grad2 = new Color(74,118,176); //Dark Blue

    // Both end points have y 0, so the colour varies only along x; past x = width the paint keeps
    // the end colour.
    gradientPaint = new GradientPaint(0.0f, 0.0f, grad1, width, 0.0f, grad2);
   
    setPreferredSize(new Dimension(m_width,m_height));
 
    setOpaque(false); 
    setVisible(true);
  }
  
  public void paintComponent(Graphics g) 
  { Graphics2D g2d = (Graphics2D)g;
    g2d.setPaint(gradientPaint);
    // Fills from the origin using the constructor's size, not the component's current size.
    g2d.fill(new Rectangle(m_width, m_height));
  }
}
