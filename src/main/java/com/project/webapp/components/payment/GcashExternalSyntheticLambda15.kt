package com.project.webapp.components.payment

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.CartViewModel

// Holds the captured values and forwards the success result to the lambda body in GcashKt.
class GcashExternalSyntheticLambda15(
    @JvmField val `f$0`: List<*>,
    @JvmField val `f$1`: FirebaseFirestore,
    @JvmField val `f$2`: String,
    @JvmField val `f$3`: String,
    @JvmField val `f$4`: String,
    @JvmField val `f$5`: MutableState<*>,
    @JvmField val `f$6`: Double,
    @JvmField val `f$7`: CartViewModel,
    @JvmField val `f$8`: String,
    @JvmField val `f$9`: String,
    @JvmField val `f$10`: NavController
) : Function1<Void?, Any?> {

    /**
     * Eleven captured values go in constructor order, followed by the null-only Void result.
     * Reordering same-typed String fields would not fail to compile but would mix up their values.
     */
    override fun invoke(result: Void?): Any? {
        return `$r8$lambda$WiSHTO8lwB2PB7_FR1FTZ_xvU54`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, result)
    }
}
