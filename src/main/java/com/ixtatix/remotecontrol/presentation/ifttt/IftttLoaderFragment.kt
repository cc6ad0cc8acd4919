package com.ixtatix.remotecontrol.presentation.ifttt

import android.app.Activity
import android.content.Intent
import app.core.args.ArgsProvider
import app.core.entry.ReentrySource
import app.dialogs.DialogManager
import app.ifttt.loader.IftttLoaderPresenter
import app.resources3.BaseFragment
import com.lehiso.remotelink.R

/**
 * Shows a loader while its presenter finds out where IFTTT opens. The results of the sign-in and
 * consent screens it opens come back as its re-entry arguments.
 */
class IftttLoaderFragment : BaseFragment(), ArgsProvider<IftttLoaderArguments> {
    override val layoutId = R.layout.fragment_ifttt_loader

    override lateinit var presenter: IftttLoaderPresenter

    lateinit var dialogManager: DialogManager

    private var reentry: IftttLoaderArguments? = null

    @Suppress("DEPRECATION")
    override fun getArgs() = reentry ?: arguments?.getSerializable("iftttLoaderArguments") as IftttLoaderArguments?

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        reentry = IftttLoaderArguments(ReentrySource.values()[requestCode], resultCode == Activity.RESULT_OK)
    }
}
