package app.resources3

import app.core.presenter.BasePresenter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the app's bottom sheets: the presenter subscribes while the sheet is started. */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    abstract fun getPresenter(): BasePresenter

    /** Runs when the sheet's view is destroyed. */
    open fun onDetachView() {}

    override fun onStart() {
        super.onStart()
        getPresenter().start()
    }

    override fun onStop() {
        getPresenter().dispose()
        super.onStop()
    }

    override fun onDestroyView() {
        onDetachView()
        super.onDestroyView()
    }
}
