/*
 * Shows one consultation chat as a scrolling list and lets the user add text, picked pictures and
 * recorded voice clips to it. updateChat loads the list into chatDatas, which ChatsAdapter reads,
 * and each upload first posts through generateChat and then reloads the whole list the same way.
 * Recording runs through the AudioRecorder callbacks: startRec sets currentPath and startTime,
 * which finishRec and discardRec later use, while onResume and onPause prepare and release the
 * shared recorder. While the screen exists it installs its own push message handler so incoming
 * notifications refresh the chat, and restores the previous handler in onDestroy.
 */
package com.lanrelio.xlab.youleprofessional.activities.consult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent
import com.sangcomz.fishbun.FishBun
import com.sangcomz.fishbun.define.Define
import com.squareup.okhttp.MediaType
import com.squareup.okhttp.MultipartBuilder
import com.squareup.okhttp.RequestBody
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage
import com.lanrelio.xlab.ProductItemDecorator
import com.lanrelio.xlab.youleprofessional.BaseObserver
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.RxManager
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.apis.YLEnums
import com.lanrelio.xlab.youleprofessional.apis.datas.chat.ChatDetailData
import com.lanrelio.xlab.youleprofessional.apis.retvalues.chat.ChatDetailRetValue
import com.lanrelio.xlab.youleprofessional.extensions.into
import com.lanrelio.xlab.youleprofessional.extensions.oam
import com.lanrelio.xlab.youleprofessional.extensions.oio
import com.lanrelio.xlab.youleprofessional.extensions.sio
import com.lanrelio.xlab.youleprofessional.extensions.snack
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.theAudioRecorder
import com.lanrelio.xlab.youleprofessional.theRestApi
import com.lanrelio.xlab.youleprofessional.theUser
import com.lanrelio.xlab.youleprofessional.widgets.AudioRecorder
import com.lanrelio.xlab.youleprofessional.widgets.RecordButton
import com.lanrelio.xlab.youleprofessional.widgets.RecordSign
import com.zhy.android.percent.support.PercentLinearLayout
import com.zhy.android.percent.support.PercentRelativeLayout

import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

import org.jetbrains.anko.dip

import rx.Subscription

class ChatDetailActivity : BaseActivity(), AudioRecorder {
    /**
     * Stops recording and uploads the clip only if it lasted more than RECORD_THRESHOLD
     * milliseconds; for example start 10000 and end 10400 give 400, which is not more than 500, so
     * only a snackbar message is shown. Relies on startRec having set startTime and currentPath
     * first. After the upload, the flatMap fetches the chat again so the list shows the server's
     * full message list, new clip included.
     */
    override fun finishRec() {
        endTime = System.currentTimeMillis()

        theAudioRecorder.stop()
        if (endTime - startTime > RECORD_THRESHOLD) {
            // The parts are the chat id and chat type ordinal as text, an empty text part, the
            // audio file as a multipart form and the clip length in milliseconds as text; chatId
            // and chatType must be set, as the !! calls throw otherwise.
            theRestApi.generateChat(theUser?.getId(), RequestBody.create(MediaType.parse("text"), chatId?.toString()!!), RequestBody.create(MediaType.parse("text"), chatType!!.ordinal.toString()), RequestBody.create(MediaType.parse("text"), ""), MultipartBuilder().addFormDataPart("file", "file", RequestBody.create(MediaType.parse("audio/*"), File(currentPath))).build(), RequestBody.create(MediaType.parse("text"), (endTime - startTime).toString()))
                    .sio().oio()
                    .flatMap { t: Any? -> theRestApi.retrieveChatDetail(theUser?.getId(), chatId, chatType?.ordinal) }
                    .oam()
                    .son()
                    .subscribe(BaseObserver { chatDetailRetValue: ChatDetailRetValue ->
                        chatDatas = chatDetailRetValue.getList()
                        // The list is replaced wholesale, so a full notifyDataSetChanged is used
                        // before scrolling to the last item.
                        findViewById<RecyclerView>(R.id.chats).adapter.notifyDataSetChanged()
                        findViewById<RecyclerView>(R.id.chats).scrollToPosition(findViewById<RecyclerView>(R.id.chats).adapter.itemCount - 1)
                    })
                    .into(this)
        } else {
            findViewById<View>(android.R.id.content).snack("您录制的时间太短了")
        }
    }

