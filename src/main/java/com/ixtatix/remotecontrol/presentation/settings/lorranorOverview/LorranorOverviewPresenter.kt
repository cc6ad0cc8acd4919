/*
 * On start, hands the view one list: the introduction item first, then the repository's programs
 * in their order; with no programs, only the introduction shows.
 */
package com.ixtatix.remotecontrol.presentation.settings.lorranorOverview

import app.core.presenter.BasePresenter
import app.vendor.lorranor.LorranorRepository
import lorranor.overview.ui.LorranorOverviewItem

/** Shows the introduction, then the stored tinnitus programs. */
class LorranorOverviewPresenter(private val view: LorranorOverviewFragment, private val repository: LorranorRepository) : BasePresenter() {
    override fun onStart() = view.showItems(listOf(LorranorOverviewItem.IntroductionItem) + repository.programs())
}
