/*
 * The profile tab. It shows the cached user's name and avatar, or a "登录/注册" (login/register)
 * prompt with a default avatar when no user is cached. Taps go to the settings, login and about
 * screens. updateUserInfo runs both in initView and in onResume, so the header reflects a login
 * made on another screen once the user returns here. openLogin uses the name text as its
 * logged-out signal, so it depends on the exact prompt text written by updateUserInfo.
 */
package com.cytedex.standardquery.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.cytedex.standardquery.base.BaseFragment
import com.cytedex.standardquery.databinding.FragmentMyBinding
import com.cytedex.standardquery.ext.adaptTitleBar
import com.cytedex.standardquery.ui.activity.AboutActivity
import com.cytedex.standardquery.ui.activity.LoginCodeActivity
import com.cytedex.standardquery.ui.activity.SettingActivity
import com.cytedex.standardquery.viewmodel.ResultViewModel
import app.util.CacheStore
import app.util.loadHeadImage

class MyFragment : BaseFragment<ResultViewModel, FragmentMyBinding>() {

    companion object {
        /**
         * Creates a new instance each time. No arguments are set.
         */
        fun createFragment(): Fragment {
            return MyFragment()
        }
    }

    /** 用缓存中的用户信息刷新头像和昵称 */
    private fun updateUserInfo() {
        // Reads the cache on every call rather than keeping a copy, so a new login or logout shows
        // up on the next resume.
        val userBean = CacheStore.getInstance().getUser()
        if (userBean!=null){
            viewBinding.name.setText(userBean.name)
            // 加载头像
            loadHeadImage(
                requireContext(),
                userBean.avatar,
                viewBinding.head,
                10,
                "#FFE7E7E7",
                1
            )
        } else {
            // This text is also the logged-out marker checked in openLogin. Changing it here means
            // changing it there too.
            viewBinding.name.setText("登录/注册")
            // Uses the same size and border arguments as the user avatar, so only the image source
            // differs.
            loadHeadImage(
                requireContext(),
                "1565",
                viewBinding.head,
                10,
                "#FFE7E7E7",
                1
            )
        }
    }

    /** 绑定各个列表项的点击事件 */
    private fun bindClicks() {
        viewBinding.fk.setOnClickListener(::openSettings)             // 设置
        viewBinding.name.setOnClickListener(::openLogin)         // 登录/注册
        viewBinding.about.setOnClickListener(::openAbout)  // 关于
    }

    /** 打开“设置”页 */
    private fun openSettings(view: View) {
        startActivity(Intent(requireContext(), SettingActivity::class.java))
    }


    /** 未登录时打开登录页 */
    private fun openLogin(view: View) {
        val btValue = viewBinding.name.text.toString()
        // Does nothing when a user name is shown, so tapping a logged-in name opens nothing.
        if (btValue == "登录/注册") {
            startActivity(Intent(requireContext(), LoginCodeActivity::class.java))
        }
    }

    /** 打开“关于”页 */
    private fun openAbout(view: View) {
        startActivity(Intent(requireContext(), AboutActivity::class.java))
    }

    override fun initView() {
        // Adjusts myTitle for the activity's title bar before the content is filled in.
        adaptTitleBar(requireActivity(),viewBinding.myTitle)
        updateUserInfo()
        bindClicks()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the header every time the fragment returns to the foreground, for example
        // after coming back from the login screen.
        updateUserInfo()
    }

    override fun getViewModelClass(): Class<ResultViewModel> {
        return ResultViewModel::class.java
    }


}
