/*
 * A stateless singleton Runnable whose run method does nothing.
 */
package com.brisalio.kidsmath

internal object MathSubQuizActivityOnCreateRunnable : Runnable {
    /**
     * Returns at once, so any number of calls have no effect.
     */
    override fun run() {
    }
}
