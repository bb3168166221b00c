/*
 * Defines shared Compose content lambdas for profile screens: button labels (some with a leading
 * icon), dialog titles and messages, a divider, close and menu icons, and a post placeholder. Each
 * is a top-level val, so its lambda is created once and every caller passes the same instance.
 * Values typed with a RowScope receiver fit slots whose content is laid out in a Row, such as
 * Material3 button content. The others fit slots with no receiver, like dialog titles, dialog text
 * or icons.
 */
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
 * An 18.dp icon, an 8.dp gap and a medium-weight label give the same layout as followContent, so
 * both profile action buttons look alike.
 */
internal val editProfileContent: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.edit),
        contentDescription = "Edit",
        modifier = Modifier.size(18.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text("Edit Profile", fontWeight = FontWeight.Medium)
}

internal val followContent: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.add),
        contentDescription = "Follow",
        modifier = Modifier.size(18.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text("Follow", fontWeight = FontWeight.Medium)
}

/**
 * It takes no RowScope receiver, so it can be placed in any layout, and the half-alpha light gray
 * keeps the line faint.
 */
internal val sectionDivider: @Composable () -> Unit = {
    Divider(
        modifier = Modifier,
        thickness = 1.dp,
        color = Color.LightGray.copy(alpha = 0.5f)
    )
}

/**
 * White text assumes a filled, colored container, while the matching cancelLogoutText keeps the
 * default content color.
 */
internal val logoutText: @Composable RowScope.() -> Unit = {
    Text(text = "Logout", color = Color.White)
}

internal val cancelLogoutText: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel")
}

internal val confirmLogoutTitle: @Composable () -> Unit = {
    Text(text = "Confirm Logout", fontWeight = FontWeight.Bold)
}

internal val logoutQuestion: @Composable () -> Unit = {
    Text(text = "Are you sure you want to log out?")
}

internal val viewOrdersText: @Composable RowScope.() -> Unit = {
    Text(
        text = "View your order here",
        color = Color.White
    )
}

internal val farmerStatisticsText: @Composable RowScope.() -> Unit = {
    Text(text = "Show Farmer Statistics")
}

internal val browseProductsText: @Composable RowScope.() -> Unit = {
    Text(text = "Browse Products")
}

internal val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Close"
    )
}

/**
 * Color.Unspecified skips tinting, so this drawable keeps its own colors, unlike the vector icon
 * in closeIcon, which takes the default content tint.
 */
internal val closeDrawableIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.close),
        contentDescription = "Close",
        modifier = Modifier.size(28.dp),
        tint = Color.Unspecified
    )
}

internal val postPlaceholder: @Composable () -> Unit = {
    Text("Share an update about your farm...")
}

/**
 * The gray tint overrides the default content color, and the 20.dp size keeps it smaller than the
 * 28.dp close drawable.
 */
internal val moreOptionsIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.more),
        contentDescription = "More Options",
        modifier = Modifier.size(20.dp),
        tint = Color.Gray
    )
}

/**
 * As with logoutText, white assumes a colored confirm button, while cancelDeleteText uses the
 * default color.
 */
internal val deleteText: @Composable RowScope.() -> Unit = {
    Text("Delete", color = Color.White)
}

internal val cancelDeleteText: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}

internal val deletePostTitle: @Composable () -> Unit = {
    Text("Delete Post", fontWeight = FontWeight.Bold)
}
