/*
 * ArrayList whose opt returns the element at an index, or null instead of throwing when the index
 * is negative or past the end.
 */
package com.ixtafen.util

open class OptList<T>: ArrayList<T> {
    constructor(initialCapacity: Int) : super(initialCapacity)
    constructor() : super()
    constructor(c: Collection<T>) : super(c)

    override val size: Int
        get() = super.size

    fun opt(index: Int) = if(index < 0 || index >= size) null else get(index)

    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }

}
