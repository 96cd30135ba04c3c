/*
 * Runs a consult form: a question text, a service-hours hint, up to nine picked photo paths shown
 * in a four-column grid, and a price that a promo can reduce. A click on any toolbar menu item
 * turns the photo paths into multipart parts and sends them with the text fields to generateQuiz,
 * then finishes the hosting activity on success. The fotos list is shared by appendFotos, the
 * delete action and the inner adapter, and the adapter keeps one click subscription per cell view
 * in fotoCallbacks. updatePromo stores the coupon, shows the reduced price and locks the promo
 * button.
 */
package com.lanrelio.xlab.youleprofessional.viewholders.consult

import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.cocosw.bottomsheet.BottomSheet
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding.support.v7.widget.RxToolbar
import com.jakewharton.rxbinding.view.RxView
import com.sangcomz.fishbun.FishBun
import com.squareup.okhttp.MediaType
import com.squareup.okhttp.MultipartBuilder
import com.squareup.okhttp.RequestBody
import com.lanrelio.xlab.youleprofessional.BaseObserver
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.SIGNAL_VALIDATE_PROMO
import com.lanrelio.xlab.youleprofessional.activities.promo.PromoActivity
import com.lanrelio.xlab.youleprofessional.apis.retvalues.promo.ValidateCouponRetValue
import com.lanrelio.xlab.youleprofessional.extensions.snack
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.theRestApi
import com.lanrelio.xlab.youleprofessional.theUser
import com.lanrelio.xlab.youleprofessional.viewholders.base.BaseViewHolder
import com.lanrelio.xlab.youleprofessional.views.PromoView
import java.io.File
import java.util.Calendar
import org.jetbrains.anko.layoutInflater
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * questType is sent as one of the text form parts on submit; rootView and anchors go to
 * BaseViewHolder unchanged.
 */
