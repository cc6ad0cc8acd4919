/*
 * Keeps IFTTT action texts as one JSON array in SharedPreferences under a single key. Each call
 * reads and decodes the whole array, and writes re-encode all of it. store() never trims the list;
 * isFull() and removeOldest() let the caller hold it at CAPACITY. dataSource() gives a paged,
 * newest-first snapshot.
 */
package app.core.remote.data.history

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import app.ifttt.HearingAidLogEntry
import com.google.gson.Gson
import io.reactivex.Completable

/** The history of the IFTTT actions that reached the phone: their texts, kept in the preferences, at most [CAPACITY]. */
class NotificationHistory(private val context: Context, private val preferences: SharedPreferences) {
    private val gson = Gson()

    /**
     * Formats a string resource for callers building entry texts.
     */
    fun getString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)

    fun store(text: String): Completable = Completable.fromAction {
        val entries = entries()
        // The new id is the last id plus one, e.g. 7 becomes 8, and an empty list starts at 1. Ids
        // keep rising after removeOldest.
        save(entries + HearingAidLogEntry((entries.lastOrNull()?.id ?: 0) + 1, text, System.currentTimeMillis()))
    }

    /**
     * True at 100 entries or more.
     */
    fun isFull() = entries().size >= CAPACITY

    /**
     * Entries are appended at the end, so drop(1) removes the oldest; an empty list is saved back
     * as empty.
     */
    fun removeOldest(): Completable = Completable.fromAction { save(entries().drop(1)) }

    /** The entries as they are now, newest first, for a paged list. */
    fun dataSource(): DataSource<Int, HearingAidLogEntry> = Entries(entries().asReversed())

    /**
     * A missing key decodes "[]" to an empty list.
     */
    private fun entries() = gson.fromJson(preferences.getString(KEY, "[]"), Array<HearingAidLogEntry>::class.java).toList()

    /**
     * apply() writes to disk asynchronously.
     */
    private fun save(entries: List<HearingAidLogEntry>) = preferences.edit().putString(KEY, gson.toJson(entries)).apply()

    /**
     * Pages over the list captured when dataSource() was called, so later stores don't appear in
     * it.
     */
    private class Entries(private val entries: List<HearingAidLogEntry>) : PositionalDataSource<HearingAidLogEntry>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<HearingAidLogEntry>) {
            val position = computeInitialLoadPosition(params, entries.size)
            callback.onResult(page(position, computeInitialLoadSize(params, position, entries.size)), position, entries.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<HearingAidLogEntry>) =
            callback.onResult(page(params.startPosition, params.loadSize))

        // Clamps the end at the list size, e.g. with 30 entries, start 20 and size 20 give items
        // 20 to 29.
        private fun page(start: Int, size: Int) = entries.subList(start, minOf(entries.size, start + size))
    }

    companion object {
        const val CAPACITY = 100
        private const val KEY = "ifttt_notification_history"
    }
}
