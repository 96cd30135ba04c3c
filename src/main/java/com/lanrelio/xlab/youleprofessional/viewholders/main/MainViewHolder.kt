/*
 * Builds the main screen: a toolbar whose quit item logs the user out and opens the login screen,
 * and a two-page ViewPager linked to the tab bar. An anonymous PagerAdapter inflates each page
 * only when the pager asks for it, wraps it in its own list view holder and stores that holder in
 * a field.
 */
package com.lanrelio.xlab.youleprofessional.viewholders.main

import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding.support.v7.widget.RxToolbar
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.activities.login.LoginActivity
import com.lanrelio.xlab.youleprofessional.extensions.into
import com.lanrelio.xlab.youleprofessional.theUser
import com.lanrelio.xlab.youleprofessional.thePreferences
import com.lanrelio.xlab.youleprofessional.viewholders.base.BaseViewHolder
import com.lanrelio.xlab.youleprofessional.views.TabbarView

import org.jetbrains.anko.startActivity

import rx.Subscription

/**
 * 描述：主界面 ViewHolder
 */
class MainViewHolder<RTV : ViewGroup>(rootView: CoordinatorLayout?, anchors: Map<Int, View>?, val inflater: LayoutInflater) : BaseViewHolder<CoordinatorLayout, RTV>(rootView, anchors), TabbarView {

    override var containerView: RTV? = null
    override var subscriptions: MutableList<Subscription> = arrayListOf()

    init {
        toolbar?.title = "有了宝贝"
        toolbar?.inflateMenu(R.menu.menu_quit)
        // The click subscription is passed to into(this) together with this holder.
        RxToolbar.itemClicks(toolbar).subscribe { menu ->
            if (menu.itemId == R.id.quit) {
                // Log out: clear the user and token, then return to the login screen
                theUser = null
                thePreferences?.userToken = null
                activity?.startActivity<LoginActivity>()
                activity?.finish()
            }
        }.into(this)

    }

    override val tabbar: TabLayout? = rootView?.findViewById(R.id.tabbar) as TabLayout?
    val viewPager = rootView?.findViewById(R.id.main_viewpager) as ViewPager?
    var serviceListViewHolder: ServiceListViewHolder<ViewGroup>? = null
    var bookingListViewHolder: BookingListPageViewHolder<ViewGroup>? = null

    /**
     * This block must stay below the tabbar and viewPager declarations, because Kotlin runs
     * initializers in order and both would still be null here otherwise.
     */
    init {
        val adapter = object : PagerAdapter() {
            // instantiateItem returns the page view itself as the key, so a plain equality check
            // matches a view to its page.
            override fun isViewFromObject(view: View?, obj: Any?): Boolean = view == obj

            // The count is fixed at 2 and must match the positions handled in instantiateItem and
            // getPageTitle.
            override fun getCount(): Int = 2

            override fun instantiateItem(container: ViewGroup?, position: Int): Any? {
                var ret: View? = null
                when (position) {
                    0 -> {
                        ret = inflater.inflate(R.layout.main_viewpager_1, container, false)
                        // If the pager builds position 0 again, a new layout is inflated and this
                        // field is replaced by the new holder.
                        serviceListViewHolder = ServiceListViewHolder(ret as? ViewGroup?, null)
                    }

                    1 -> {
                        ret = inflater.inflate(R.layout.main_viewpager_2, container, false)
                        bookingListViewHolder = BookingListPageViewHolder(ret as? ViewGroup?, null)
                    }
                }
                // Pages are added to the container here, not by the ViewPager itself.
                container?.addView(ret)
                return ret
            }

            // Pages are never removed from the container
            override fun destroyItem(container: ViewGroup?, position: Int, obj: Any?) {
            }

            override fun getPageTitle(position: Int): CharSequence? = when (position) {
                0 -> rootView?.context?.getString(R.string.main_viewpagertile_1)
                1 -> rootView?.context?.getString(R.string.main_viewpagertile_2)
                else -> null
            }
        }
        this.viewPager?.adapter = adapter
        // This has to run after the adapter is set, because the tabs are labelled from
        // getPageTitle.
        tabbar?.setupWithViewPager(this.viewPager)
    }
}
