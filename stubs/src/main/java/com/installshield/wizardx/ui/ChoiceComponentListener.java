// Stand-in for the installer engine: listens to the user's changes of a ChoiceComponent.
package com.installshield.wizardx.ui;

public interface ChoiceComponentListener {

    void choiceComponentStateChanged(ChoiceComponentEvent evt);
}
