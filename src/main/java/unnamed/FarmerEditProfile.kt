/*
 * Loads the signed-in user's profile document once into remembered state and writes changes back
 * with a single update. The user can change the names, user type and photo. Picking a photo or a
 * user type sets hasChanges, and only hasChanges enables Save. On Save, the names are checked
 * first. Then either the current picture URL is kept, or the picked image is uploaded and its
 * download URL is saved. Success pops the screen, and any failure shows its message above the
 * button. The email is shown but never written back.
 */
package unnamed

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.project.webapp.components.lightGreen
import com.project.webapp.components.primaryColor
import com.project.webapp.datas.UserData

/**
 * Edits the signed-in user's `users/{uid}`; a newly picked photo goes to Storage first.
 */
@Composable
fun FarmerEditProfileScreen(navController: NavHostController) {
    val uid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
    // This is rebuilt on each recomposition but points at the same document while uid stays the
    // same.
    val userDoc = FirebaseFirestore.getInstance().collection("users").document(uid)
    val firstName = remember { mutableStateOf("") }
    val lastName = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val userType = remember { mutableStateOf("") }
    // Holds the stored picture URL, which is empty when the profile has none; save turns an empty
    // value back into null.
    val profilePicture = remember { mutableStateOf("") }
    // Set only by the picker; when it is non-null, Save uploads this image instead of keeping
    // profilePicture.
    val selectedImageUri = remember { mutableStateOf<Uri?>(null) }
    // Never reset after saving, because a successful save pops the screen instead.
    val hasChanges = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    val imagePickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            selectedImageUri.value = uri
            hasChanges.value = true
        }
    }

    // Keyed on uid, so the load runs once per user rather than on each recomposition. A document
    // that doesn't map to UserData leaves every field empty.
    LaunchedEffect(uid) {
        userDoc.get().addOnSuccessListener { doc ->
            doc.toObject(UserData::class.java)?.let { user ->
                firstName.value = user.firstname
                lastName.value = user.lastname
                email.value = user.email
                userType.value = user.userType
                profilePicture.value = user.profilePicture.orEmpty()
            }
        }
    }

    // Declared inside the composable so it can reach the remembered state and error. pictureUrl is
    // either the old URL or a fresh download URL.
    fun save(pictureUrl: String) {
        // update changes only the listed fields and fails if the document doesn't exist. Names are
        // trimmed here, and the user type is stored as chosen.
        userDoc.update(
            mapOf(
                "firstname" to firstName.value.trim(),
                "lastname" to lastName.value.trim(),
                "userType" to userType.value,
                "profilePicture" to pictureUrl.ifEmpty { null }
            )
        )
            .addOnSuccessListener { navController.popBackStack() }
            .addOnFailureListener { error = it.message }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        Card(modifier = Modifier.fillMaxWidth()) {
            with(ProfilePhotoContent(primaryColor, lightGreen, selectedImageUri, profilePicture, imagePickerLauncher)) { invoke() }
        }
        Card(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)) {
            with(FarmerEditProfileColumnContent(firstName, hasChanges, lastName, email)) { Content() }
        }
        ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
            OutlinedTextField(
                value = userType.value,
                onValueChange = {},
                readOnly = true,
                label = { DropdownSelectorLabel("User Type")() },
                trailingIcon = { DropdownTrailingIcon(expanded)() },
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth()
            )
            ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                // Choosing an option, even the one already shown, marks the form as changed.
                val options = DropdownOptionsContent(listOf("Farmer", "Buyer"), {
                    userType.value = it
                    hasChanges.value = true
                }, expanded)
                with(options) { invoke() }
            }
        }
        error?.let { Text(it, color = Color.Red, modifier = Modifier.padding(top = 8.dp)) }
        Button(
            onClick = {
                val picked = selectedImageUri.value
                when {
                    // isBlank also rejects names made only of spaces, which matches the trim done
                    // in save.
                    firstName.value.isBlank() || lastName.value.isBlank() -> error = "First and last name can't be empty"
                    // With no new image, the existing URL is kept; if that URL is empty, save
                    // stores null.
                    picked == null -> save(profilePicture.value)
                    else -> {
                        // The path has one object per user, so a new upload replaces the previous
                        // photo.
                        val ref = FirebaseStorage.getInstance().reference.child("profile_pictures/$uid")
                        // onSuccessTask asks for the download URL only after the upload succeeds,
                        // and a failure in either step reaches the single failure listener.
                        ref.putFile(picked)
                            .onSuccessTask { ref.downloadUrl }
                            .addOnSuccessListener { save(it.toString()) }
                            .addOnFailureListener { error = it.message }
                    }
                }
            },
            enabled = hasChanges.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
        ) { Text("Save") }
    }
}

/**
 * A full-width, single-line field with bottom spacing; isReadOnly blocks edits but still shows the
 * value.
 */
@Composable
fun ProfileTextField(label: String, value: String, onValueChange: (String) -> Unit, isReadOnly: Boolean = false) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        readOnly = isReadOnly,
        singleLine = true,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
    )
}

/**
 * Returns the icon as a composable lambda, so it can be passed into a slot instead of being called
 * directly.
 */
fun changePhotoIcon(): @Composable () -> Unit = {
    Icon(Icons.Default.CameraAlt, contentDescription = "Change Photo", tint = Color.White)
}
