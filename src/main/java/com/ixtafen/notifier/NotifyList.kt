/*
 * Makes an ArrayList report its changes to registered listeners. Each mutating override calls the
 * ArrayList method first, then passes notifyListeners a lambda naming the change: an insert, set,
 * remove or move, plus any empty/non-empty transition. notifyListeners copies the listener set and
 * hands the dispatch to TaskRunner.run. addWithoutNotify sends no callback, and notifyAllData
 * sends one general change signal.
 */
package com.ixtafen.notifier

import e.w.NotifyListener
import e.w.TaskRunner

@Suppress("LeakingThis")
open class NotifyList<T> : ArrayList<T>() {

    override fun add(element: T): Boolean{
        // The empty flag and index are read before super.add, while size is still old: on [a, b],
        // index is 2, the new item's position.
        val empty = isEmpty()
        val index = size
        return super.add(element).apply {
            notifyListeners {
                onItemInserted(index, element)
                if (empty) onBecameNonEmpty()
            }
        }
    }

    override fun addAll(elements: Collection<T>): Boolean {
        // An empty collection returns false with no callback, so onItemsInserted never reports a
        // count of zero.
        if (elements.isEmpty()) return false
        val empty = isEmpty()
        val index = size
        return super.addAll(elements).also {
            if (it) {
                notifyListeners {
                    onItemsInserted(index, elements.size)
                    if (empty) onBecameNonEmpty()
                }
            }
        }
    }

    /**
     * Appends with no listener call, so listeners learn of it only through a later notification
     * such as notifyAllData.
     */
    fun addWithoutNotify(element: T) {
        try {
            super.add(element)
        }catch (e: Exception) {}
    }

    override fun set(index: Int, element: T): T {
        val empty = isEmpty()
        // For the same instance, super.set is skipped but onItemSet still fires. The result is the
        // old value, or the element itself when they are identical.
        return (if (get(index) === element) element else super.set(index, element)).apply {
            notifyListeners {
                onItemSet(index, element)
                if (empty) onBecameNonEmpty()
            }
        }
    }

    override fun remove(element: T): Boolean {
        // The position is found first because onItemRemoved needs it, and it is gone after
        // removal. The first element equal to the argument is the one taken.
        val index = super.indexOf(element)
        return if (index >= 0) {
            super.remove(element).also {
                if (it) {
                    notifyListeners {
                        onItemRemoved(index)
                        // isEmpty() is read when the listener call runs, not captured before the
                        // change as in the add methods.
                        if (isEmpty()) onBecameEmpty()
                    }
                }
            }
        } else false
    }

    override fun removeAt(index: Int): T {
        return super.removeAt(index).apply {
            notifyListeners {
                onItemRemoved(index)
                if (isEmpty()) onBecameEmpty()
            }
        }
    }

    override fun add(index: Int, element: T) {
        val empty = isEmpty()
        super.add(index, element)
        notifyListeners {
            onItemInserted(index, element)
            if (empty) onBecameNonEmpty()
        }
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        if (elements.isEmpty()) return false
        val empty = isEmpty()
        return super.addAll(index, elements).also {
            if (it) {
                notifyListeners {
                    onItemsInserted(index, elements.size)
                    if (empty) onBecameNonEmpty()
                }
            }
        }
    }

    /**
     * `to` is an index into the list after `from` is removed. For example, move(0, 2) on [a, b, c]
     * gives [b, c, a]. Listeners hear only onItemMoved. When from == to, nothing changes, no
     * listener is called and newValue is ignored.
     */
    fun move(from: Int, to: Int, newValue: T? = null) {
        if (from == to) return
        val removed = super.removeAt(from)
        // A non-null newValue is inserted at the target instead of the removed item, yet listeners
        // hear only onItemMoved.
        super.add(to, newValue ?: removed)
        notifyListeners { onItemMoved(from, to) }
    }

    fun notifyAllData() {
        notifyListeners { onDataChanged() }
    }

    /******************************************************************************************
     *                                        监听
     ******************************************************************************************/

    private val listeners = HashSet<NotifyListener<T>>()

    /**
     * The backing set is a HashSet, so adding an equal listener twice keeps one entry.
     */
    open fun addListener(listener: NotifyListener<T>) {
        listeners.add(listener)
    }

    fun hasListener(listener: NotifyListener<T>) = listener in listeners

    open fun removeListener(listener: NotifyListener<T>) {
        listeners.remove(listener)
    }

    fun hasListeners() = listeners.isNotEmpty()

    fun notifyListeners(call: NotifyListener<T>.() -> Unit) {
        // With no listeners, nothing reaches TaskRunner.
        if (listeners.isEmpty()) return
        // The snapshot lets listeners be added or removed during dispatch without disturbing the
        // loop.
        HashSet<NotifyListener<T>>().also {
            it.addAll(listeners)
            TaskRunner.run {

                for (listener in it) {
                    // This skips listeners removed after the snapshot, for example by an earlier
                    // listener in the same dispatch.
                    if (listener in listeners) {
                        listener.call()
                    }
                }
            }
        }
    }

}
