/*
 * Counterpart of EmptyTextFilter: RxJava predicate letting an after-text-change event through only
 * when the text is non-empty.
 */
package com.lanrelio.xlab.youleprofessional.activities.consult

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent
import rx.functions.Func1

object NotEmptyTextFilter : Func1<TextViewAfterTextChangeEvent, Boolean> {
    override fun call(event: TextViewAfterTextChangeEvent): Boolean {
        return !event.editable().toString().isEmpty()
    }
}
