/*
 * Shows an edit form for one existing crop listing, seeded from product, and writes the edits back
 * to Firestore. All fields live in remembered Compose state: typing updates a field and clears its
 * error, and updateProduct re-validates everything on save. Images sit in two lists, currentImages
 * (stored URLs, which only shrink) and newImageUris (local picks, added only while both lists
 * together stay within 4). A valid save launches a coroutine that uploads each new image to
 * Firebase Storage, joins kept and new URLs, replaces the cropListings document and calls
 * onNavigateBack. productCategories feeds the category menu in its listed order.
 */
package com.project.webapp.components

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.UUID

// Data for dropdowns
val productCategories = listOf(
    "Grains",
    "Vegetables",
    "Tubers",
    "Fruits",
    "Spices and Condiments",
    "Diary",
    "Meat",
    "Seafood",
    "Ornamentals",
    "Herbs"
)

/**
 * The opt-in is needed because ExposedDropdownMenuBox, ExposedDropdownMenuDefaults and TopAppBar
 * are experimental Material 3 APIs. The product argument seeds every field and also supplies
 * listingId and any fields the save copies through unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditProdDetails(
    product: ProductDetails,
    onNavigateBack: () -> Unit,
    navController: NavController
) {
    // The context must be an Activity, because it is cast to Activity for the permission checks.
    // The cast throws for any other context.
    val context = LocalContext.current
    // Firebase singletons. auth supplies the user id for storage paths, storage receives the
    // uploaded image files, and firestore receives the saved listing document.
    val auth = FirebaseAuth.getInstance()
    val firestore = FirebaseFirestore.getInstance()
    val storage = FirebaseStorage.getInstance()
    // This scope is tied to this composition, so the save coroutine launched in it is cancelled if
    // the screen leaves composition in the middle of an upload.
    val coroutineScope = rememberCoroutineScope()

    // Form fields state
    var productName by remember { mutableStateOf(product.name) }
    // Numeric fields are edited as text so the user can type freely. A stored Double 12.0 starts
    // out as "12.0", and validation parses the text again on save.
    var amount by remember { mutableStateOf(product.amount.toString()) }
    var productUnit by remember { mutableStateOf(product.unit) }
    var minPrice by remember { mutableStateOf(product.minPrice.toString()) }
    var maxPrice by remember { mutableStateOf(product.maxPrice.toString()) }
    var description by remember { mutableStateOf(product.description) }
    // Timestamp.toDate() gives a java.util.Date for local state, and the save wraps it back in a
    // Timestamp before writing.
    var harvestDate by remember { mutableStateOf(product.harvestDate.toDate()) }
    // The category must be non-blank to save. It changes only through the category menu items,
    // because its text field is read-only.
    var selectedCategory by remember { mutableStateOf(product.category) }

    // Image state
    var currentImages by remember { mutableStateOf(product.imageUrls) }
    // Holds local content Uris picked during this session. They are not uploaded until a save
    // runs, and only then do they become download URLs.
    var newImageUris by remember { mutableStateOf<List<Uri>>(emptyList()) }

    // Dropdown state
    var categoryDropdownExpanded by remember { mutableStateOf(false) }

    // Error states
    var productNameError by remember { mutableStateOf<String?>(null) }
    // Each error is null while its field is valid. A non-null message marks the field as an error
    // and appears as its supporting text.
    var amountError by remember { mutableStateOf<String?>(null) }
    var minPriceError by remember { mutableStateOf<String?>(null) }
    var maxPriceError by remember { mutableStateOf<String?>(null) }
    var descriptionError by remember { mutableStateOf<String?>(null) }
    var categoryError by remember { mutableStateOf<String?>(null) }

    // Loading state
    var isSubmitting by remember { mutableStateOf(false) }

    // Permission state for Android 13+
    var hasPermissions by remember { mutableStateOf(PermissionUtils.hasAllRequiredPermissions(context as Activity)) }

    // Requests the media permissions. The callback ignores the per-permission result map and
    // recomputes hasPermissions through PermissionUtils, which recomposes the warning card and the
    // picker button.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { hasPermissions = PermissionUtils.hasAllRequiredPermissions(context as Activity) }

    // A short toast for validation, limit and save results, built from the composition's context.
    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // Image picker launcher
    val multipleImagePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris ->
        if (uris != null) {
            // Counts both lists, so the cap of 4 covers stored images and new picks alike. For
            // example, 2 stored plus 1 new leaves a remainingSpace of 1.
            val totalImages = currentImages.size + newImageUris.size
            val remainingSpace = 4 - totalImages
            // A remainingSpace of zero or less discards the whole pick. A cancelled picker returns
            // an empty list, so nothing is added in that case either.
            if (remainingSpace > 0) {
                // Keeps only the first picks that fit. With a remainingSpace of 1 and 3 images
                // chosen, only the first chosen image is appended.
                val clipped = uris.take(remainingSpace)
                // Appends the picks in order. That order becomes the upload order and sets the
                // _index suffix in each storage name.
                newImageUris = newImageUris + clipped
            }
        }
    }




    // Function to remove an existing image
    fun removeExistingImage(url: String) {
        // Removes the first matching entry from local state only. The save later keeps just those
        // of product.imageUrls that are still in this list.
        currentImages = currentImages - url
    }

    // Function to remove a new image
    fun removeNewImage(uri: Uri) {
        // Removes a pick that has not been uploaded yet, so nothing has been sent to storage for
        // it.
        newImageUris = newImageUris - uri
    }

    // Function to update product
    fun updateProduct() {
        // Validate form
        var hasErrors = false

        // Every field is checked without stopping at the first failure, so all errors show at
        // once. For example, a blank name plus the amount "abc" sets both messages and shows a
        // single toast.
        if (productName.isBlank()) {
            productNameError = "Product name is required"
            hasErrors = true
        } else {
            productNameError = null
        }

        if (amount.isBlank()) {
            amountError = "Amount is required"
            hasErrors = true
        } else if (amount.toDoubleOrNull() == null) {
            amountError = "Amount must be a number"
            hasErrors = true
        } else {
            amountError = null
        }


        // Same blank-then-number pattern as the amount check. A valid value clears any earlier
        // message.
        if (minPrice.isBlank()) {
            minPriceError = "Minimum price is required"
            hasErrors = true
        } else if (minPrice.toDoubleOrNull() == null) {
            minPriceError = "Minimum price must be a number"
            hasErrors = true
        } else {
            minPriceError = null
        }

        if (maxPrice.isBlank()) {
            maxPriceError = "Maximum price is required"
            hasErrors = true
        } else if (maxPrice.toDoubleOrNull() == null) {
            maxPriceError = "Maximum price must be a number"
            hasErrors = true
        } else {
            maxPriceError = null
        }

        // This runs after the blank checks, so its error is not undone by the null set above.
        // Unparseable text is reported above and skips this check. Min "5" with max "5" passes.
        if (minPrice.isNotBlank() && maxPrice.isNotBlank()) {
            val min = minPrice.toDoubleOrNull()
            val max = maxPrice.toDoubleOrNull()
            // With min "10" and max "7.5", the check 7.5 < 10 flags only the max field, and the
            // min field keeps no error.
            if (min != null && max != null && max < min) {
                maxPriceError = "Maximum price must not be less than minimum price"
                hasErrors = true
            }
        }

        if (description.isBlank()) {
            descriptionError = "Description is required"
            hasErrors = true
        } else {
            descriptionError = null
        }

        // Blank only when product.category was blank and no menu item has been chosen since.
        if (selectedCategory.isBlank()) {
            categoryError = "Category is required"
            hasErrors = true
        } else {
            categoryError = null
        }

        // Returns before any network work, so isSubmitting stays false and both Save buttons
        // remain enabled.
        if (hasErrors) {
            showToast("Please fix the form errors")
            return
        }

        // Start updating
        isSubmitting = true

        // isSubmitting is set before the launch, which disables both Save buttons on the next
        // recomposition until the finally block clears it again.
        coroutineScope.launch {
            try {
                // Get only the URLs of images that still exist after removal
                val existingUrisToKeep = product.imageUrls.filter { url ->
                    url in currentImages
                }

                // Upload new images
                val newImageUrls = mutableListOf<String>()
                // Uploads run one after another, each awaited, so the URLs come back in
                // newImageUris order. The path needs a signed-in user, and a null currentUser
                // throws into the catch. Each name is a random UUID followed by _0, _1 and so on.
                newImageUris.forEachIndexed { index, uri ->
                    val storageRef = storage.reference
                        .child("product_images/${auth.currentUser!!.uid}/${UUID.randomUUID()}_$index.jpg")

                    // putFile must finish before downloadUrl is requested, since the URL is
                    // available only after the object is stored.
                    storageRef.putFile(uri).await()
                    val downloadUrl = storageRef.downloadUrl.await()
                    newImageUrls.add(downloadUrl.toString())
                }

                // Combine existing URLs to keep with new URLs
                val finalImageUrls = existingUrisToKeep + newImageUrls

                // Create updated product details
                val updatedProduct = product.copy(
                    name = productName,
                    amount = amount.toDouble(),
                    unit = productUnit,
                    minPrice = minPrice.toDouble(),
                    maxPrice = maxPrice.toDouble(),
                    description = description,
                    imageUrls = finalImageUrls,
                    harvestDate = Timestamp(harvestDate),
                    category = selectedCategory,

                    )

                // Update in Firestore
                firestore.collection("cropListings")
                    .document(product.listingId)
                    .set(updatedProduct)
                    .await()

                // Show success message
                showToast("Product updated successfully")

                // Navigate back
                onNavigateBack()
            } catch (e: Exception) {
                // Shows the exception's message and skips onNavigateBack, so the form keeps its
                // edits and the user can try again.
                showToast("Failed to update product: ${e.message}")
            } finally {
                // Runs after success and failure alike, re-enabling Save and hiding the spinner.
                isSubmitting = false
            }
        }
    }

    // UI Layout
    Column(modifier = Modifier.fillMaxSize()) {
        // Top bar
        TopAppBar(
            title = { Text("Edit Product", fontFamily = notoSans) },
            navigationIcon = {
                // Back button
                IconButton(onClick = onNavigateBack) {
                    // Leaves through onNavigateBack without saving; nothing from the form is
                    // written.
                    Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                }

            },
            actions = {
                // Save button
                Button(
                    onClick = { updateProduct() },
                    enabled = !isSubmitting,
                    colors = ButtonDefaults.buttonColors(containerColor = primaryColor),
                    modifier = Modifier.padding(end = 8.dp)
                ) {
                    // Shares updateProduct and the isSubmitting guard with the bottom Save button,
                    // but shows no spinner.
                    Text("Save", fontFamily = notoSans)
                }
            }
        )

        // Content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // Permission alert for Android 13+
            if (!hasPermissions) {
                // Shown only while hasPermissions is false. It disappears on recomposition once
                // the permission callback reports that everything is granted.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                imageVector = Icons.Default.Warning,
                                contentDescription = "Warning",
                                tint = MaterialTheme.colorScheme.error
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                "Media Permissions Required",
                                fontFamily = notoSans,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Text(
                            "This app needs permission to access your photos to upload crop images.",
                            fontFamily = notoSans
                        )
                        // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are the Android 13 media
                        // permissions. The launcher re-checks them when the system dialog answers.
                        Button(
                            onClick = {
                                val permissions = arrayOf(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO
                                )
                                permissionLauncher.launch(permissions)
                            },
                            modifier = Modifier.align(Alignment.End)
                        ) {
                            Text("Grant Permissions", fontFamily = notoSans)
                        }
                    }
                }
            }

            // Product Name field
            OutlinedTextField(
                value = productName,
                onValueChange = {
                    productName = it
                    productNameError = null
                },
                label = { Text("Product Name", fontFamily = notoSans) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                isError = productNameError != null,
                supportingText = { if (productNameError != null) Text(productNameError!!) }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Amount and Unit fields
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // As with every field on this form, typing clears the field's error at once, and
                // validation runs again only on save. Weight 1f lets the field fill the Row.
                OutlinedTextField(
                    value = amount,
                    onValueChange = {
                        amount = it
                        amountError = null
                    },
                    label = { Text("Amount", fontFamily = notoSans) },
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                    isError = amountError != null,
                    supportingText = { if (amountError != null) Text(amountError!!) }
                )


            }

            Spacer(modifier = Modifier.height(16.dp))

            // Price fields
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Only numbers and max >= min are checked, on save. Digits are not enforced while
                // typing.
                OutlinedTextField(
                    value = minPrice,
                    onValueChange = {
                        minPrice = it
                        minPriceError = null
                    },
                    label = { Text("Min Price (₱)", fontFamily = notoSans) },
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                    isError = minPriceError != null,
                    supportingText = { if (minPriceError != null) Text(minPriceError!!) }
                )

                // Clearing maxPriceError on each keystroke also hides a max-below-min error until
                // the next save.
                OutlinedTextField(
                    value = maxPrice,
                    onValueChange = {
                        maxPrice = it
                        maxPriceError = null
                    },
                    label = { Text("Max Price (₱)", fontFamily = notoSans) },
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                    isError = maxPriceError != null,
                    supportingText = { if (maxPriceError != null) Text(maxPriceError!!) }
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Description field
            OutlinedTextField(
                value = description,
                onValueChange = {
                    description = it
                    descriptionError = null
                },
                label = { Text("Product Description", fontFamily = notoSans) },
                minLines = 3,
                maxLines = 5,
                modifier = Modifier.fillMaxWidth(),
                isError = descriptionError != null,
                supportingText = { if (descriptionError != null) Text(descriptionError!!) }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Category dropdown
            ExposedDropdownMenuBox(
                expanded = categoryDropdownExpanded,
                onExpandedChange = { categoryDropdownExpanded = it },
                modifier = Modifier.fillMaxWidth()
            ) {
                // Read-only with a no-op onValueChange, so the menu items below are the only way
                // to change the value. menuAnchor positions the menu against this field.
                OutlinedTextField(
                    value = selectedCategory,
                    onValueChange = { },
                    readOnly = true,
                    label = { Text("Category", fontFamily = notoSans) },
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(
                            expanded = categoryDropdownExpanded
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuAnchor(),
                    isError = categoryError != null,
                    supportingText = { if (categoryError != null) Text(categoryError!!) }
                )

                // Dismissing by tapping outside only collapses the menu and leaves the selection
                // unchanged.
                ExposedDropdownMenu(
                    expanded = categoryDropdownExpanded,
                    onDismissRequest = { categoryDropdownExpanded = false }
                ) {
                    // Items follow productCategories order. Choosing one stores it, closes the
                    // menu and clears categoryError.
                    productCategories.forEach { category ->
                        DropdownMenuItem(
                            text = { Text(category, fontFamily = notoSans) },
                            onClick = {
                                selectedCategory = category
                                categoryDropdownExpanded = false
                                categoryError = null
                            }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))


            Spacer(modifier = Modifier.height(16.dp))

            // Existing images section
            Text(
                "Current Images",
                fontFamily = notoSans,
                fontWeight = FontWeight.Bold
            )

            // Draws from currentImages, so a removed image disappears at once, while the stored
            // listing changes only after a successful save.
            if (currentImages.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each thumbnail passes its own URL to removeExistingImage.
                    // rememberAsyncImagePainter loads the URL asynchronously, and Crop fills the
                    // 100 dp card.
                    currentImages.forEach { imageUrl ->
                        Card(
                            modifier = Modifier
                                .size(100.dp)
                                .padding(4.dp),
                            elevation = CardDefaults.cardElevation(4.dp)
                        ) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                Image(
                                    painter = rememberAsyncImagePainter(imageUrl),
                                    contentDescription = "Crop Image",
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier.fillMaxSize()
                                )

                                // Aligned TopEnd inside the Box, so the close button overlays the
                                // thumbnail's top corner.
                                IconButton(
                                    onClick = { removeExistingImage(imageUrl) },
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .size(24.dp)
                                ) {
                                    Icon(
                                        Icons.Default.Close,
                                        contentDescription = "Remove Image",
                                        tint = MaterialTheme.colorScheme.primary
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // Placeholder shown when every stored image has been removed or the product had
                // none.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                        .background(
                            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
                            RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text("No existing images", fontFamily = notoSans)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // New images section
            Text(
                "Add New Images",
                fontFamily = notoSans,
                fontWeight = FontWeight.Bold
            )

            // Recomputed on each composition from both lists. For example, 3 stored and 1 new
            // shows 4/4, and the picker button then shows the limit toast.
            val totalImages = currentImages.size + newImageUris.size
            Text(
                "Max 4 images (${totalImages}/4 uploaded)",
                fontFamily = notoSans,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(start = 4.dp)
            )

            // The row appears only once at least one image has been picked. The painter loads each
            // local Uri the same way it loads the stored URLs above.
            if (newImageUris.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    newImageUris.forEach { uri ->
                        Card(
                            modifier = Modifier
                                .size(100.dp)
                                .padding(4.dp),
                            elevation = CardDefaults.cardElevation(4.dp)
                        ) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                Image(
                                    painter = rememberAsyncImagePainter(uri),
                                    contentDescription = "Crop Image",
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier.fillMaxSize()
                                )

                                IconButton(
                                    onClick = { removeNewImage(uri) },
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .size(24.dp)
                                ) {
                                    Icon(
                                        Icons.Default.Close,
                                        contentDescription = "Remove Image",
                                        tint = MaterialTheme.colorScheme.primary
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // With permission granted, the cap is checked before the picker opens. The picker
            // callback trims again, because a single multi-pick can exceed the remaining space.
            OutlinedButton(
                onClick = {
                    if (hasPermissions) {
                        when {
                            totalImages >= 4 -> {
                                showToast("Maximum 4 images allowed")
                            }
                            else -> {
                                multipleImagePickerLauncher.launch("image/*")
                            }
                        }
                    } else {
                        showToast("Media permissions are required to select photos")
                        val permissions = arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                        permissionLauncher.launch(permissions)
                    }
                },
                enabled = hasPermissions,  // Only enable if permissions granted
                modifier = Modifier.fillMaxWidth()
            ) {
                Icon(Icons.Default.Add, contentDescription = "Add", tint = primaryColor)
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = "Select Photos", fontFamily = notoSans, color = primaryColor)
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Save button
            Button(
                onClick = { updateProduct() },
                enabled = !isSubmitting,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = primaryColor
                )
            ) {
                // The spinner replaces the label while a save runs, and the button is disabled for
                // the same period.
                if (isSubmitting) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White
                    )
                } else {
                    Text(
                        text = "Save Changes",
                        color = Color.White,
                        fontFamily = notoSans
                    )
                }
            }

            // Cancel button
            OutlinedButton(
                onClick = onNavigateBack,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                // Works like the back arrow: it calls onNavigateBack and writes nothing.
                Text("Cancel", fontFamily = notoSans)
            }

            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
