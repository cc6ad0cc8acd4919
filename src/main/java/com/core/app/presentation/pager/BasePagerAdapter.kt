package com.core.app.presentation.pager

import androidx.viewpager.widget.PagerAdapter
import io.reactivex.processors.BehaviorProcessor

/** A pager adapter that reports how many of its pages exist. */
abstract class BasePagerAdapter : PagerAdapter() {
    @JvmField
    val pagesProcessor: BehaviorProcessor<Int> = BehaviorProcessor.createDefault(0)
}
