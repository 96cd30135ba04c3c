package com.lanrelio.xlab.youleprofessional.activities.login

import com.lanrelio.xlab.youleprofessional.*
import com.lanrelio.xlab.youleprofessional.activities.main.MainActivityK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {

    @Test
    fun startShowsTheLoginForm() {
        val login = launchApp()
        assertTrue(login is LoginActivity)
        assertEquals(listOf("注册", "忘记密码", "有了宝贝", "登录"), texts(login))
    }

    @Test
    fun loginOpensTheMainScreen() {
        val main = logIn()
        assertTrue(main is MainActivityK)
        assertEquals(DEMO_TEL, theUser?.tel)
        assertTrue(thePreferences?.userToken != null)
    }
}
