/*
 * Adapts a lambda to RatingBar.OnRatingBarChangeListener, forwarding the bar, the new rating and
 * whether the user made the change.
 */
package org.jetbrains.anko

import android.widget.RatingBar

internal class OnRatingBarChangeListenerAdapter(
        private val function: (ratingBar: RatingBar?, rating: Float, fromUser: Boolean) -> Unit
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        function(ratingBar, rating, fromUser)
    }
}
