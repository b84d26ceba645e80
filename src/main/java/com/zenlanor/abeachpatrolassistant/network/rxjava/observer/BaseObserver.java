/*
 * Base Observer that forwards each item to onSuccess and only logs errors. The Disposable is not
 * kept, so this class cannot cancel a subscription.
 */
package com.zenlanor.abeachpatrolassistant.network.rxjava.observer;

import com.zenlanor.abeachpatrolassistant.utils.WLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @Description: 请求回调基类: subclasses handle the answer in onSuccess; a failure is logged
 */

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // onSuccess is not called after an error, and only this log line records it.
        WLog.e(e.toString());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);
}
