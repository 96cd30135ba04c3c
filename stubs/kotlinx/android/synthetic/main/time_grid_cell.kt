// Stand-in for the view accessors that the kotlinx.android.synthetic compiler plugin generated;
// that plugin cannot run with Kotlin 2.1 and android-all 15. One property per view the app uses.

package kotlinx.android.synthetic.main.time_grid_cell.view

import com.lanrelio.xlab.youleprofessional.R
import android.view.View
import android.widget.TextView

val View.time_cell_root: View get() = findViewById(R.id.time_cell_root)
val View.time_grid_overlay: View get() = findViewById(R.id.time_grid_overlay)
val View.time: TextView get() = findViewById(R.id.time)
val View.full: TextView get() = findViewById(R.id.full)
