// Stand-in for the holder of Play's AppUpdateManagerFactory shared component (obfuscated and package-private in
// Play): the compiled code creates it once, under this class's lock.
package appupdate;

public final class SharedAppUpdateComponent {
    public static AppUpdateComponent instance;
}
