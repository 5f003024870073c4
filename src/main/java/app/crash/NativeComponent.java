package app.crash;

/** The native crash component, once it is available. */
public interface NativeComponent {
}
