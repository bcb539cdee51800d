/*
 * Shows two swipeable pages under a tab strip: a mode picker and a mode-switch settings page.
 * initView fills mFragments in a fixed order and gives them to a pager adapter that serves each
 * page by its index in that list. It then binds the tab layout to the pager with two titles, whose
 * order must match the list order.
 */
package com.cylerix.android.battery.ui.mode

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.cylerix.android.battery.R
import com.cylerix.android.battery.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_mode.*

class ModeActivity : BaseActivity() {
    // Page order here is the pager index order; the adapter returns these instances and does not
    // create new ones.
    private val mFragments = ArrayList<Fragment>()
    private lateinit var mAdapter: MyPagerAdapter

    override fun getLayoutResID() = R.layout.activity_mode

    override fun injectorCompontent() {
    }
    override fun initView(savedInstanceState: Bundle?) {
        addStatusBar()
        mPTitleBarView.setSubPageTitle(R.string.BatteryProtection_Mode_PageTitle)
        mFragments.add(ModeFragment())
        mFragments.add(ModeChangeFragment())

        mAdapter = MyPagerAdapter(supportFragmentManager)
        view_pager?.adapter = mAdapter

        val titles = arrayOf<String>(getString(R.string.BatteryProtection_Mode_PageTitle), getString(R.string.BatteryProtection_Mode_Switch))
        tab_layout?.setViewPager(view_pager, titles)
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    // With this behaviour only the visible page is moved to resumed, so each page's onResume work
    // runs when that page is shown.
    @SuppressLint("WrongConstant")
    private inner class MyPagerAdapter constructor(fm: FragmentManager?) : FragmentPagerAdapter(fm!!, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(i: Int): Fragment {
            return mFragments[i]
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }
}
