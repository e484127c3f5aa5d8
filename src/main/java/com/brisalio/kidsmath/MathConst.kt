/*
 * Holds state and helpers shared across the package. These are string keys, mutable quiz-type and
 * solution counters as top-level vars, ad unit ids, and small checks that classify or label text
 * tokens.
 */
package com.brisalio.kidsmath

import android.content.Context
import android.content.res.Configuration

val K_AddFun = "AddFun"
val K_AddQuiz = "AddQuiz"
val K_AddPuzzle = "AddPuzzle"
val K_SubFun = "SubFun"
val K_SubQuiz = "SubQuiz"

/**
 * Top-level mutable state. Any screen can read or change these values, and they last only as long
 * as the process.
 */
var addQuizType = 0
var subQuizType = 0

var solutionCount = 1
var solutionAddFun = 1
var solutionAddQuiz = 1
var solutionAddPuzz = 1
var solutionSubFun = 1
var solutionSubQuiz = 1
var solutionCompare = 1
var solutionSubPuzz = 1

val trunggianID_test = "ca-app-pub-3940256099942544/1033173712"      // test ad unit
val trunggianID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
val trunggianID2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2"

val banenrID = "YOUR_BANNER_AD_UNIT_ID"
val banenrID_test = "ca-app-pub-3940256099942544/6300978111"

/**
 * The `and` infix call binds tighter than `>=`, so the size bits are masked first. Large and
 * extra-large layouts count as tablets.
 */
fun isTablet(ctx: Context): Boolean {
    return ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

/**
 * Relies on toInt. "12" gives true, while "1.5", "" and values beyond Int range give false.
 */
fun isNumber(text: String): Boolean {
    try {
        text.toInt()
        return true
    } catch (e: NumberFormatException) {
        return false
    }
}

/**
 * Only these five exact strings match, so "<" and ">" return false.
 */
fun isCompare(text: String): Boolean {
    if (text == "/") {
        return true
    }
    if (text == "x") {
        return true
    }
    if (text == "=") {
        return true
    }
    if (text == "+") {
        return true
    }
    if (text == "-") {
        return true
    }
    return false
}

/**
 * Inputs outside the five symbols below, such as "x", come back unchanged.
 */
fun getTextFromSymboy(from: String): String {
    var value = from
    if (from == ">") {
        value = "greater than"
    } else if (from == "<") {
        value = "less than"
    } else if (from == "=") {
        value = "equals"
    } else if (from == "+") {
        value = "add"
    } else if (from == "-") {
        value = "subtract"
    }
    return value
}
