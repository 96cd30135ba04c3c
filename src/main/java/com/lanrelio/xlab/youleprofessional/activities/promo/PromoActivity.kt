/*
 * Shows the promo screen by inflating its layout, installing it, and wrapping the root in a
 * PromoViewHolder once in onCreate.
 */
package com.lanrelio.xlab.youleprofessional.activities.promo

import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.ViewGroup
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.viewholders.promo.PromoViewHolder

class PromoActivity : BaseActivity() {

    var promoView: PromoViewHolder<ViewGroup>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val v: View? = layoutInflater?.inflate(R.layout.activity_promo, null, false)
        setContentView(v)
        // If the root is not a CoordinatorLayout, the holder gets null rather than a crash.
        promoView = PromoViewHolder(v as? CoordinatorLayout, null)
    }

}
