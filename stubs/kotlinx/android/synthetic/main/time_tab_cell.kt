// Stand-in for the view accessors that the kotlinx.android.synthetic compiler plugin generated;
// that plugin cannot run with Kotlin 2.1 and android-all 15. One property per view the app uses.

package kotlinx.android.synthetic.main.time_tab_cell.view

import com.lanrelio.xlab.youleprofessional.R
import android.view.View
import android.widget.TextView

val View.title: TextView get() = findViewById(R.id.title)
val View.date: TextView get() = findViewById(R.id.date)
val View.dot: View get() = findViewById(R.id.dot)
