package com.project.webapp.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.project.webapp.R

internal object ComposableSingletonsCheckout {
    val orderConfirmationTitle = @Composable {
        Text("Order Confirmation")
    }

    /**
     * This is the same untinted back drawable as the cart screen's backIcon, so change both
     * together.
     */
    val backIcon = @Composable {
        Icon(
            painter = painterResource(R.drawable.backbtn),
            contentDescription = "Back",
            tint = Color.Unspecified
        )
    }

}
