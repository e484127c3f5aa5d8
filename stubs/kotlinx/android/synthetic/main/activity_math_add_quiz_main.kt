// Hand-written stand-in for the Kotlin Android Extensions synthetic view properties of activity_math_add_quiz_main (kotlin-maven-plugin cannot load that plugin).
package kotlinx.android.synthetic.main.activity_math_add_quiz_main

import android.app.Activity
import com.brisalio.kidsmath.R

/**
 * Looked up again on each read, with no view cache like the plugin's.
 */
val Activity.adView: com.google.android.gms.ads.AdView get() = findViewById(R.id.adView)
val Activity.btnCompare1: android.widget.Button get() = findViewById(R.id.btnCompare1)
val Activity.btnCompare2: android.widget.Button get() = findViewById(R.id.btnCompare2)
val Activity.btnCompare3: android.widget.Button get() = findViewById(R.id.btnCompare3)
val Activity.btnCompare4: android.widget.Button get() = findViewById(R.id.btnCompare4)
val Activity.btnHome: android.widget.Button get() = findViewById(R.id.btnHome)
val Activity.spin_kit: com.github.ybq.android.spinkit.SpinKitView get() = findViewById(R.id.spin_kit)
val Activity.viewLoader: android.widget.FrameLayout get() = findViewById(R.id.viewLoader)
