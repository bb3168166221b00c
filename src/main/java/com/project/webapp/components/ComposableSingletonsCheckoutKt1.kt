package com.project.webapp.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.project.webapp.R

internal object ComposableSingletonsCheckoutKt {
    val lambda1 = @Composable {
        Text("Order Confirmation")
    }

    /**
     * This is the same untinted back drawable as the cart screen's lambda2, so change both
     * together.
     */
    val lambda2 = @Composable {
        Icon(
            painter = painterResource(R.drawable.backbtn),
            contentDescription = "Back",
            tint = Color.Unspecified
        )
    }

}
