/*
 * Wires the advanced-options sheet. Each click builds a new options fragment, gives it a presenter
 * from the injected factory with a dismiss handler that closes that same fragment, and shows it
 * under a fixed tag. Once the sheet's content is laid out, the layout listener sizes and expands
 * it. The restore-defaults listener maps its boolean straight onto the button's enabled state.
 */
package lorranor.control.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import androidx.fragment.app.FragmentManager
import app.core.presenter.BasePresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixtatix.remotecontrol.presentation.lorranor.DismissHandler
import com.ixtatix.remotecontrol.presentation.lorranor.LorranorAdvancedOptionsPresenter

/** Enables the restore-defaults button while there is something to restore. */
class RestoreDefaultsButtonListener(private val button: Button) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        button.isEnabled = enabled
    }
}

/** The advanced-options button opens the advanced tinnitus options as a sheet. */
class LorranorAdvancedOptionsButtonPresenter(
    private val fragmentManager: FragmentManager,
    private val createPresenter: (DismissHandler) -> LorranorAdvancedOptionsPresenter
) : BasePresenter() {
    /**
     * Holds only the most recently shown sheet, so a second click replaces the reference; unbind
     * clears it.
     */
    private var sheet: LorranorAdvancedOptionsFragment? = null

    fun bind(view: View) {
        view.isEnabled = true
    }

    fun unbind() {
        // dismissAllowingStateLoss does not throw when the host's state is already saved, so
        // unbind can run late in the lifecycle.
        sheet?.dismissAllowingStateLoss()
        sheet = null
    }

    fun onAdvancedOptionsClicked() {
        val sheet = LorranorAdvancedOptionsFragment()
        // The handler closes over the local sheet, so the presenter always dismisses its own
        // fragment, even after a later click has replaced the field.
        sheet.presenter = createPresenter(DismissHandler { sheet.dismiss() })
        sheet.show(fragmentManager, TAG)
        this.sheet = sheet
    }

    private companion object {
        const val TAG = "lorranorAdvancedOptions"
    }
}

class AdvancedOptionsButtonClickListener(private val presenter: LorranorAdvancedOptionsButtonPresenter) : View.OnClickListener {
    override fun onClick(view: View) = presenter.onAdvancedOptionsClicked()
}

/** Once the sheet is laid out, opens it all the way. */
class AdvancedOptionsLayoutListener(
    private val observed: View,
    private val fragment: LorranorAdvancedOptionsFragment,
    private val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first makes the sizing run on the first layout pass only.
        observed.viewTreeObserver.removeOnGlobalLayoutListener(this)
        (fragment.dialog as? BottomSheetDialog)?.behavior?.apply {
            // The peek height becomes the content's height; if the dialog is missing or is not a
            // bottom-sheet dialog, nothing changes.
            peekHeight = view.height
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
