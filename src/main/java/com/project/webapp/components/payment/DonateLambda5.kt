package com.project.webapp.components.payment

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import unnamed.CartViewModel

/**
 * Holds every argument of one donateContent5 call, so that the same call can be made again later
 * with the values it was built with.
 */
class DonateLambda5(
    val navController: NavController,
    val cartViewModel: CartViewModel,
    val firstText: String,
    val secondText: String,
    val thirdText: String,
    val amount: Double?,
    val fourthText: String,
    val fifthText: String,
    val sixthText: String,
    val seventhText: String,
    val eighthText: String,
    val flag: Boolean,
    val ninthText: String,
) {
    /**
     * Arguments are passed unchanged and in the same order.
     */
    @Composable
    operator fun invoke() {
        donateContent5(
            navController,
            cartViewModel,
            firstText,
            secondText,
            thirdText,
            amount,
            fourthText,
            fifthText,
            sixthText,
            seventhText,
            eighthText,
            flag,
            ninthText,
        )
    }
}
