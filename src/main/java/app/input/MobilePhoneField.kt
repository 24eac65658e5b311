package app.input

import F1.b1_2
import N0.D0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.d_2
import e6.b_2
import h1.C2_2
import h1.V3_2
import h1.c1_2
import h2.X0_2
import m2.T_2
import m2.s_2
import m2.z_2
import m7.b

@Composable
fun MobilePhoneField(
    value: String,
    onValueChange: (String) -> Unit,
    hint: String?,
    modifier: d_2 = d_2,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    shape: b1_2 = c1_2.d().h(),
    leadingIcon: (@Composable () -> Unit)? = null
) {
    C2_2.g(
        value = T_2(text=value, selection = X0_2.a(value.length)),
        onValueChange = {
            onPhoneInputChanged(value, onValueChange, it)
        },
        modifier = modifier.b(b_2.c()),
        enabled = enabled,
        readOnly = readOnly,
        label = {
            if (hint != null) {
                V3_2.j(
                    text = hint,
                    style = c1_2.e().c(),
                )
            }
        },
        placeholder = {
            V3_2.j(text = "000-000-000")
        },
        leadingIcon = leadingIcon,
        prefix = {
            V3_2.j(text = "+")
        },
        visualTransformation = MaskTransformation("###-###-###"),
        keyboardOptions = D0_2(keyboardType = z_2.b.g(), imeAction = s_2.b.d()),
        shape = shape
    )
}

private fun onPhoneInputChanged(
    oldText: String,
    onChanged: (String) -> Unit,
    t: T_2
) {
    // A rejected edit never reaches onChanged, so the field keeps its old value.
    if(isValidPhoneInput(t, oldText).not()) return  // tuşlama yasak.
    val newText = t.l()
        .filter { it.isDigit() }// olur da birşeyler gelirse, sadece rakamları al

    onChanged(newText)
}

/**
 * Metin boşsa ya da en fazla 9 karakterse, rakamları mevcut değerden farklıysa
 * ve '0' ile başlamıyorsa girişe izin verilir.
 */
private fun isValidPhoneInput(
    t: T_2,
    oldText: String
): Boolean {
    // The limit of 9 matches the nine '#' in ###-###-###. It counts the raw text, before
    // non-digits are removed.
    if (t.l().length <= 9) {
        // If the digits equal the old value, for example when only a non-digit was typed, the edit
        // is rejected.
        if (t.l()
                .filter { it.isDigit() } != oldText
            && t.l().isNotEmpty()
            && t.l()[0] != '0'
        ) {
            return true
        }
    }

    // Empty text is always accepted so that the field can be cleared.
    return t.l().isEmpty()
}
