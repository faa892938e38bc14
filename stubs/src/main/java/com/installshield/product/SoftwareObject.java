// Stand-in for the installer engine: an installed software object of the product registry.
package com.installshield.product;

public class SoftwareObject {

    private SoftwareObjectKey key;
    private String name;
    private String installLocation;
    private SoftwareObjectKey[] parents;

    public SoftwareObject(SoftwareObjectKey key, String name, String installLocation,
            SoftwareObjectKey[] parents) {
        this.key = key;
        this.name = name;
        this.installLocation = installLocation;
        this.parents = parents;
    }

    public SoftwareObjectKey getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getInstallLocation() {
        return installLocation;
    }

    public SoftwareObjectKey[] getParents() {
        return parents;
    }
}
