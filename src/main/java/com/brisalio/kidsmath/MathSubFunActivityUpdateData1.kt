package com.brisalio.kidsmath

/**
 * Running this changes nothing, because run() has an empty body.
 */
object MathSubFunActivityUpdateData1 : Runnable {
    override fun run() {}
}
