// Stand-in for the installer engine: the log service type (the log itself is util.Log).
package com.installshield.wizard.service.log;

public class LogService {

    public static final String NAME = "logService";
}
