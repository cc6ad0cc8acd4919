package app.resources3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.presenter.BasePresenter
import com.ixtatix.remotecontrol.RemoteControlApplication
import com.lehiso.remotelink.R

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

    open fun getBasePresenter(): BasePresenter = presenter

    /** The view behind the navigation bar, where the layout has one. */
    @JvmField
    var navigationBarBackgroundView: View? = null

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBasePresenter().onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationBarBackgroundView = view.findViewById(R.id.navigationBarBackground)
        onViewCreated()
        setupViews()
        bindViews()
        setupView()
        init()
    }

    override fun onStart() {
        super.onStart()
        getBasePresenter().bind()
        getBasePresenter().start()
        getBasePresenter().onStart()
        getBasePresenter().observePermissions()
        onFragmentStarted()
    }

    override fun onResume() {
        super.onResume()
        getBasePresenter().onResume()
    }

    override fun onStop() {
        getBasePresenter().dispose()
        super.onStop()
    }

    override fun onDestroyView() {
        clearFindViewByIdCache()
        clearViewCache()
        clearBindings()
        super.onDestroyView()
    }
}
