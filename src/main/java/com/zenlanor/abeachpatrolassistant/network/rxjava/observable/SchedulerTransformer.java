/*
 * Gives a reusable compose() step that runs the upstream work on the io scheduler and delivers its
 * results on the Android main thread.
 */
package com.zenlanor.abeachpatrolassistant.network.rxjava.observable;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 线程调度: 请求在io线程, 结果回到主线程
 */

public class SchedulerTransformer {

    public static <T> ObservableTransformer<T, T> transformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
