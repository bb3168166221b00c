/*
 * Donation checkout, in which the cart's items are given to one of three fixed organizations.
 * DonateScreen passes its labels to DonateLambda3 and invokes the composable it returns.
 * donateContent3 collects the cart and its total from CartViewModel and keeps the chosen
 * organization and a refusal message. On a valid tap it calls donate, removes the donated items
 * from the cart and opens ORDERS. donate writes one transaction per item, lowers each item's stock
 * and notifies each seller and the donor. donateContent5 and donateContent8 forward their
 * arguments to donateContent3 unchanged.
 */
package com.project.webapp.components.payment

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.project.webapp.R
import com.project.webapp.Route
import com.project.webapp.components.primaryColor
import com.project.webapp.datas.CartItem
import com.project.webapp.datas.Organization
import com.project.webapp.datas.Transaction
import unnamed.CartViewModel

/**
 * The organizations are listed in this order on screen; each entry has an id, a name, a
 * description and a drawable icon.
 */
private val organizations = listOf(
    Organization("food_bank", "Community Food Bank", "Meals for families in need", R.drawable.org_food_bank),
    Organization("shelter", "Children's Shelter", "Food and care for children", R.drawable.org_shelter),
    Organization("senior_care", "Senior Care Home", "Fresh produce for the elderly", R.drawable.org_senior_care)
)

@Composable
fun DonateScreen(navController: NavController, cartViewModel: CartViewModel) {
    // Arguments are positional: amount is null so the cart total is shown, "Donation" is the
    // recorded payment method, and showTotal is true.
    DonateLambda3(
        navController, cartViewModel, "Donate", "Items to Donate", "Choose an Organization", null, "Donate Now",
        "Please choose an organization.", "There is nothing to donate.", "Donation", "Thank you for your donation!", true, "Total"
    )()
}

/** The donate screen: the cart's items go to one organization; [amount] null shows the cart's total. */
@Composable
fun donateContent3(
    navController: NavController, cartViewModel: CartViewModel, title: String, itemsHeading: String, organizationsHeading: String,
    amount: Double?, donateLabel: String, noOrganizationMessage: String, nothingToDonateMessage: String, paymentMethod: String,
    thankYouMessage: String, showTotal: Boolean, totalLabel: String
) {
    val context = LocalContext.current
    val items by cartViewModel.cartItems.collectAsState()
    val cartTotal by cartViewModel.totalPrice.collectAsState()
    val sellerNames = rememberSellerNames(items)
    val selectedOrganization = remember { mutableStateOf<Organization?>(null) }
    // Holds the last validation message; empty hides it. It is not cleared when a later tap
    // succeeds, since that tap navigates away.
    val refusal = remember { mutableStateOf("") }

    Scaffold(topBar = { TopAppBar(title = { Text(title) }, navigationIcon = { DonationBackButton(navController) }) }) { padding ->
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())) {
            Text(itemsHeading, fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp))
            DonationItems(items, sellerNames, primaryColor)
            Text(organizationsHeading, fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp))
            DonationOrganizations(organizations, selectedOrganization, primaryColor)
            // A null amount falls back to the cart total, e.g. cartTotal 120.0 shows "Total:
            // ₱120.00".
            if (showTotal) {
                Text("$totalLabel: ₱${"%.2f".format(amount ?: cartTotal)}", fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp))
            }
            if (refusal.value.isNotEmpty()) {
                Text(refusal.value, color = Color.Red, modifier = Modifier.padding(horizontal = 16.dp))
            }
            // The empty-cart check comes before the organization check, so an empty cart with
            // nothing selected reports the nothing-to-donate message.
            Button(
                onClick = {
                    val organization = selectedOrganization.value
                    when {
                        items.isEmpty() -> refusal.value = nothingToDonateMessage
                        organization == null -> refusal.value = noOrganizationMessage
                        else -> {
                            // donate starts its Firestore writes without waiting for them. With no
                            // signed-in user it writes nothing, yet the cart removal and
                            // navigation below still happen.
                            donate(FirebaseFirestore.getInstance(), items, organization, paymentMethod)
                            // Removes by productId exactly the items this composition captured for
                            // the donation.
                            cartViewModel.removeItems(items.map { it.productId })
                            Toast.makeText(context, thankYouMessage, Toast.LENGTH_SHORT).show()
                            // popUpTo("cart") with inclusive drops the cart and every screen above
                            // it, so Back from ORDERS does not return to the cart or to this
                            // screen.
                            navController.navigate(Route.ORDERS) { popUpTo("cart") { inclusive = true } }
                        }
                    }
                },
                colors = ButtonDefaults.buttonColors(containerColor = primaryColor),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(donateLabel)
            }
        }
    }
}

