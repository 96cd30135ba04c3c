/*
 * Registers a new account from a phone number, a password and a verification code, then signs the
 * user in. Each tap on the register button runs one Rx chain: a register request, the returned
 * token saved to thePreferences, the user fetched by that token, then theUser set, RESULT_OK
 * returned and the screen closed. It keeps the same order of steps as ForgetPswdActivity and
 * differs only in the request type, layout ids and messages.
 */
package com.lanrelio.xlab.youleprofessional.activities.login

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.jakewharton.rxbinding.view.RxView
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.theUser
import com.lanrelio.xlab.youleprofessional.thePreferences
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.apis.requests.login.RegisterRequest
import com.lanrelio.xlab.youleprofessional.extensions.every
import com.lanrelio.xlab.youleprofessional.extensions.oam
import com.lanrelio.xlab.youleprofessional.extensions.oio
import com.lanrelio.xlab.youleprofessional.extensions.snack
import com.lanrelio.xlab.youleprofessional.extensions.soe
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.theRestApi

class RegisterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        (findViewById(R.id.toolbar) as Toolbar).let {
            it.title = "注册"
        }

        //注册
        addSubs(
                RxView.clicks(findViewById(R.id.register_btn_register) as Button)
                        .every()
                        .oio()
                        .flatMap {
                            // Fields are read when each tap arrives, so edits made after the
                            // screen opens are sent, and blank fields become empty strings. The
                            // user-info call reads the token back from thePreferences, not from
                            // the response, so it depends on the doOnNext write. A null
                            // thePreferences leaves the token null.
                            theRestApi.register(RegisterRequest().apply {
                                tel = (findViewById(R.id.register_phone_num) as EditText).text.toString()
                                password = (findViewById(R.id.register_password) as EditText).text.toString()
                                code = (findViewById(R.id.register_capture) as EditText).text.toString()
                                appPlatform = "android"
                            })
                        }
                        .soe()
                        .son()
                        .doOnNext { thePreferences?.userToken = it.token }
                        .flatMap { theRestApi.getUserInfoViaId(thePreferences?.userToken) }
                        .oam()
                        .subscribe { user ->
                            theUser = user
                            // theUser is assigned before the message, the result and finish, so it
                            // already holds the new account when the screen closes.
                            findViewById<View>(android.R.id.content).snack("成功注册，将自动登陆")
                            setResult(AppCompatActivity.RESULT_OK)
                            finish()
                        }
        )
    }
}
