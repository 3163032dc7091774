/*
 * Base activity that ties together a view binding and a ViewModel of the subclass's types, and
 * shows or hides a loading dialog when the ViewModel's show and dismiss events fire. onCreate runs
 * a fixed setup sequence and then hands over to initView and onInitComplete. The subclass supplies
 * the ViewModel class and builds its screen in initView.
 */
package com.cytedex.standardquery.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.idlefish.chat.weight.LoadingDialog

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var viewModel: VM
    lateinit var viewBinding: VB
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The binding must exist before setContentView, and viewModel before observeEvents reads
        // its uiEvents. initView runs after all the base setup, so subclasses can use viewModel,
        // viewBinding and the dialog there.
        viewBinding = BindingInflater.inflate(this, layoutInflater)
        setContentView(viewBinding.root)
        viewModel = createViewModel()
        observeEvents()
        initDialog()
        initImmersionBar()
        initView(savedInstanceState)
        onInitComplete()
    }

    private fun createViewModel(): VM {
        // Scoped to this activity, so the same ViewModel comes back after a configuration change.
        return ViewModelProvider(this).get(getViewModelClass())
    }

    abstract fun getViewModelClass(): Class<VM>

    open fun onInitComplete() {}

    abstract fun initView(savedInstanceState: Bundle?)

    private fun observeEvents() {
        viewModel.uiEvents.showEvent.observe(this, this::showDialog)
        viewModel.uiEvents.dismissEvent.observe(this, this::dismissDialog)
    }

    /**
     * The message is ignored, and the dialog always shows its fixed loading text.
     */
    private fun showDialog(message: String?) {
        Log.e("test", ",: 64:  dailog.show()" )
        loadingDialog.show()
    }

    private fun dismissDialog(unused: Boolean?) {
        Log.e("test", ",: 64:  dailog.dismiss()")
        loadingDialog.dismiss()
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    fun resolveColor(colorRes: Int): Int = ResourcesCompat.getColor(resources, colorRes, null)

    private fun initDialog() {
        loadingDialog = LoadingDialog(this, "加载中....")
    }

}
