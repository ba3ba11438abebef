/*
 * Keeps one MutableLiveData per event class, created on first use by either side, so an observer
 * may subscribe before anything is sent.
 */
package com.yy.mobile.ui.feedback

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * 按事件类型分发的 LiveData 事件总线: of(event).post() 发出 (在主线程交给观察者), with(类型) 观察
 */
object MyLiveDataBus {

    /**
     * Keyed by the runtime class, so a subclass event goes to its own channel, not to its
     * parent's.
     */
    private val channels = ConcurrentHashMap<Class<*>, MutableLiveData<Any>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> with(type: Class<T>): LiveData<T> = channel(type) as LiveData<T>

    fun <T : Any> of(event: T): Sender<T> = Sender(event)

    private fun channel(type: Class<*>): MutableLiveData<Any> =
        channels.getOrPut(type) { MutableLiveData() }

    class Sender<T : Any>(private val event: T) {
        /** 发出事件, 可在任意线程调用 */
        fun post() {
            // With postValue, if several posts happen before delivery, only the last one reaches
            // observers.
            channel(event.javaClass).postValue(event)
        }
    }
}
