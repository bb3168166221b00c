/*
 * Holds ready-made composable lambdas for the cart screen: a title, a back button image, the
 * icon-and-label content of a start-shopping button, and a small remove icon. Kotlin creates each
 * value once, when the object is first used, so every caller shares the same lambda. None of them
 * draws anything until a caller invokes it inside composition.
 */
package com.project.webapp.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.project.webapp.R

internal object ComposableSingletonsAddtocart {
    val myCartTitle = @Composable {
        Text(
            "My Cart", color = Color.White, fontWeight = FontWeight.Bold
        )
    }

    /**
     * Color.Unspecified turns tinting off, so the backbtn drawable keeps its own colors instead of
     * taking the current content color.
     */
    val backIcon = @Composable {
        Icon(
            painter = painterResource(R.drawable.backbtn),
            contentDescription = "Back",
            tint = Color.Unspecified
        )
    }

    /**
     * The RowScope receiver lets this go straight into a Row-scoped slot, such as a button's
     * content; the 8dp spacer keeps the icon and label apart.
     */
    val startShoppingContent: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.ShoppingCart, contentDescription = "Shop Now",
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text("Start Shopping", fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }

    /**
     * The icon is fixed at 16dp and tinted red whatever the surrounding content color is.
     */
    val removeIcon = @Composable {
        Icon(
            Icons.Default.Delete, contentDescription = "Remove from Cart",
            modifier = Modifier.size(16.dp), tint = Color(0xFFE53935)
        )
    }

}
