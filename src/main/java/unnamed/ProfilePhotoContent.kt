/*
 * Builds the profile-photo card: a titled, centred column holding a circular 120 dp image with a
 * 36 dp button layered on its lower-right corner. The image reads two shared MutableStates, a
 * picked Uri and a stored picture string, so it recomposes whenever either one changes. The button
 * only starts the supplied picker with an image MIME filter. Any picked result is handled by
 * whoever built the launcher, not by this class.
 */
package unnamed

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.project.webapp.R

/**
 * Composable lambda extracted from EditProfile: profile photo card content.
 */
internal class ProfilePhotoContent(
    private val primaryColor: Color,
    private val secondaryColor: Color,
    private val selectedImageUri: MutableState<Uri?>,
    private val profilePicture: MutableState<String>,
    private val imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The inner Column, not the receiver ColumnScope, applies the 16 dp padding and horizontal
        // centring to the title and photo.
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Profile Photo",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier
                    .padding(
                        bottom = 16.dp
                    )
            )
            // Box draws its children in order, so the later IconButton is stacked over the image
            // and pinned to its bottom-end corner.
            Box(contentAlignment = Alignment.BottomEnd) {
                // An empty profilePicture string counts as no picture: takeIf turns it into null
                // and the drawable wins. The model can therefore be a Uri, a String or a resource
                // Int. Clipping comes first so the background fill stays inside the circle.
                Image(
                    // Newly picked image first, then the stored picture, then the placeholder icon
                    painter = rememberAsyncImagePainter(
                        model = selectedImageUri.value ?: profilePicture.value.takeIf { it.isNotEmpty() }
                            ?: R.drawable.profile_icon
                    ),
                    contentDescription = "Profile",
                    modifier = Modifier
                        .size(120.dp)
                        .clip(CircleShape)
                        .border(
                            width = 2.dp,
                            color = primaryColor,
                            shape = CircleShape
                        )
                        .background(secondaryColor),
                    contentScale = ContentScale.Crop
                )
                // Launching does not write selectedImageUri here; that state changes only where
                // the launcher's result is received.
                IconButton(
                    onClick = { imagePickerLauncher.launch("image/*") },
                    modifier = Modifier
                        .size(36.dp)
                        .background(primaryColor, CircleShape),
                    content = changePhotoIcon()
                )
            }
        }
    }
}
