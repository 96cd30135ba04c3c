// Stand-in for the view accessors that the kotlinx.android.synthetic compiler plugin generated;
// that plugin cannot run with Kotlin 2.1 and android-all 15. One property per view the app uses.

package kotlinx.android.synthetic.main.activity_service_time

import android.app.Activity
import com.lanrelio.xlab.youleprofessional.R
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tabbar: TabLayout get() = findViewById(R.id.tabbar)
val Activity.time_grid: RecyclerView get() = findViewById(R.id.time_grid)
