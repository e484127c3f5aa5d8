// Hand-written stand-in for the Kotlin Android Extensions synthetic view properties of activity_math_sub_puzzle (kotlin-maven-plugin cannot load that plugin).
package kotlinx.android.synthetic.main.activity_math_sub_puzzle

import android.app.Activity
import com.brisalio.kidsmath.R

/**
 * No cache: every read calls findViewById again.
 */
val Activity.btnAnswer: android.widget.Button get() = findViewById(R.id.btnAnswer)
val Activity.chalkboard: android.widget.ImageView get() = findViewById(R.id.chalkboard)
val Activity.frameParrent: android.widget.FrameLayout get() = findViewById(R.id.frameParrent)
val Activity.gridView: android.widget.GridView get() = findViewById(R.id.gridView)
val Activity.imgMove: android.widget.Button get() = findViewById(R.id.imgMove)
val Activity.lblResult: android.widget.TextView get() = findViewById(R.id.lblResult)
val Activity.viewFinish: android.widget.FrameLayout get() = findViewById(R.id.viewFinish)
val Activity.viewResult: android.widget.FrameLayout get() = findViewById(R.id.viewResult)
