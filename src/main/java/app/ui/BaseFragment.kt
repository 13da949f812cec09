package app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import events.EventBusSubscribe
import org.greenrobot.eventbus.ThreadMode
import ua.com.soltetec.driver.core.services.IBroadcast

/**
 * Subclasses must set broadcast before onCreateView, since registration happens there.
 */
abstract class BaseFragment<VB : j0.a_2> : Fragment() {
    lateinit var broadcast: IBroadcast
    protected lateinit var binding: VB

    private val listeners = ArrayList<Any>()
    private var resumed = false

    abstract fun initViews()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    @EventBusSubscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(fragment: BaseFragment<*>?) {
    }

    /**
     * initViews runs before super.onAttach, so the fragment is not yet attached to its context
     * inside it.
     */
    override fun onAttach(context: Context) {
        initViews()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        // Registration follows the view lifecycle; unregister happens in q6 before the superclass
        // call.
        broadcast.register(this)
        return binding.b()
    }

    override fun q6() {
        broadcast.unregister(this)
        super.q6()
    }

    /**
     * Returns false by default, meaning the fragment leaves back handling to its host.
     */
    open fun handlesBack(): Boolean {
        return false
    }

    open fun onIntentReceived(intent: Intent?) {
        // By default, do nothing
    }

    override fun z6() {
        resumed = false
        super.z6()
    }

    /**
     * resumed becomes true only after the superclass resume step, and z6 resets it.
     */
    override fun E6() {
        super.E6()
        resumed = true
        val idx = listeners.lastIndex
        if (idx > -1) {
            // no listener type exists to dispatch to, so a registered entry fails here
            android.support.v4.media.session.b_2.a(listeners[idx])
            throw NullPointerException()
        }
    }
}
