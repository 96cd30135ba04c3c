/*
 * Lets the user rate a finished order. onCreate fetches the order's info by the orderId extra,
 * fills the header views, and keeps the returned id as careId. Each click on send builds a
 * CommentRequestBody from both ratings, the text and the anonymous box. It posts that body with
 * orderId and careId. On success the activity reports RESULT_OK to its caller and closes.
 */
package com.lanrelio.xlab.youleprofessional.activities.service

import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding.view.RxView
import com.lanrelio.xlab.youleprofessional.BaseObserver
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.apis.requests.service.CommentRequestBody
import com.lanrelio.xlab.youleprofessional.extensions.into
import com.lanrelio.xlab.youleprofessional.extensions.oam
import com.lanrelio.xlab.youleprofessional.extensions.oio
import com.lanrelio.xlab.youleprofessional.extensions.sio
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.theRestApi

class CommentActivity : BaseActivity() {

    var orderId: Long? = null;



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)

        // getLong yields 0 if the extra is absent, so orderId is never null here.
        orderId = intent.extras.getLong("orderId");
        var careId: Long? = null;

        theRestApi.fetchOrderInfo(orderId).sio().oam().son().subscribe {

            (findViewById(R.id.avatar) as SimpleDraweeView).setImageURI(Uri.parse(it.headerUrl));
            (findViewById(R.id.name) as TextView).text = it.name;
            (findViewById(R.id.serve_times) as TextView).text = it.serviceTimes.toString();
            (findViewById(R.id.general_score) as TextView).text = it.score.toString();

            // This write is what the later click handler reads. It stays null until the fetch
            // delivers.
            careId = it.id;

        } into this


        // Every click posts one comment. careId is read at click time, so a click before the fetch
        // finishes sends null, which fails the request and ends up in BaseObserver's onError.
        RxView.clicks(findViewById(R.id.send_comment) as Button).oio().flatMap {
            theRestApi.postComment(orderId, careId, CommentRequestBody().apply {
                // toInt drops fractional stars, so a rating of 3.5 is sent as 3.
                serviceQu = (findViewById(R.id.service_quality) as RatingBar).rating.toInt()
                serviceAtt = (findViewById(R.id.service_attitude) as RatingBar).rating.toInt()
                leaveWord = (findViewById(R.id.comment_text) as EditText).text.toString()
                anon = (findViewById(R.id.anonymous) as CheckBox).isChecked
            })
        }.oam().son().subscribe(BaseObserver {

            // RESULT_OK tells the starting screen that a comment was posted.
            setResult(AppCompatActivity.RESULT_OK);
            finish();

        })


    }


}
