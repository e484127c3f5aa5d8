package com.brisalio.kidsmath

/**
 * One shared instance. run() changes no state.
 */
internal object UpdateDataRunnable : Runnable {

    override fun run() {
    }
}