/** One Transaction per item under one reference id, the stock taken off, the donor and each seller told. */
private fun donate(firestore: FirebaseFirestore, items: List<CartItem>, organization: Organization, paymentMethod: String) {
    // Without a signed-in user the function returns before any transaction or notification is
    // made.
    val donorId = FirebaseAuth.getInstance().currentUser?.uid ?: return
    // document().id only creates an id locally, without a write. It is shared as the referenceId
    // of every item's transaction.
    val referenceId = firestore.collection("transactions").document().id
    items.forEach { item ->
        val total = item.price * item.quantity
        firestore.collection("transactions").add(
            Transaction(
                buyerId = donorId, item = item.name, quantity = item.quantity, organization = organization.name,
                paymentMethod = paymentMethod, referenceId = referenceId, totalAmount = total
            )
        )
        lowerStock(firestore, item)
        // Sellers are notified once per item, so a seller with two donated items receives two
        // notices.
        sendNotification(
            firestore, item.sellerId, "product_donated", "Product Donated",
            "${item.quantity} ${item.unit} of ${item.name} was donated to ${organization.name}.",
            mapOf("organizationName" to organization.name, "productId" to item.productId, "buyerId" to donorId, "totalAmount" to total)
        )
    }
    // The donor gets a single notice, with item names joined by ", " (e.g. "Tomato, Corn") and the
    // sum of all line totals.
    sendNotification(
        firestore, donorId, "donation_made", "Donation Made", "You donated ${items.joinToString { it.name }} to ${organization.name}.",
        mapOf("organizationName" to organization.name, "buyerId" to donorId, "totalAmount" to items.sumOf { it.price * it.quantity })
    )
}

@Composable
fun donateContent5(
    navController: NavController, cartViewModel: CartViewModel, title: String, itemsHeading: String, organizationsHeading: String,
    amount: Double?, donateLabel: String, noOrganizationMessage: String, nothingToDonateMessage: String, paymentMethod: String,
    thankYouMessage: String, showTotal: Boolean, totalLabel: String
) {
    donateContent3(
        navController, cartViewModel, title, itemsHeading, organizationsHeading, amount, donateLabel, noOrganizationMessage,
        nothingToDonateMessage, paymentMethod, thankYouMessage, showTotal, totalLabel
    )
}

@Composable
fun donateContent8(
    navController: NavController, cartViewModel: CartViewModel, title: String, itemsHeading: String, organizationsHeading: String,
    amount: Double?, donateLabel: String, noOrganizationMessage: String, nothingToDonateMessage: String, paymentMethod: String,
    thankYouMessage: String, showTotal: Boolean, totalLabel: String
) {
    donateContent3(
        navController, cartViewModel, title, itemsHeading, organizationsHeading, amount, donateLabel, noOrganizationMessage,
        nothingToDonateMessage, paymentMethod, thankYouMessage, showTotal, totalLabel
    )
}

object ComposableSingletonsDonate {
    /**
     * A single shared composable lambda for the back arrow with the "Back" description.
     */
    val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
}

@Composable
fun OrganizationItem(organization: Organization, isSelected: Boolean, themeColor: Color, onClick: () -> Unit) {
    // The card and its radio button share onClick, so tapping either selects the organization. A
    // selected card gets a 2 dp border in themeColor.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clickable(onClick = onClick),
        border = if (isSelected) BorderStroke(2.dp, themeColor) else null
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(organization.iconResId), organization.name, modifier = Modifier.size(40.dp))
            Column(modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp)) {
                Text(organization.name, fontWeight = FontWeight.Bold)
                Text(organization.description, color = Color.Gray)
            }
            RadioButton(selected = isSelected, onClick = onClick)
        }
    }
}
