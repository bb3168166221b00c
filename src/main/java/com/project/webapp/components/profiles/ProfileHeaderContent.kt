/*
 * Draws the top of a profile page: a circular photo over a soft halo, the user's first name and
 * email, and one action button. It reads the user data and the ownership flag from MutableState
 * holders owned by the caller, so reading their values inside invoke recomposes the header when
 * the caller writes new ones. On the viewer's own profile the button opens the edit_profile route;
 * for anyone else it is a disabled View Only label.
 */
package com.project.webapp.components.profiles

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.project.webapp.components.primaryColor
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.project.webapp.R
import com.project.webapp.datas.UserData

/**
 * Keeps the state holders themselves rather than their values, so one instance stays current as
 * long as the caller keeps writing to the same holders.
 */
class ProfileHeaderContent(
    private val userData: MutableState<UserData?>,
    private val isCurrentUserProfile: MutableState<Boolean>,
    private val navController: NavController
) {
    /**
     * The column scope argument is unused; the header lays out its own Column.
     */
    @Composable
    operator fun invoke(
        colScope: ColumnScope
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A Box draws its children in order, so the 130 dp halo is drawn first and the centred
            // 120 dp photo sits on top, leaving a 5 dp ring of gradient on each side.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.padding(top = 8.dp)
            ) {
                // The radial gradient goes from 20 % alpha of the primary colour at the centre to
                // 5 % at the edge, and the CircleShape background keeps it round.
                Box(
                    modifier = Modifier
                        .size(130.dp)
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    primaryColor.copy(alpha = 0.2f),
                                    primaryColor.copy(alpha = 0.05f)
                                )
                            ),
                            shape = CircleShape
                        )
                )

                // A missing user or picture falls back to an empty model. The profile icon serves
                // as both the loading placeholder and the error image, and Crop scales the picture
                // to cover the circle.
                AsyncImage(
                    model = userData.value?.profilePicture ?: "",
                    contentDescription = "Profile Image",
                    modifier = Modifier
                        .size(120.dp)
                        .clip(CircleShape)
                        .border(3.dp, primaryColor, CircleShape),
                    placeholder = painterResource(id = R.drawable.profile_icon),
                    error = painterResource(id = R.drawable.profile_icon),
                    contentScale = ContentScale.Crop
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // A null user or a null first name shows Guest.
            Text(
                text = userData.value?.firstname ?: "Guest",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )

            // Follows the same null fallback as the name, with No email as the placeholder.
            Text(
                text = userData.value?.email ?: "No email",
                color = Color.Gray,
                fontSize = 16.sp
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Ownership is decided by the caller; both branches use identical styling and differ
            // only in action and label.
            if (isCurrentUserProfile.value) {
                // Stays disabled until the user data is non-null, so editing cannot start before a
                // record has loaded.
                Button(
                    onClick = { navController.navigate("edit_profile") },
                    modifier = Modifier.fillMaxWidth(0.6f),
                    enabled = userData.value != null,
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = primaryColor,
                        contentColor = Color.White
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 4.dp,
                        pressedElevation = 2.dp
                    )
                ) {
                    Text(
                        text = "Edit Profile",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            } else {
                // The empty click handler and enabled = false make this button a label only.
                Button(
                    onClick = { },
                    modifier = Modifier.fillMaxWidth(0.6f),
                    enabled = false,
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = primaryColor,
                        contentColor = Color.White
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 4.dp,
                        pressedElevation = 2.dp
                    )
                ) {
                    Text(
                        text = "View Only",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }

}
