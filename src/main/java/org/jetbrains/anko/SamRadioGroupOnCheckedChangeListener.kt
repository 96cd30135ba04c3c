/*
 * Wraps a Kotlin function as a RadioGroup.OnCheckedChangeListener, passing it the group and the id
 * of the checked button.
 */
package org.jetbrains.anko

import android.widget.RadioGroup

/** @suppress */
private class SamRadioGroupOnCheckedChangeListener(val function: (group: RadioGroup, checkedId: Int) -> Unit) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) = function(group, checkedId)
}
