/*
 * Gives view holders a hosting activity, a floating action button, a snackbar anchor and a
 * toolbar, each set once at construction from the root view. A snackbar_spawner entry in the
 * anchors map takes precedence over the coordinator view found in the root. Subclasses pick the
 * root and container view types, supply containerView themselves, and look up any views a layout
 * may lack.
 */
package com.lanrelio.xlab.youleprofessional.viewholders.base

import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.RxManager
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity
import com.lanrelio.xlab.youleprofessional.views.FabView
import com.lanrelio.xlab.youleprofessional.views.SnackbarView
import com.lanrelio.xlab.youleprofessional.views.ToolbarView

/**
 * <p>
 * view component相关的ViewHolder的抽象基类，提供了一些基本的组件。<br>
 * 对于一般的子类来说，需要指定rootView和container<br>
 * view的类型，即ViewHolder<RTV:View, CTNV:ViewGroup>中的`RTV`和`CTNV`<br>
 * 类型，最后调用super在`rootView`中找到预设的必须要存在的view。<br>
 * 出于适用性的考虑，那些不一定存在的，或者总是不存在的view，不被直接进行<br>
 * findViewById，而交由子类自己实现。
 */
public abstract class BaseViewHolder<RTV : View, CTNV : ViewGroup>(
        val rootView: RTV?,
        anchors: Map<Int, View>?
) : RxManager, FabView, SnackbarView, ToolbarView {

    var activity: BaseActivity?

    final override val fab: FloatingActionButton?
    final override val snackbarSpawner: View?
    final override val toolbar: Toolbar?

    abstract var containerView: CTNV?

    init {
        // The root view's context must be a BaseActivity for this cast to succeed.
        this.activity = rootView?.context as BaseActivity
        this.fab = rootView?.findViewById(R.id.fab) as FloatingActionButton?
        this.snackbarSpawner = anchors?.get(R.id.snackbar_spawner) ?: rootView?.findViewById(R.id.coordinator)

        this.toolbar = rootView?.findViewById(R.id.toolbar) as Toolbar?
    }

}
