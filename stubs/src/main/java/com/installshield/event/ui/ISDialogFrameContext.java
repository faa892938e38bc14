// Stand-in for the installer engine: the context of a frame event.
package com.installshield.event.ui;

import com.installshield.event.ISContext;
import com.installshield.ui.controls.ISFrame;

public interface ISDialogFrameContext extends ISContext {

    ISFrame getISFrame();
}
