/*
 * Finds the launcher activity through the package's launch intent, builds it and lets it settle
 * for 3000 ms of idle time. It then draws the decor view into a bitmap and saves that bitmap.
 * Last, print walks the view tree depth first and uses the activity only to turn ids into resource
 * names.
 */
package com.brisalio.kidsmath

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): Robolectric plays the Android host. It launches the manifest's
 * launcher activity, lets its start-up posts run, writes target/main-menu.png and prints what shows.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Host.start()
        val app = RuntimeEnvironment.getApplication()
        // Fails with a NullPointerException if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the window has a decor view.
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        Host.idle(3000)

        val root = activity.window.decorView
        // The decor view must already be laid out: a width or height of zero makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream throws FileNotFoundException.
        val png = File("target/main-menu.png")
        // PNG is lossless, so the quality of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Started ${type.simpleName}; screen written to ${png.absolutePath}")
        print(activity, root)
    }

    private fun print(activity: Activity, view: View) {
        // A hidden or gone view ends the walk for its whole subtree, even where its children are
        // marked visible.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) {
            // Views with no id (View.NO_ID is -1) print a dash in place of a resource name.
            val id = if (view.id > 0) activity.resources.getResourceEntryName(view.id) else "-"
            println("  ${view.javaClass.simpleName} $id: ${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(activity, view.getChildAt(i))
    }
}
