/*
 * Screen for entering a new address. A tap on the toolbar's commit item reads the form fields and
 * sends them through theRestApi.addAddress for theUser's id. The screen then closes from the
 * observer callback. The Rx chain is built once in onCreate and bound with into(this).
 */
package com.lanrelio.xlab.youleprofessional.activities.address

import android.os.Bundle

import com.jakewharton.rxbinding.support.v7.widget.RxToolbar
import com.lanrelio.xlab.youleprofessional.BaseObserver
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.apis.requests.address.AddAddressRequestBody
import com.lanrelio.xlab.youleprofessional.extensions.into
import com.lanrelio.xlab.youleprofessional.extensions.oam
import com.lanrelio.xlab.youleprofessional.extensions.oio
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.theRestApi
import com.lanrelio.xlab.youleprofessional.theUser

import kotlinx.android.synthetic.main.activity_add_address.*

class AddressAddActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)

        toolbar.title = "新增地址"

        toolbar.inflateMenu(R.menu.menu_confirm)

        // Only clicks on the commit item pass the filter; other menu items are dropped, and each
        // passing click issues its own request.
        RxToolbar.itemClicks(toolbar)
                .filter { it.itemId == R.id.commit }
                .oio()
                .flatMap {
                    // Fields are read at click time, so whatever is typed before each tap is sent;
                    // theUser and its id must be non-null here or !! throws.
                    theRestApi.addAddress(theUser?.id!!, AddAddressRequestBody().apply {
                        this.province = add_add_province.text.toString()
                        this.city = add_add_city.text.toString()
                        this.county = add_add_county.text.toString()
                        this.address = add_add_add.text.toString()
                        this.enjoyServiceName = add_add_name.text.toString()
                        this.tel = add_add_tel.text.toString()
                        this._default = add_add_isdefault.isChecked
                    })
                }
                .oam()
                .son()
                .subscribe(BaseObserver { finish() })
                .into(this)
    }

}
