/*
 * Drives a consultation list screen. On construction it wires a RecyclerView, requests the user's
 * chat list on an IO thread and, back on the main thread, stores the items with one absolute
 * deadline per item before refreshing the adapter. The inner adapter binds each cell from
 * chatListDatas and deadlines by position, labels the right-hand text by chat status, and
 * registers a per-cell countdown closure for waiting items. A background thread runs the
 * registered closures once a second on the UI thread, so waiting cells refresh without a rebind.
 * The ask button opens a category picker whose chosen index starts AskActivity.
 */
package com.lanrelio.xlab.youleprofessional.viewholders.consult

import android.net.Uri
import android.support.design.widget.CoordinatorLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding.view.RxView
import com.lanrelio.xlab.ProductItemDecorator
import com.lanrelio.xlab.youleprofessional.BaseObserver
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.RxManager
import com.lanrelio.xlab.youleprofessional.activities.consult.AskActivity
import com.lanrelio.xlab.youleprofessional.activities.consult.ChatDetailActivity
import com.lanrelio.xlab.youleprofessional.apis.YLEnums
import com.lanrelio.xlab.youleprofessional.apis.retvalues.chat.RetrieveChatListRetValue
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.theRestApi
import com.lanrelio.xlab.youleprofessional.theUser
import com.lanrelio.xlab.youleprofessional.viewholders.base.BaseViewHolder

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onUiThread
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ConsultListViewHolder<CTNV : ViewGroup>(rootView: CoordinatorLayout?,
                                               anchors: Map<Int, View>?)
    : BaseViewHolder<CoordinatorLayout, CTNV>(rootView, anchors), AnkoLogger {

    override var containerView: CTNV? = null
    override var subscriptions: MutableList<Subscription> = arrayListOf()

    /**
     * Replaced as a whole when the chat list loads; getItemCount reads its size, so the list stays
     * empty until the response arrives.
     */
    var chatListDatas: List<RetrieveChatListRetValue.Data> = arrayListOf()

    /**
     * Mapped from the same list as chatListDatas, so index i holds the deadline for item i; a bind
     * reads both with the same position.
     */
    var deadlines: List<DateTime> = arrayListOf()
    /**
     * Keyed by cell holder. Each bind drops the cell's earlier closure, and binding a waiting item
     * sets a new one.
     */
    var countDowns: MutableMap<ChatViewHolder?, () -> Unit> = hashMapOf()

    /**
     * Kept as a field, while the adapter is held only by the local chatListAdapter, which the load
     * callback refreshes.
     */
    var consultList: RecyclerView? = null
    var askButton: Button? = null

    init {
        with(rootView) {
            toolbar?.title = "医生咨询"
        }

        consultList = rootView?.findViewById(R.id.consult_list) as RecyclerView?
        (rootView?.findViewById(R.id.consult_list) as RecyclerView?)?.addItemDecoration(ProductItemDecorator())
        consultList?.layoutManager = LinearLayoutManager(rootView?.context)
        val chatListAdapter = ChatListAdapter()
        consultList?.adapter = chatListAdapter

        askButton = rootView?.findViewById(R.id.ask_btn) as Button?

        addSubs(
                theRestApi.retrieveChatList(theUser?.id)
                        .son()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(BaseObserver {
                            chatListDatas = it.list
                            deadlines = it.list.map {
                                // Deadlines are fixed once, when the response arrives, so later
                                // ticks count down against a stored time instead of decrementing a
                                // counter; for example, remainSeconds 90 gives a deadline 90
                                // seconds after arrival.
                                DateTime.now().plusSeconds(it.remainSeconds.toInt())
                            }
                            chatListAdapter.notifyDataSetChanged()
                        }),

                RxView.clicks(askButton).subscribe {
                    val builder = AlertDialog.Builder(rootView?.context)
                    builder.setTitle("选择类目")
                            .setItems(R.array.classes) { dialogInterface, i ->
                                rootView?.context?.startActivity<AskActivity>("questType" to i)
                            }
                    builder.create().show()
                }
        )

        // Ticks every waiting item's countdown once a second on the UI thread, until the screen is
        // destroyed
        Thread {
            // If activity is null the comparison with false fails, so the loop never runs and no
            // ticks happen.
            while (activity?.isDestroyed == false) {
                Thread.sleep(1000)

                // Closures touch views, so they run on the UI thread; binds that change countDowns
                // also run on the UI thread.
                rootView?.context?.onUiThread {
                    countDowns.forEach {
                        it.value()
                    }
                }
            }
        }.start()
    }

    inner class ChatListAdapter : RecyclerView.Adapter<ChatViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ChatViewHolder? {
            // attachToRoot is false because the RecyclerView attaches the inflated cell itself.
            return ChatViewHolder(parent?.context?.layoutInflater?.inflate(R.layout.consult_cell, parent, false))
        }

        override fun onBindViewHolder(holder: ChatViewHolder?, position: Int) {
            // A recycled holder would otherwise keep the click subscription of the item it showed
            // before.
            holder?.purgeSubs()
            countDowns.remove(holder)
            holder?.consult = chatListDatas[position]

            with(holder?.itemView!!) {
                findViewById<View>(R.id.consult_type).apply {
                    (this as TextView).text = this@with.context?.resources
                            ?.getStringArray(R.array.classes)!![holder?.consult?.questType!!.ordinal]
                            .toList().joinToString("\n")
                }
                findViewById<View>(R.id.avatar).apply {
                    (this as SimpleDraweeView).setImageURI(Uri.parse(holder?.consult?.avatarUrl))
                }
                findViewById<View>(R.id.opponent).apply {
                    (this as TextView).text = holder?.consult?.doctorName ?: ("有了宝贝" + " " +
                            (holder?.consult?.doctorJob ?: "") + " " + (holder?.consult?.doctorUnit ?: ""))

                }
                findViewById<View>(R.id.last_content).apply {
                    (this as TextView).text = holder?.consult?.lastContent ?: ""
                }
                findViewById<View>(R.id.righthaha).apply {
                    // A recycled cell may still have the chatting colour; other statuses take the
                    // cell's default text colour.
                    (this as TextView).setTextColor(this@with.findViewById<TextView>(R.id.last_content).textColors)
                    (this as TextView).text =
                            when (holder?.consult?.status) {
                                YLEnums.ChatStatus.waiting -> {
                                    val now = DateTime.now()
                                    // Exactly at the deadline the difference is 0, so the item is
                                    // not yet timed out and the period shows "0m0s".
                                    val isTimeOut: Boolean = now.millis - deadlines[position].millis > 0
                                    // Example: 3700 seconds left gives a period of 1h1m40s, shown
                                    // as "1h1m"; 90 seconds left gives 0 hours, shown as "1m30s".
                                    val period = Period(DateTime.now(), deadlines[position])
                                    val timeStr =
                                            if (isTimeOut) {
                                                "已超时"
                                            } else {
                                                "等待应答中" + "\n" +
                                                        if (period.hours > 0)
                                                            "${period.hours}h${period.minutes}m"
                                                        else
                                                            "${period.minutes}m${period.seconds}s"
                                            }
                                    // The closure recomputes the same text as the lines above from
                                    // the current time, finding the label through this cell's item
                                    // view each tick.
                                    countDowns[holder] = {
                                        this@with.findViewById<View>(R.id.righthaha)?.apply(fun View.() {
                                            val now1 = DateTime.now()
                                            val isTimeOut1: Boolean = now1.millis - deadlines[position].millis > 0
                                            val period1 = Period(DateTime.now(), deadlines[position])

                                            this@with.findViewById<View>(R.id.righthaha).apply {
                                                (this as TextView).text =
                                                        if (isTimeOut1) {
                                                            "已超时"
                                                        } else {
                                                            "等待应答中" + "\n" +
                                                                    if (period1.hours > 0)
                                                                        "${period1.hours}h${period1.minutes}m"
                                                                    else
                                                                        "${period1.minutes}m${period1.seconds}s"
                                                        }
                                            }
                                        })
                                    }
                                    // The initial text is set at bind time so the cell is correct
                                    // before the first tick, up to a second later.
                                    timeStr
                                }

                                YLEnums.ChatStatus.overrange -> "非工作时间\n请等待应答"

                                YLEnums.ChatStatus.chating -> {
                                    (this as TextView).textColor = context.resources.getColor(android.R.color.holo_blue_bright)
                                    val date = LocalDateTime(holder?.consult?.lastDate)
                                    // Days are counted between calendar dates, not 24-hour spans,
                                    // so a message at 23:50 yesterday gives 1. A date in the
                                    // future gives a negative count and falls to the MM-dd branch.
                                    val days = Days.daysBetween(date.toLocalDate(), LocalDateTime.now().toLocalDate()).days
                                    val newMessageText =
                                            when (days) {
                                                // Hours from 12 are labelled 下午, and hours 0 to 11
                                                // are labelled 上午.
                                                0 -> if (date.hourOfDay >= 12) "下午" else "上午"
                                                1 -> "昨天"
                                                else -> date.toString(DateTimeFormat.forPattern("MM-dd"))
                                            } + " " + date.toString(DateTimeFormat.forPattern("kk : mm"))
                                    newMessageText
                                }

                                YLEnums.ChatStatus.over -> "此次服务\n已经结束"

                                // A missing status leaves the label empty, as does any status not
                                // listed.
                                null -> ""

                                else -> ""
                            }
                }

                // id, type and avatarUrl are unwrapped with !!, so a click on an item missing any of
                // them throws. A waiting consultation has no doctor yet: oppoName then goes as null.
                holder?.addSubs(RxView.clicks(this).subscribe {
                    with(context) {
                        startActivity<ChatDetailActivity>(
                                "chatId" to holder?.consult?.id!!,
                                "chatType" to holder?.consult?.type!!,
                                "oppoAvatar" to holder?.consult?.avatarUrl!!,
                                "oppoName" to holder?.consult?.doctorName
                        )
                    }
                })
            }
        }

        /**
         * Count comes only from chatListDatas; deadlines is assumed to be at least as long, since
         * binds index it by the same position.
         */
        override fun getItemCount(): Int {
            return chatListDatas.size
        }

    }

    /**
     * Each cell holder carries its own subscription list, which every bind purges, and its current
     * item, which the click handler reads.
     */
    class ChatViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView), RxManager {
        override var subscriptions: MutableList<Subscription> = arrayListOf()

        /**
         * Set on every bind before any view is filled, and read later by the click handler when
         * the cell is tapped.
         */
        var consult: RetrieveChatListRetValue.Data? = null
    }

}
