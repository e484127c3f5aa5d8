package com.brisalio.kidsmath

/**
 * run is empty, so posting this has no effect.
 */
internal object UpdateDataRunnable : Runnable {
    override fun run() {
    }
}
