/*
 * Adds two floats; the object itself serves as a (Float, Float) -> Float function.
 */
package com.sysator.routing

object FloatSumFirst : (Float, Float) -> Float {
    override fun invoke(p1: Float, p2: Float): Float = add(p1, p2)
    fun add(x: Float, y: Float) = x + y
}
