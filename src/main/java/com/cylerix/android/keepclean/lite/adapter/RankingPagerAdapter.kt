/*
 * Serves view pager pages from a fragment list filled through setFragments, which appends rather
 * than replaces, so repeated calls add pages after earlier ones; count and items read that list.
 */
package com.cylerix.android.keepclean.lite.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RankingPagerAdapter(fragmentManager:FragmentManager)
    : FragmentPagerAdapter(fragmentManager) {

    private val mFragments = mutableListOf<Fragment>()

    override fun getCount(): Int = mFragments.size


    override fun getItem(position: Int): Fragment = mFragments[position]


    fun setFragments(fragments: ArrayList<Fragment>){
        mFragments.addAll(fragments)
    }
}
