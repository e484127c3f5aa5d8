/*
 * Holds three mutable nullable strings, each defaulting to empty when omitted.
 */
package com.brisalio.kidsmath.Modal

data class ImageModel(var type:String?="",var name:String?="",var objName:String?="")
