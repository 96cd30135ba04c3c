/*
 * RxJava predicate that passes an after-text-change event only when the text view's content is
 * empty.
 */
package com.lanrelio.xlab.youleprofessional.activities.consult

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent
import rx.functions.Func1

object EmptyTextFilter : Func1<TextViewAfterTextChangeEvent, Boolean> {
    override fun call(event: TextViewAfterTextChangeEvent): Boolean {
        return event.editable().toString().isEmpty()
    }
}
