/*
 * Builds a PagedList over the history's data source, fetching pages of 20 on the io scheduler and
 * posting updates on the main thread, and submits it to the fragment's adapter when bound.
 */
package app.log.list

import androidx.paging.PagedList
import app.core.presenter.BasePresenter
import app.core.remote.data.history.NotificationHistory
import app.core.schedulers.SchedulersProvider
import com.ixtatix.remotecontrol.presentation.ifttt.notificationLog.IftttNotificationLogFragment

/** The IFTTT notification log: the history's entries, newest first, as a paged list in the screen's adapter. */
class IftttNotificationLogPresenter internal constructor(
    private val view: IftttNotificationLogFragment,
    private val history: NotificationHistory,
    private val schedulersProvider: SchedulersProvider
) : BasePresenter() {
    /**
     * Each executor schedules the Runnable directly on its scheduler, so page loads run off the
     * main thread.
     */
    override fun bind() = view.notificationAdapter.submitList(
        PagedList.Builder(history.dataSource(), PAGE_SIZE)
            .setNotifyExecutor { schedulersProvider.mainThread().scheduleDirect(it) }
            .setFetchExecutor { schedulersProvider.io().scheduleDirect(it) }
            .build()
    )

    private companion object {
        // Items per page; the first load asks for three times this, the paging library's default.
        const val PAGE_SIZE = 20
    }
}
