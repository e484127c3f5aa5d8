/*
 * A singleton Runnable; every post shares this one instance and its empty run.
 */
package com.brisalio.kidsmath

/**
 * Running this changes nothing, because run() has an empty body.
 */
object MathSubFunActivityUpdateDataRunnable : Runnable {
    override fun run() {}
}
