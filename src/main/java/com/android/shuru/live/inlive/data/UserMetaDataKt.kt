/*
 * Picks one of four hex colours at random once, and getUserColor returns that same choice.
 */
package com.android.shuru.live.inlive.data

import kotlin.random.Random

val arrayOfColor = arrayOf("#E0E1FF","#FFEACA","#C1F2FD","#F1CAFF")
/**
 * Evaluated once when the top-level properties initialize; nextInt's upper bound is exclusive, so
 * the index is 0 to 3.
 */
val rand = Random.nextInt(0, arrayOfColor.size)

fun getUserColor() : String {
    return arrayOfColor[rand];
}
