// Hand-written stand-in for the Kotlin Android Extensions synthetic view properties of activity_math_counting (kotlin-maven-plugin cannot load that plugin).
package kotlinx.android.synthetic.main.activity_math_counting

import android.app.Activity
import com.brisalio.kidsmath.R

/**
 * Every read repeats findViewById with no cache, unlike the plugin, and the types here are written
 * by hand rather than read from the layout, so a wrong one throws ClassCastException on read.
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
val Activity.fireFlower: android.view.View get() = findViewById(R.id.fireFlower)
val Activity.gridView: android.widget.GridView get() = findViewById(R.id.gridView)
val Activity.imgMove: android.widget.Button get() = findViewById(R.id.imgMove)
val Activity.imgSolution: android.widget.Button get() = findViewById(R.id.imgSolution)
val Activity.lblAnswer0: android.view.View get() = findViewById(R.id.lblAnswer0)
val Activity.lblAnswer1: android.view.View get() = findViewById(R.id.lblAnswer1)
val Activity.lblAnswer2: android.view.View get() = findViewById(R.id.lblAnswer2)
val Activity.lblAnswer3: android.view.View get() = findViewById(R.id.lblAnswer3)
val Activity.lblLession: android.widget.TextView get() = findViewById(R.id.lblLession)
val Activity.lblMessage: android.widget.TextView get() = findViewById(R.id.lblMessage)
val Activity.lblResult: android.widget.TextView get() = findViewById(R.id.lblResult)
val Activity.viewAnswer: android.widget.FrameLayout get() = findViewById(R.id.viewAnswer)
val Activity.viewFinish: android.widget.FrameLayout get() = findViewById(R.id.viewFinish)
val Activity.viewResult: android.widget.FrameLayout get() = findViewById(R.id.viewResult)
val Activity.viewTable: android.widget.FrameLayout get() = findViewById(R.id.viewTable)
