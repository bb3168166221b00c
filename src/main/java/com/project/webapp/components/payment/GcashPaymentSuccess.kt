/*
 * Mock GCash success path: stops loading, shows a toast with the total, then passes a snapshot of
 * the items and the current reference ID, along with the shared UI state holders, to
 * processSuccessfulPayment.
 */
package com.project.webapp.components.payment

import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.datas.CartItem

import unnamed.CartViewModel

suspend fun handleGcashPaymentSuccess(
    currentContext: Context,
    totalPrice: Double,
    itemsToProcess: List<CartItem>,
    isLoading: MutableState<Boolean>,
    referenceId: MutableState<String>,
    cartViewModel: CartViewModel,
    ownerId: String,
    firestore: FirebaseFirestore,
    paymentStatus: MutableState<String>,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>,
    paymentTimestamp: MutableState<String>,
    navController: NavController
) {
    isLoading.value = false
    Toast.makeText(
        currentContext,
        "Mock: Processing GCash payment of ₱$totalPrice",
        Toast.LENGTH_LONG
    ).show()

    // toList builds a separate list, so later changes to the caller's list do not alter the items
    // processed.
    val itemsCopy = itemsToProcess.toList()

    Log.d("GCashDebug", "About to process payment with ${itemsCopy.size} items")

    processSuccessfulPayment(
        cartViewModel,
        totalPrice,
        ownerId,
        firestore,
        paymentStatus,
        isLoading,
        errorMessage,
        showErrorDialog,
        paymentTimestamp,
        navController,
        referenceId.value,
        itemsCopy
    )
}
