/*
 * A singleton, so each post reuses one instance whose run returns at once.
 */
package com.brisalio.kidsmath

/**
 * Shared Runnable whose run does nothing, so posting it has no effect.
 */
object MathAddQuizActivityOnCreateRunnable : Runnable {
    override fun run() {
        // No-op
    }
}
