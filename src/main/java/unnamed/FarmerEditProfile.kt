package unnamed

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
fun FarmerEditProfileScreen(navController: NavHostController) {
}

@Composable
fun ProfileTextField(label: String, value: String, onValueChange: (String) -> Unit, isReadOnly: Boolean = false) {
}

fun editProfileLambda2Release(): @Composable () -> Unit = {}
