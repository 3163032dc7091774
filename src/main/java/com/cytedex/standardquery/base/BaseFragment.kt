/*
 * Base fragment that inflates a view binding for each view and attaches a ViewModel of the
 * subclass's type. It shows or hides a loading dialog on the ViewModel's events and calls
 * onLazyLoad on the first resume after each view is created. The binding is held only between
 * onCreateView and onDestroyView. Setup in onViewCreated runs the dialog, setupViews, the event
 * observers and initView in that order.
 */
package com.cytedex.standardquery.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.idlefish.chat.weight.LoadingDialog

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    private lateinit var loadingDialog: LoadingDialog

    private var binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since binding is cleared there.
     */
    val viewBinding get() = binding!!
    lateinit var viewModel: VM

    private var firstLoad: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BindingInflater.inflateWithParent(this, inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to a destroyed view hierarchy.
        binding = null
    }

    private fun tryLoadData() {
        if (firstLoad) {
            firstLoad = false
            onLazyLoad()
        }
    }

    override fun onResume() {
        super.onResume()
        tryLoadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        // Reset for each view, so a fragment whose view is recreated runs onLazyLoad again on its
        // next resume.
        firstLoad = true
        initDialog()
        setupViews()
        observeEvents()
        initView()
    }

    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getViewModelClass())
    }

    abstract fun getViewModelClass(): Class<VM>

    open fun setupViews() {}

    open fun onLazyLoad() {}

    abstract fun initView()

    private fun observeEvents() {
        // These observers use viewLifecycleOwner, so a recreated view replaces the pair instead of
        // adding another.
        viewModel.uiEvents.showEvent.observe(viewLifecycleOwner, this::showDialog)
        viewModel.uiEvents.dismissEvent.observe(viewLifecycleOwner, this::dismissDialog)
    }

    private fun showDialog(message: String?) {
        loadingDialog.show()
    }

    private fun dismissDialog(unused: Boolean?) {
        loadingDialog.dismiss()
    }

    private fun initDialog() {
        loadingDialog = LoadingDialog(requireContext(), "加载中....")
    }

}
