/*
 * Single shared MediaRecorder wrapper that records microphone audio to an AAC ADTS file. Calls
 * must go prepare, start, stop, release. start, stop and release throw via !! if no recorder
 * exists, and release clears it, so recording again needs a new prepare.
 */
package com.lanrelio.xlab.youleprofessional

import android.media.MediaRecorder

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

object theAudioRecorder: AnkoLogger {

    var recorder : MediaRecorder? = null

    var currentPath: String? = null

    fun prepare(): MediaRecorder {
        recorder = MediaRecorder()
        return recorder!!
    }

    fun start(path: String) {
        recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder!!.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        info(path)
        recorder!!.setOutputFile(path)
        recorder!!.prepare()

        recorder!!.start()
    }
    fun stop(){
        recorder!!.stop()
    }
    fun release(){
        recorder!!.release()
        recorder=null
    }
}
