// Hand-written stand-in for the Kotlin Android Extensions synthetic view properties of activity_main (kotlin-maven-plugin cannot load that plugin).
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.brisalio.kidsmath.R

/**
 * Each read calls findViewById again; the Kotlin Android Extensions plugin keeps a per-activity
 * view cache, so repeated reads here search the view tree every time.
 */
val Activity.adView: com.google.android.gms.ads.AdView get() = findViewById(R.id.adView)
val Activity.btnAddFun: android.widget.Button get() = findViewById(R.id.btnAddFun)
val Activity.btnAddPuzzle: android.widget.Button get() = findViewById(R.id.btnAddPuzzle)
val Activity.btnAddQuiz: android.widget.Button get() = findViewById(R.id.btnAddQuiz)
val Activity.btnCompare: android.widget.Button get() = findViewById(R.id.btnCompare)
val Activity.btnCounting: android.widget.Button get() = findViewById(R.id.btnCounting)
val Activity.btnSubFun: android.widget.Button get() = findViewById(R.id.btnSubFun)
val Activity.btnSubPuzzle: android.widget.Button get() = findViewById(R.id.btnSubPuzzle)
val Activity.btnSubQuiz: android.widget.Button get() = findViewById(R.id.btnSubQuiz)
val Activity.fireWord1: android.view.View get() = findViewById(R.id.fireWord1)
val Activity.fireWord2: android.view.View get() = findViewById(R.id.fireWord2)
val Activity.fireWord3: android.view.View get() = findViewById(R.id.fireWord3)
val Activity.imgFireCenter: android.view.View get() = findViewById(R.id.imgFireCenter)
val Activity.imgFireLeft: android.view.View get() = findViewById(R.id.imgFireLeft)
val Activity.imgFireRight: android.view.View get() = findViewById(R.id.imgFireRight)
val Activity.imgFrom: android.view.View get() = findViewById(R.id.imgFrom)
val Activity.lblCenter: android.widget.TextView get() = findViewById(R.id.lblCenter)
val Activity.spin_kit: com.github.ybq.android.spinkit.SpinKitView get() = findViewById(R.id.spin_kit)
val Activity.startView: android.view.View get() = findViewById(R.id.startView)
val Activity.viewLoader: android.widget.FrameLayout get() = findViewById(R.id.viewLoader)
