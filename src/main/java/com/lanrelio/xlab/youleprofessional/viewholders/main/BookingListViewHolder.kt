/*
 * Shows the current user's booking orders in a RecyclerView. On construction the holder asks the
 * REST API for the user's orders, filtered by the `type` flag, on an IO thread, then stores the
 * result in `tickets` and refreshes the list on the main thread. The inner adapter reads `tickets`
 * both for its item count and for binding. Each cell holder keeps its own click subscriptions,
 * which are cleared and rebuilt on every bind, and only finished orders show the comment and
 * repeat buttons.
 */
package com.lanrelio.xlab.youleprofessional.viewholders.main

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.jakewharton.rxbinding.view.RxView
import com.lanrelio.xlab.youleprofessional.BaseApplication
import com.lanrelio.xlab.youleprofessional.BaseObserver
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.RxManager
import com.lanrelio.xlab.youleprofessional.SIGNAL_ADD_COMMENT
import com.lanrelio.xlab.youleprofessional.activities.service.CommentActivity
import com.lanrelio.xlab.youleprofessional.apis.retvalues.booking.QueryOrderByFilterRetValue
import com.lanrelio.xlab.youleprofessional.extensions.into
import com.lanrelio.xlab.youleprofessional.extensions.snack
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.theRestApi
import com.lanrelio.xlab.youleprofessional.theUser
import com.lanrelio.xlab.youleprofessional.viewholders.base.BaseViewHolder

import org.jetbrains.anko.layoutInflater

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BookingListViewHolder<CTNV : ViewGroup>(rootView: ViewGroup?,
                                              anchors: Map<Int, View>?,
                                              val type: Boolean
                                              )
    : BaseViewHolder<ViewGroup, CTNV>(rootView, anchors) {

    override var containerView: CTNV? = null

    override var subscriptions: MutableList<Subscription> = arrayListOf()

    /**
     * Starts empty, so the list shows no rows until the request answers; each response replaces
     * the whole list rather than appending to it.
     */
    var tickets: List<QueryOrderByFilterRetValue.Data> = arrayListOf()

    var recycler: RecyclerView? = null

    init {
        recycler = rootView?.findViewById<RecyclerView>(R.id.booklist_recycler)
        recycler?.layoutManager = LinearLayoutManager(rootView?.context)
        recycler?.adapter = BookingListAdapter()

        // The request runs on an IO thread but is observed on the main thread, so `tickets` is
        // only written on the thread where the adapter reads it.
        addSubs(theRestApi
                .queryOrderByFilterResult(theUser?.id, type)
                .son()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BaseObserver {
                    // The whole data set is redrawn because the list is swapped at once, with no
                    // per-row change information.
                    tickets = it.userServiceOrders
                    recycler?.adapter?.notifyDataSetChanged()
                })
    )}



    private inner class BookingListAdapter : RecyclerView.Adapter<BookingCellViewHolder>() {
        override fun onBindViewHolder(holder: BookingCellViewHolder?, position: Int) {
            holder?.data = tickets[position]
            // A recycled holder drops the clicks of its earlier binding.
            holder?.purgeSubs()
            holder?.title?.text = holder?.data?.subject
            // The first label is for orders not yet done, the second for finished ones.
            holder?.status?.text = if (!holder!!.data.isDone) "受理中" else "已完成"
            holder?.time?.text = holder?.data?.serviceDate
            holder?.address?.text = holder?.data?.serviceAddress
            // GONE rather than INVISIBLE, so unfinished orders give the hidden buttons no space in
            // the cell.
            holder?.itemView?.findViewById<Button>(R.id.bookcell_againlbtn)?.visibility = if (holder!!.data.isDone) View.VISIBLE else View.GONE
            holder?.itemView?.findViewById<Button>(R.id.bookcell_commentbtn)?.visibility = if (holder!!.data.isDone) View.VISIBLE else View.GONE
            // The label follows isComment, which the click filter below also checks.
            holder?.itemView?.findViewById<Button>(R.id.bookcell_commentbtn)?.text = if (holder!!.data.isComment) "已评价" else "未评价"

            // The filter reads holder.data when the click happens, not when it is bound, so an
            // already commented order ignores clicks.
            holder?.addSubs(RxView.clicks(holder?.itemView!!.findViewById<Button>(R.id.bookcell_commentbtn))
                    .filter { holder!!.data.isComment == false }
                    .subscribe {
                        // The click does nothing when the context is null; otherwise the comment
                        // screen's result returns to that activity's onActivityResult under
                        // SIGNAL_ADD_COMMENT.
                        val activity = holder?.itemView?.context as Activity?
                        if (activity == null) return@subscribe
                        val intent = Intent(holder.itemView?.context, CommentActivity::class.java)
                        // CommentActivity is handed the order id as a Long under the key
                        // "orderId".
                        intent.putExtra("orderId", holder.data.id.toLong())
                        activity.startActivityForResult(intent, SIGNAL_ADD_COMMENT)
                    })
            // The repeat button only shows a placeholder snack on its own view.
            RxView.clicks(holder?.itemView!!.findViewById(R.id.bookcell_againlbtn))
                    .subscribe { holder.itemView?.findViewById<Button>(R.id.bookcell_againlbtn)?.snack("敬请期待") }.into(holder)
            // A tap on the cell snacks through the foreground activity's spawner, and shows
            // nothing if there is no foreground activity.
            RxView.clicks(holder!!.itemView)
                    .subscribe { BaseApplication.currentForegroundActivity?.snackSpawner?.snack("敬请期待") }.into(holder)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BookingListViewHolder.BookingCellViewHolder? {
            val itemView = parent?.context?.layoutInflater?.inflate(R.layout.booking_cell, parent, false)
            return BookingCellViewHolder(itemView)
        }

        /**
         * Only delegates; stale click subscriptions are dropped by the purge at the next bind
         * instead.
         */
        override fun onViewRecycled(holder: BookingListViewHolder.BookingCellViewHolder?) {
            super.onViewRecycled(holder)
        }

        override fun getItemCount(): Int = tickets.size
    }

    /**
     * Looks up the cell's text views once per inflated view, so binding reuses them instead of
     * searching again.
     */
    private class BookingCellViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView), RxManager{
        /**
         * Set as the first step of onBindViewHolder; reading it before the first bind throws.
         */
        lateinit var data: QueryOrderByFilterRetValue.Data

        var title: TextView? = null
        var status: TextView? = null
        var time: TextView? = null
        var address: TextView? = null
        var cancelBtn: Button? = null

        override var subscriptions: MutableList<Subscription> = arrayListOf()

        init {
            title = itemView?.findViewById<TextView>(R.id.bookcell_title)
            status = itemView?.findViewById<TextView>(R.id.bookcell_status)
            time = itemView?.findViewById<TextView>(R.id.bookcell_time)
            address = itemView?.findViewById<TextView>(R.id.bookcell_address)
            cancelBtn = itemView?.findViewById<Button>(R.id.bookcell_cancelbtn)
        }

    }
}
