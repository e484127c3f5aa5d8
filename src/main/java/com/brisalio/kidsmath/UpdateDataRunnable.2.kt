package com.brisalio.kidsmath

/**
 * Runnable that does nothing, for callers that need one but have no work to post.
 */
object UpdateDataRunnable : Runnable{
    override fun run() {
        // Intentionally does nothing
    }
}
