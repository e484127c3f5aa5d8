/*
 * Runnable whose run does nothing; its companion holds one shared instance.
 */
package com.brisalio.kidsmath

class MathSubQuizActivityUpdateDataRunnable : Runnable {
    override fun run() {
        // Do nothing
    }

    companion object {
        val INSTANCE = MathSubQuizActivityUpdateDataRunnable()
    }
}
