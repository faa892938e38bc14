package com.ibm.ldap.admin.logs;

/**
 * Thrown by the log beans when their task cannot be set up (no connection, settings unreadable).
 * Unchecked: the beans throw it from methods that declare nothing.
 */
public class LogException extends RuntimeException
{
}
