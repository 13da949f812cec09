/*
 * Gives screens a shared setup. onCreate builds the view binding through createBinding, installs
 * its root as the content view, then calls initViews. onStart and onStop register and unregister
 * the activity with broadcast, so broadcast must be assigned before onStart runs. A resumed flag
 * follows onResume and onPause, and helper methods handle the keyboard, focus, status bar color
 * and dp conversion.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import base.ParentActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ua.com.soltetec.driver.core.services.IBroadcast
import ua.com.soltetec.driver.utils.ThemeAttrs

abstract class BaseActivity : ParentActivity() {
    lateinit var broadcast: IBroadcast
    protected lateinit var binding: androidx.viewbinding.ViewBinding

    /**
     * Set to true only after super.onResume and to false before super.onPause.
     */
    private var resumed = false

    abstract fun initViews()

    abstract fun createBinding(): androidx.viewbinding.ViewBinding

    fun clearCurrentFocus() {
        currentFocus?.clearFocus()
    }

    /**
     * Multiplies by screen density and truncates toward zero; for example, 10 dp at density 2.75
     * gives 27 px.
     */
    fun dpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()

    fun hideKeyboard(view: View) {
        val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    fun hideSoftInput() {
        // Uses the decor view's window token, so the keyboard hides no matter which view has
        // focus.
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = window.decorView
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * initViews runs after the binding is created and set as the content view, so subclasses may
     * use binding inside initViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        initViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(o: Any?) {
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Routes a released back key to onBackPressed and reports it as handled, so the superclass
        // never receives it.
        return if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed()
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onStart() {
        super.onStart()
        broadcast.register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop mirrors registering after super.onStart, so events
        // reach the activity only between start and stop.
        broadcast.unregister(this)
        hideSoftInput()
        super.onStop()
    }

    fun setStatusBarTint(color: Int) {
        window.apply {
            // This flag is required for the statusBarColor assignment to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
        }
    }

    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
        imm?.showSoftInput(view, 0)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (e: java.lang.Exception) {
        }
    }

    fun toggleKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
