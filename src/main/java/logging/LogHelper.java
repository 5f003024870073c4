package logging;

/** The logger under the name the Java helpers use. */
public final class LogHelper extends Logger {
}
