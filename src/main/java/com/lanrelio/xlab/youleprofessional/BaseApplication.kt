/*
 * Sets up app-wide services once, at process start: the Fresco image pipeline over theOkHttp, the
 * default Realm, MyPreferences, and a YoulePro folder on external storage. It also registers
 * lifecycle callbacks that point currentForegroundActivity at the most recently created or resumed
 * BaseActivity, so other code can reach that screen through the companion field. An activity that
 * is not a BaseActivity sets the field to null, and destroying the stored activity clears it.
 */
package com.lanrelio.xlab.youleprofessional

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Environment

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity

import io.realm.Realm
import io.realm.RealmConfiguration

import java.io.File

class BaseApplication : Application() {
    companion object{
        @JvmField
        var currentForegroundActivity: BaseActivity? = null
    }

    override fun onCreate() {
        super.onCreate()
        // init all
        val config = OkHttpImagePipelineConfigFactory.newBuilder(this, theOkHttp).build()
        Fresco.initialize(this, config)
        theRealm = Realm.getInstance(RealmConfiguration.Builder(this).name("default.realm").build())
        thePreferences = MyPreferences(this)
        registerActivityLifecycleCallbacks(BaseActivityLifecycleCallbacks())
        val dir = File(Environment.getExternalStorageDirectory().getPath() + "/YoulePro");
        // mkdirs also creates any missing parent directories, and its boolean result is ignored.
        if (!dir.exists()) {
            dir.mkdirs()
        }

    }

    inner class BaseActivityLifecycleCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity?) {

        }

        override fun onActivityPaused(activity: Activity?) {

        }

        override fun onActivityStopped(activity: Activity?) {

        }

        override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {

        }

        override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
            currentForegroundActivity = activity as? BaseActivity
        }

        override fun onActivityResumed(activity: Activity?) {
            // Coming back to a screen makes it the foreground one again.
            currentForegroundActivity = activity as? BaseActivity
        }

        override fun onActivityDestroyed(activity: Activity?) {
            // Only the stored activity is cleared; another one being destroyed leaves it.
            if (currentForegroundActivity == activity) currentForegroundActivity = null
        }

    }
}
