package app.config;

/** Values the Sentry scope callbacks report: the AMS client id stored by CredentialStore.storeCredentials. */
public final class Config {
    public static String CLIENT_ID = "";
}
