/*
 * A transport-package name for logging.Logger that adds no members.
 */
package app.transport;

public class Logger extends logging.Logger {}
