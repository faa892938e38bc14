package com.ibm.ldap.xcfg;

import javax.swing.JFileChooser;

/**
 * File chooser of the xcfg tasks. The first argument of getPath is the selection mode
 * (0 files, 1 directories), the second the dialog type (0 open, 1 save).
 */
public class Browse {

	/** Returns the chosen file or directory, or null if you press CANCEL. */
	public static String getPath(int mode, int dialog) {
		JFileChooser jfc = new JFileChooser();
		jfc.setDialogTitle(MsgConsole.getValue("Browse"));
		jfc.setFileSelectionMode(mode);
		jfc.setDialogType(dialog);

		int status;
		if (dialog == JFileChooser.SAVE_DIALOG)
			status = jfc.showSaveDialog(null);
		else
			status = jfc.showOpenDialog(null);
		if (status != JFileChooser.APPROVE_OPTION || jfc.getSelectedFile() == null)
			return null;
		return jfc.getSelectedFile().getAbsolutePath();
	}
}
