/*
 * Holds nullable references to the text views of one address row; they start null and are assigned
 * by whoever builds the holder.
 */
package com.lanrelio.xlab.youleprofessional.viewholders.address

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

class AddressCellViewHolder(v: View?) : RecyclerView.ViewHolder(v) {
    var address: TextView? = null
    var telNum: TextView? = null
    var name: TextView? = null
    var defaultTag: TextView? = null
}
