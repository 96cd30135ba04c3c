/*
 * Shows the consult list screen: it inflates the list layout, sets it as the content view and
 * hands the root view to a ConsultListViewHolder kept in a field.
 */
package com.lanrelio.xlab.youleprofessional.activities.consult

import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.view.ViewGroup
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.viewholders.consult.ConsultListViewHolder

class ConsultActivity : BaseActivity() {
    var consultListListView: ConsultListViewHolder<ViewGroup>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val v = layoutInflater.inflate(R.layout.activity_consult_list, null, false)
        setContentView(v)
        // The cast assumes the layout's root is a CoordinatorLayout; any other root throws
        // ClassCastException here.
        consultListListView = ConsultListViewHolder(v as CoordinatorLayout, null)
    }
}
