/*
 * Captures the navigation controller, cart view model, labels, optional amount and total settings
 * at construction, and calling the instance inside a composition renders donateContent8 from those
 * stored values.
 */
package com.project.webapp.components.payment

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import unnamed.CartViewModel

/**
 * The properties are all vals, so the arguments cannot change between invocations of one instance;
 * a null amount is forwarded as null.
 */
class DonateLambda8(
    val navController: NavController,
    val cartViewModel: CartViewModel,
    val title: String,
    val itemsHeading: String,
    val organizationsHeading: String,
    val amount: Double?,
    val donateLabel: String,
    val noOrganizationMessage: String,
    val nothingToDonateMessage: String,
    val paymentMethod: String,
    val thankYouMessage: String,
    val showTotal: Boolean,
    val totalLabel: String,
) {
    /**
     * Arguments are passed unchanged and in the same order.
     */
    @Composable
    operator fun invoke() {
        donateContent8(
            navController,
            cartViewModel,
            title,
            itemsHeading,
            organizationsHeading,
            amount,
            donateLabel,
            noOrganizationMessage,
            nothingToDonateMessage,
            paymentMethod,
            thankYouMessage,
            showTotal,
            totalLabel,
        )
    }
}
