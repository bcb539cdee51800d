/*
 * Hosts a two-page swipeable screen, recent records then history records, under a sliding tab
 * strip. initView builds the fragment list, attaches a pager adapter over it and only then links
 * the tab layout to the pager, so the adapter is in place when the tabs read it. The titles array
 * must have one entry per fragment, in the same order. The title bar and the status bar share the
 * same gradient color.
 */
package com.cylerix.android.battery.ui.loss

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cylerix.android.battery.R
import com.cylerix.android.battery.ui.base.BaseActivity
import com.flyco.tablayout.SlidingTabLayout

class LossActivity : BaseActivity() {

    private val mFragments = mutableListOf<Fragment>()
    private lateinit var mAdapter: MyPagerAdapter

    override fun getLayoutResID(): Int {
        return R.layout.activity_loss
    }

    override fun initView(savedInstanceState: Bundle?) {
        addStatusBar(R.color.gradient_blue_start)
        mPTitleBarView.setSubPageTitle(R.string.BatteryProtection_Consume)
        mPTitleBarView.setBackgroundColorResource(resources.getColor(R.color.gradient_blue_start))
        // Insertion order sets the page order: index 0 is recent and index 1 is history, and
        // mTitles below follows it.
        mFragments.add(NewRecordFragment())
        mFragments.add(HistoryRecordFragment())
        mAdapter = MyPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.view_pager)?.run {
            adapter = mAdapter
        }
        val mTitles = arrayOf(
            getString(R.string.BatteryProtection_Consume_RecentRecord_Title),
            getString(R.string.BatteryProtection_Consume_HistoryRecord_Title)
        )
        findViewById<SlidingTabLayout>(R.id.tab_layout)?.run {
            setViewPager(this@LossActivity.findViewById(R.id.view_pager), mTitles)
        }
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun injectorCompontent() {
    }


    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach resumed state, so
     * HistoryRecordFragment's onResume event fires only when its tab is on screen.
     */
    @SuppressLint("WrongConstant")
    private inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // Returns the instances built in initView. FragmentPagerAdapter calls this only when
            // no fragment is already attached for that position.
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }
}
