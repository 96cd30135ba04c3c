/*
 * Builds a two-page booking screen: a pager whose pages each inflate a booking list layout, and a
 * tab strip whose labels come from the adapter's page titles.
 */
package com.lanrelio.xlab.youleprofessional.viewholders.main

import android.support.design.widget.TabLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.viewholders.base.BaseViewHolder
import org.jetbrains.anko.layoutInflater
import rx.Subscription

class BookingListPageViewHolder<CTNV : ViewGroup>(
        rootView: ViewGroup?,
        anchors: Map<Int, View>?
) : BaseViewHolder<ViewGroup, CTNV>(rootView, anchors) {

    override var containerView: CTNV? = null

    override var subscriptions: MutableList<Subscription> = arrayListOf()

    var tab: TabLayout? = rootView?.findViewById(R.id.book_tab) as TabLayout?
    var pager: ViewPager? = rootView?.findViewById(R.id.book_viewpager) as ViewPager?

    init {
        pager?.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View?, `object`: Any?): Boolean {
                // instantiateItem returns the inflated page view itself, so each page and its key
                // are the same object.
                return view == `object`
            }

            override fun getCount(): Int {
                return 2
            }

            override fun instantiateItem(container: ViewGroup?, position: Int): Any? {
                var type: Boolean? = null
                when (position) {
                    // Page 0 gets type false and page 1 gets type true; getCount limits positions
                    // to these two, so type is set before the !! below.
                    0 -> type = false
                    1 -> type = true
                }
                // Inflated without attaching to the container, then added to it explicitly after
                // the holder is built.
                val ret = container?.context?.layoutInflater?.inflate(R.layout.booking_list, container, false)
                // The holder is built around the new page and not stored here.
                BookingListViewHolder<ViewGroup>(ret as? ViewGroup, null, type = type!!)
                container?.addView(ret)
                return ret
            }

            override fun getPageTitle(position: Int): CharSequence? {
                var ret: String? = null
                when (position) {
                    0 -> ret = "未完成"
                    // The two titles read unfinished and completed; setupWithViewPager below turns
                    // them into the tab labels.
                    1 -> ret = "已完成"
                }
                return ret
            }
        }
        tab?.setupWithViewPager(pager)
    }

}
