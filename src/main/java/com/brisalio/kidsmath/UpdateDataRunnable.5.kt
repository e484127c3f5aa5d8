package com.brisalio.kidsmath

/**
 * Running this has no effect; run has an empty body.
 */
object UpdateDataRunnable : Runnable {
    override fun run() {
    }
}
