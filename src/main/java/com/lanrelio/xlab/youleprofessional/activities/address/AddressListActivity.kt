/*
 * Shows the address list by handing the inflated layout root to AddressListViewHolder, which
 * onResume asks to refresh every cell.
 */
package com.lanrelio.xlab.youleprofessional.activities.address

import android.os.Bundle
import android.view.ViewGroup

import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.viewholders.address.AddressListViewHolder

class AddressListActivity : BaseActivity() {

    var addressListViewHolder: AddressListViewHolder<ViewGroup>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val v = layoutInflater.inflate(R.layout.activity_address, null, false)
        setContentView(v)
        addressListViewHolder = AddressListViewHolder<ViewGroup>(v as ViewGroup, null)
    }

    /**
     * Runs each time the screen returns to the foreground, not only on first show, so the list is
     * reloaded after leaving and coming back.
     */
    override fun onResume() {
        super.onResume()
        //全部刷新
        addressListViewHolder?.updateAllCell()
    }
}
