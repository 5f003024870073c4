package app.logging;

/**
 * Makes logging.Logger available as app.logging.Logs, adding no members.
 */
public class Logs extends logging.Logger {}
