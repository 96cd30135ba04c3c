/*
 * Runs the login screen: it asks for phone-state permission, enables push, then sends the typed
 * phone number and password to the login API, saves the returned token and fetches user info with
 * it. The toolbar menu opens the register and forgot-password screens for a result, and a
 * RESULT_OK reply from either counts as logged in. When a token is already stored, onCreate also
 * logs in automatically by fetching user info directly. Every success path sets theUser and ends
 * in suc(), which binds the push alias, opens MainActivityK and finishes this screen.
 */
package com.lanrelio.xlab.youleprofessional.activities.login

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding.support.v7.widget.RxToolbar
import com.umeng.message.PushAgent
import com.umeng.message.UmengRegistrar
import com.lanrelio.xlab.youleprofessional.BaseRetrofitObserver
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.SIGNAL_LOGIN_DELEGATE
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.activities.main.MainActivityK
import com.lanrelio.xlab.youleprofessional.apis.results.BaseResultEntity
import com.lanrelio.xlab.youleprofessional.extensions.RxClick
import com.lanrelio.xlab.youleprofessional.extensions.every
import com.lanrelio.xlab.youleprofessional.extensions.fit
import com.lanrelio.xlab.youleprofessional.extensions.oam
import com.lanrelio.xlab.youleprofessional.extensions.oio
import com.lanrelio.xlab.youleprofessional.extensions.sio
import com.lanrelio.xlab.youleprofessional.extensions.soe
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.extensions.snack
import com.lanrelio.xlab.youleprofessional.thePreferences
import com.lanrelio.xlab.youleprofessional.theRestApi
import com.lanrelio.xlab.youleprofessional.theUser
import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.async
import org.jetbrains.anko.find
import org.jetbrains.anko.info
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.uiThread
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LoginActivity : BaseActivity(), AnkoLogger {
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    val phoneStateRequestCode = 666

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The grant result is only logged, so login goes on whether or not the permission was
        // given.
        if (requestCode == phoneStateRequestCode) {
            info("permissssstted!")
        }
    }

    /**
     * Assigned in onCreate before any subscription can fire; suc() reaches it through a safe call.
     */
    var mPushAgent: PushAgent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; the request is asynchronous and its answer arrives in
        // onRequestPermissionsResult.
        val phoneStatePermission = checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
        if (phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(android.Manifest.permission.READ_PHONE_STATE), phoneStateRequestCode)
        }

        mPushAgent = PushAgent.getInstance(this)
        mPushAgent?.enable()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // The menu's items are handled by the itemClicks subscription below.
        toolbar.inflateMenu(R.menu.menu_login)
        toolbar.title = "有了宝贝"
        run {
            addSubs(
                //登陆按钮
                RxClick(login_btn_login).every().oio()
                        .flatMap {
                            // The fields are read when each click arrives, so every click sends
                            // the current input.
                            theRestApi.login(login_phone_num.text.toString(), login_password.text.toString())
                        }.son()
                        .soe().fit {
                        }.doOnNext {
                            //保存token
                            thePreferences?.userToken = it?.token
                        }.flatMap {
                            //通过token获取活的userInfo
                            theRestApi.getUserInfoViaId(thePreferences?.userToken)
                        }.son().oam().subscribe {
                            // The token is saved in doOnNext before getUserInfoViaId reads it back
                            // from preferences; reordering those steps would query with a stale or
                            // null token.
                            theUser = it
                            this.suc()
                        },

                //注册、忘了密码
                RxToolbar.itemClicks(toolbar).subscribe {
                    // Both screens use the same request code, so onActivityResult treats success
                    // from either one alike.
                    when (it.itemId) {
                    //注册
                        R.id.menu_login_register -> startActivityForResult(Intent(this, RegisterActivity::class.java), SIGNAL_LOGIN_DELEGATE)
                    //忘记密码
                        R.id.menu_login_forget_password -> startActivityForResult(Intent(this, ForgetPswdActivity::class.java), SIGNAL_LOGIN_DELEGATE)
                        else -> {
                        }
                    }
                }
            )
        }

        // 自动登陆
        thePreferences?.userToken ?: return

        // Reached only when a token is stored, because the elvis return above exits when
        // preferences or the token are null.
        find<View>(android.R.id.content).snack("自动登陆中")

        addSubs(
                theRestApi.getUserInfoViaId(thePreferences?.userToken).sio().subscribe {
                    //存储userInfo
                    theUser = it
                    // Ends in the same completion step as a manual login.
                    suc()
                }
        )
    }

    /**
     * Shared completion step for button login, auto-login and RESULT_OK returns: it adds the push
     * alias in Anko's background block, then does the screen work on the main thread.
     */
    fun suc() {
        async {
            //todo 要优化下
            mPushAgent?.addAlias((theUser?.id?.toString() ?: ""), "YouLe")
            // Views and navigation must run on the UI thread; finish() after startActivity takes
            // the login screen off the back stack.
            uiThread {
                info("\"DEVICE_TOKEN\" : " + UmengRegistrar.getRegistrationId(this@LoginActivity))
                find<View>(android.R.id.content).snack("已登陆")
                //跳转
                startActivity<MainActivityK>()
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or a cancelled screen leaves the user on this screen.
        if (requestCode == SIGNAL_LOGIN_DELEGATE && resultCode == Activity.RESULT_OK) {
            suc()
        }
    }

    /**
     * Declared inner so onNext can use this@LoginActivity as the Intent context.
     */
    inner class OnSuccessObserver<T : BaseResultEntity> : BaseRetrofitObserver<T>() {

        override fun onNext(t: T) {
            super.onNext(t)

            // Looks up getRet_values on the runtime class, then getToken on its result, by
            // reflection; it throws if either getter is missing or the token isn't a String.
            val ret_value: Any = t.javaClass.getMethod("getRet_values").invoke(t)
            val newToken = ret_value.javaClass.getMethod("getToken").invoke(ret_value) as String

            // The token is stored before getUserInfoViaId reads it back, the same order as the
            // button chain; unlike suc(), this path neither adds the push alias nor finishes the
            // activity.
            info("newToken received")
            //存储token
            thePreferences?.userToken = newToken

            //获取userInfo
            theRestApi
                    .getUserInfoViaId(thePreferences?.userToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { userInfo ->
                        //存储userInfo
                        theUser = userInfo
                        //跳转
                        startActivity(Intent(this@LoginActivity, MainActivityK::class.java))
                    }
        }
    }
}
