// Stand-in for the installer engine: one entry of an options file.
package com.installshield.wizard;

public class OptionsTemplateEntry {

    private String title;
    private String doc;
    private String value;

    public OptionsTemplateEntry(String title, String doc, String value) {
        this.title = title;
        this.doc = doc;
        this.value = value;
    }

    public String toString() {
        return "### " + title + "\n# " + doc + "\n" + value + "\n";
    }
}
