// Stand-in for the installer engine: the context of a dialog's exited event.
package com.installshield.event.ui;

public interface ISDialogExitContext extends ISDialogContext {
}
