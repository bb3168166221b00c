package com.project.webapp.components.payment

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.datas.CartItem

// Holds the captured values and forwards the finished task to the continuation body in GcashKt.
class GcashExternalSyntheticLambda9(
    @JvmField val `f$0`: String,
    @JvmField val `f$1`: FirebaseFirestore,
    @JvmField val `f$2`: String,
    @JvmField val `f$3`: String,
    @JvmField val `f$4`: CartItem
) : Continuation<Any?, Any?> {

    /**
     * Whatever the body returns becomes the result of the task built by continueWith, and an
     * exception thrown here fails that task instead.
     */
    override fun then(task: Task<Any?>): Any? {
        return `$r8$lambda$acgtoqt6tJRMaZEf_aZYFPJKia4`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, task)
    }
}
