// Stand-in for the view accessors that the kotlinx.android.synthetic compiler plugin generated;
// that plugin cannot run with Kotlin 2.1 and android-all 15. One property per view the app uses.

package kotlinx.android.synthetic.main.activity_add_address

import android.app.Activity
import com.lanrelio.xlab.youleprofessional.R
import android.support.v7.widget.Toolbar
import android.widget.CompoundButton
import android.widget.EditText

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.add_add_province: EditText get() = findViewById(R.id.add_add_province)
val Activity.add_add_city: EditText get() = findViewById(R.id.add_add_city)
val Activity.add_add_county: EditText get() = findViewById(R.id.add_add_county)
val Activity.add_add_add: EditText get() = findViewById(R.id.add_add_add)
val Activity.add_add_name: EditText get() = findViewById(R.id.add_add_name)
val Activity.add_add_tel: EditText get() = findViewById(R.id.add_add_tel)
val Activity.add_add_isdefault: CompoundButton get() = findViewById(R.id.add_add_isdefault)
