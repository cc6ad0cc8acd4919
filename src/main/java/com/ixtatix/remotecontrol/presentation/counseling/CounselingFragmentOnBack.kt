package com.ixtatix.remotecontrol.presentation.counseling

/** Back on the guide: a page back, or out of the guide at its start. */
class CounselingFragmentOnBack(private val fragment: CounselingFragment) : () -> Unit {
    override fun invoke() = CounselingFragment.handleBackPress(fragment)
}
