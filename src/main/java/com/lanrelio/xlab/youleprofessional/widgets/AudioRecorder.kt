/*
 * Declares three operations that start, finish or discard a recording.
 */
package com.lanrelio.xlab.youleprofessional.widgets

interface AudioRecorder {
    fun startRec()
    fun finishRec()
    fun discardRec()
}
