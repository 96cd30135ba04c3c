/*
 * Wraps a Kotlin function as a ViewStub.OnInflateListener, passing it the stub and the view the
 * stub inflated.
 */
package org.jetbrains.anko

import android.view.View
import android.view.ViewStub

/** @suppress */
private class SamOnInflateListener(val function: (stub: ViewStub, inflated: View) -> Unit) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) = function(stub, inflated)
}
