/*
 * Shows the main screen. onCreate inflates the layout once and keeps its root in v. Every onResume
 * then wraps that same root in a new MainViewHolder, which replaces the previous one.
 */
package com.lanrelio.xlab.youleprofessional.activities.main

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.SIGNAL_ADD_COMMENT
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.viewholders.main.MainViewHolder

class MainActivityK: BaseActivity() {

    var v: View? = null
    var mainViewHolder: MainViewHolder<ViewGroup>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no parent and attachToRoot false, the call returns the layout's own root, which is
        // what the holder needs.
        v = layoutInflater.inflate(R.layout.main_k, null, false)
        setContentView(v)
    }

    override fun onResume() {
        super.onResume()
        // as? gives null instead of throwing if the root is not a CoordinatorLayout.
        mainViewHolder = MainViewHolder(v as? CoordinatorLayout, null, layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SIGNAL_ADD_COMMENT) {
            if (resultCode == AppCompatActivity.RESULT_OK) {

            }
        }

    }
}
