package com.project.webapp.components.payment

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.CartViewModel

// Holds the captured values and forwards the completed task to the lambda body in GcashKt.
class GcashExternalSyntheticLambda10(
    @JvmField val `f$0`: List<*>,
    @JvmField val `f$1`: FirebaseFirestore,
    @JvmField val `f$2`: String,
    @JvmField val `f$3`: MutableState<*>,
    @JvmField val `f$4`: Double,
    @JvmField val `f$5`: String,
    @JvmField val `f$6`: CartViewModel,
    @JvmField val `f$7`: String,
    @JvmField val `f$8`: String,
    @JvmField val `f$9`: NavController
) : OnCompleteListener<Any?> {

    /**
     * Runs when the task succeeds, fails or is cancelled. The task is passed through unchanged so
     * its outcome can be read there, after the ten captured values in declaration order.
     */
    override fun onComplete(task: Task<Any?>) {
        `$r8$lambda$_pusN4kau4OyQbJpseMYx3EM8K0`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, task)
    }
}
