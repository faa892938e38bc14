// Stand-in for the installer engine: the context of a dialog query event.
package com.installshield.event.ui;

public interface ISDialogQueryContext extends ISDialogContext {

    void setReturnValue(boolean value);
}
