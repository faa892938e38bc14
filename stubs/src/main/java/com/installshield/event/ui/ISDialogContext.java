// Stand-in for the installer engine: the context of a dialog event.
package com.installshield.event.ui;

import com.installshield.event.ISContext;
import com.installshield.ui.controls.ISPanel;

public interface ISDialogContext extends ISContext {

    ISPanel getISPanel();
}
