package app.config;

/** Values the Sentry scope callbacks report: the AMS client id stored by o0_2.c. */
public final class Config {
    public static String CLIENT_ID = "";
}
