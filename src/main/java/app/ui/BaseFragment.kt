package app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ua.com.soltetec.driver.core.services.EventBusBroadcast
import ua.com.soltetec.driver.core.services.IBroadcast

/**
 * broadcast is the app's event bus unless a subclass sets another before onCreateView, since
 * registration happens there.
 */
abstract class BaseFragment<VB : androidx.viewbinding.ViewBinding> : Fragment() {
    var broadcast: IBroadcast = EventBusBroadcast(EventBus.getDefault())
    protected lateinit var binding: VB

    private var resumed = false

    abstract fun initViews()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    @Subscribe(threadMode = ThreadMode.MAIN)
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
        // Registration follows the view lifecycle; unregister happens in onDestroyView before the superclass
        // call.
        broadcast.register(this)
        return binding.root
    }

    override fun onDestroyView() {
        broadcast.unregister(this)
        super.onDestroyView()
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

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    /**
     * resumed becomes true only after the superclass resume step, and onPause resets it.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
    }
}
