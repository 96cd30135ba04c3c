/*
 * Ask screen that inflates its layout and wraps the root in an AskViewHolder. It passes two kinds
 * of results to that holder: photo paths from the album picker and a validated promo. Callbacks
 * registered through BaseActivity run first.
 */
package com.lanrelio.xlab.youleprofessional.activities.consult

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.view.ViewGroup
import com.sangcomz.fishbun.define.Define
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.SIGNAL_VALIDATE_PROMO
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.apis.retvalues.promo.ValidateCouponRetValue
import com.lanrelio.xlab.youleprofessional.viewholders.consult.AskViewHolder

class AskActivity : BaseActivity() {
    var askView : AskViewHolder<ViewGroup>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated detached with a null parent, then passed to setContentView(View) so
        // BaseActivity's override still sets snackSpawner.
        val rootLayout = layoutInflater.inflate(R.layout.activity_ask, null, false)
        setContentView(rootLayout)
        // The cast requires activity_ask's root to be a CoordinatorLayout, or it throws. questType
        // is null when the intent has no extras, and 0 when extras exist but lack the key.
        askView = AskViewHolder(rootLayout as CoordinatorLayout, anchors = null, questType = intent?.extras?.getInt("questType"))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode){
            // image picker result
            Define.ALBUM_REQUEST_CODE -> {
                if(resultCode == Activity.RESULT_OK){
                    // Cancelled picks are ignored, and a missing path extra becomes an empty list,
                    // so appendFotos never receives null.
                    askView?.appendFotos(data?.getStringArrayListExtra(Define.INTENT_PATH) ?: arrayListOf())
                }
            }
            SIGNAL_VALIDATE_PROMO -> {
                // resultCode is not checked here. The nullable cast passes null when the "promo"
                // extra is absent, but a value of another type would throw.
                askView?.updatePromo(data?.getSerializableExtra("promo") as ValidateCouponRetValue?)
            }
        }
    }
}
