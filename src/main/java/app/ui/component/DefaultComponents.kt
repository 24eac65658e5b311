package app.ui.component

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.button.PrimaryButton

// The default screen layout's button and loading indicator (ui.button has the app's buttons).
@Composable
fun DefaultButton(text: String = "", onClick: () -> Unit = {}, modifier: Modifier = Modifier) = PrimaryButton(text, onClick, modifier)

@Composable
fun DefaultIndicator(modifier: Modifier = Modifier) = CircularProgressIndicator(modifier)
