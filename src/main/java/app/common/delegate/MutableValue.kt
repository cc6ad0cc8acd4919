/*
 * A property delegate that forwards reads and writes to a bound mutable property reference, e.g.
 * var x by MutableValue(other::y).
 */
package app.common.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/** A property kept in another property. */
class MutableValue<T>(private val prop: KMutableProperty0<T>) : ReadWriteProperty<Any?, T> {
    /**
     * thisRef and property are ignored; only the bound reference is used.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = prop.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = prop.set(value)
}
