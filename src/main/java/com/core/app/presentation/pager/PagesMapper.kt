package com.core.app.presentation.pager

import io.reactivex.functions.Predicate

/** All of the adapter's pages exist. */
class PagesMapper(private val adapter: BasePagerAdapter) : Predicate<Int> {
    override fun test(pages: Int) = pages == adapter.count
}
