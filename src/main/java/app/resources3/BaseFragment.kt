package app.resources3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.presenter.BasePresenter
import com.ixtatix.remotecontrol.RemoteControlApplication

/**
 * Base of every screen fragment: the composition root fills the screen's fields when it is
 * attached, then its layout is inflated and its hooks and its presenter's are called in lifecycle
 * order.
 */
abstract class BaseFragment : Fragment() {
    abstract val layoutResId: Int
    abstract val presenter: BasePresenter

    /** Runs once the view is created. */
    open fun setupViews() {}

    /** Runs when the fragment starts, after the presenter's onStart. */
    open fun onFragmentStarted() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as RemoteControlApplication).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        presenter.bind()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        onFragmentStarted()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }
}
