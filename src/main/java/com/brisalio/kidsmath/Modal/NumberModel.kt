/*
 * Bundles an integer defaulting to zero, an answer string, and two required string arrays.
 */
package com.brisalio.kidsmath.Modal

data class NumberModel(var type:Int?=0,var compareAnswer:String="",var listQuestion:Array<String>,var listAnswer:Array<String>)
