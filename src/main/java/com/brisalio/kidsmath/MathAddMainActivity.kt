/*
 * Activity that only inflates the addition layout when created and keeps no state of its own.
 */
package com.brisalio.kidsmath

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MathAddMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_math_add_main)
    }
}
