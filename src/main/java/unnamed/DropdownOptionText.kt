package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Composable lambda extracted from EditProfile: text of a single dropdown option.
 */
internal class DropdownOptionText(
    private val option: String
) {
    @Composable
    operator fun invoke() {
        // Shows the option exactly as listed, the same string reported on selection.
        Text(option)
    }
}
