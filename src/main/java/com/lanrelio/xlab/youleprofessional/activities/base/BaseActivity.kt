/*
 * Base activity that keeps a table of result callbacks keyed by request code and records the
 * window's content frame as the SnackBar anchor. The inline startActivityForResult registers a
 * callback before starting the target activity through Anko. onActivityResult later calls that
 * callback using the same code.
 */
package com.lanrelio.xlab.youleprofessional.activities.base

import android.app.Activity
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.lanrelio.xlab.youleprofessional.RxManager
import org.jetbrains.anko.internals.AnkoInternals
import rx.Subscription

open class BaseActivity : AppCompatActivity(), RxManager {
    /**
     * get the root view to spawn SnackBar.
     * Must be initialized in [setContentView].
     */
    var snackSpawner : View? = null

    override var subscriptions: MutableList<Subscription> = arrayListOf()

    /**
     * Keyed by request code: registering the same code again replaces the earlier callback, and
     * entries stay in the map after they run.
     */
    val onActivityResultCallbacks: MutableMap<Int, (Int, Intent?)->Unit> = hashMapOf()

    inline fun <reified T : Activity> startActivityForResult(requestCode: Int, noinline callBack:(Int?, Intent?)->Unit, vararg params: Pair<String, Any?>){
        onActivityResultCallbacks.put(requestCode, callBack)

        AnkoInternals.internalStartActivityForResult(this, T::class.java, requestCode, params)
    }


    /**
     * Subclasses that override this must call super, or registered callbacks never run; codes with
     * no entry are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResultCallbacks[requestCode]?.invoke(resultCode, data)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Looked up after super so the content frame exists; android.R.id.content is the frame
        // that holds the inflated layout.
        snackSpawner = this.findViewById(android.R.id.content)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        snackSpawner = this.findViewById(android.R.id.content)
    }
}
