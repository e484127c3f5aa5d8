@file:JvmName("MainActivityKt")

package com.brisalio.kidsmath

/**
 * Mutable top-level value, seen from Java as MainActivityKt.getIdAds().
 */
var idAds = "ca-app-pub-0000000000000000/0000000000"
