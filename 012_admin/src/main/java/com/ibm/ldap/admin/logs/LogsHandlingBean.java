package com.ibm.ldap.admin.logs;

/**
 * The bean of the single-log viewers (AuditLogPanel, AdminDaemonLogPanel,
 * AdminDaemonAuditLogPanel, BulkLoadLogPanel, CLIErrorsLogPanel): the log viewer's bean showing
 * the one log of the file code its panel gives (0x0002 DB2, 0x0004 audit, 0x0008 bulkload,
 * 0x0010 admin daemon, 0x0020 admin daemon audit).
 */
public class LogsHandlingBean extends ViewLogBean
{
	public LogsHandlingBean(int fileCode)
	{
		super(fileCode);
	}
}
