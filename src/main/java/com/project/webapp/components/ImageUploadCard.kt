/*
 * Shows a full-size preview of the chosen image when one is set, otherwise an upload prompt with
 * an arrow icon and hint text, both centred in a box that fills its parent. The caller owns the
 * state holder, and it is read through getImageUri on each composition, so changing its value
 * switches between the two views. Because invoke extends ColumnScope, it has to be called with a
 * Column scope as receiver, for example with(card) { invoke() } inside a Column.
 */
package com.project.webapp.components

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.project.webapp.R

internal class ImageUploadCard(private val imageUri: MutableState<Uri?>) {
    @Composable
    operator fun ColumnScope.invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The local name shadows the property from here on: the initializer still reads the
            // constructor's state, and the later lines use the resolved Uri.
            val imageUri = getImageUri(imageUri)
            if (imageUri != null) {
                // Crop scaling fills the box and trims any overflow, so the preview shows no empty
                // bars whatever the image's aspect ratio.
                AsyncImage(
                    model = imageUri,
                    contentDescription = "Product Image",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.arrowup),
                        contentDescription = "Upload Image",
                        modifier = Modifier.size(36.dp),
                        tint = primaryColor
                    )
                    Text(
                        text = "Tap to upload product image",
                        modifier = Modifier.padding(top = 8.dp),
                        color = primaryColor,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }

}
