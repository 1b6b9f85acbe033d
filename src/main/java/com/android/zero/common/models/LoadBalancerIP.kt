/*
 * Holds IP strings and returns a random one on each call.
 */
package com.android.zero.common.models

import kotlin.random.Random

data class LoadBalancerIP(
    val listOfIP: List<String> = ArrayList()
) {
    fun getIP(): String {
        // An empty list makes nextInt(0, 0) throw.
        return listOfIP[Random.nextInt(0, listOfIP.size)]
    }
}
