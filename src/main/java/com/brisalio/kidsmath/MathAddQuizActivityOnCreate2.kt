package com.brisalio.kidsmath

/**
 * Shared Runnable whose run does nothing, so posting it has no effect.
 */
object MathAddQuizActivityOnCreate2 : Runnable {
    override fun run() {
        // No-op
    }
}
