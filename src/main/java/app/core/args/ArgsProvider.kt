package app.core.args

/** Hands a screen's arguments to its presenter; null when it was opened without them. */
interface ArgsProvider<T> {
    fun getArgs(): T?
}
