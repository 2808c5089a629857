package com.elmedor

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * App-wide event stream. Each posted event reaches every current subscriber on the posting thread.
 */
object AppEventBus {
    private val events = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    fun post(event: Any) = events.onNext(event)

    @JvmStatic
    fun subscribe(consumer: Consumer<Any>): Disposable = events.subscribe(consumer)
}
