/*
 * A single shared Runnable whose run method does nothing when called.
 */
package com.brisalio.kidsmath

object UpdateDataRunnable : Runnable {
    override fun run() {
    }
}
