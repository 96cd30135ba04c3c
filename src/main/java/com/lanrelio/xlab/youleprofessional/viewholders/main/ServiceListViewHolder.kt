/*
 * Sets up three image tiles from a main-screen layout: the first two open service screens and the
 * third opens a consultation screen. The constructor finds the tiles in rootView, shows a bundled
 * drawable in each, and starts a background query for all services. On the main thread, each of
 * the first two service entries in the response is paired with a tile index, and only then does
 * that tile get its click handler. Subscriptions are collected both in subscriptions and through
 * addSubs.
 */
package com.lanrelio.xlab.youleprofessional.viewholders.main

import android.net.Uri
import android.view.View
import android.view.ViewGroup

import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding.view.RxView
import com.umeng.message.UmengRegistrar
import com.lanrelio.xlab.youleprofessional.R
import com.lanrelio.xlab.youleprofessional.activities.consult.ConsultActivity
import com.lanrelio.xlab.youleprofessional.activities.service.ServiceActivity
import com.lanrelio.xlab.youleprofessional.extensions.son
import com.lanrelio.xlab.youleprofessional.theRestApi
import com.lanrelio.xlab.youleprofessional.viewholders.base.BaseViewHolder

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.jetbrains.anko.startActivity

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ServiceListViewHolder<CNTV : ViewGroup>(rootView: ViewGroup?,
                                              anchors: Map<Int, View>?
)
:BaseViewHolder<ViewGroup, CNTV>(rootView, anchors), AnkoLogger {

    override var containerView: CNTV? = null

    var service1: SimpleDraweeView? = null
    var service2: SimpleDraweeView? = null
    var service4: SimpleDraweeView? = null

    override var subscriptions: MutableList<Subscription> = ArrayList<Subscription>()

    /**
     * Init replaces these slots with views found in rootView: indexes 0 and 1 are service tiles
     * and index 2 is the consult tile.
     */
    val services: Array<SimpleDraweeView?> = arrayOf(service1, service2, service4)

    init {

        // If an id is absent, findViewById gives null and the image call below is skipped for that
        // tile.
        services[0] = rootView?.findViewById(R.id.service_1) as SimpleDraweeView?
        services[1] = rootView?.findViewById(R.id.service_2) as SimpleDraweeView?
        services[2] = rootView?.findViewById(R.id.service_4) as SimpleDraweeView?
        services[0]?.setImageURI(Uri.parse("res:///" + R.drawable.main_1_new_notitle))
        services[1]?.setImageURI(Uri.parse("res:///" + R.drawable.main_2_new_notitle))
        services[2]?.setImageURI(Uri.parse("res:///" + R.drawable.main_consult_notitle))

        // zipWith stops after two items, so only the first two service infos are used, and an
        // empty response wires no service tile. The index goes first in the pair, so the second
        // info becomes (1, info).
        val subs1 = theRestApi.queryAllServicesInfo()
                .son()
                .subscribeOn(Schedulers.io())
                .flatMap { t -> Observable.from(t.serviceBaseInfos) }
                .zipWith(arrayListOf(0,1)) { t1, t2 -> Pair(t2, t1) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Tile 0 opens service 1 and tile 1 opens service 2, whatever id the response
                    // carries.
                    // the tile position decides the service id
                    val serviceId = (it.first + 1).toLong()
                    // Click subscriptions are created on the main thread because observeOn
                    // switches there before subscribe.
                    val s = RxView.clicks(services[it.first]).subscribe {
                        rootView?.context?.startActivity<ServiceActivity>("serviceId" to serviceId)
                    }
                    // Each one is kept in the shared list because it may be created after the
                    // constructor returns.
                    subscriptions.add(s)
                }

        // The consult tile is wired immediately, without waiting for the query.
        val subs2 = RxView.clicks(services[2]).subscribe {
            info("\"DEVICE_TOKEN\" : ${UmengRegistrar.getRegistrationId(activity)}")
            rootView?.context?.startActivity<ConsultActivity>()
        }
        // subs1 covers the pending query, not the tile click subscriptions it creates later.
        addSubs(subs1, subs2)
    }
}
