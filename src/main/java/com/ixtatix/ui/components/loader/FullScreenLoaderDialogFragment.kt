/*
 * Shows a dialog fragment with the loader layout that the user can't close. The companion's show
 * and hide find it by one fixed tag, so callers need only a FragmentManager. Show adds no second
 * loader while one with that tag is already there.
 */
package com.ixtatix.ui.components.loader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lehiso.remotelink.R

/** The loader over the whole screen while the app waits for its backend. */
class FullScreenLoaderDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches leave the dialog in place, so it stays until hide
        // dismisses it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_loader, container, false)

    companion object {
        private const val TAG = "FullScreenLoader"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // showNow commits at once, so a show called right after this one finds the tag and
            // adds nothing.
            if (fragmentManager.findFragmentByTag(TAG) == null) FullScreenLoaderDialogFragment().showNow(fragmentManager, TAG)
        }

        @JvmStatic
        fun hide(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as DialogFragment?)?.dismissAllowingStateLoss()
        }
    }
}
