package com.project.webapp.components.profiles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.project.webapp.R

/**
 * Held as a top-level val, so every caller shares one lambda instance across recompositions. The
 * RowScope receiver restricts use to row-scoped content slots, and the 8dp spacer separates the
 * 18dp icon from its label.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.edit),
        contentDescription = "Edit",
        modifier = Modifier.size(18.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text("Edit Profile", fontWeight = FontWeight.Medium)
}

internal val lambda2: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.add),
        contentDescription = "Follow",
        modifier = Modifier.size(18.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text("Follow", fontWeight = FontWeight.Medium)
}

/**
 * LightGray at 0.5 alpha keeps the 1dp line faint.
 */
internal val lambda3: @Composable () -> Unit = {
    Divider(
        modifier = Modifier,
        thickness = 1.dp,
        color = Color.LightGray.copy(alpha = 0.5f)
    )
}

/**
 * White text relies on a dark or colored container fill from the caller to stay legible.
 */
internal val lambda4: @Composable RowScope.() -> Unit = {
    Text(text = "Logout", color = Color.White)
}

internal val lambda5: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel")
}

internal val lambda6: @Composable () -> Unit = {
    Text(text = "Confirm Logout", fontWeight = FontWeight.Bold)
}

internal val lambda7: @Composable () -> Unit = {
    Text(text = "Are you sure you want to log out?")
}

internal val lambda8: @Composable RowScope.() -> Unit = {
    Text(
        text = "View your order here",
        color = Color.White
    )
}

internal val lambda9: @Composable RowScope.() -> Unit = {
    Text(text = "Show Farmer Statistics")
}

internal val lambda10: @Composable RowScope.() -> Unit = {
    Text(text = "Browse Products")
}

internal val lambda11: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Close"
    )
}

/**
 * Color.Unspecified skips tinting, so this drawable keeps its own colors, unlike the vector icon
 * in lambda11, which takes the default content tint.
 */
internal val lambda12: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.close),
        contentDescription = "Close",
        modifier = Modifier.size(28.dp),
        tint = Color.Unspecified
    )
}

internal val lambda13: @Composable () -> Unit = {
    Text("Share an update about your farm...")
}

/**
 * Gray tint at 20dp sets this icon apart from the untinted close drawable.
 */
internal val lambda14: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.more),
        contentDescription = "More Options",
        modifier = Modifier.size(20.dp),
        tint = Color.Gray
    )
}

internal val lambda15: @Composable RowScope.() -> Unit = {
    Text("Delete", color = Color.White)
}

internal val lambda16: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}

internal val lambda17: @Composable () -> Unit = {
    Text("Delete Post", fontWeight = FontWeight.Bold)
}
