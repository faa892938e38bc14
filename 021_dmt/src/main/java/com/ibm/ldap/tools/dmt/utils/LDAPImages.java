/*
 * Loads every icon the GUI uses into public static ImageIcon fields, which other classes read
 * directly instead of passing icons around. init builds each icon from a GIF under a bin directory
 * and gives it a description looked up by message number in MsgConsole. The constructor only calls
 * init with no install directory. The fields stay null until init runs, and each call to init
 * replaces all of them, so code that reads a field before the first call gets null.
 */
package com.ibm.ldap.tools.dmt.utils;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;

import javax.swing.ImageIcon;

//**************************************************************************
//   CLASS LDAPImages
//
/**
 * Handles the icons and special images used in the GUI.
 * <P>
 */
//**************************************************************************
public class LDAPImages
{
// IBM logo
   public static ImageIcon  ibmIcon = null;

// Intro page image
   public static ImageIcon  introIcon = null;

   /**
    * Built from dmt.gif, unlike the other icons, without a message-string description.
    */
   public static ImageIcon  minimizeIcon = null;

// Action icons
   public static ImageIcon  addObjectIcon = null;
   public static ImageIcon  delObjectIcon = null;
   public static ImageIcon  aclObjectIcon = null;
   public static ImageIcon  editObjectIcon = null;
   public static ImageIcon  copyObjectIcon = null;
   public static ImageIcon  moveObjectIcon = null;
   public static ImageIcon  addAuxObjectIcon = null;
   public static ImageIcon  searchIcon = null;
   public static ImageIcon  expandAllIcon = null;
   public static ImageIcon  editRdnIcon = null;
   public static ImageIcon  bulletIcon = null;
   public static ImageIcon  pageIcon = null;
   public static ImageIcon  blankIcon = null;
   public static ImageIcon  editImageIcon = null;
   public static ImageIcon  mainHelpIcon = null;

// Directory entry and object class icons
   public static ImageIcon userIcon = null;
   public static ImageIcon groupIcon = null;
   public static ImageIcon orgIcon = null;
   public static ImageIcon orgUnitIcon = null;
   public static ImageIcon countryIcon = null;
   public static ImageIcon structObjClassIcon = null;
   public static ImageIcon auxObjClassIcon = null;
   public static ImageIcon absObjClassIcon = null;

// File chooser icon
   public static ImageIcon fileChooserIcon = null;

// Server type icons
   public static ImageIcon masterServerIcon = null;
   public static ImageIcon replicaServerIcon = null;
   public static ImageIcon peerServerIcon = null;

/**
 * Every construction reloads all the static icons from the relative ./bin/ directory, replacing
 * any that an earlier init(installDir) loaded.
 */
public LDAPImages()
{
   init(null);
}

/**
 * Load the images.
 * @param installDir the installation directory in which the images are located
 */
   public static void  init ( String    installDir )
   {
      String  dir = null;

      // For example, installDir "/opt/x" gives "/opt/x/bin/", so the logo is read from
      // "/opt/x/bin/icons/ibm-logo.gif". A null installDir gives "./bin/", which resolves against
      // the process's working directory.
      if (installDir != null)
         dir = new StringBuffer(installDir).append("/bin/").toString();
      else
         dir = "./bin/";

      // A missing file does not make the ImageIcon constructor throw, so init still finishes and
      // the icon simply has no image.
      ibmIcon = new ImageIcon(dir + "icons/ibm-logo.gif", MsgConsole.msgString(332) );

      introIcon = new ImageIcon(dir + "icons/secway.gif", MsgConsole.msgString(333) );

      // Each assignment stands alone, so the order of these lines can change without effect; the
      // message numbers tie each icon to its localized description text.
      addObjectIcon = new ImageIcon(dir + "icons/addobj.gif", MsgConsole.msgString(236) );
      delObjectIcon = new ImageIcon(dir + "icons/delobj.gif", MsgConsole.msgString(237) );
      aclObjectIcon = new ImageIcon(dir + "icons/acls.gif", MsgConsole.msgString(242) );
      editObjectIcon = new ImageIcon(dir + "icons/modobj.gif", MsgConsole.msgString(239) );
      copyObjectIcon = new ImageIcon(dir + "icons/copy.gif", MsgConsole.msgString(243) );
      moveObjectIcon = new ImageIcon(dir + "icons/move.gif", MsgConsole.msgString(244) );
      addAuxObjectIcon = new ImageIcon(dir + "icons/addaux.gif", MsgConsole.msgString(245) );
      searchIcon = new ImageIcon(dir + "icons/glasses.gif", MsgConsole.msgString(238) );
      expandAllIcon = new ImageIcon(dir + "icons/expall.gif", MsgConsole.msgString(241) );
      editRdnIcon = new ImageIcon(dir + "icons/editrdn.gif", MsgConsole.msgString(240) );
      bulletIcon = new ImageIcon(dir + "icons/bullet.gif", MsgConsole.msgString(334) );
      pageIcon = new ImageIcon(dir + "icons/page.gif", MsgConsole.msgString(335) );
      // This path has no file extension and the description is an empty string rather than a
      // message lookup.
      blankIcon = new ImageIcon(dir + "icons/nothing", "" );
      editImageIcon = new ImageIcon(dir + "icons/edit.gif", MsgConsole.msgString(40) );
      mainHelpIcon = new ImageIcon(dir + "icons/mainhelp.gif", MsgConsole.msgString(336) );
      fileChooserIcon = new ImageIcon(dir + "icons/fchooser.gif", MsgConsole.msgString(498) );

      masterServerIcon = new ImageIcon(dir + "icons/mastsvr.gif", MsgConsole.msgString(337) );
      replicaServerIcon = new ImageIcon(dir + "icons/repsvr.gif", MsgConsole.msgString(338) );
      peerServerIcon = new ImageIcon(dir + "icons/peersvr.gif", MsgConsole.msgString(339) );

      structObjClassIcon = new ImageIcon(dir + "icons/strclass.gif", MsgConsole.msgString(165) );
      auxObjClassIcon = new ImageIcon(dir + "icons/auxclass.gif", MsgConsole.msgString(167) );
      absObjClassIcon = new ImageIcon(dir + "icons/absclass.gif", MsgConsole.msgString(166) );

      userIcon = new ImageIcon(dir + "icons/user.gif", MsgConsole.msgString(59) );
      groupIcon = new ImageIcon(dir + "icons/group.gif", MsgConsole.msgString(60) );
      orgIcon = new ImageIcon(dir + "icons/org.gif", MsgConsole.msgString(65) );
      orgUnitIcon = new ImageIcon(dir + "icons/orgunit.gif", MsgConsole.msgString(66) );
      countryIcon = new ImageIcon(dir + "icons/country.gif", MsgConsole.msgString(63) );

      // With no description argument, ImageIcon uses the file name as the description.
      minimizeIcon = new ImageIcon(dir + "icons/dmt.gif");

   }
}
