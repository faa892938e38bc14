package com.ibm.ldap.tools.dmt.msgs;

import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * MsgTextArea used to present some information on the GUI.
 * 
 */
public class MsgTextArea extends JTextArea {

   /**
    * Read once when the class loads, and applied only on WinNT.
    */
   public static Font textFont = (new JLabel()).getFont();

   public MsgTextArea() {
      super();
      init();
   }

   public MsgTextArea(String string1) {
      super(string1);
      init();
   }

   private void init() {
      setRows(4);

      // Special case for WinNT: fewer columns and the label font.
      if (LDAPUtilities.isWinnt) {
         setColumns(30);
         setFont(textFont);
      } else
         setColumns(45);
      setLineWrap(true);
      // Without word wrap, lines break at any character. Locale setup turns word wrap off for
      // ko_KR, ja_JP and zh.
      if (LDAPUtilities.getWordWrap())
         setWrapStyleWord(true);
      setEditable(false);
      setOpaque(false);
   }

   public boolean isFocusTraversable() {
      return false;
   }
}
