/*
 * Feeds a fixed list of prebuilt Fragment instances to a ViewPager2. The page count is the list
 * size, and each position returns the fragment at that index.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeFragmentAdapter(list: List<Fragment>, lifecycle: Lifecycle, fragmentManager : FragmentManager)
    : FragmentStateAdapter(fragmentManager,lifecycle) {

    private val fragments: List<Fragment> = list

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

}
