// Stand-in for the view accessors that the kotlinx.android.synthetic compiler plugin generated;
// that plugin cannot run with Kotlin 2.1 and android-all 15. One property per view the app uses.

package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import com.lanrelio.xlab.youleprofessional.R
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.EditText

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.login_phone_num: EditText get() = findViewById(R.id.login_phone_num)
val Activity.login_password: EditText get() = findViewById(R.id.login_password)
val Activity.login_btn_login: Button get() = findViewById(R.id.login_btn_login)
