// Stand-in for android.support.v4.app.FragmentActivity, named by Glide 3.8.0 and never used by the
// app (see Fragment.java here).
package android.support.v4.app;

/**
 * No fragment support, unlike the library class.
 */
public class FragmentActivity extends android.app.Activity {
}
