package unnamed

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Composable lambda extracted from EditProfile: trailing icon of the dropdown selector.
 */
internal class DropdownTrailingIcon(
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Reading expanded.value here makes the arrow recompose and flip whenever the menu opens
        // or closes.
        ExposedDropdownMenuDefaults.TrailingIcon(expanded.value)
    }
}