class AskViewHolder<CTNV : ViewGroup>(rootView: CoordinatorLayout?,
                                      anchors: Map<Int, View>?,
                                      val questType: Int?) : BaseViewHolder<CoordinatorLayout, CTNV>(rootView, anchors), PromoView {
    /**
     * Stays null until updatePromo is called; while it is null, the submit sends the literal
     * "c8888" as the coupon.
     */
    override var promo: ValidateCouponRetValue? = null
    override var containerView: CTNV? = null

    var content: EditText?
    var serviceHint: TextView?
    var fotoList: RecyclerView?
    var addFotoBtn: Button?
    var fotos:MutableList<String> = mutableListOf()
    /**
     * Maps each recycled cell view to its current click subscription, so a rebind can cancel the
     * old one before it adds a new one.
     */
    val fotoCallbacks = hashMapOf<View?, Subscription?>()
    var promoBtn: Button?
    override val promoEntrance: TextView
    override var subscriptions: MutableList<Subscription> = mutableListOf()

    init {
        toolbar?.title = "咨询"
        content = rootView?.findViewById(R.id.ask_content) as EditText?
        serviceHint = rootView?.findViewById(R.id.ask_servicehint) as TextView?
        fotoList = rootView?.findViewById(R.id.ask_fotolist) as RecyclerView?
        fotoList?.layoutManager = GridLayoutManager(rootView?.context, 4)
        // The adapter is set before any photos exist, so the list starts empty until appendFotos
        // or a delete changes fotos.
        fotoList?.adapter = FotoRecyclerAdapter()
        addFotoBtn = rootView?.findViewById(R.id.ask_addfoto) as Button?
        // Working hours are 9 to 18 o'clock, Monday to Friday
        serviceHint?.text = "您可与知名专家进行30分钟沟通。" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY).let {
            // 9:00 through 17:59 on a weekday counts as working time.
            if ((it < 18) and (it >= 9) and (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) in Calendar.MONDAY..Calendar.FRIDAY)) "时间将在专家应答后计算。"
            else "目前为非工作时间，我们将会在周一至周五9点至18点为您安排专家。"
        }
        // promoBtn and promoEntrance look up the same view id, so both refer to one button.
        promoBtn = rootView?.findViewById(R.id.ask_promobtn) as Button?
        promoEntrance = (rootView?.findViewById(R.id.ask_promobtn) as Button?)!!
        // The menu's items all act as submit, because the click handler below never reads which
        // item was chosen.
        toolbar?.inflateMenu(R.menu.menu_confirm)

        (rootView?.findViewById(R.id.total_money) as TextView?)?.text = "合计： ￥ 90"
        (rootView?.findViewById(R.id.promo_money) as TextView?)?.text = "优惠： ￥ 0"
        (rootView?.findViewById(R.id.final_money) as TextView?)?.text = "￥ 90"

        // Every toolbar menu click submits, because the clicked item is not inspected. The upload
        // runs on the io scheduler, and the activity is finished on the main thread once the quiz
        // call answers; a failed call shows 请求错误 and keeps the form.
        addSubs(
            RxToolbar.itemClicks(toolbar)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap { item ->
                    val fotoRequestBodies = hashMapOf<String, RequestBody>()
                    // Each path becomes its own multipart body keyed by index, so three photos
                    // give the keys file0, file1 and file2 in list order.
                    fotos.forEachIndexed {
                        index, s ->
                        val file = File(s)
                        // The media type is always image/jpeg, whatever format the picked file
                        // really has.
                        val requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
                        val formBody = MultipartBuilder().addFormDataPart("file${index}", "file${index}", requestBody).build()
                        fotoRequestBodies.put("file${index}", formBody)
                    }
                    // Content, questType and coupon each go as plain text bodies. The coupon falls
                    // back to "c8888" when either promo or promo.coupon is null.
                    theRestApi.generateQuiz(theUser?.id, RequestBody.create(MediaType.parse("text"), content?.text?.toString()), RequestBody.create(MediaType.parse("text"), questType?.toString()), RequestBody.create(MediaType.parse("text"), promo?.coupon?:"c8888"), fotoRequestBodies)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .son()
                .subscribe(BaseObserver {
                    (rootView?.context as Activity?)?.finish()
                }),
            RxView.clicks(addFotoBtn)
                    .subscribe {
                        // The nine-photo cap is checked here and again in appendFotos. Below the
                        // cap, the picker is only asked for the remaining slots: with 6 photos,
                        // setPickerCount gets 3.
                        if(fotos.size>=9)
                            // A snackbar on the root view reports that nine photos are already
                            // chosen.
                            rootView?.snack("已经选满了九张图片")
                        else
                            FishBun.with(rootView?.context).setAlbumThumnaliSize(150).setActionBarColor(rootView?.context?.resources?.getColor(R.color.colorPrimary)!!, rootView?.context?.resources?.getColor(R.color.colorPrimaryDark)!!).setPickerCount(9 - fotos.size).setCamera(true).startAlbum()
                    },
            RxView.clicks(promoBtn)
                        .subscribe(object : Observer<Void> {
                            // PromoActivity is started for a result under SIGNAL_VALIDATE_PROMO;
                            // when the context is not an Activity, the safe cast yields null and
                            // nothing starts.
                            override fun onNext(t: Void?) {
                                (rootView?.context as? Activity)?.startActivityForResult(Intent(rootView?.context, PromoActivity::class.java), SIGNAL_VALIDATE_PROMO)
                            }

                            // Completion and errors of the click stream are ignored.
                            override fun onCompleted() {
                            }

                            override fun onError(e: Throwable?) {
                            }
                        })
        )
    }

    /**
     * Adds the picked paths, trims the list back to nine, resizes the grid to its row count and
     * redraws it. For example, 7 existing photos plus 4 new ones give 11, which is trimmed to the
     * first 9.
     */
    fun appendFotos(newFotos: List<String>) {
        fotos.addAll(newFotos)
        if (fotos.size > 9)
            // The adapter reads the fotos property on each call, so it sees this reassigned list.
            fotos = fotos.subList(0, 9)
        val params = fotoList?.layoutParams
        // Grid has four columns: one row for up to four photos, two for up to eight, three for nine
        when (fotos.size) {
            // For example, with a measured width of 400, one to four photos give a height of 100,
            // five to eight give 200, and nine give 300.
            0 -> params?.height = 0
            in 1..4 -> params?.height = fotoList?.measuredWidth!! / 4
            in 5..8 -> params?.height = fotoList?.measuredWidth!! / 2
            else -> params?.height = fotoList?.measuredWidth!! * 3 / 4
        }
        // The params are assigned back and the layout is requested again, so the new height takes
        // effect.
        fotoList?.layoutParams = params
        fotoList?.requestLayout()
        // A full notify is used because both appending and trimming can change many positions at
        // once.
        fotoList?.adapter?.notifyDataSetChanged()
    }

    /**
     * Marks the promo as used: a white background, primary-dark text and no clicks, so a coupon
     * cannot be chosen twice. With reduceAmount 20, the discount line shows "- 20" and the final
     * line ￥ 70. With null, it shows 0 and ￥ 90.
     */
    override fun updatePromo(promo: ValidateCouponRetValue?) {
        super.updatePromo(promo)
        promoEntrance.background = ColorDrawable(Color.WHITE)
        promoEntrance.setTextColor(rootView?.context?.resources?.getColor(R.color.colorPrimaryDark)!!)
        promoEntrance.isClickable = false

        (rootView?.findViewById(R.id.promo_money) as TextView?)?.text = "优惠 ￥ ${if(promo!=null) "-" else ""} ${promo?.reduceAmount?:0}"
        (rootView?.findViewById(R.id.final_money) as TextView?)?.text = "￥ ${90 - (promo?.reduceAmount?: 0)}"
    }

    /**
     * Holds the single drawee view of a foto_cell layout.
     */
    private class SimpleFrescoViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {
        var foto : SimpleDraweeView? = itemView?.findViewById(R.id.foto_cell) as SimpleDraweeView?
    }
    /**
     * The adapter is inner, so it reads the holder's live fotos list and fotoCallbacks map, which is
     * keyed by cell view.
     */
    private inner class FotoRecyclerAdapter : RecyclerView.Adapter<SimpleFrescoViewHolder?>(){
        override fun onBindViewHolder(holder: SimpleFrescoViewHolder?, position: Int) {
            val foto = Uri.parse("file://${fotos[position]}")
            holder?.foto?.setImageURI(foto)
            // A recycled cell drops its old click subscription first, so one tap opens a
            // single sheet.
            if(fotoCallbacks.containsKey(holder?.itemView)){
                fotoCallbacks.get(holder?.itemView)?.unsubscribe()
                fotoCallbacks.put(holder?.itemView, null)
            }
            // The !! throws if foto_cell lacks the drawee view.
            val s = RxView.clicks(holder?.foto!!)
                            .subscribe {
                                BottomSheet.Builder(holder?.itemView?.context as Activity?)
                                        .title("操作")
                                        .sheet(R.menu.menu_picpick)
                                        .listener(object : DialogInterface.OnClickListener {
                                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                                // which is matched against the item ids of the
                                                // menu_picpick sheet, so only those two ids act.
                                                when (which) {
                                                    R.id.picpick_check -> {
                                                        // Hands the file uri to any app that can view
                                                        // images.
                                                        holder?.itemView?.context!!.startActivity(Intent().apply {
                                                            action = Intent.ACTION_VIEW
                                                            setDataAndType(foto, "image/*")
                                                        })
                                                    }
                                                    // The adapter position is read again at tap time and
                                                    // falls back to the bound position only when the
                                                    // layout manager is missing.
                                                    R.id.picpick_delete -> {
                                                        // The bound position goes stale once earlier items are removed
                                                        val current = fotoList
                                                                ?.layoutManager
                                                                ?.getPosition(holder?.itemView) ?: position
                                                        // Removing shifts every later photo down by one
                                                        // index, and notifyItemRemoved tells the grid to
                                                        // animate that shift.
                                                        fotos.removeAt(current)
                                                        fotoList?.adapter?.notifyItemRemoved(current)
                                                    }
                                                }
                                            }
                                        })
                                        .show()
                            }
            // The new subscription is stored under the cell view, so the next bind of this view
            // cancels it first.
            fotoCallbacks.put(holder?.itemView, s)
        }
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SimpleFrescoViewHolder? {
            // attachToRoot is false because RecyclerView attaches the cell view itself.
            return SimpleFrescoViewHolder(parent?.context?.layoutInflater?.inflate(R.layout.foto_cell, parent, false))
        }
        override fun getItemCount(): Int {
            return fotos.size
        }
    }

    /**
     * When the holder is collected, every stored cell subscription is cancelled, and entries set
     * to null are skipped by the safe call.
     */
    override fun finalize() {
        super.finalize()
        // map is used only for its side effect; the list of results is discarded.
        fotoCallbacks
                .map {
                    it.value?.unsubscribe()
                }
    }
}
