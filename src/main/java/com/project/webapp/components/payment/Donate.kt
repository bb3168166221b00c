package com.project.webapp.components.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.project.webapp.datas.Organization
import unnamed.CartViewModel

@Composable
fun DonateScreen(navController: NavController, cartViewModel: CartViewModel) {
}

@Composable
fun donateContent3(
    navController: NavController, cartViewModel: CartViewModel, firstText: String, secondText: String, thirdText: String,
    amount: Double?, fourthText: String, fifthText: String, sixthText: String, seventhText: String, eighthText: String,
    flag: Boolean, ninthText: String
) {
}

@Composable
fun donateContent5(
    navController: NavController, cartViewModel: CartViewModel, firstText: String, secondText: String, thirdText: String,
    amount: Double?, fourthText: String, fifthText: String, sixthText: String, seventhText: String, eighthText: String,
    flag: Boolean, ninthText: String
) {
}

@Composable
fun donateContent8(
    navController: NavController, cartViewModel: CartViewModel, firstText: String, secondText: String, thirdText: String,
    amount: Double?, fourthText: String, fifthText: String, sixthText: String, seventhText: String, eighthText: String,
    flag: Boolean, ninthText: String
) {
}

object ComposableSingletonsDonateKt {
    val lambda2: @Composable () -> Unit = {}
}

@Composable
fun OrganizationItem(organization: Organization, isSelected: Boolean, themeColor: Color, onClick: () -> Unit) {
}
