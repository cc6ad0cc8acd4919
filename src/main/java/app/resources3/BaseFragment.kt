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
 * attached, then its layout (give [layoutId] or [layoutResId]) is inflated and its hooks and its
 * presenter's are called in lifecycle order. The presenter subscribes when the screen starts and
 * its subscriptions end when it stops.
 */
abstract class BaseFragment : Fragment() {
    open val layoutId: Int
        get() = layoutResId()
    open val layoutResId: Int
        get() = layoutId
    open fun layoutResId(): Int = layoutResId
    abstract val presenter: BasePresenter

    /** The view-ready hooks, called in this order once the view is created. */
    open fun onViewCreated() {}
    open fun setupViews() {}
    open fun bindViews() {}
    open fun setupView() {}
    open fun init() {}

    /** Runs when the fragment starts, after the presenter's onStart. */
    open fun onFragmentStarted() {}

    /** Run when the view is destroyed. */
    open fun clearFindViewByIdCache() {}
    open fun clearViewCache() {}
    open fun clearBindings() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as RemoteControlApplication).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
        setupViews()
        bindViews()
        setupView()
        init()
    }

    override fun onStart() {
        super.onStart()
        presenter.bind()
        presenter.start()
        presenter.onStart()
        presenter.observePermissions()
        onFragmentStarted()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStop() {
        presenter.dispose()
        super.onStop()
    }

    override fun onDestroyView() {
        clearFindViewByIdCache()
        clearViewCache()
        clearBindings()
        super.onDestroyView()
    }
}
