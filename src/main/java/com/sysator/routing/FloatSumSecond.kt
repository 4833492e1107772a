/*
 * Adds two floats, held as a separate (Float, Float) -> Float object.
 */
package com.sysator.routing

object FloatSumSecond : (Float, Float) -> Float {
    override fun invoke(p1: Float, p2: Float): Float = add(p1, p2)
    fun add(x: Float, y: Float) = x + y
}
