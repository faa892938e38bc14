// Stand-in for the installer engine: empty space in a layout.
package com.installshield.wizard.awt;

import java.awt.Component;
import java.awt.Dimension;

public class Spacing {

    public static Component createVerticalSpacing(final int height) {
        return new Component() {
            public Dimension getPreferredSize() {
                return new Dimension(0, height);
            }
        };
    }
}