    /**
     * Stops the recorder and deletes the file at currentPath, which startRec set for this
     * recording.
     */
    override fun discardRec() {
        theAudioRecorder.stop()
        File(currentPath).delete()
    }

    override fun startRec() {
        // The file name joins the user id and the current time without a separator, under a folder
        // on external storage.
        currentPath = "${Environment.getExternalStorageDirectory().path}/YoulePro/${theUser?.getId()}${System.currentTimeMillis()}.aac"
        startTime = System.currentTimeMillis()
        theAudioRecorder.start(currentPath!!)
    }

    /**
     * Read from the launching intent in onCreate; Bundle.getLong gives 0 when the extra is absent.
     */
    var chatId: Long? = null
    /**
     * The push handler that was active before onCreate, put back in onDestroy.
     */
    var handlerBackup: UmengMessageHandler? = null
    var chatType: YLEnums.ChatType? = null
    var oppoAvatar: String? = null
    var oppoName: String? = null
    /**
     * True while the record panel is shown instead of the text input panel; only togglePanel flips
     * it.
     */
    var panelInRecordMode: Boolean = false
    var currentPath: String? = null
    /**
     * Set in milliseconds by startRec and finishRec; their difference is the clip length checked
     * and sent to the server.
     */
    var startTime: Long = 0
    var endTime: Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept so it can be restored later; the cast assumes the current handler is a
        // UmengMessageHandler.
        val handler = PushAgent.getInstance(this).messageHandler as UmengMessageHandler
        handlerBackup = handler
        PushAgent.getInstance(this).setMessageHandler(object : UmengMessageHandler() {
            override fun dealWithNotificationMessage(context: Context?, msg: UMessage?) {
                super.dealWithNotificationMessage(context, msg)
                // a push may carry a new message of this chat, so reload it on the main thread
                updateHandler.post { updateChat() }
            }
        })
        // One MediaPlayer plays every voice message, on the music stream.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        chatId = intent?.extras?.getLong("chatId")
        // The cast throws if the intent carries no chatType, so callers must pass one.
        chatType = intent?.extras?.getSerializable("chatType") as YLEnums.ChatType
        oppoAvatar = intent?.extras?.getString("oppoAvatar")
        oppoName = intent?.extras?.getString("oppoName")

