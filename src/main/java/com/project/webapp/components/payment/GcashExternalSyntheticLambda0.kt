package com.project.webapp.components.payment

import androidx.navigation.NavController
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.CartViewModel

// Holds the captured values and forwards the document snapshot to the lambda body in GcashKt.
class GcashExternalSyntheticLambda0(
    @JvmField val `f$0`: List<*>,
    @JvmField val `f$1`: String,
    @JvmField val `f$2`: Double,
    @JvmField val `f$3`: String,
    @JvmField val `f$4`: CartViewModel,
    @JvmField val `f$5`: String,
    @JvmField val `f$6`: String,
    @JvmField val `f$7`: FirebaseFirestore,
    @JvmField val `f$8`: NavController
) : Function1<DocumentSnapshot, Any?> {

    /**
     * Arguments go in declaration order with the snapshot last. Four captured values are Strings,
     * so swapping two still compiles but silently hands the body the wrong values.
     */
    override fun invoke(snapshot: DocumentSnapshot): Any? {
        return `$r8$lambda$MkyhZR5WYUswjoX9HcxmPsOIt_s`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, snapshot)
    }
}
