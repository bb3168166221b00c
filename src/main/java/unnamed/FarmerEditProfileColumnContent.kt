/*
 * Renders a padded "Personal Information" column with three labeled profile fields, each bound to
 * a MutableState the caller passes in and keeps. First and last name edits write the new text
 * straight into their state and set hasChanges to true, so the caller sees both the edited values
 * and the dirty flag. Email is shown from its state but passed as read-only with a callback that
 * drops input, so this class never changes it.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Holds only references to the caller's state objects, so writes here are visible to anyone else
 * reading those same states.
 */
class FarmerEditProfileColumnContent(
    private val firstName: MutableState<String>,
    private val hasChanges: MutableState<Boolean>,
    private val lastName: MutableState<String>,
    private val email: MutableState<String>
) {
    /**
     * As a member extension, Content needs both a class instance and a ColumnScope receiver, for
     * example called inside a Column within with(instance).
     */
    @Composable
    fun ColumnScope.Content() {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Personal Information",
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.padding(bottom = 16.dp)
                )

                // hasChanges is set on every edit and never reset here, so it stays true even if
                // the text is typed back to its starting value.
                ProfileTextField(
                    label = "First Name",
                    value = firstName.value,
                    onValueChange = { newValue ->
                        firstName.value = newValue
                        hasChanges.value = true
                    }
                )
                ProfileTextField(
                    label = "Last Name",
                    value = lastName.value,
                    onValueChange = { newValue ->
                        lastName.value = newValue
                        hasChanges.value = true
                    }
                )
                ProfileTextField(
                    label = "Email",
                    value = email.value,
                    isReadOnly = true,
                    onValueChange = {
                        // Email should not be edited
                    }
                )
        }
    }
}
