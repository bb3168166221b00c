package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Composable lambda extracted from EditProfile: label of the dropdown selector.
 */
internal class DropdownSelectorLabel(
    private val label: String
) {
    /**
     * Shows the label string as given, with no fallback when it is empty.
     */
    @Composable
    operator fun invoke() {
        Text(label)
    }
}
