// Stand-in for android.support.v4.app.Fragment, which Glide 3.8.0 names (its support-library
// request fragment extends it) but the app never uses; on a device build jetifier maps it to
// androidx. The JVM verifier needs the class to exist before any Glide.with call can run.
package android.support.v4.app;

/**
 * Empty, unlike the library's Fragment.
 */
public class Fragment {
}
