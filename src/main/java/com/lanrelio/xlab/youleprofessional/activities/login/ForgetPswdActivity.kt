/*
 * Resets a forgotten password from a phone number, a new password and a verification code, then
 * signs the user in. Each tap on the reset button runs one Rx chain: a changePassword request, the
 * returned token saved to thePreferences, the user fetched by that token, then theUser set,
 * RESULT_OK returned and the screen closed. The whole chain is handed to addSubs from
 * BaseActivity.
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
import com.lanrelio.xlab.youleprofessional.apis.requests.login.ChangePasswordRequest
import com.lanrelio.xlab.youleprofessional.extensions.every
import com.lanrelio.xlab.youleprofessional.extensions.oam
import com.lanrelio.xlab.youleprofessional.extensions.oio
import com.lanrelio.xlab.youleprofessional.extensions.snack
import com.lanrelio.xlab.youleprofessional.extensions.soe
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.theRestApi

class ForgetPswdActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_foget_passwd)
        (findViewById(R.id.toolbar) as Toolbar).let {
            it.title = "重置密码"
        }

        // 重置密码后保存新 token，再拉取用户信息并自动登录
        addSubs(
                RxView.clicks(findViewById(R.id.forget_password_btn_forget_password) as Button)
                        .every()
                        .oio()
                        .flatMap {
                            // The request is built inside flatMap, so the three fields are read at
                            // each tap, not when the screen opens, and blank fields go out as
                            // empty strings. The doOnNext below must write the token before the
                            // next flatMap reads it back from thePreferences. If thePreferences is
                            // null, nothing is saved and getUserInfoViaId gets null.
                            theRestApi.changePassword(ChangePasswordRequest().apply {
                                tel = (findViewById(R.id.forget_password_phone_num) as EditText).text.toString()
                                password = (findViewById(R.id.forget_password_password) as EditText).text.toString()
                                code = (findViewById(R.id.forget_password_capture) as EditText).text.toString()
                                appPlatform = "andriod"
                            })
                        }
                        .soe()
                        .son()
                        .doOnNext { thePreferences?.userToken = it.token }
                        .flatMap { theRestApi.getUserInfoViaId(thePreferences?.userToken) }
                        .oam()
                        .subscribe { user ->
                            theUser = user
                            findViewById<View>(android.R.id.content).snack("成功修改密码，将自动登陆")
                            // RESULT_OK is set only on this path, after theUser already holds the
                            // fetched user.
                            setResult(AppCompatActivity.RESULT_OK)
                            finish()
                        }
        )
    }
}
