// Hand-written stand-in for the Kotlin Android Extensions synthetic view properties of activity_math_add_quiz (kotlin-maven-plugin cannot load that plugin).
package kotlinx.android.synthetic.main.activity_math_add_quiz

import android.app.Activity
import com.brisalio.kidsmath.R

/**
 * Uncached, unlike the plugin; the types are also written by hand here rather than taken from the
 * layout's tags, so a mismatch shows up as a ClassCastException on read.
 */
val Activity.adView: com.google.android.gms.ads.AdView get() = findViewById(R.id.adView)
val Activity.btnAnswer: android.widget.Button get() = findViewById(R.id.btnAnswer)
val Activity.btnAnswerA: android.widget.Button get() = findViewById(R.id.btnAnswerA)
val Activity.btnAnswerB: android.widget.Button get() = findViewById(R.id.btnAnswerB)
val Activity.btnAnswerC: android.widget.Button get() = findViewById(R.id.btnAnswerC)
val Activity.btnAnswerD: android.widget.Button get() = findViewById(R.id.btnAnswerD)
val Activity.btnBackHome: android.widget.Button get() = findViewById(R.id.btnBackHome)
val Activity.btnHome: android.widget.Button get() = findViewById(R.id.btnHome)
val Activity.btnNext: android.widget.Button get() = findViewById(R.id.btnNext)
val Activity.btnRestart: android.widget.Button get() = findViewById(R.id.btnRestart)
val Activity.centerFireword: android.widget.ImageView get() = findViewById(R.id.centerFireword)
val Activity.chalkboard: android.widget.ImageView get() = findViewById(R.id.chalkboard)
val Activity.frameParrent: android.widget.FrameLayout get() = findViewById(R.id.frameParrent)
val Activity.gridView: android.widget.GridView get() = findViewById(R.id.gridView)
val Activity.imgMove: android.widget.Button get() = findViewById(R.id.imgMove)
val Activity.imgSolution: android.widget.Button get() = findViewById(R.id.imgSolution)
val Activity.lblLession: android.widget.TextView get() = findViewById(R.id.lblLession)
val Activity.lblMessage: android.widget.TextView get() = findViewById(R.id.lblMessage)
val Activity.lblResult: android.widget.TextView get() = findViewById(R.id.lblResult)
val Activity.tableA: android.view.View get() = findViewById(R.id.tableA)
val Activity.viewAnswer: android.widget.FrameLayout get() = findViewById(R.id.viewAnswer)
val Activity.viewFinish: android.widget.FrameLayout get() = findViewById(R.id.viewFinish)
val Activity.viewGridA: android.view.View get() = findViewById(R.id.viewGridA)
val Activity.viewGridB: android.view.View get() = findViewById(R.id.viewGridB)
val Activity.viewGridC: android.view.View get() = findViewById(R.id.viewGridC)
val Activity.viewResult: android.widget.FrameLayout get() = findViewById(R.id.viewResult)
val Activity.viewTable: android.widget.FrameLayout get() = findViewById(R.id.viewTable)
