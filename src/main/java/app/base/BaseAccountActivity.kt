package app.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import app.core.presenter.BasePresenter
import com.ixtatix.remotecontrol.RemoteControlApplication

/**
 * Base of every screen activity: the composition root fills the screen's fields, then the layout
 * is set and the screen's hooks and its presenter's are called in lifecycle order. The presenter
 * subscribes when the screen starts and its subscriptions end when it stops.
 */
abstract class BaseAccountActivity : AppCompatActivity() {
    /** The layout: give [layoutId], [layoutResId] or [layoutResId()]. */
    open val layoutId: Int
        get() = layoutResId()
    open val layoutResId: Int
        get() = layoutId
    open fun layoutResId(): Int = layoutResId
    abstract val presenter: BasePresenter

    /** Runs before the layout is set. */
    open fun setupWindow() {}

    /** Run once the layout is set, in this order. */
    @CallSuper
    open fun onViewCreated() {}
    open fun initialize() {}
    open fun setupViews() {}
    open fun initScreen() {}
    open fun setupNavigationBar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as RemoteControlApplication).inject(this)
        super.onCreate(savedInstanceState)
        setupWindow()
        setContentView(layoutId)
        onViewCreated()
        initialize()
        setupViews()
        initScreen()
        setupNavigationBar()
    }

    override fun onStart() {
        super.onStart()
        presenter.bind()
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        presenter.routeToAppLinkTarget()
    }

    override fun onStop() {
        presenter.dispose()
        super.onStop()
    }
}
