/*
 * Inflates the service layout with no parent and makes it the content view. It then passes that
 * root, with the Long extra, to ServiceViewHolder, which the activity keeps in serviceView.
 */
package com.lanrelio.xlab.youleprofessional.activities.service

import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.ViewGroup
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.viewholders.service.ServiceViewHolder

/**
 * Shows one service; started with the Long extra "serviceId".
 */
class ServiceActivity : BaseActivity() {

    var serviceView: ServiceViewHolder<ViewGroup>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val v: View? = layoutInflater?.inflate(R.layout.activity_service, null, false)
        setContentView(v)
        // A root that is not a CoordinatorLayout reaches the holder as null, and a missing
        // "serviceId" reads as 0.
        serviceView = ServiceViewHolder(v as? CoordinatorLayout, null, intent.extras.getLong("serviceId"))
    }
}