        setContentView(R.layout.activity_chat_detail)
        // Falls back to a fixed title when no opponent name was passed.
        findViewById<Toolbar>(R.id.toolbar).title = oppoName ?: "咨询"
        findViewById<RecyclerView>(R.id.chats).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.chats).addItemDecoration(ProductItemDecorator())
        findViewById<RecyclerView>(R.id.chats).adapter = ChatsAdapter()
        // First load; the adapter is attached before it so the result has something to notify.
        updateChat()
        // throttleFirst drops further clicks within two seconds of one that toggled the panel.
        RxView.clicks(findViewById<RecordButton>(R.id.record_btn))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    togglePanel()
                }.into(this)

        // This flag is shared by the image button and both text streams below. The button sends the
        // typed text, or picks a picture while the input is empty.
        val inputHasText = Ref.BooleanRef()

        // SendMessageAction gets the activity and the shared flag to choose between sending and
        // picking; repeat taps within two seconds are ignored.
        RxView.clicks(findViewById<ImageButton>(R.id.image_btn))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(SendMessageAction(this, inputHasText)).into(this)

        // Two streams watch the same input: this one fires for non-empty text and switches the
        // button to a send icon, the next fires when the text becomes empty and switches back to
        // the gallery icon, so the flag and icon follow the latest edit.
        RxTextView.afterTextChangeEvents(findViewById<EditText>(R.id.main_input))
                .filter { t: TextViewAfterTextChangeEvent? ->
                    !t!!.editable().isNullOrEmpty()
                }
                .subscribe {
                    inputHasText.element = true
                    findViewById<ImageButton>(R.id.image_btn).setImageDrawable(resources?.getDrawable(android.R.drawable.ic_menu_send))
                }.into(this)

        RxTextView.afterTextChangeEvents(findViewById<EditText>(R.id.main_input))
                .filter { t: TextViewAfterTextChangeEvent? ->
                    t!!.editable().isNullOrEmpty()
                }
                .subscribe {
                    inputHasText.element = false
                    findViewById<ImageButton>(R.id.image_btn).setImageDrawable(resources?.getDrawable(android.R.drawable.ic_menu_gallery))
                }.into(this)
    }

    /**
     * Shows exactly one of the text panel and the record panel, then flips panelInRecordMode so
     * the next call reverses it.
     */
    private fun togglePanel() {
        if (panelInRecordMode) {
            findViewById<PercentLinearLayout>(R.id.main_panel).visibility = View.VISIBLE
            findViewById<RecordButton>(R.id.record_panel).visibility = View.GONE
        } else {
            findViewById<RecordButton>(R.id.record_panel).visibility = View.VISIBLE
            findViewById<PercentLinearLayout>(R.id.main_panel).visibility = View.GONE
        }
        panelInRecordMode = !panelInRecordMode
    }

    /**
     * Replaced, never edited in place, by each reload; ChatsAdapter reads it directly for count
     * and binding.
     */
    var chatDatas: List<ChatDetailData> = arrayListOf()
    val mediaPlayer = MediaPlayer()
    /**
     * Built with the activity, so posted work runs on the thread that created it, letting push
     * callbacks touch views.
     */
    val updateHandler: Handler = Handler()
    inner class ChatsAdapter : RecyclerView.Adapter<ChatCell>() {
        val activity: ChatDetailActivity get() = this@ChatDetailActivity

        override fun getItemCount(): Int = chatDatas.size

        // Recycled holders keep visible views and click subscriptions from earlier messages, so
        // the old subscriptions are purged and all ten variant views hidden before the right ones
        // are shown.
        override fun onBindViewHolder(holder: ChatCell?, position: Int) {
            holder?.purgeSubs()
            holder?.chatData = chatDatas[position]
            var container: PercentRelativeLayout? = null
            var avatar: SimpleDraweeView? = null
            var content: TextView? = null
            var pic: SimpleDraweeView? = null
            with(holder?.itemView!!) {
                findViewById<PercentRelativeLayout>(R.id.self_container).visibility = View.GONE
                findViewById<TextView>(R.id.self_text).visibility = View.GONE
                findViewById<SimpleDraweeView>(R.id.self_pic).visibility = View.GONE
                findViewById<PercentRelativeLayout>(R.id.oppo_container).visibility = View.GONE
                findViewById<TextView>(R.id.oppo_text).visibility = View.GONE
                findViewById<SimpleDraweeView>(R.id.oppo_pic).visibility = View.GONE
                findViewById<PercentRelativeLayout>(R.id.system_container).visibility = View.GONE
                findViewById<TextView>(R.id.system_text).visibility = View.GONE
                findViewById<SimpleDraweeView>(R.id.self_voice).visibility = View.GONE
                findViewById<SimpleDraweeView>(R.id.oppo_voice).visibility = View.GONE
            }
            // The source picks the container: user content on the self side with the user's icon,
            // doctor content on the opponent side with the passed avatar, and system content in
            // the system container with no avatar or picture.
            when (holder?.chatData?.getContentFrom()!!) {
                YLEnums.ChatContentSource.USER -> {
                    container = holder?.itemView?.findViewById<PercentRelativeLayout>(R.id.self_container)
                    avatar = holder?.itemView?.findViewById<SimpleDraweeView>(R.id.self_avatar)
                    avatar?.setImageURI(Uri.parse(theUser?.getIconUrl()))
                    content = holder?.itemView?.findViewById<TextView>(R.id.self_text)
                    pic = holder?.itemView?.findViewById<SimpleDraweeView>(R.id.self_pic)
                }
                YLEnums.ChatContentSource.DOCTOR -> {
                    container = holder?.itemView?.findViewById<PercentRelativeLayout>(R.id.oppo_container)
                    avatar = holder?.itemView?.findViewById<SimpleDraweeView>(R.id.oppo_avatar)
                    avatar?.setImageURI(Uri.parse(oppoAvatar))
                    content = holder?.itemView?.findViewById<TextView>(R.id.oppo_text)
                    pic = holder?.itemView?.findViewById<SimpleDraweeView>(R.id.oppo_pic)
                }
                YLEnums.ChatContentSource.STSTEM -> {
                    container = holder?.itemView?.findViewById<PercentRelativeLayout>(R.id.system_container)
                    content = holder?.itemView?.findViewById<TextView>(R.id.system_text)
                }
            }
            container!!.visibility = View.VISIBLE
            // The content type then decides which views inside that container appear.
            when (holder.chatData?.getContentType()!!) {
                YLEnums.ChatContentType.TEXT -> {
                    content?.text = holder.chatData?.getContent()
                    content?.visibility = View.VISIBLE
                }
                YLEnums.ChatContentType.AUDIO -> {
                    // the remark holds the recording length in milliseconds
                    val duration = (holder.chatData?.getRemark() ?: "").let { if (it.isNotEmpty()) it.toLong() else 0L }
                    // Integer division truncates, so a remark of "4500" shows "4 s"; a missing or
                    // empty remark shows "0 s".
                    content?.text = "${duration / 1000} s"
                    content?.visibility = View.VISIBLE
                    // getVoiceIcon throws for a system cell, so audio content is expected only
                    // from the user or the doctor.
                    holder.getVoiceIcon()?.visibility = View.VISIBLE
                    // The duration text is the tap target; the subscription goes to the holder so
                    // the next bind can purge it.
                    RxView.clicks(holder.getSoundView())
                            .subscribe {
                                // reset returns the shared player to the idle state that
                                // setDataSource needs and stops any clip still playing; playback
                                // starts only once asynchronous preparation completes.
                                mediaPlayer.reset()
                                mediaPlayer.setDataSource(holder.chatData?.getContent())
                                mediaPlayer.setOnPreparedListener { it.start() }
                                mediaPlayer.prepareAsync()
                            }.into(holder)
                }
                YLEnums.ChatContentType.IMAGE -> {
                    // The content holds the picture's URI; taps are handled by ChatImageOpenAction
                    // with this adapter and holder.
                    holder.getImageView()?.setImageURI(Uri.parse(holder.chatData?.getContent()))
                    holder.getImageView()?.visibility = View.VISIBLE
                    RxView.clicks(holder.getImageView())
                            .subscribe(ChatImageOpenAction(this, holder))
                            .into(holder)
                }
            }

        }

        // Every cell inflates the same chat_cell layout holding all variants; onBindViewHolder
        // chooses which to show.
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ChatCell? {
            val inflate = layoutInflater?.inflate(R.layout.chat_cell, parent, false)
            return ChatCell(inflate)
        }

    }

    /**
     * Releases the recorder whenever the screen leaves the foreground; onResume prepares it again.
     */
    override fun onPause() {
        super.onPause()
        theAudioRecorder.release()
    }

    override fun onResume() {
        super.onResume()
        theAudioRecorder.prepare()
        // Supplies a factory for the overlay shown while recording: each call adds a new
        // RecordSign, 300 by 200 dp and centred in the chat container, with this activity as its
        // recorder, and returns it.
        findViewById<RecordButton>(R.id.record_btn).howToGetTheScroller {
            val recordSign = RecordSign(this@ChatDetailActivity)
            recordSign.recorder = this@ChatDetailActivity
            findViewById<FrameLayout>(R.id.chat_container).addView(recordSign)
            val layoutParams = FrameLayout.LayoutParams(dip(300), dip(200))
            layoutParams.gravity = Gravity.CENTER
            recordSign.layoutParams = layoutParams
            recordSign
        }
    }

    /**
     * Frees the media player and restores the push handler saved in onCreate, so notifications no
     * longer reload this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
        PushAgent.getInstance(this).setMessageHandler(handlerBackup)
    }

    /**
     * Fetches the full chat for this user, chat id and chat type ordinal and replaces the shown
     * list; runs at start and on each push notification, and the subscription is both registered
     * with the activity and returned.
     */
    fun updateChat() : Subscription{
       return theRestApi.retrieveChatDetail(theUser?.getId(), chatId, chatType?.ordinal).sio().oam()
                .son()
                .subscribe(BaseObserver { chatDetailRetValue: ChatDetailRetValue ->
                    if (chatDetailRetValue != null) {
                        chatDatas = chatDetailRetValue.getList()
                        findViewById<RecyclerView>(R.id.chats).adapter.notifyDataSetChanged()
                        findViewById<RecyclerView>(R.id.chats).scrollToPosition(findViewById<RecyclerView>(R.id.chats).adapter.itemCount - 1)
                    }

                })
                .into(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // pictures picked with FishBun
            Define.ALBUM_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val paths = data?.getStringArrayListExtra(Define.INTENT_PATH)
                    // Only a single picked picture is uploaded; an empty or multiple selection is
                    // ignored. The image goes as a multipart file with an empty length part, then
                    // the chat is fetched again as in finishRec.
                    if (paths != null && paths.size == 1) {
                        theRestApi.generateChat(theUser?.getId(), RequestBody.create(MediaType.parse("text"), chatId?.toString()!!), RequestBody.create(MediaType.parse("text"), chatType!!.ordinal.toString()), RequestBody.create(MediaType.parse("text"), ""), MultipartBuilder().addFormDataPart("file", "file", RequestBody.create(MediaType.parse("image/*"), File(paths[0]))).build(), RequestBody.create(MediaType.parse("text"), ""))
                                .sio().oio()
                                .flatMap { t: Any? -> theRestApi.retrieveChatDetail(theUser?.getId(), chatId, chatType?.ordinal) }
                                .oam()
                                .subscribe(BaseObserver { t: ChatDetailRetValue? ->
                                    if (t != null) {
                                        chatDatas = t.getList()
                                        findViewById<RecyclerView>(R.id.chats).adapter.notifyDataSetChanged()
                                        findViewById<RecyclerView>(R.id.chats).scrollToPosition(findViewById<RecyclerView>(R.id.chats).adapter.itemCount - 1)
                                    }
                                })
                                .into(this)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Minimum clip length in milliseconds; finishRec uploads only clips longer than this.
         */
        val RECORD_THRESHOLD: Long = 500
    }

    /**
     * Holds one message cell plus the click subscriptions made while binding it, through
     * RxManager's subscriptions list.
     */
    class ChatCell(itemView: View?) : RecyclerView.ViewHolder(itemView), RxManager {
        override var subscriptions: MutableList<Subscription> = arrayListOf()


        var chatData: ChatDetailData? = null
        /**
         * Looked up once per cell; getImageView and getVoiceIcon choose between these by message
         * source.
         */
        var selfImage: SimpleDraweeView? = itemView?.findViewById<SimpleDraweeView>(R.id.self_pic)
        var oppoImage: SimpleDraweeView? = itemView?.findViewById<SimpleDraweeView>(R.id.oppo_pic)
        var selfVoice: SimpleDraweeView? = itemView?.findViewById<SimpleDraweeView>(R.id.self_voice)
        var oppoVoice: SimpleDraweeView? = itemView?.findViewById<SimpleDraweeView>(R.id.oppo_voice)
        /**
         * Returns the picture view on the sender's side; throws for system messages and gives null
         * when no message or source is set.
         */
        fun getImageView(): SimpleDraweeView? {
            return when (chatData?.getContentFrom()) {
                YLEnums.ChatContentSource.USER -> selfImage!!
                YLEnums.ChatContentSource.DOCTOR -> oppoImage!!
                YLEnums.ChatContentSource.STSTEM -> throw UnsupportedOperationException("no imageView for system cell")
                else -> null
            }
        }

        /**
         * Returns the text view of the sender's container, used as the tap target for voice
         * playback; unlike the other getters it also serves system messages.
         */
        fun getSoundView(): TextView? {
            return when (chatData?.getContentFrom()) {
                YLEnums.ChatContentSource.USER -> itemView?.findViewById<TextView>(R.id.self_text)!!
                YLEnums.ChatContentSource.DOCTOR -> itemView?.findViewById<TextView>(R.id.oppo_text)!!
                YLEnums.ChatContentSource.STSTEM -> itemView?.findViewById<TextView>(R.id.system_text)!!
                else -> null
            }
        }

        fun getVoiceIcon(): SimpleDraweeView? {
            return when (chatData?.getContentFrom()) {
                YLEnums.ChatContentSource.USER -> selfVoice!!
                YLEnums.ChatContentSource.DOCTOR -> oppoVoice!!
                YLEnums.ChatContentSource.STSTEM -> throw UnsupportedOperationException("no imageView for system cell")
                else -> null
            }
        }

    }
}
