/*
 * Lets the user pick a service time slot and returns it to the calling screen. On create it loads
 * the available dates once and adds one scrollable tab per date. Each tab selection requests that
 * date's time slots and assigns them to `currentTimes`, whose setter redraws the four-column grid.
 * Tapping a grid cell stores the slot as "start - end", returns it under the "time" extra with
 * `RESULT_OK`, and closes the activity.
 */
package com.lanrelio.xlab.youleprofessional.activities.service

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding.support.design.widget.RxTabLayout
import com.jakewharton.rxbinding.view.RxView
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.RxManager
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.ServiceDateRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.ServiceTimeRetValue
import com.lanrelio.xlab.youleprofessional.extensions.fit
import com.lanrelio.xlab.youleprofessional.extensions.oam
import com.lanrelio.xlab.youleprofessional.extensions.oio
import com.lanrelio.xlab.youleprofessional.extensions.sio
import com.lanrelio.xlab.youleprofessional.extensions.soe
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.extensions.into
import com.lanrelio.xlab.youleprofessional.theRestApi

import kotlinx.android.synthetic.main.activity_service_time.*
import kotlinx.android.synthetic.main.time_grid_cell.view.*
import kotlinx.android.synthetic.main.time_tab_cell.view.*

import rx.Observable
import rx.Subscription

class TimePickActivity : BaseActivity() {

    /**
     * Holds the picked slot as "startTime - endTime", for example "09:00 - 10:00".
     */
    var currentTime: String? = null

    /**
     * The setter redraws the whole grid on every assignment. So `time_grid.adapter` must already
     * be set, which `onCreate` does before any tab selection can emit.
     */
    var currentTimes: List<ServiceTimeRetValue.Data> = arrayListOf()
    set(value) {
        field = value
        time_grid.adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater?.inflate(R.layout.activity_service_time, null, false))

        toolbar.title = "选择时间"

        tabbar.tabMode = TabLayout.MODE_SCROLLABLE

        // Four slots per row.
        time_grid.layoutManager = GridLayoutManager(this, 4)
        time_grid.adapter = TimeGridAdapter()

        var currentWeeks: List<ServiceDateRetValue.Data> = arrayListOf()
        // Dates are fetched once per activity creation, and the `dateList` is flattened so that
        // each entry becomes one tab. `dateList` is asserted non-null.
        theRestApi.getServiceDateInfo()
                .sio()
                .soe()
                .fit(fail = {})
                .oam()
                .son()
                .doOnNext { currentWeeks = it.dateList }
                .flatMap { Observable.from(it.dateList!!) }
                .subscribe {
                    // Each tab gets a custom view with the week label, the date text, and a dot
                    // that is shown only when the day is full.
                    tabbar.addTab(tabbar.newTab().apply {
                        val vv = layoutInflater.inflate(R.layout.time_tab_cell, tabbar, false)
                        vv.title.text = it.week
                        vv.date.text = it.date
                        if (it.isIsFull) {
                            vv.dot.visibility = View.VISIBLE
                        }
                        customView = vv
                    })
                }
                .into(this)


        // `switchMap` drops a pending slot request when a newer tab is selected. This keeps the
        // grid showing only the most recently selected date's slots.
        RxTabLayout.selections(tabbar)
                .oio()
                .switchMap { theRestApi.getServiceTimeInfo(it.customView.date.text.toString()) }
                .soe()
                .fit(fail = {})
                .oam()
                .son()
                .subscribe {
                    currentTimes = it.timeList
                }
                .into(this)
    }

    /**
     * Reads `currentTimes` directly, so the item count and the bound data always follow the latest
     * assignment.
     */
    inner class TimeGridAdapter() : RecyclerView.Adapter<TimeCell>() {
        override fun getItemCount(): Int {
            return currentTimes.size
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int)
                : TimeCell? {
            return TimeCell(layoutInflater
                    ?.inflate(R.layout.time_grid_cell, parent, false))
        }

        override fun onBindViewHolder(holder: TimeCell?, position: Int) {
            // Cells are recycled, so the holder's state and its text and overlay are cleared
            // before the new slot is bound.
            holder?.purgeSubs()

            holder?.itemView?.time_grid_overlay?.visibility = View.GONE
            holder?.itemView?.time?.text = ""
            holder?.itemView?.full?.text = ""

            holder?.cellTime = currentTimes.get(position)
            // Stacks the range on three lines, for example "09:00", "至", "10:00".
            holder?.itemView?.time?.text = holder?.cellTime?.startTime + " \n至\n " + holder?.cellTime?.endTime
            // A slot with `count` above zero is labelled "已满". A count of zero leaves the label
            // blank.
            holder?.itemView?.full?.text = if (holder?.cellTime?.count!! > 0) "已满" else ""

            holder?.itemView?.time_grid_overlay?.visibility = View.VISIBLE
            // A selected cell uses `colorPrimary` as its background, and any other cell uses
            // `dividerGray`.
            if (holder?.selected!!) {
                holder?.itemView?.time_cell_root?.background = ColorDrawable((holder?.itemView?.context as Activity).getColor(R.color.colorPrimary))
            } else {
                holder?.itemView?.time_cell_root?.background = ColorDrawable((holder?.itemView?.context as Activity).getColor(R.color.dividerGray))
            }

            // A tap marks the cell selected and stores "start - end" in `currentTime`. It then
            // returns that string as the "time" extra with `RESULT_OK` and finishes, so only one
            // slot can be chosen per visit.
            RxView.clicks(holder?.itemView)
                    .subscribe {
                        holder?.selected = true
                        currentTime = "${holder?.cellTime?.startTime} - ${holder?.cellTime?.endTime}"
                        (holder?.itemView?.context as Activity).setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("time", currentTime)
                        })
                        finish()
                    }
        }
    }

    /**
     * Each cell keeps its own selection flag and the slot it currently shows. `subscriptions` is
     * the list the cell holds as an `RxManager`.
     */
    class TimeCell(itemView: View?) : RecyclerView.ViewHolder(itemView), RxManager {
        override var subscriptions: MutableList<Subscription> = arrayListOf()

        var selected: Boolean = false
        var cellTime : ServiceTimeRetValue.Data? = null
    }
}
