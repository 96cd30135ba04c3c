/*
 * Covers login, registration, password reset and logout against the test backend, checking the
 * global theUser and thePreferences the app keeps. restartApp rebuilds the preferences from the
 * stored file and drops the in-memory user, so tests can check what survives a new process,
 * chiefly the saved token that drives automatic login. Each flow ends by waiting for the login
 * screen to finish and checking that the next opened activity is MainActivityK, or that it stays
 * open when the server answers with an error.
 */
package com.lanrelio.xlab.youleprofessional.activities.login

import android.app.Activity
import android.widget.EditText
import com.lanrelio.xlab.youleprofessional.*
import com.lanrelio.xlab.youleprofessional.activities.main.MainActivityK
import com.umeng.message.PushAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LoginTest : AppTest() {

    /** What a new process of the app reads back: the preferences file, and no user in memory. */
    private fun restartApp() {
        thePreferences = MyPreferences(RuntimeEnvironment.getApplication())
        theUser = null
    }

    @Test
    fun startShowsTheLoginForm() {
        val login = launchApp()
        assertTrue(login is LoginActivity)
        assertEquals(listOf("注册", "忘记密码", "有了宝贝", "登录"), texts(login))
        // The two fields are identified by their hints, phone number then password.
        assertEquals(listOf("手机号", "密码"), listOf(R.id.login_phone_num, R.id.login_password).map { login.findViewById<EditText>(it).hint })
    }

    @Test
    fun loginSavesTheTokenAndOpensTheMainScreen() {
        val login = launchApp()
        type(login, R.id.login_phone_num, DEMO_TEL)
        type(login, R.id.login_password, DEMO_PASSWORD)
        tap(login, R.id.login_btn_login)
        waitForText(login, "已登陆")
        waitFor("the login screen to close") { login.isFinishing }
        assertTrue(opened(login) is MainActivityK)
        assertEquals(DEMO_TEL, theUser?.tel)
        // A successful login also registers the user's id as the push alias.
        assertEquals(theUser?.id.toString(), PushAgent.getInstance(login).alias)
        assertTrue(thePreferences?.userToken != null)
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStays() {
        val login = launchApp()
        type(login, R.id.login_phone_num, DEMO_TEL)
        type(login, R.id.login_password, "wrong")
        tap(login, R.id.login_btn_login)
        waitForText(login, "密码错误")
        assertFalse(login.isFinishing)
        // A rejected login must leave no token saved.
        assertNull(thePreferences?.userToken)
    }

    @Test
    fun savedTokenLogsInAgainWithoutTyping() {
        logIn()
        // The token from the first login is in the preferences file, and restartApp leaves only
        // that behind.
        restartApp()
        val login = launchApp()
        // With a saved token the login screen logs in on its own, showing its automatic-login
        // message, with nothing typed.
        waitForText(login, "自动登陆中")
        waitFor("the automatic login") { login.isFinishing }
        assertTrue(opened(login) is MainActivityK)
        assertEquals(DEMO_TEL, theUser?.tel)
    }

    private fun register(login: Activity, tel: String): Activity {
        tapMenu(login, R.id.menu_login_register)
        val register = opened(login)
        assertTrue(register is RegisterActivity)
        type(register, R.id.register_phone_num, tel)
        // The same code and password go into every registration; only the phone number varies.
        type(register, R.id.register_capture, "1234")
        type(register, R.id.register_password, "secret")
        tap(register, R.id.register_btn_register)
        return register
    }

    @Test
    fun registerLogsTheNewUserIn() {
        val login = launchApp()
        val register = register(login, "13900000001")
        // Closing the registration screen returns to login, which must then finish and open the
        // main screen for the new user.
        back(register, login)
        waitFor("the main screen") { login.isFinishing }
        assertTrue(opened(login) is MainActivityK)
        assertEquals("13900000001", theUser?.tel)
        assertTrue(thePreferences?.userToken != null)
    }

    @Test
    fun registeringAKnownPhoneShowsTheServersMessage() {
        val login = launchApp()
        val register = register(login, DEMO_TEL)
        waitForText(register, "该手机号已注册")
        assertFalse(register.isFinishing)
        // A server rejection keeps both screens open.
        assertFalse(login.isFinishing)
    }

    @Test
    fun resetPasswordLogsInAndOnlyTheNewPasswordWorksAfterwards() {
        val login = launchApp()
        tapMenu(login, R.id.menu_login_forget_password)
        val reset = opened(login)
        assertTrue(reset is ForgetPswdActivity)
        type(reset, R.id.forget_password_phone_num, DEMO_TEL)
        type(reset, R.id.forget_password_capture, "1234")
        type(reset, R.id.forget_password_password, "newpass")
        tap(reset, R.id.forget_password_btn_forget_password)
        back(reset, login)
        waitFor("the main screen") { login.isFinishing }
        assertTrue(opened(login) is MainActivityK)

        // Earlier snackbars are waited out so the next waitForText matches only the new message.
        waitForSnacksToGo()
        restartApp()
        // The token is cleared so the relaunched app shows the form instead of logging in
        // automatically.
        thePreferences?.userToken = null
        val again = launchApp()
        type(again, R.id.login_phone_num, DEMO_TEL)
        type(again, R.id.login_password, DEMO_PASSWORD)
        tap(again, R.id.login_btn_login)
        waitForText(again, "密码错误")
        // The reset changed the password on the server: the old one is rejected and the new one
        // opens the main screen.
        assertTrue(logIn(password = "newpass") is MainActivityK)
    }

    @Test
    fun logOutClearsTheUserAndTheSavedToken() {
        val main = logIn()
        tapMenu(main, R.id.quit)
        assertTrue(main.isFinishing)
        assertTrue(opened(main) is LoginActivity)
        // Logout clears the saved token, so after a restart the login screen must not try to log
        // in automatically.
        assertNull(thePreferences?.userToken)

        restartApp()
        val login = launchApp()
        idle()
        assertFalse(texts(login).contains("自动登陆中"))
        assertFalse(login.isFinishing)
    }
}
