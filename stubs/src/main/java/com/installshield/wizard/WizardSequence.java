// Stand-in for the installer engine: a group of beans; a condition bound to it gates them all.
package com.installshield.wizard;

public class WizardSequence extends WizardBean {
}
