// Hand-written stand-in for the Kotlin Android Extensions synthetic view properties of activity_math_compare (kotlin-maven-plugin cannot load that plugin).
package kotlinx.android.synthetic.main.activity_math_compare

import android.app.Activity
import com.brisalio.kidsmath.R

/**
 * Uncached, unlike the plugin.
 */
val Activity.centerFireword: android.widget.ImageView get() = findViewById(R.id.centerFireword)
val Activity.chalkboard: android.widget.ImageView get() = findViewById(R.id.chalkboard)
val Activity.gridView: android.widget.GridView get() = findViewById(R.id.gridView)
