package com.project.webapp.components.payment

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.CartViewModel

// Holds the captured values and forwards the success result to the lambda body in GcashKt.
class GcashExternalSyntheticLambda12(
    @JvmField val `f$0`: String,
    @JvmField val `f$1`: String,
    @JvmField val `f$2`: String,
    @JvmField val `f$3`: Double,
    @JvmField val `f$4`: List<*>,
    @JvmField val `f$5`: FirebaseFirestore,
    @JvmField val `f$6`: MutableState<*>,
    @JvmField val `f$7`: String,
    @JvmField val `f$8`: MutableState<*>,
    @JvmField val `f$9`: CartViewModel,
    @JvmField val `f$10`: String,
    @JvmField val `f$11`: String,
    @JvmField val `f$12`: NavController,
    @JvmField val `f$13`: MutableState<*>,
    @JvmField val `f$14`: MutableState<*>
) : Function1<Void?, Any?> {

    /**
     * The result can hold no value but null, since Void has no instances. The fifteen captured
     * values are passed by position, and the repeated String and MutableState types mean a reorder
     * still compiles.
     */
    override fun invoke(result: Void?): Any? {
        return `$r8$lambda$Xj8dNvBNhhIZFXskyUgRqUZ_RRE`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`, `f$14`, result)
    }
}
