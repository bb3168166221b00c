package com.project.webapp.Viewmodel

import com.project.webapp.datas.Transaction
import unnamed.Order

/**
 * One entry of the orders list: a purchase or a donation.
 */
sealed class OrderItem {
    data class Purchase(val order: Order) : OrderItem()

    data class Donation(val transaction: Transaction) : OrderItem()
}
