/*
 * Shows the current user's addresses in a RecyclerView and lets the user add, delete or pick one.
 * The list is fetched from the REST API in the background, stored in addresses, and the adapter is
 * told to redraw on the main thread. The adapter reads addresses for both the item count and each
 * cell's content. A delete click calls the API and then reloads the whole list through
 * updateAllCell. A click on a cell returns that address to the calling activity.
 */
package com.lanrelio.xlab.youleprofessional.viewholders.address

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.jakewharton.rxbinding.support.v7.widget.RxToolbar
import com.jakewharton.rxbinding.view.RxView
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.RxManager
import com.lanrelio.xlab.youleprofessional.activities.address.AddressAddActivity
import com.lanrelio.xlab.youleprofessional.activities.service.BookingActivity
import com.lanrelio.xlab.youleprofessional.apis.retvalues.address.QueryAddressByUserIdRetValue
import com.lanrelio.xlab.youleprofessional.extensions.every
import com.lanrelio.xlab.youleprofessional.extensions.into
import com.lanrelio.xlab.youleprofessional.extensions.oam
import com.lanrelio.xlab.youleprofessional.extensions.oio
import com.lanrelio.xlab.youleprofessional.extensions.snack
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.theRestApi
import com.lanrelio.xlab.youleprofessional.theUser
import com.lanrelio.xlab.youleprofessional.viewholders.base.BaseViewHolder

import java.io.Serializable

import org.jetbrains.anko.layoutInflater

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AddressListViewHolder<CTNV : ViewGroup>(rootView: ViewGroup?, anchors: Map<Int, View>?) : BaseViewHolder<ViewGroup, CTNV>(rootView, anchors) {
  override var containerView: CTNV? = null
  override var subscriptions: MutableList<Subscription> = arrayListOf()

  var editMode: Boolean = false
  var addresses: List<QueryAddressByUserIdRetValue.Data> = arrayListOf()
  /**
   * Keyed by cell holder, not by position or address id. It tracks only the select-address click
   * of each cell.
   */
  var addressCallbacks: MutableMap<AddressCellViewHolder?, Subscription?> = hashMapOf()
  var recycler: RecyclerView? = null

  init {
    toolbar?.title = "地址列表"
    toolbar?.inflateMenu(R.menu.menu_addable)
    // A safe cast yields null if the view is missing or is not a RecyclerView; every later
    // recycler call is then skipped through ?.
    recycler = rootView?.findViewById(R.id.addresslist_recycler) as? RecyclerView
    recycler?.layoutManager = LinearLayoutManager(rootView?.context)
    recycler?.adapter = AddressRecyclerAdapter()
    addSubs(
        // 点击添加地址
        RxToolbar.itemClicks(toolbar!!).every().filter { it.itemId == R.id.add }.subscribe {
          activity?.let { it.startActivity(Intent(it, AddressAddActivity::class.java)) }
        },
        // 从网络获取地址列表并更新列表
        theRestApi.queryAddressByUserId(theUser?.id).son().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
          // The list is replaced before the adapter is notified, so getItemCount already returns
          // the new size when the redraw happens.
          addresses = it.userAddresses
          recycler?.adapter?.notifyDataSetChanged()
        }
    )
  }

  override fun finalize() {
    super.finalize()
    // Entries cleared at rebind hold null, which the ?. skips.
    addressCallbacks.values.forEach { it?.unsubscribe() }
  }

  /**
   * 更新所有地址item的信息
   */
  fun updateAllCell() {
    // This repeats the fetch from init and is the refresh path used after a delete succeeds.
    theRestApi.queryAddressByUserId(theUser?.id).son().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
          addresses = it.userAddresses
          recycler?.adapter?.notifyDataSetChanged()
        }.into(this)
  }

  class AddressCellViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView), RxManager {
    override var subscriptions: MutableList<Subscription> = arrayListOf()
    /**
     * This is set on every bind and read when delete is clicked, so a delete always uses the
     * address last bound to this holder.
     */
    var addressId: Long? = null
  }

  inner class AddressRecyclerAdapter : RecyclerView.Adapter<AddressListViewHolder.AddressCellViewHolder>() {

    override fun onBindViewHolder(holder: AddressCellViewHolder?, position: Int) {
      // A recycled holder drops the clicks of its earlier binding.
      holder?.purgeSubs()
      // This throws if RecyclerView passes a null holder.
      holder?.itemView!!.let { address ->
        address.apply {
          holder?.addressId = addresses[position].id
          (findViewById(R.id.card_address_name) as TextView).text = addresses[position].enjoyServiceName ?: ""
          (findViewById(R.id.card_address_phone) as TextView).text = addresses[position].tel ?: ""
          (findViewById(R.id.card_address_default) as TextView).visibility = if (addresses[position].isDefaultX) View.VISIBLE else View.GONE
          (findViewById(R.id.card_address_detail) as TextView).text = addresses[position].address ?: ""
          (findViewById(R.id.edits) as RelativeLayout).visibility = if (editMode) View.VISIBLE else View.GONE

          // 添加编辑模式下的功能按钮
          if (addressCallbacks.containsKey(holder)) {
            // 取消该单元上旧的回调
            val oldSubscription = addressCallbacks.get(holder)
            oldSubscription?.unsubscribe()
            // The key is kept with a null value, so the next bind of this holder still finds it.
            addressCallbacks.put(holder, null)
          }
          (findViewById(R.id.edits) as RelativeLayout).visibility = View.VISIBLE
          // The deleteAddress request is built only when a click arrives, so it uses the holder's
          // addressId at that moment.
          RxView.clicks(findViewById(R.id.delete) as Button).oio().flatMap {
                theRestApi.deleteAddress(holder?.addressId)
              }.oam()
              .subscribe {
                updateAllCell()
              }.into(holder!!)

          // 单击设为默认，暂时未实现
          RxView.clicks(findViewById(R.id.set_as_default) as Button).subscribe {
            (findViewById(R.id.set_as_default) as Button).snack("敬请期待")
          }.into(holder!!)

          // 选取地址并返回
          RxView.clicks(address).subscribe {
            // The cell's context must be an Activity, or this cast throws.
            val activity = address.context as Activity
            val intent = Intent(activity, BookingActivity::class.java)
            // The element is stored under the key "address"; the cast throws unless the Data type
            // is Serializable.
            intent.putExtra("address", addresses[position] as Serializable)
            // RESULT_OK is set before finish so the starting activity receives the chosen address
            // as its result.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
          }.into(holder!!).also { addressCallbacks.put(holder, it) }

        }
      }

    }

    /**
     * This stays 0 until the first fetch delivers, so the list starts empty.
     */
    override fun getItemCount() = addresses.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): AddressCellViewHolder? {
      // With attachToRoot false, the cell takes its layout params from the parent, and the
      // RecyclerView attaches it later.
      return AddressCellViewHolder(parent?.context?.layoutInflater?.inflate(R.layout.address_cell, parent, false))
    }
  }
}
