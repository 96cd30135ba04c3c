package com.lanrelio.xlab.youleprofessional.activities.login

import com.lanrelio.xlab.youleprofessional.*
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.activities.main.MainActivityK
import com.lanrelio.xlab.youleprofessional.thePreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {

    @Test
    fun startShowsTheLoginForm() {
        val login = launchApp()
        assertTrue(login is LoginActivity)
        val seen = texts(login)
        assertTrue(seen.toString(), "有了宝贝" in seen)
        assertTrue(seen.toString(), seen.any { "登" in it })
    }

    @Test
    fun loginOpensTheMainScreen() {
        val login = launchApp()
        type(login, R.id.login_phone_num, "13800000000")
        type(login, R.id.login_password, "123456")
        tap(login, R.id.login_btn_login)
        waitFor("the main screen") { login.isFinishing }
        assertTrue(thePreferences?.userToken != null)
        assertEquals(MainActivityK::class.java.name, opened(login).javaClass.name)
    }
}
