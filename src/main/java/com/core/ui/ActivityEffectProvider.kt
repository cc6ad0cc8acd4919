package com.core.ui

/** An activity that can dim itself behind content shown over it. */
interface ActivityEffectProvider {
    fun createEffect(value: Float): ActivityEffect
}
